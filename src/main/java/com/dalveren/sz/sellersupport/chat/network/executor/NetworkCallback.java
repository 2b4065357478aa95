package com.dalveren.sz.sellersupport.chat.network.executor;

/** The answer of a seller-support request, delivered on the main thread. */
public interface NetworkCallback<T> {
    void onSuccess(T data);

    void onFailed(int code, String message);
}
