/*
 * Gson-mapped description of a native request: a url plus an Options block with method, login and
 * auth flags, a timeout, headers, a body map and upload files. CompactNetUtils reads it, repairs
 * integer values in the body with fixJsonIntToDouble, and adds a timeout header with dillTimeout.
 * It then passes Options to the network layer. getHeaders and getBody never return null, so
 * callers can add entries directly.
 */
package com.dalveren.bke.lib.compactmodule.util;

import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.upload.UploadFile;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FetchOptions {

    private static final String TAG = "FetchOptions";

    public static final String METHOD_GET = "GET";
    public static final String METHOD_POST = "POST";
    public static final String METHOD_PUT = "PUT";
    public static final String METHOD_DELETE = "DELETE";

    @SerializedName("url")
    private String url;

    @SerializedName("options")
    private Options options;

    /**
     * Inner, non-static class populated by Gson from the "options" object. Its maps are shared
     * with the request code, which mutates them in place.
     */
    public class Options {

        @SerializedName("method")
        private String method;

        @SerializedName("needShowLogin")
        private boolean needShowLogin;

        @SerializedName("needSoftToken")
        private boolean needSoftToken;

        @SerializedName("needAuth")
        private boolean needAuth;

        @SerializedName("timeout")
        private int timeout = 0;

        @SerializedName("headers")
        private Map<String, String> headers;

        @SerializedName("body")
        private Map<String, Object> body;

        @SerializedName("files")
        private List<UploadFile> uploadFiles;

        /**
         * Gson reads every number in a Map<String,Object> as Double, so 5 arrives as 5.0. A value
         * is restored to Integer when all digits after the "." in Double.toString are zeros. 5.0
         * and -3.0 become 5 and -3, while 2.5 stays a Double. 12345678.0 prints as "1.2345678E7"
         * and so also stays a Double. Nested maps are handled recursively, but values inside lists
         * are left alone. Replacements are collected in next and written back only after the key
         * loop ends.
         */
        public void fixJsonIntToDouble(LinkedTreeMap<String, Object> jsonObject) {
            Set<String> keys = jsonObject.keySet();
            HashMap<String, Integer> next = new HashMap<String, Integer>();

            for (String key : keys) {
                Object o = jsonObject.get(key);
                if (o instanceof LinkedTreeMap) {
                    fixJsonIntToDouble((LinkedTreeMap) o);
                } else if (o instanceof Double) {
                    double value = (double) o;

                    // Double.toString always contains a ".", so index is never -1 here.
                    String valueString = "" + value;
                    int index = valueString.indexOf(".");
                    valueString = valueString.substring(index + 1);
                    valueString = valueString.replace("0", "");

                    if (TextUtils.isEmpty(valueString)) {
                        SLog.d(TAG, "key=" + key + " value=" + value);
                        next.put(key, (int) value);
                    }
                }
            }

            Set<String> keys1 = next.keySet();
            for (String k : keys1) {
                Integer integer = next.get(k);
                SLog.d(TAG, "replace key=" + k + " value=" + integer);
                jsonObject.put(k, integer);
            }
        }

        /**
         * Only timeouts strictly between 3 and 1000 produce a header, with the value multiplied by
         * 1000. A timeout of 30 adds "tinteger" = "30000", while the default 0 or a value of 3
         * adds nothing.
         */
        public void dillTimeout() {
            if (3 < timeout && timeout < 1000) {
                getHeaders().put("tinteger", "" + timeout * 1000);
            }
        }

        public String getMethod() {
            return method;
        }

        public boolean isNeedShowLogin() {
            return needShowLogin;
        }

        public boolean isNeedSoftToken() {
            return needSoftToken;
        }

        public boolean isNeedAuth() {
            return needAuth;
        }

        public int getTimeout() {
            return timeout;
        }

        /**
         * Lazily creates the map so callers can put entries directly. A later setHeaders call
         * replaces this map entirely.
         */
        public Map<String, String> getHeaders() {
            if (headers == null) {
                headers = new HashMap<>();
            }
            return headers;
        }

        /**
         * Lazily creates an empty body. A request without a body therefore yields a HashMap, not a
         * LinkedTreeMap, and is skipped by the integer repair.
         */
        public Map<String, Object> getBody() {
            if (body == null) {
                body = new HashMap<>();
            }
            return body;
        }

        public List<UploadFile> getUploadFiles() {
            return uploadFiles;
        }

        public void setMethod(String method) {
            this.method = method;
        }

        public void setNeedAuth(boolean needAuth) {
            this.needAuth = needAuth;
        }

        public void setNeedShowLogin(boolean needShowLogin) {
            this.needShowLogin = needShowLogin;
        }

        public void setNeedSoftToken(boolean needSoftToken) {
            this.needSoftToken = needSoftToken;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

        public void setHeaders(Map<String, String> headers) {
            this.headers = headers;
        }

        public void setBody(Map<String, Object> body) {
            this.body = body;
        }

        public void setUploadFiles(List<UploadFile> uploadFiles) {
            this.uploadFiles = uploadFiles;
        }

        @Override
        public String toString() {
            return "Options{" +
                    "method='" + method + '\'' +
                    ", needShowLogin=" + needShowLogin +
                    ", needSoftToken=" + needSoftToken +
                    ", needAuth=" + needAuth +
                    ", timeout=" + timeout +
                    ", headers=" + headers +
                    ", body=" + body +
                    ", uploadFiles=" + uploadFiles +
                    '}';
        }
    }

    public Options getOptions() {
        return options;
    }

    public String getUrl() {
        return url;
    }

    public void setOptions(Options options) {
        this.options = options;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "OptionsData{" +
                "url='" + url + '\'' +
                ", options=" + options +
                '}';
    }
}
