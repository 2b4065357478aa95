/*
 * Receives either the info string or a failure carrying an init flag and a message.
 */
package com.dalveren.shpssdkbank.core.service;

public interface ResultCallback {

    void onSuccess(String info);

    void onFailure(boolean init, String err);
}
