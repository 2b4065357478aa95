package com.dalveren.bke.lib.reactframework.impl.v063.toolkit;

import android.app.Activity;
import android.content.Context;

import com.facebook.react.uimanager.ThemedReactContext;
import com.dalveren.bke.lib.reactframework.api.toolkit.IContextUtils;

/**
 * React Native gives the views of a page a ThemedReactContext; that is what marks an RN page here.
 */
public class ContextUtilsImpl implements IContextUtils {

    @Override
    public boolean isRnPage(Context context) {
        return context instanceof ThemedReactContext;
    }

    @Override
    public Activity getThemedReactCurrentActivity(Context context) {
        return isRnPage(context) ? ((ThemedReactContext) context).getCurrentActivity() : null;
    }
}
