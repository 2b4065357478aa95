/*
 * Lazily created singleton that turns an endpoint and a BodyWriter into a POST through HttpClient.
 * Every request path ends in executeRequest. The signed helpers first call buildParams, which
 * merges the shared defaultParams map with per-request entries from SHPSSDK.requestDefense.
 * setDomain must run before requestHostRoot or requestWithCode, because both build URLs from
 * baseUrl. Results reach ResponseCallback: onSuccess only for status 200, onError for everything
 * else.
 */
package com.dalveren.shpssdkbank.network2;

import android.content.Context;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.SHPSSDK;
import com.dalveren.shpssdkbank.network.DnsCache;
import com.dalveren.shpssdkbank.network.HttpResponse;
import com.dalveren.shpssdkbank.network.TaskExecutor;
import com.dalveren.shpssdkbank.form.BodyWriter;
import com.dalveren.shpssdkbank.net.http.call.Call;
import com.dalveren.shpssdkbank.net.http.call.Callback;
import com.dalveren.shpssdkbank.net.ssl.Worker;
import com.dalveren.shpssdkbank.net.api.Endpoint;
import com.dalveren.shpssdkbank.network.request.RequestData;
import com.dalveren.shpssdkbank.support.DeviceInfo;
import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import javax.net.ssl.KeyManager;

/**
 * 网络业务客户端门面。
 * 负责默认参数拼装、URL 组装与请求分发。
 */
public class ApiClient {
    /**
     * 结果状态码常量
     */
    public static final class ResultCode {
        public static final int STATE_IDLE = 0;
        public static final int STATE_STARTED = 1;
        public static final int STATE_COMPLETED = 2;
        public static final int STATE_RUNNING = 3;
        public static final int STATE_FAILED = 4;
        public static final int STATE_CANCELLED = 5;
    }

    /**
     * 端点常量
     */
    public static final class Endpoints {
        public static final String ENDPOINT_PRIMARY = HexCodec.xorHexDecode("58014558041F0704101458041207180503", "wwvwwwwwu");
        public static final String ENDPOINT_BACKUP = HexCodec.xorHexDecode("5803465815181B131F10", "wuuwvwuuv");
        public static final String ENDPOINT_FALLBACK = HexCodec.xorHexDecode("591B1F1B1F590705", "vvvuvvuuu");

        private Endpoints() {
        }
    }

    private final HttpClient httpClient;
    /**
     * Shared by every request, so ConcurrentHashMap lets addDefaultParams write while buildParams
     * iterates on another thread. It allows no null keys or values; put throws on either.
     */
    private final ConcurrentHashMap<String, String> defaultParams = new ConcurrentHashMap<>();
    private static final String TAG = "uuwuuvuww";
    /**
     * Volatile so that the double-checked lock in getInstance publishes a fully constructed
     * object.
     */
    private static volatile ApiClient instance;
    /**
     * Lower-cased copy of domain, with a scheme prefixed when one is missing. It stays null until
     * setDomain receives a non-empty value.
     */
    private String baseUrl;
    private String domain;

    private ApiClient() {
        this.httpClient = new HttpClient();
        // Five fixed entries are seeded at construction. Later puts with the same key overwrite
        // them.
        defaultParams.put(HexCodec.xorHexDecode("06121D211305051E191B", "uvvwvwvwv"), HexCodec.xorHexDecode("43434446", "uwuvvuwvw"));
        defaultParams.put(HexCodec.xorHexDecode("1804", "wwvvvuuuw"), HexCodec.xorHexDecode("171913051A1C13", "vwwwuuwvu"));
        defaultParams.put(HexCodec.xorHexDecode("1A06031205", "uuuwwwuww"), "" + DeviceInfo.getSdkInt());
        defaultParams.put(HexCodec.xorHexDecode("1A1A13121B", "wuwwwwwuw"), DeviceInfo.getModel());
        defaultParams.put(HexCodec.xorHexDecode("1507161813", "wuwvwwvvu"), DeviceInfo.getBrand());
    }

    public static ApiClient getInstance() {
        // The unsynchronized first check skips the lock once the instance exists. The second check
        // stops two threads from both constructing it.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    public String getDomain() {
        return domain;
    }

    public void setExtraParams(HashMap<String, String> extra) {
        // Routes to initSecure with no extra key managers, so the map is treated as certificate
        // input, not as request parameters.
        initSecure(extra, null);
    }

    public void addDefaultParams(HashMap<String, String> extra) {
        // Each call overwrites these three keys, so a fresh UUID and the current risk code replace
        // earlier ones. Entries in extra are applied last and can overwrite any default key.
        defaultParams.put(HexCodec.xorHexDecode("351A1B02131B015B230F0510", "vuuvvuuvw"), HexCodec.xorHexDecode("02100E0159071A161E18", "vuvuvwvww"));
        defaultParams.put(HexCodec.xorHexDecode("041E1A0510125802071615101C11", "wvuuuwuvu"), UUID.randomUUID().toString());
        defaultParams.put(HexCodec.xorHexDecode("1705063E12", "vuvwvuuuu"), "" + RiskTokenManager.getInstance().getRiskCode());
        if (extra != null && !extra.isEmpty()) {
            defaultParams.putAll(extra);
        }
    }

    public void initSecure(HashMap<String, String> certs, KeyManager[] extraManagers) {
        // A null or empty map leaves the HttpClient's SSL setup untouched.
        if (certs != null && certs.size() > 0) {
            httpClient.withCertificates(certs, extraManagers);
        }
    }

    public void attachContext(Context context) {
    }

    public void setDomain(String domain) {
        // Null or empty input is ignored, and the previous domain and baseUrl stay.
        if (!TextUtils.isEmpty(domain)) {
            this.domain = domain;
            this.baseUrl = domain.toLowerCase();
            // The scheme check uses the lower-cased copy. When neither decoded prefix matches, a
            // decoded prefix is put before the original domain, not the lower-cased one.
            if (!this.baseUrl.startsWith(HexCodec.xorHexDecode("1D030205044F5A5A", "uwvuwuuuv")) && !this.baseUrl.startsWith(HexCodec.xorHexDecode("1E0101064D585A", "vuuvwwuuu"))) {
                this.baseUrl = HexCodec.xorHexDecode("1E010307064C5A59", "vuwwuvuvv") + domain;
            }
        }
    }

    /**
     * 将 Runnable 交给执行器执行
     *
     * @param task 待执行的Runnable任务
     */
    public void postTask(Runnable task) {
        // A null task or a missing executor is dropped without any error.
        if (task != null) {
            TaskExecutor executor = httpClient.getExecutor();
            if (executor != null) {
                executor.execute(task);
            }
        }
    }

    private RequestData.Params buildParams(String endpoint, BodyWriter body) {
        RequestData.Params params = new RequestData.Params();
        for (Map.Entry<String, String> entry : defaultParams.entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        // Defense entries are put after the defaults, so on a shared key the defense value wins.
        // body must be non-null here, and getBytes uses the platform default charset.
        for (Map.Entry<String, String> entry : SHPSSDK.getInstance().requestDefense(endpoint, body.getContent().getBytes()).entrySet()) {
            params.put(entry.getKey(), entry.getValue());
        }
        return params;
    }

    /**
     * 附加默认参数与防护参数后发起请求
     *
     * @param endpoint 请求地址
     * @param body     请求包体
     * @param callback 请求回调
     */
    public void requestSigned(String endpoint, BodyWriter body, ResponseCallback callback) {
        dispatchRequest(endpoint, buildParams(endpoint, body), body, callback);
    }

    /**
     * 以默认超时发起请求
     */
    public void dispatchRequest(String endpoint, RequestData.Params params, BodyWriter body, ResponseCallback callback) {
        // Fixed 13000 ms timeout; requestWithSuffix uses 5000 instead.
        executeRequest(endpoint, params, body, 13000, callback);
    }

    public void executeRequest(String url, RequestData.Params headers, BodyWriter body, int timeout, ResponseCallback callback) {
        // An empty or null URL fails at once with code -1 and does no network work.
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onError(-1, HexCodec.xorHexDecode("3E18040357331A07030F", "vwwwwvwww"));
            }
            return;
        }
        // Keeps the risk host's address in the DNS cache.
        DnsCache.getInstance().prefetch(url);
        // Always POST. The params map travels as the Endpoint's params and the body as its body.
        Endpoint endpoint = new Endpoint.Builder().url(url).method(Worker.Method.POST).params(headers).body(body).timeout(timeout).build();
        Call call = httpClient.newCall(endpoint);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Exception exception) {
                if (callback != null) {
                    // Transport failures map to code -919 with the exception's text.
                    callback.onError(-919, exception.toString());
                }
            }

            @Override
            public void onResponse(HttpResponse httpResponse) {
                if (callback == null) {
                    return;
                }
                int code = httpResponse.getStatusCode();
                // Only 200 counts as success. Any other status, including other 2xx codes, goes to
                // onError with the response's toString.
                if (code == 200) {
                    callback.onSuccess(httpResponse);
                } else {
                    callback.onError(code, httpResponse.toString());
                }
            }
        });
    }

    public void requestHostRoot(BodyWriter body, ResponseCallback callback) {
        StringBuilder urlBuilder = new StringBuilder();
        // A null baseUrl gives a URL that is only the decoded path.
        String rootUrl = this.baseUrl != null ? this.baseUrl : "";
        urlBuilder.append(rootUrl).append(HexCodec.xorHexDecode("59004658141A19101F11", "vvuwwuwvv"));
        requestSigned(urlBuilder.toString(), body, callback);
    }

    public void requestWithTimestamp(String endpoint, int status, BodyWriter body, ResponseCallback callback) {
        // A null endpoint becomes empty, so the URL is just the suffix.
        String path = endpoint != null ? endpoint : "";
        StringBuilder urlBuilder = new StringBuilder(path);
        urlBuilder.append(HexCodec.xorHexDecode("5A01455A061F0704121658041005180503", "uwvuuwwww"));
        String url = urlBuilder.toString();
        // Defense parameters are computed over the final suffixed URL. The status and the current
        // millisecond clock are added afterward and overwrite any default entry with the same
        // name.
        RequestData.Params params = buildParams(url, body);
        params.put(HexCodec.xorHexDecode("061A0601210C0713", "vuuuuuwvu"), String.valueOf(status));
        params.put(HexCodec.xorHexDecode("050C111201", "vvuwuuvvu"), String.valueOf(System.currentTimeMillis()));
        dispatchRequest(url, params, body, callback);
    }

    public void requestWithCode(int status, BodyWriter body, ResponseCallback callback) {
        requestWithTimestamp(this.baseUrl, status, body, callback);
    }

    /**
     * 在端点后追加固定后缀并以较短超时发起请求。
     */
    public void requestWithSuffix(String endpoint, BodyWriter body, ResponseCallback callback) {
        // A null endpoint concatenates as the text null. buildParams goes straight to
        // executeRequest so the shorter 5000 ms timeout applies.
        String url = endpoint + HexCodec.xorHexDecode("581A1E191E580505", "wwwwwwwuu");
        executeRequest(url, buildParams(url, body), body, 5000, callback);
    }
}
