/*
 * Bridges JSON request descriptions, passed in as strings or already-parsed FetchOptions, to the
 * app's network layer and reports every outcome through a FetchCallback. download, fetch and
 * upload share one preparation sequence: parse the JSON, turn whole-number doubles in the body
 * back into integers, turn the timeout into a header, and stop with code 401 when login is
 * required but the user has no token. Then each dispatches to DownLoadManager or ReactBiz. Each
 * translates the asynchronous answer into DownloadReturnData, ReturnData or UploadReturnData.
 * Codes 110 (unparseable options) and 111 (unsupported method) are produced locally, without any
 * network call.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.google.gson.internal.LinkedTreeMap;
import com.dalveren.bke.biz.base.event.AppConfigChanged;
import com.dalveren.bke.biz.user.user.spi.CardNumber;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.compactmodule.rn.event.SendSendReactEventImpl;
import com.dalveren.bke.lib.compactmodule.rn.net.ReactBiz;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.download.DownLoadManager;
import com.dalveren.bke.lib.net.download.DownloadInfo;
import com.dalveren.bke.lib.net.download.DownloadObserver;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.upload.FileUploadObserver;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.react.sdk.util.GsonUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.ResponseBody;

import org.greenrobot.eventbus.EventBus;

import retrofit2.HttpException;

public class CompactNetUtils {

    private static final String TAG = "CompactNetUtils";
    private static final String SofttokenVailedAuth = "4100013"; // response code that triggers a delayed logout
    private static final String SofttokenVailedRisk = "4020016"; // response code that opens the login screen when allowed

    /**
     * Absolute http/https URLs pass through unchanged. Anything else, null included, is appended
     * to the environment's host, so "/user/info" becomes host + "/user/info". No slash is inserted
     * between the two parts.
     */
    public static String addPrefixHost(String url) {
        if (url != null && (url.startsWith("http://") || url.startsWith("https://"))) {
            return url;
        } else {
            // When no host URL is set directly, the host is looked up from the current environment
            // instead.
            if (TextUtils.isEmpty(AdapterCore.getAppEnvHandler().getHostUrl())) {
                return AdapterCore.getAppEnvHandler().getHostUrl(AdapterCore.getAppEnvHandler().getEnv()) + url;
            } else {
                return AdapterCore.getAppEnvHandler().getHostUrl() + url;
            }
        }
    }

    public static void download(String optionsJson, Context context, final FetchCallback<DownloadReturnData> fetchCallback) {
        if (fetchCallback == null)
            throw new IllegalArgumentException("callback不能为空");

        SLog.d(TAG, "call download " + SLog.formatJson(optionsJson));

        // A JsonSyntaxException is only logged, which leaves optionsData null. Parsing failures
        // therefore end in the 110 result of the else branch rather than an exception.
        FetchOptions optionsData = null;
        try {
            optionsData = GsonUtil.GSON.fromJson(optionsJson, FetchOptions.class);
            SLog.d(TAG, "optionsData is " + optionsData);
        } catch (JsonSyntaxException jsonSyntaxException) {
            SLog.d(TAG, "JsonSyntaxException e is ", jsonSyntaxException);
        }

        if (optionsData != null && optionsData.getOptions() != null) {
            final FetchOptions.Options options = optionsData.getOptions();
            // Gson reads every JSON number in an untyped map as Double, so whole numbers such as
            // 3.0 are turned back into Integer 3 before the body is used.
            if (options.getBody() instanceof LinkedTreeMap) {
                options.fixJsonIntToDouble((LinkedTreeMap) options.getBody());
            }

            options.dillTimeout();
            // The login gate runs before any network work. openLoginActivity is called first, then
            // a 401 result is delivered, and nothing is downloaded.
            if (options.isNeedShowLogin() && TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken())) {
                fetchCallback.openLoginActivity();
                DownloadReturnData returnData = new DownloadReturnData(401, "客户端没登陆");
                fetchCallback.fetchResult(returnData);
                return;
            }

            final boolean needShowLogin = options.isNeedShowLogin();
            // getBody creates an empty map when the JSON had no body, so this lookup does not fail
            // on a missing body. It simply yields null when "fileName" is absent.
            final String fileName = (String) options.getBody().get("fileName");
            final DownloadInfo info = new DownloadInfo(addPrefixHost(optionsData.getUrl()), fileName, true);

            // The observer is invoked repeatedly as the state changes. Only the error state (5)
            // and the finished state (4) produce a callback result; the paused and downloading
            // states are only logged.
            DownLoadManager.getDownInstance().startDownload(info, new DownloadObserver() {
                @Override
                public void onDownloadStateProgressed(DownloadInfo downloadInfo) {
                    switch (downloadInfo.downloadState) {
                        case 5:
                            SLog.e(TAG, "STATE_ERROR");
                            fetchCallback.fetchResult(new DownloadReturnData(5, "下载错误"));
                            break;

                        case 3:
                            SLog.d(TAG, "STATE_PAUSED");
                            break;

                        case 2:
                            SLog.d(TAG, "STATE_DOWNLOADING percent is " + downloadInfo.getPercent());
                            break;

                        case 4:
                            SLog.d(TAG, "STATE_FINISH");

                            // A null context falls back to the application-wide context from
                            // AppProxy, so the file path can still be resolved after the caller's
                            // context is gone.
                            Context tempContext = context;
                            if (tempContext == null) {
                                tempContext = AppProxy.getInstance().getContext();
                            }
                            String filePath = downloadInfo.getFilePath(tempContext);
                            DownloadReturnData returnData = new DownloadReturnData(200, "下载完成");
                            SLog.d(TAG, "filePath = file://" + filePath);
                            returnData.data.filePath = "file://" + filePath;
                            fetchCallback.fetchResult(returnData);
                            break;
                    }
                }
            });
        } else {
            DownloadReturnData returnData = new DownloadReturnData(110, "参数解析异常");
            fetchCallback.fetchResult(returnData);
        }
    }

    /**
     * String entry point that parses optionsJson and hands off to the FetchOptions overload.
     * Malformed JSON is only logged and arrives there as null, which produces the 110 result.
     */
    public static void fetch(String optionsJson, final FetchCallback<ReturnData> fetchCallback) {
        if (fetchCallback == null)
            throw new IllegalArgumentException("callback不能为空");

        SLog.d(TAG, "fetch " + SLog.formatJson(optionsJson));
        FetchOptions optionsData = null;
        try {
            optionsData = GsonUtil.GSON.fromJson(optionsJson, FetchOptions.class);
        } catch (JsonSyntaxException jsonSyntaxException) {
            SLog.d(TAG, "JsonSyntaxException e is ", jsonSyntaxException);
        }

        fetch(optionsData, fetchCallback);
    }

    /**
     * Performs a GET or POST described by optionsData and reports exactly one ReturnData through
     * fetchCallback on each path. An auth-related code in a successful body can additionally open
     * login or schedule a logout.
     */
    public static void fetch(FetchOptions optionsData, final FetchCallback<ReturnData> fetchCallback) {
        if (fetchCallback == null) {
            throw new IllegalArgumentException("callback不能为空");
        }

        if (optionsData != null && optionsData.getOptions() != null) {
            final FetchOptions.Options options = optionsData.getOptions();
            if (options.getBody() instanceof LinkedTreeMap) {
                options.fixJsonIntToDouble((LinkedTreeMap) options.getBody());
            }

            options.dillTimeout();
            if (options.isNeedShowLogin() && TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken())) {
                fetchCallback.openLoginActivity();
                ReturnData returnData = new ReturnData(401, "客户端没登陆");
                fetchCallback.fetchResult(returnData);
                return;
            }

            // The method string is matched exactly and case-sensitively against "GET" and "POST".
            // A value such as "get" falls through to the 111 result.
            String method = options.getMethod();
            switch (method) {
                case FetchOptions.METHOD_GET:
                    // The shared headers from the net process handler are copied over the caller's
                    // headers. On a key clash the shared value wins. Any "tinteger" header added
                    // by dillTimeout is kept unless the shared set also defines it.
                    HashMap<String, String> getHeaders = AdapterCore.getNetProcessHandler().headers();
                    Map<String, String> headers = options.getHeaders();
                    headers.putAll(getHeaders);
                    options.setHeaders(headers);
                    // needShowLogin is handed to the response observer so it can also decide on
                    // showing login; the shown code does not reveal how it uses the flag.
                    ReactBiz.get(addPrefixHost(optionsData.getUrl()), options).subscribe(new BaseRespV2Observer<BaseV2Resp<JsonElement>>(options.isNeedShowLogin()) {
                        @Override
                        public void onError(String code, String msg) {
                            SLog.d(TAG, "METHOD_GET onError code is " + code + " msg is " + msg + " options is " + options);
                            // Server error codes arrive as strings. Non-numeric codes such as
                            // "E01" are reported as -1, while "500" becomes 500.
                            int value = -1;
                            try {
                                value = Integer.parseInt(code);
                            } catch (NumberFormatException e) {
                                SLog.d(TAG, "METHOD_GET code:" + code + " NumberFormatException:", e);
                            }
                            ReturnData returnData = new ReturnData(value, msg);
                            fetchCallback.fetchResult(returnData);
                        }

                        @Override
                        public void onSuccess(BaseV2Resp<JsonElement> s) {
                            JsonObject jsonData = null;
                            try {
                                // GET reports the whole response envelope, re-serialised into a
                                // JsonObject, not just its data. If that conversion throws, the
                                // result still carries 200 with null data.
                                jsonData = GsonUtils.fromJson(GsonUtils.toJson(s), JsonObject.class);

                            } catch (Exception e) {
                                AdapterCore.getLogHandler().e(TAG, "Exception is " + e);
                            }
                            if (s.data != null && s.data.isJsonObject()) {
                                JsonObject jsonObject = s.data.getAsJsonObject();
                                if (jsonObject.get("code") != null) {
                                    // toString gives the element's JSON text. A numeric code
                                    // 4100013 yields "4100013" and matches the constant; a JSON
                                    // string yields the text with quotes around it.
                                    String code = jsonObject.get("code").toString();
                                    // The risk code opens login only when the request asked for
                                    // it. Otherwise nothing happens here and the success result is
                                    // still delivered below.
                                    if (SofttokenVailedRisk.equals(code) && options.isNeedShowLogin()) {
                                        fetchCallback.openLoginActivity();
                                    } else if (SofttokenVailedAuth.equals(code)) {
                                        // Logout runs two seconds later on the main thread, after
                                        // the caller has already received its result. It clears
                                        // the card number, marks the user unauthorised, signals
                                        // session timeout when a net adapter exists, posts a
                                        // config-changed event and notifies the React side.
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CardNumber.setCardNum("");
                                                SPIManager.get().getService(IUserManager.class).unAuthorized();
                                                if (AdapterCore.getNetAdapterHandler() != null) {
                                                    AdapterCore.getNetAdapterHandler().sessionTimeout();
                                                }
                                                EventBus.getDefault().post(new AppConfigChanged<>(6));
                                                AppProxy.getInstance().unAuthorized(options.isNeedShowLogin());
                                                SendSendReactEventImpl.getInstance().sendLogoutSuccessToRN();
                                            }
                                        }, 2000);
                                    }
                                }
                            }

                            // Success is reported with code 200 even when the body carried one of
                            // the two auth codes. Callers see the auth code only inside the
                            // returned data.
                            ReturnData returnData = new ReturnData(200, "success", jsonData);
                            SLog.d(TAG, "METHOD_GET onSuccess jsonData is " + SLog.formatJson(s.toString()) + " ReturnData is " + returnData);
                            fetchCallback.fetchResult(returnData);
                        }
                    });
                    break;

                case FetchOptions.METHOD_POST:
                    HashMap<String, String> postHeaders = AdapterCore.getNetProcessHandler().headers();
                    Map<String, String> headersPost = options.getHeaders();
                    headersPost.putAll(postHeaders);
                    options.setHeaders(headersPost);
                    // POST follows the same header merge, error mapping and auth-code handling as
                    // GET.
                    ReactBiz.post(addPrefixHost(optionsData.getUrl()), options).subscribe(new BaseRespV2Observer<BaseV2Resp<JsonElement>>(options.isNeedShowLogin()) {
                        @Override
                        public void onError(String code, String msg) {
                            SLog.d(TAG, "METHOD_POST onError(s) code is " + code + " msg is " + msg + " options is " + options);
                            int value = -1;
                            try {
                                value = Integer.parseInt(code);
                            } catch (NumberFormatException e) {
                                SLog.d(TAG, "METHOD_POST code:" + code + " NumberFormatException:", e);
                            }
                            ReturnData returnData = new ReturnData(value, msg);
                            fetchCallback.fetchResult(returnData);
                        }

                        @Override
                        public void onSuccess(BaseV2Resp<JsonElement> s) {
                            if (s.data != null && s.data.isJsonObject()) {
                                JsonObject jsonObject = s.data.getAsJsonObject();
                                if (jsonObject.get("code") != null) {
                                    String code = jsonObject.get("code").toString();
                                    if (SofttokenVailedRisk.equals(code) && options.isNeedShowLogin()) {
                                        fetchCallback.openLoginActivity();
                                    } else if (SofttokenVailedAuth.equals(code)) {
                                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                CardNumber.setCardNum("");
                                                SPIManager.get().getService(IUserManager.class).unAuthorized();
                                                if (AdapterCore.getNetAdapterHandler() != null) {
                                                    AdapterCore.getNetAdapterHandler().sessionTimeout();
                                                }
                                                EventBus.getDefault().post(new AppConfigChanged<>(6));
                                                AppProxy.getInstance().unAuthorized(options.isNeedShowLogin());
                                                SendSendReactEventImpl.getInstance().sendLogoutSuccessToRN();
                                            }
                                        }, 2000);
                                    }
                                }

                            }
                            // Unlike GET, POST returns only the response's data element rather
                            // than the whole envelope.
                            ReturnData returnData = new ReturnData(200, "success", s.data);
                            SLog.d(TAG, "METHOD_POST onSuccess jsonData is " + SLog.formatJson(s.toString()) + " ReturnData is " + returnData);
                            fetchCallback.fetchResult(returnData);
                        }
                    });
                    break;

                // PUT, DELETE and any other method are answered locally with 111 and no request is
                // made.
                case FetchOptions.METHOD_DELETE:
                case FetchOptions.METHOD_PUT:
                default:
                    ReturnData returnData = new ReturnData(111, "native未支持此方法");
                    fetchCallback.fetchResult(returnData);
                    break;
            }
        } else {
            ReturnData returnData = new ReturnData(110, "参数解析异常");
            fetchCallback.fetchResult(returnData);
        }
    }

    /**
     * Uploads the files listed in the options using POST only, and reports an UploadReturnData.
     * Preparation and the login gate match fetch.
     */
    public static void upload(String optionsJson, final FetchCallback<UploadReturnData> fetchCallback) {
        SLog.d(TAG, "call upload " + SLog.formatJson(optionsJson));

        FetchOptions optionsData = null;
        try {
            optionsData = GsonUtil.GSON.fromJson(optionsJson, FetchOptions.class);
            SLog.d(TAG, "optionsData is " + optionsData);
        } catch (JsonSyntaxException jsonSyntaxException) {
            SLog.d(TAG, "JsonSyntaxException e is ", jsonSyntaxException);
        }

        if (optionsData != null && optionsData.getOptions() != null) {
            final FetchOptions.Options options = optionsData.getOptions();
            if (options.getBody() instanceof LinkedTreeMap) {
                options.fixJsonIntToDouble((LinkedTreeMap) options.getBody());
            }

            options.dillTimeout();
            if (options.isNeedShowLogin() && TextUtils.isEmpty(SPIManager.get().getService(IUserManager.class).getToken())) {
                fetchCallback.openLoginActivity();
                UploadReturnData returnData = new UploadReturnData(401, "客户端没登陆");
                fetchCallback.fetchResult(returnData);
                return;
            }

            final boolean needShowLogin = options.isNeedShowLogin();
            String method = options.getMethod();
            switch (method) {
                case FetchOptions.METHOD_POST:
                    // Progress updates are ignored. Exactly one of onUploadFail or onUploadSuccess
                    // produces the single callback result.
                    ReactBiz.upLoadFiles(addPrefixHost(optionsData.getUrl()), options, new FileUploadObserver<ResponseBody>() {
                        @Override
                        public void onProgress(int progress) {

                        }

                        @Override
                        public void onUploadFail(Throwable e) {
                            SLog.d(TAG, "onUploadFail:", e);
                            if (e instanceof ApiV2Error) {
                                boolean is401 = TextUtils.equals("401", ((ApiV2Error) e).getCode());
                                if (is401) {
                                    SPIManager.get().getService(IUserManager.class).unAuthorized();
                                    SendSendReactEventImpl.getInstance().sendSessionTimeoutToRN();
                                }
                                // On a 401 the result is delivered before AppProxy handles the
                                // unauthorised state. The caller therefore gets its answer before
                                // any login screen appears.
                                fetchCallback.fetchResult(new UploadReturnData(-1, "UploadFail:" + e));
                                if (is401) {
                                    AppProxy.getInstance().unAuthorized(needShowLogin);
                                }
                            } else {
                                boolean is401 = false;
                                if (e instanceof HttpException) {
                                    HttpException httpException = (HttpException) e;
                                    is401 = 401 == httpException.code();
                                    if (is401) {
                                        SPIManager.get().getService(IUserManager.class).unAuthorized();
                                        SendSendReactEventImpl.getInstance().sendSessionTimeoutToRN();
                                    }
                                    fetchCallback.fetchResult(new UploadReturnData(-1, "UploadFail:" + e));
                                    if (is401) {
                                        AppProxy.getInstance().unAuthorized(needShowLogin);
                                    }
                                } else {
                                    fetchCallback.fetchResult(new UploadReturnData(-1, "UploadFail:" + e));
                                }
                            }
                        }

                        @Override
                        public void onUploadSuccess(ResponseBody responseBody) {
                            SLog.d(TAG, "Upload Success responseBody is " + SLog.formatJson(responseBody));
                            SLog.d(TAG, "onUploadSuccess responseBody = " + responseBody);

                            if (responseBody == null) {
                                SLog.e(TAG, "responseBody null");
                                UploadReturnData returnData = new UploadReturnData(200, "responseBody is null");
                                fetchCallback.fetchResult(returnData);
                            } else {
                                String result = "";
                                String e = "";

                                try {
                                    // ResponseBody.string() reads the body once. An IOException
                                    // leaves result empty, and its text is placed in the message
                                    // at the else branch.
                                    result = responseBody.string();
                                } catch (IOException exception) {
                                    exception.printStackTrace();
                                    e = exception.toString();
                                }

                                UploadReturnData returnData;
                                if (!TextUtils.isEmpty(result)) {
                                    returnData = new UploadReturnData(200, "success", result);
                                } else {
                                    returnData = new UploadReturnData(200, "parse body exception:" + e);
                                }
                                SLog.d(TAG, "onUpload  returnData is " + returnData);
                                fetchCallback.fetchResult(returnData);
                            }
                        }
                    });
                    break;
                default:
                    UploadReturnData returnData = new UploadReturnData(111, "native还不支持" + options.getMethod() + "方法");
                    fetchCallback.fetchResult(returnData);
                    break;
            }
        } else {
            UploadReturnData returnData = new UploadReturnData(110, "参数解析异常");
            fetchCallback.fetchResult(returnData);
        }
    }

    /**
     * Receives results from download, fetch and upload. openLoginActivity is called before
     * fetchResult whenever a request is refused for missing login, and also on a risk-code
     * success.
     */
    public interface FetchCallback<T> {
        void fetchResult(T s);

        void openLoginActivity();
    }
}
