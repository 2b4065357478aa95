/*
 * Handles paths that ReactPathManager recognises as RN pages by pushing them through the router
 * adapter and ending the chain; all other paths continue. For the middle page path, the extras are
 * flattened into one JSON string under "params" with enterType 3. Other RN pages receive the
 * bundle as it is.
 */
package com.dalveren.bke.lib.compactmodule.router.interceptor;

import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.ReactPathManager;
import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.compactmodule.router.utils.RouterUtils;
import com.dalveren.bke.lib.log.SLog;

/**
 * rn拦截器
 */
public class RnInterceptor extends AbsInterceptor {

    private static final String TAG = RnInterceptor.class.getSimpleName();

    @Override
    public Response intercept(Chain chain) {

        Request request = chain.getRequest();

        SLog.d(TAG, "RnInterceptor intercept:" + request.getPath());

        if (ReactPathManager.getInstance().isRnPagePath(request.getPath())) {
            Bundle bundle = request.getExtras();
            if (null != bundle) {
                // Uses contains rather than equals, so any path containing the middle page path
                // takes this branch.
                if (!TextUtils.isEmpty(request.getPath()) && request.getPath().contains(ReactPathManager.getInstance().getMiddlePagePath())) {
                    Bundle params = new Bundle();
                    params.putString("params", RouterUtils.getJsonObjectFromBundle(bundle).toString());
                    // params replaces the bundle, so only "params" and "enterType" reach the page.
                    params.putInt("enterType", 3);
                    AdapterCore.getRouterAdapterHandler().push(request.getActivity(), request.getPath(), params);
                } else {
                    AdapterCore.getRouterAdapterHandler().push(request.getActivity(), request.getPath(), bundle);
                }
            } else {
                // Without extras, the push uses the overload that takes no bundle.
                AdapterCore.getRouterAdapterHandler().push(request.getActivity(), request.getPath());
            }
            // A null Response makes LiteRouter.push skip its own push.
            return null;
        }

        return chain.process();
    }
}
