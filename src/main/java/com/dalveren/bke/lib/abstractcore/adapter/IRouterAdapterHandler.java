package com.dalveren.bke.lib.abstractcore.adapter;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/**
 * Opens the app's pages by path.
 */
public interface IRouterAdapterHandler {
    boolean pathExist(String path);
    void push(Activity activity, String path);
    void push(Activity activity, String path, Bundle bundle);
    void push(Activity activity, String path, int requestCode, Bundle bundle);
    void push(Context context, String path);
    void push(Context context, String path, Bundle bundle);
    void push(Context context, String path, int requestCode, Bundle bundle);
    Object wrapInput(Bundle bundle);
    void wrapOutput(Activity activity);
}
