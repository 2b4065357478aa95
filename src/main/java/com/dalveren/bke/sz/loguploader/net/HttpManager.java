/*
 * Sends HTTP requests through one cached OkHttpClient and reports each result to a ContentLisener.
 * getContentByUrl builds a JSON POST when given parameters and a GET otherwise, enqueues it, and
 * hands the listener calls to TaskDispatcher.postOnUIThread instead of running them on OkHttp's
 * worker thread. getHttpClient fills mOkHttpClient on first use, from the installed
 * IOkHttpProvider if that yields a client and from a default builder if not. setOkHttpProvider
 * only matters before the first request, because the cached client is never cleared.
 */
package com.dalveren.bke.sz.loguploader.net;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.loguploader.TaskDispatcher;

import java.io.IOException;
import java.net.Proxy;
import java.net.ProxySelector;
import java.net.SocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Dispatcher;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpManager {

    private static final String TAG = "HttpManager";
    private IOkHttpProvider mOkHttpProvider = null;
    /**
     * Once non-null, this client is returned for every later call and never reset.
     */
    private OkHttpClient mOkHttpClient = null;

    /**
     * A non-empty hashMap makes a POST whose JSON body holds one field per entry; a null or empty
     * map makes a GET. On failure the listener gets onFail then onFinish; on success it gets
     * onSuccess then onFinish.
     */
    public void getContentByUrl(String url, final Map<String, ?> hashMap, final ContentLisener listener) {
        Request request = null;
        if (hashMap != null && hashMap.size() > 0) {
            Iterator<? extends Map.Entry<String, ?>> iterator = hashMap.entrySet().iterator();
            JSONObject jsonObject = new JSONObject();
            while (iterator.hasNext()) {
                Map.Entry<String, ?> entry = iterator.next();
                try {
                    // put throws for values org.json rejects, such as a non-finite double; that
                    // entry is logged and skipped, and the remaining entries are still sent.
                    jsonObject.put(entry.getKey(), entry.getValue());
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }

            // A map {a=1} is posted as the text {"a":1}.
            RequestBody formBody = RequestBody
                    .create(MediaType.parse("application/json"), jsonObject.toString());
            request = new Request.Builder().url(url).post(formBody).build();
        } else {
            request = new Request.Builder().get().url(url).build();
        }
        Call call = getHttpClient().newCall(request);
        SLog.d(TAG, "getContentByUrl dispatching request");
        // enqueue returns at once; the callbacks run later on a thread from the client's
        // dispatcher.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                TaskDispatcher.postOnUIThread(() -> notifyFailure(listener, e));
            }
            @Override
            public void onResponse(Call call, Response response) throws IOException {
                try {
                    // Reading the body can fail, and a null body throws NullPointerException here;
                    // both are caught below and sent down the failure path.
                    final String ret = response.body().string();
                    TaskDispatcher.postOnUIThread(() -> notifySuccess(listener, ret));
                } catch (Throwable e) {
                    e.printStackTrace();
                    // Non-IO errors are wrapped so notifyFailure reads one type; new
                    // IOException(e) takes e.toString() as its message.
                    final IOException failure = e instanceof IOException ? (IOException) e : new IOException(e);
                    TaskDispatcher.postOnUIThread(() -> notifyFailure(listener, failure));
                }
            }

            // onFail receives only the exception message, which can be null.
            private void notifyFailure(ContentLisener listener, IOException exception) {
                listener.onFail(exception.getMessage());
                listener.onFinish();
                SLog.w(TAG, "getContentByUrl failure callbacks completed");
            }

            private void notifySuccess(ContentLisener listener, String response) {
                listener.onSuccess(response);
                listener.onFinish();
                SLog.d(TAG, "getContentByUrl success callbacks completed");
            }
        });
    }

    /**
     * Checks three sources in order: the cached client, then the provider's client if it is
     * non-null, then a newly built default. Whichever one is chosen is stored in mOkHttpClient.
     */
    public OkHttpClient getHttpClient() {
        SLog.d(TAG, "getHttpClient entry");
        if (mOkHttpClient != null) {
            SLog.d(TAG, "getHttpClient cache hit");
            return mOkHttpClient;
        }
        try {
            if (mOkHttpProvider != null) {
                SLog.d(TAG, "getHttpClient requesting provider client");
                mOkHttpClient = mOkHttpProvider.okHttpClient();
                if (mOkHttpClient != null) {
                    SLog.d(TAG, "getHttpClient provider client selected");
                    return mOkHttpClient;
                }
                SLog.d(TAG, "getHttpClient provider client unavailable");
            }
            SLog.d(TAG, "getHttpClient building default TLS client");
            // Requests run on ThreadManager's IO pool, so the callbacks in getContentByUrl run
            // there too.
            Dispatcher dispatcher = new Dispatcher(ThreadManager.getIoPool());
            // Connect, read and write timeouts are each 30 * 1000 ms, which is 30 seconds.
            mOkHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .readTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .writeTimeout(30 * 1000, TimeUnit.MILLISECONDS)
                    .dispatcher(dispatcher)
                    .retryOnConnectionFailure(true)
                    .proxySelector(new ProxySelector() {
                        // The default selector is looked up on every call, so one set after the
                        // build still applies. If there is no default selector, or it throws a
                        // RuntimeException, a direct connection is used instead.
                        @Override
                        public List<Proxy> select(URI uri) {
                            SLog.d(TAG, "proxy select entry");
                            try {
                                ProxySelector sel = ProxySelector.getDefault();
                                if(sel == null) {
                                    SLog.d(TAG, "proxy select default unavailable, using direct connection");
                                    return Collections.singletonList(Proxy.NO_PROXY);
                                }
                                List<Proxy> ret = sel.select(uri);
                                SLog.d(TAG, "proxy select completed");
                                return ret;
                            } catch (RuntimeException t) {
                                SLog.e(TAG, "proxy select failed, using direct connection");
                                return Collections.singletonList(Proxy.NO_PROXY);
                            }
                        }

                        // Unlike select, a RuntimeException here is logged and rethrown to OkHttp.
                        @Override
                        public void connectFailed(URI uri, SocketAddress sa, IOException ioe) {
                            SLog.d(TAG, "proxy connection failure notification entry");
                            try {
                                ProxySelector sel = ProxySelector.getDefault();
                                if(sel == null) {
                                    SLog.d(TAG, "proxy connection failure default unavailable");
                                    return;
                                }
                                sel.connectFailed(uri, sa, ioe);
                                SLog.d(TAG, "proxy connection failure notification completed");
                            } catch (RuntimeException t) {
                                SLog.e(TAG, "proxy connection failure notification failed");
                                throw t;
                            }
                        }
                    }).build();
            SLog.d(TAG, "getHttpClient default TLS client selected");
            return mOkHttpClient;
        } catch (RuntimeException t) {
            SLog.e(TAG, "getHttpClient client acquisition failed");
            throw t;
        }
    }

    /**
     * Keeps the first provider that yields a client. A new provider is taken only if none is set
     * or the current one returns null, and only if the new one returns non-null. For example, with
     * A set and returning a client, setOkHttpProvider(B) is ignored.
     */
    public void setOkHttpProvider(IOkHttpProvider okHttpProvider) {
        if ((mOkHttpProvider == null || mOkHttpProvider.okHttpClient() == null) && okHttpProvider != null && okHttpProvider.okHttpClient() != null) {
            SLog.d(TAG, "setOkHttpProvider:" + okHttpProvider.getClass().getSimpleName());
            mOkHttpProvider = okHttpProvider;
        }
    }

}
