/*
 * Creates HTTP calls on OkHttp. The constructors build a default client with the configured
 * timeouts and an event listener factory bound to this handler, plus certificate pinning when
 * configured, starting from a caller-supplied client if one is given. newCall uses that default
 * client, or, when the request carries its own pinning config, a derived client kept in
 * clientCache. It then tags the OkHttp request with the CoreContext and wraps the call in
 * OkHttpCall. Business contexts from the config are copied into a list that addContext extends and
 * getContexts exposes.
 */
package com.dalveren.shopeenetwork.okhttp;

import com.dalveren.core.context.CoreContext;
import com.dalveren.shopeenetwork.common.BusinessContext;
import com.dalveren.shopeenetwork.common.LogConfig;
import com.dalveren.shopeenetwork.common.http.CertificatePinnerConfig;
import com.dalveren.shopeenetwork.common.http.HttpCall;
import com.dalveren.shopeenetwork.common.http.HttpClientConfig;
import com.dalveren.shopeenetwork.common.http.HttpClientHandler;
import com.dalveren.shopeenetwork.common.http.HttpRequest;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

import org.jetbrains.annotations.NotNull;

public final class OkHttpCallHandler implements HttpClientHandler {
    @NotNull
    public final HttpClientConfig config;
    @NotNull
    public OkHttpClient defaultClient;
    @NotNull
    public final Map<String, OkHttpClient> clientCache = new LinkedHashMap<>();

    @NotNull
    public final ArrayList<BusinessContext> businessContexts = new ArrayList<>();
    @NotNull
    public final LogConfig settings;

    /**
     * Building from the supplied client keeps its other settings. Its timeouts and listener
     * factory are replaced, and so is its pinner when the config has one.
     */
    public OkHttpCallHandler(@NotNull HttpClientConfig config, @NotNull LogConfig settings, @NotNull OkHttpClient client) {
        this.config = config;
        this.settings = settings;
        // buildClient reads config and settings, so both must be assigned before this call.
        this.defaultClient = buildClient(client);
    }

    public OkHttpCallHandler(@NotNull HttpClientConfig config, @NotNull LogConfig settings) {
        this.config = config;
        this.settings = settings;
        this.defaultClient = buildClient(null);
    }

    /**
     * Each call appends config.businessContexts to businessContexts again, so calling it a second
     * time would duplicate them.
     */
    public final OkHttpClient buildClient(OkHttpClient client) {
        // All logging is gated on settings.enabled, so a disabled config produces no log output.
        if (this.settings.enabled) {
            OkHttpUtils.log(this.settings.logger, "Initialising call handler");
            OkHttpUtils.log(this.settings.logger, "Initialising OkHttp client");
            OkHttpUtils.logDetails(this.settings.logger, "Initialising OkHttp client", "config:", this.config);
        }
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (client != null) {
            // A supplied client replaces the blank builder, and its interceptors, pools and other
            // settings carry over.
            builder = client.newBuilder();
        }
        // Values are in milliseconds; for example, callTimeoutMs 30000 gives a 30-second limit on
        // the whole call. In OkHttp a value of 0 means no timeout.
        OkHttpClient.Builder newBuilder = builder.callTimeout(this.config.callTimeoutMs, TimeUnit.MILLISECONDS).readTimeout(this.config.readTimeoutMs, TimeUnit.MILLISECONDS).writeTimeout(this.config.writeTimeoutMs, TimeUnit.MILLISECONDS);
        ArrayList<BusinessContext> configContexts = this.config.businessContexts;
        this.businessContexts.addAll(configContexts);
        OkHttpClient.Builder eventListenerFactory = newBuilder.eventListenerFactory(new OkHttpEventListenerFactory(this));
        CertificatePinnerConfig certificatePinnerConfig = this.config.certificatePinnerConfig;
        // With no pinning config, the builder keeps whatever pinner it already has: the default,
        // or the supplied client's.
        if (certificatePinnerConfig != null) {
            eventListenerFactory.certificatePinner(OkHttpUtils.toCertificatePinner(certificatePinnerConfig));
        }
        if (this.settings.enabled) {
            OkHttpUtils.log(this.settings.logger, "Initialised OkHttp client");
            OkHttpUtils.log(this.settings.logger, "Initialised call handler");
        }
        return eventListenerFactory.build();
    }

    /**
     * The three "null" appends are constant, so the key depends only on the pinning config's
     * hashCode; a config hashing to 42 gives "nullnullnull42". Two configs with equal hash codes
     * therefore map to the same cached client.
     */
    public final String cacheKey(HttpRequest httpRequest) {
        StringBuilder sb = new StringBuilder();
        sb.append("null");
        sb.append("null");
        sb.append("null");
        CertificatePinnerConfig certificatePinnerConfig = httpRequest.certificatePinnerConfig;
        sb.append(certificatePinnerConfig != null ? Integer.valueOf(certificatePinnerConfig.hashCode()) : null);
        return sb.toString();
    }

    @Override
    @NotNull
    public List<BusinessContext> getContexts() {
        return this.businessContexts;
    }

    @Override
    public void addContext(@NotNull BusinessContext businessContext) {
        // Appends to the same list that getContexts returns.
        this.businessContexts.add(businessContext);
    }

    @Override
    @NotNull
    public HttpCall newCall(@NotNull CoreContext context, @NotNull HttpRequest httpRequest) {
        if (this.settings.enabled) {
            OkHttpUtils.log(this.settings.logger, "New http call");
            OkHttpUtils.logDetails(this.settings.logger, "New http call", httpRequest);
        }
        OkHttpClient okHttpClient;
        // The lock covers both the read of defaultClient and the get-then-put on clientCache. As a
        // result, concurrent requests with the same key build at most one derived client.
        synchronized (this) {
            okHttpClient = this.defaultClient;
            // Requests without their own pinning config use the default client unchanged.
            if (httpRequest.certificatePinnerConfig != null) {
                if (this.settings.enabled) {
                    OkHttpUtils.log(this.settings.logger, "Using a modified okhttp client instance.");
                    OkHttpUtils.logDetails(this.settings.logger, "Using a modified okhttp client instance for this " + httpRequest);
                }
                OkHttpClient cachedClient = this.clientCache.get(cacheKey(httpRequest));
                if (cachedClient != null) {
                    if (this.settings.enabled) {
                        OkHttpUtils.log(this.settings.logger, "Using cached modified okhttp client.");
                        OkHttpUtils.logDetails(this.settings.logger, "Using cached modified okhttp client  for this " + httpRequest + ".");
                    }
                    okHttpClient = cachedClient;
                } else {
                    if (this.settings.enabled) {
                        OkHttpUtils.log(this.settings.logger, "Creating new modified okhttp client.");
                        OkHttpUtils.logDetails(this.settings.logger, "Creating new modified okhttp client  for this " + httpRequest + ".");
                    }
                    // newBuilder shares the default client's connection pool and dispatcher and
                    // replaces only the certificate pinner.
                    OkHttpClient.Builder newBuilder = okHttpClient.newBuilder();
                    CertificatePinnerConfig certificatePinnerConfig = httpRequest.certificatePinnerConfig;
                    if (certificatePinnerConfig != null) {
                        newBuilder.certificatePinner(OkHttpUtils.toCertificatePinner(certificatePinnerConfig));
                    }
                    okHttpClient = newBuilder.build();
                    this.clientCache.put(cacheKey(httpRequest), okHttpClient);
                }
            }
        }
        LogConfig logConfig = this.settings;
        // The request is built outside the lock. tag(CoreContext.class, context) lets listeners
        // and interceptors read the context back with request.tag(CoreContext.class).
        Call call = okHttpClient.newCall(OkHttpUtils.toOkHttpRequest(httpRequest, null).newBuilder().tag(CoreContext.class, context).build());
        // OkHttp's newCall sends nothing by itself, so the returned OkHttpCall decides when the
        // call runs.
        return new OkHttpCall(httpRequest, call, logConfig);
    }
}
