/*
 * Default router. The Activity and Context push forms without a request code are final and go to
 * RouterHandlerHelper with this handler, and so do input and output wrapping. pathExist reports no
 * path, and the request-code push does nothing.
 */
package com.dalveren.bke.lib.abstractcore;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.RouterHandlerHelper;

class DefaultRouterHandler implements IRouterAdapterHandler {

    @Override
    public boolean pathExist(String path) {
        return false;
    }

    @Override
    public final void push(Activity activity, String path) {
        RouterHandlerHelper.push(this, activity, path);
    }

    @Override
    public final void push(Activity activity, String path, Bundle bundle) {
        RouterHandlerHelper.push(this, activity, path, bundle);
    }

    @Override
    public void push(Activity context, String path, int code, Bundle bundle) {
        // The cast selects the Context overload. Without it Java would resolve to this same
        // Activity method and recurse until the stack overflows.
        push((Context) context, path, code, bundle);
    }

    @Override
    public final void push(Context context, String path) {
        RouterHandlerHelper.push(this, context, path);
    }

    @Override
    public final void push(Context context, String path, Bundle bundle) {
        RouterHandlerHelper.push(this, context, path, bundle);
    }

    /**
     * Empty, so with this default a push that carries a request code, from either overload, opens
     * nothing.
     */
    @Override
    public void push(Context context, String path, int code, Bundle bundle) {
    }

    @Override
    public final Object wrapInput(Bundle bundle) {
        return RouterHandlerHelper.wrapInput(this, bundle);
    }

    @Override
    public final void wrapOutput(Activity activity) {
        RouterHandlerHelper.wrapOutput(this, activity);
    }
}
