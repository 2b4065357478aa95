/*
 * Default foreground and background callbacks; both ignore the context and do nothing.
 */
package com.dalveren.bke.lib.abstractcore;

import android.content.Context;

import com.dalveren.bke.lib.abstractcore.adapter.IAppStateHandler;

class DefaultAppStateHandler implements IAppStateHandler {
    @Override
    public void onAppInForeground(Context context) {
        //empty implement
    }

    @Override
    public void onAppInBackground(Context context) {
        //empty implement
    }
}
