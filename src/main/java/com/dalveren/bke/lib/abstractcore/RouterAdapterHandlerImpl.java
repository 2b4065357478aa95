/*
 * Routes navigation requests: output and input wrapping and the push overloads without a request
 * code delegate to RouterAdapterUtils, while pathExist reports false and both request-code pushes
 * end in an empty body.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.RouterAdapterUtils;

/**
 * Router Adapter 适配器类
 */
class RouterAdapterHandlerImpl implements IRouterAdapterHandler {
    @Override
    public void wrapOutput(Activity activity) {
        RouterAdapterUtils.wrapOutput(this, activity);
    }

    @Override
    public Object wrapInput(Bundle bundle) {
        return RouterAdapterUtils.wrapInput(this, bundle);
    }

    /**
     * Returns false for every path, including null, so callers that check first will never push.
     */
    @Override
    public boolean pathExist(String path) {
        return false;
    }

    @Override
    public void push(Activity activity, String path) {
        RouterAdapterUtils.push(this, activity, path);
    }

    @Override
    public void push(Activity activity, String path, Bundle bundle) {
        RouterAdapterUtils.push(this, activity, path, bundle);
    }

    @Override
    public void push(Context context, String path) {
        RouterAdapterUtils.push(this, context, path);
    }

    @Override
    public void push(Context context, String path, Bundle bundle) {
        RouterAdapterUtils.push(this, context, path, bundle);
    }

    @Override
    public void push(Context context, String path, int requestCode, Bundle bundle) {

    }

    /**
     * The cast selects the Context overload; without it this call would resolve to itself and
     * recurse until StackOverflowError. The target body is empty, so nothing is pushed.
     */
    @Override
    public void push(Activity activity, String path, int requestCode, Bundle bundle) {
        push((Context) activity, path, requestCode, bundle);
    }

}
