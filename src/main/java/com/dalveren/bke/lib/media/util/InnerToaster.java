package com.dalveren.bke.lib.media.util;

import android.content.Context;
import android.widget.Toast;

public class InnerToaster {

    /**
     * outter, you need to write value to this, you can make other style for toast.
     */
    private IToaster mIToaster;

    /**
     * inner class value, default context is application.
     */
    private Context mContext;

    /**
     * Singleton instance.
     */
    private static volatile InnerToaster instance = null;

    /**
     * Only the application context is kept, so an Activity passed in is not retained. The first
     * caller's context is the one that stays.
     */
    private InnerToaster(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized InnerToaster obj(Context context) {
        if (instance == null) {
            instance = new InnerToaster(context);
        }
        return instance;
    }

    public void setIToaster(IToaster iToaster) {
        this.mIToaster = iToaster;
    }

    /**
     * To show a Toast.
     */
    public void show(String text) {
        // An installed IToaster takes precedence over the system Toast.
        if (mIToaster != null) {
            mIToaster.show(text);
            return;
        }

        if (mContext == null) {
            return;
        }

        Toast.makeText(mContext, text, Toast.LENGTH_SHORT).show();
    }

    public void show(int resId) {
        if (mIToaster != null) {
            mIToaster.show(resId);
            return;
        }

        if (mContext == null) {
            return;
        }

        Toast.makeText(mContext, resId, Toast.LENGTH_SHORT).show();
    }

    /**
     * Lets the host app replace the default short system Toast with its own style of message.
     */
    public interface IToaster {
        void show(String text);

        void show(int resId);
    }
}
