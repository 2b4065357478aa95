/*
 * Owns one CustomIMManager for the service's lifetime: it is created and started in onCreate,
 * asked for the binder on each bind, and released in onDestroy. IMMessageListener declares the
 * callbacks for incoming user, public-screen, text, coded, paired and status messages and for
 * errors.
 */
package com.dalveren.liveimsdk.custom;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.dalveren.liveimsdk.custom.bean.PublicScreenMessageInfo;
import com.dalveren.liveimsdk.custom.manager.CustomIMManager;

public class CustomIMSingleService extends Service {

    private CustomIMManager imManager;

    @Override
    public void onCreate() {
        super.onCreate();

        imManager = new CustomIMManager();
        imManager.start();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Whatever binder the manager returns, including null, is handed to the binding client.
        return imManager.getBinder(intent);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        imManager.release();
        // Cleared after release so the service no longer holds the released manager.
        imManager = null;
    }

    public interface IMMessageListener {

        void onUserMessage(PublicScreenMessageInfo.MessageSender data);

        void onPublicScreenMessage(PublicScreenMessageInfo data);

        void onTextMessage(String message);

        void onCodedMessage(String st, int code);

        void onPairMessage(String top, String bottom);

        void onStatusMessage(String st, String extra, int reId);

        void onError(String message);

        void onErrorCode(String message, int resId);
    }

}
