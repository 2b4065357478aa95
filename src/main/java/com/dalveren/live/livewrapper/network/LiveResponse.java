package com.dalveren.live.livewrapper.network;

/** A live server answer: err_code 0 with data, or an error code and message. */
public class LiveResponse<T> {
    public int err_code;
    public String err_msg;
    public T data;
}
