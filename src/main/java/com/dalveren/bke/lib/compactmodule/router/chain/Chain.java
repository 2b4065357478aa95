package com.dalveren.bke.lib.compactmodule.router.chain;

import android.app.Activity;

import com.dalveren.bke.lib.compactmodule.router.core.Request;
import com.dalveren.bke.lib.compactmodule.router.core.Response;
import com.dalveren.bke.lib.compactmodule.router.interceptor.Interceptor;
import com.dalveren.bke.lib.compactmodule.router.utils.PriorityList;

/**
 * The interceptors of a route request; each one hands on with process().
 */
public interface Chain {
    Response process();

    Request getRequest();

    Activity getContext();

    PriorityList<Interceptor> getInterceptors();
}
