/*
 * RxJava Consumer that passes each received value, together with the Kotlin callback stored at
 * construction, to AutoCaptureLogUploader.notifyFailure, which does the actual handling.
 */
package com.dalveren.bke.biz.auth.videoauth.ekyc.fragment;

import io.reactivex.functions.Consumer;

import kotlin.jvm.functions.Function1;

public final class AutoCaptureLogUploadFailureConsumer implements Consumer<Object> {
    public final Function1 callback;

    public AutoCaptureLogUploadFailureConsumer(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void accept(Object obj) {
        AutoCaptureLogUploader.notifyFailure(obj, this.callback);
    }
}
