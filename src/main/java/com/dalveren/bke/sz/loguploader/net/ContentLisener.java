/*
 * Callbacks for an asynchronous request: lifecycle, response body, or failure text.
 */
package com.dalveren.bke.sz.loguploader.net;

public interface ContentLisener {
    void onStart();

    void onFinish();

    void onSuccess(String data);

    void onFail(String desc);
}
