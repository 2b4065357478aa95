package com.dalveren.shopeenetwork.common.http;

import com.dalveren.core.context.CoreContext;
import com.dalveren.shopeenetwork.common.http.businesscontext.BusinessContextRegistry;

import org.jetbrains.annotations.NotNull;

/**
 * The app's HTTP client: makes a call for each request.
 */
public interface HttpClientHandler extends BusinessContextRegistry {
    @NotNull
    HttpCall newCall(@NotNull CoreContext context, @NotNull HttpRequest request);
}
