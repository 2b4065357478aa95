package com.dalveren.bke.lib.compactmodule.router.interceptor;

import android.content.Intent;

import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;

/**
 * The last step of a route request: the Intent that carries the request's extras.
 */
public class ResultInterceptor implements Interceptor {
    @Override
    public Response intercept(Chain chain) {
        Request request = chain.getRequest();
        Intent intent = new Intent();
        if (request.getExtras() != null) {
            intent.putExtras(request.getExtras());
        }
        return new Response(intent);
    }
}
