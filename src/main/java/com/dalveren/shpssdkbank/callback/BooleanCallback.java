/*
 * Reports a finished operation's success flag together with a text message.
 */
package com.dalveren.shpssdkbank.callback;

public interface BooleanCallback {
    void onComplete(boolean result, String message);
}
