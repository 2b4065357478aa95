package com.dalveren.sszrtc;

import android.net.Uri;

import com.dalveren.sszrtc.protoo.ProtooOptions;
import com.dalveren.sszrtc.protoo.SignalingClient;
import com.dalveren.sszrtc.utils.RtcLog;

import javax.net.ssl.SSLPeerUnverifiedException;

import okhttp3.Handshake;
import okhttp3.OkHttpClient;

/**
 * Joins (or joins again): reads the room's configs from the room server, then opens the
 * signalling (signalingUrl, else serverUrl, with peerId and token); the join request follows in
 * onOpen. A failure ends in a join error.
 */
final class ReconnectRunnable implements Runnable {
    private final RtcEngineSrtn engine;
    private final JoinParams joinParams;

    ReconnectRunnable(RtcEngineSrtn engine, JoinParams joinParams) {
        this.engine = engine;
        this.joinParams = joinParams;
    }

    @Override
    public void run() {
        RtcLog.info(engine.logTag, "join, reconnect: " + joinParams.isReconnect());
        engine.joinParams = joinParams;
        engine.joinState = 1;
        if (engine.signalingClient != null) {
            engine.signalingClient.close();
            engine.signalingClient = null;
        }
        try {
            OkHttpClient httpClient = httpClient(engine.protooOptions);
            engine.onJoinBeginning(joinParams, httpClient);
            String url = joinParams.signalingUrl != null ? joinParams.signalingUrl : joinParams.serverUrl;
            url = Uri.parse(url).buildUpon().appendQueryParameter("peerId", joinParams.peerId)
                    .appendQueryParameter("token", joinParams.token).build().toString();
            SignalingClient client = new SignalingClient(httpClient, url, engine);
            client.setRetryMaxCount(engine.signalingRetryMaxCount);
            client.setRetryTimeoutMillis(engine.signalingRetryTimeoutMillis);
            engine.signalingClient = client;
            client.connect();
        } catch (Throwable t) {
            RtcLog.warn(engine.logTag, "join failed", t);
            engine.joinState = 0;
            engine.eventDispatcher.onConnectionError(NotifyErrorRunnable.ERROR_JOIN, t, null);
        }
    }

    /** With a public key callback, a TLS server whose key the callback refuses is not talked to. */
    private static OkHttpClient httpClient(ProtooOptions options) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        if (options != null && options.publicKeyCallback != null) {
            builder.addNetworkInterceptor(chain -> {
                Handshake handshake = chain.connection() == null ? null : chain.connection().handshake();
                if (handshake != null && !handshake.peerCertificates().isEmpty() && !options.publicKeyCallback
                        .onPublicKey(handshake.peerCertificates().get(0).getPublicKey().getEncoded())) {
                    throw new SSLPeerUnverifiedException("server public key refused");
                }
                return chain.proceed(chain.request());
            });
        }
        return builder.build();
    }
}
