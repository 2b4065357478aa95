package com.dalveren.iv.utils;

/** Hears how an identity-verification report request ended. */
public interface IvCallback<T> {
    void onComplete(T response);

    void onException(Exception exception);
}
