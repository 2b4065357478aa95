/*
 * Extracts a uid from a token. It Base64-decodes the whole string, cuts the text into its
 * top-level brace blocks, and parses each block as JSON until one has a non-empty "uid" field.
 * UTF-8 Base64 encode and decode helpers built on Apache Commons Codec are also offered.
 * getUidFromToken does not throw on encoding or JSON errors; it logs them and returns an empty
 * string when nothing is found.
 */
package com.dalveren.bke.lib.toolkit.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;
import org.json.JSONException;
import org.json.JSONObject;

public class UidUtil {

    private static final String TAG = "UidUtil";

    /** 字符集 */
    private static final String ENCODING = "UTF-8";

    /**
     * 将<em>UTF-8</em>格式的String使用BASE64算法进行解码
     *
     * @param str <em>UTF-8</em>格式的String
     * @return 使用BASE64算法解码后的String
     * @throws UnsupportedEncodingException 解码过程中的异常
     */
    public static String decode(String str) throws UnsupportedEncodingException {
        // Decodes the whole input in one pass; the decoder accepts both the standard and the
        // URL-safe alphabet.
        byte[] buff4Decode = Base64.decodeBase64(str.getBytes(ENCODING));
        return new String(buff4Decode, ENCODING);
    }

    /**
     * 将<em>UTF-8</em>格式的String使用BASE64算法进行编码
     *
     * @param str <em>UTF-8</em>格式的String
     * @return 使用BASE64算法编码后的String
     * @throws UnsupportedEncodingException 编码过程中的异常
     */
    public static String encode(String str) throws UnsupportedEncodingException {
        // Uses the URL-safe alphabet with no padding and no line breaks.
        byte[] buff4Encode = Base64.encodeBase64URLSafe(str.getBytes(ENCODING));
        return new String(buff4Encode, ENCODING);
    }

    /**
     * 获取每一个大括号间的数据
     *
     * @param jsonStr 需要处理的数据
     * @return 每一个大括号的数据
     */
    public static List<String> getEveryBraceInfo(String jsonStr) {
        List<String> jsonStrList = new ArrayList<>();
        // Without both brace characters there is nothing to cut, so an empty list is returned.
        if (!jsonStr.contains("{") || !jsonStr.contains("}")) {
            return jsonStrList;
        }

        // temSum is the current nesting depth and cur is the start of the outermost open block.
        // Only blocks that return to depth zero are collected, so "a{x{y}}b{z}" yields "{x{y}}"
        // and "{z}". Braces inside quoted strings are counted too.
        int temSum = 0;
        int cur = 0;
        for (int i = 0; i < jsonStr.length(); i++) {
            if (jsonStr.charAt(i) == '{') {
                if (temSum == 0) {
                    cur = i;
                }
                temSum++;
            }
            if (jsonStr.charAt(i) == '}') {
                temSum--;
                if (temSum == 0) {
                    jsonStrList.add(jsonStr.substring(cur, i + 1).trim());
                }
            }
        }
        return jsonStrList;
    }

    /**
     * 根据JWT获取uid
     *
     * @return uid
     */
    public static String getUidFromToken(String jwt){
        String uidResult = "";
        // Null or empty input returns the empty string before any decoding.
        if (TextUtils.isEmpty(jwt)){
            return uidResult;
        }
        try {
            String jwtDecode = decode(jwt);
            if (!TextUtils.isEmpty(jwtDecode)) {
                List<String> everyBraceInfoList = getEveryBraceInfo(jwtDecode);
                if (!everyBraceInfoList.isEmpty()) {
                    // Blocks are tried in order and the first non-empty uid wins; a block that is
                    // not valid JSON is logged and skipped.
                    for (String everyBraceInfo : everyBraceInfoList) {
                        String uid;
                        try {
                            uid = new JSONObject(everyBraceInfo).optString("uid");
                            if (!TextUtils.isEmpty(uid)){
                                uidResult = uid;
                                break;
                            }
                        } catch (JSONException e) {
                            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
                        }
                    }
                }
            }
        } catch (UnsupportedEncodingException e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }
        if (TextUtils.isEmpty(uidResult)){
            AdapterCore.getLogHandler().d(TAG, "getUidFromToken result empty");
        }
        return uidResult;
    }
}
