package com.dalveren.bke.lib.compactmodule.router.chain;

import android.app.Activity;

import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.compactmodule.router.interceptor.Interceptor;
import com.dalveren.bke.lib.compactmodule.router.utils.PriorityList;

import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Runs the router's interceptors and the request's own, the highest priority first. Each call of
 * process() runs the highest one not yet run, so an interceptor that an earlier one adds with a
 * higher priority runs next. With none left there is no response.
 */
public class RealChain implements Chain {
    private final Activity context;
    private final Request request;
    private final PriorityList<Interceptor> interceptors;
    private final Map<Interceptor, Boolean> done = new IdentityHashMap<>();

    public RealChain(Activity context, Request request, PriorityList<Interceptor> interceptors) {
        this.context = context;
        this.request = request;
        this.interceptors = interceptors;
        interceptors.addAll(request.getInterceptors());
    }

    @Override
    public Response process() {
        for (int i = 0; i < interceptors.size(); i++) {
            Interceptor next = interceptors.get(i);
            if (!done.containsKey(next)) {
                done.put(next, Boolean.TRUE);
                return next.intercept(this);
            }
        }
        return null;
    }

    @Override
    public Request getRequest() {
        return request;
    }

    @Override
    public Activity getContext() {
        return context;
    }

    @Override
    public PriorityList<Interceptor> getInterceptors() {
        return interceptors;
    }
}
