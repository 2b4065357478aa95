/*
 * Reads the iat, exp and wta numbers from the second dot-separated segment of a token. A null
 * token, a token without a dot, or a segment that fails to decode all produce a TokenData whose
 * payload is null; the method itself never returns null.
 */
package com.dalveren.bke.biz.user.util;

import android.util.Base64;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.nio.charset.StandardCharsets;

public class JwtUtil {
    public static final String TAG = "JwtUtil";

    @NonNull
    public static TokenData parseToken(String token) {
        if (token == null) {
            return new TokenData();
        }

        // split takes a regular expression, so the dot must be escaped.
        String[] split = token.split("\\.");
        if (split.length < 2) {
            return new TokenData();
        }

        String text = split[1];

        TokenData.Payload payload;
        try {
            // Maps the URL-safe Base64 characters back to the standard alphabet before decoding.
            payload = GsonUtils.fromJson(new String(Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT), StandardCharsets.UTF_8), TokenData.Payload.class);
        } catch (Throwable e) {
            SLog.w(TAG, "parse token error: " + e);
            payload = null;
        }

        TokenData data = new TokenData();
        data.payload = payload;
        return data;
    }

    public static class TokenData {
        @SerializedName("payload")
        public Payload payload;

        public static class Payload {
            @SerializedName("iat")
            long issuedTimeAt;
            @SerializedName("exp")
            long expiredTimeAt;
            @SerializedName("wta")
            long warningTimeAt;
        }

    }
}
