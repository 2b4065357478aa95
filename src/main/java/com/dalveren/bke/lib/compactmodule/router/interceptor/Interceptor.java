package com.dalveren.bke.lib.compactmodule.router.interceptor;

import com.dalveren.bke.lib.compactmodule.router.chain.Chain;
import com.dalveren.bke.lib.compactmodule.router.core.Response;

/**
 * A step of a route request: it hands on with chain.process(), or ends the request (null when it
 * navigated itself).
 */
public interface Interceptor {
    Response intercept(Chain chain);
}
