package com.dalveren.bke.lib.net.upload;

import io.reactivex.observers.DefaultObserver;

/**
 * Observer of a multipart upload: the response goes to onUploadSuccess, a failure to
 * onUploadFail, and the bytes written by the request body to onProgress in percent.
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onNext(T t) {
        onUploadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUploadFail(e);
    }

    @Override
    public void onComplete() {
    }

    /** Called by the request body while it writes; total is the length of all parts. */
    public void onProgressChange(long written, long total) {
        if (total > 0) {
            onProgress((int) (written * 100 / total));
        }
    }

    public abstract void onUploadSuccess(T t);

    public abstract void onUploadFail(Throwable e);

    public abstract void onProgress(int progress);
}
