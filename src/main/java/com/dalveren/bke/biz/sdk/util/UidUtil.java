/*
 * Gets the user id from a login token and stores it with the token in IUserManager. updateUid is
 * the entry point: it skips empty or unchanged tokens, saves the new token, then calls
 * getUidFromToken. getUidFromToken Base64-decodes the whole token, splits the text into top-level
 * brace groups with getEveryBraceInfo, and parses each group as a TokenResp. When no uid is found,
 * an empty uid is stored and the "get_uid_empty" scene is reported.
 */
package com.dalveren.bke.biz.sdk.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.codec.binary.Base64;

public class UidUtil {

    private static final String TAG = UidUtil.class.getSimpleName();

    /**
     * Returns each top-level brace group with its nested groups inside it: "a{b{c}}d{e}" gives
     * ["{b{c}}", "{e}"]. text must not be null.
     */
    public static List<String> getEveryBraceInfo(String text) {
        List<String> textInBraceList = new ArrayList<>();
        if (!text.contains("{")) return textInBraceList;
        if (!text.contains("}")) return textInBraceList;
        // A '}' that comes before any '{' drives depth below zero, and later groups are then not
        // recorded; for example, "}{a}" gives an empty list. A '{' that is never closed is never
        // added.
        int depth = 0;
        int groupStart = 0;
        for (int i = 0; i < text.length(); i++) {
            if (text.charAt(i) == '{') {
                if (depth == 0) {
                    groupStart = i;
                }
                depth++;
            }
            if (text.charAt(i) == '}') {
                depth--;
                if (depth == 0) {
                    textInBraceList.add(text.substring(groupStart, i + 1).trim());
                }
            }
        }
        return textInBraceList;
    }

    private static final String ENCODING = "UTF-8";

    public static String decode(String content) throws UnsupportedEncodingException {

        // The decoder accepts both the standard and the URL-safe alphabet, so it reads the output
        // of encode.
        byte[] decodeBase64 = Base64.decodeBase64(content.getBytes(ENCODING));
        return new String(decodeBase64, ENCODING);
    }

    public static String encode(String content) throws UnsupportedEncodingException {
        // Uses the URL-safe alphabet without padding, so "a" encodes to "YQ" rather than "YQ==".
        byte[] encodeStr = Base64.encodeBase64URLSafe(content.getBytes(ENCODING));
        return new String(encodeStr, ENCODING);
    }

    /**
     * Returns null for an empty token, without logging. Each brace group overwrites the previous
     * result, so the last group that parses wins. If a group throws, the loop stops and the last
     * successful parse is kept.
     */
    public static TokenResp getUidFromToken(String token) {
        if(TextUtils.isEmpty(token)){
            return null ;
        }
        TokenResp tokenResp = null;
        try {
            String s = decode(token);
            if (!TextUtils.isEmpty(s)) {
                List<String> everyBraceInfo = getEveryBraceInfo(s);
                if (!everyBraceInfo.isEmpty()) {
                    for (String info : everyBraceInfo) {
                        tokenResp = GsonUtils.fromJson(info, TokenResp.class);
                    }
                }
            }
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }
        // Reached when nothing could be parsed. The empty result is logged and reported as a
        // scene.
        if(null == tokenResp){
            AdapterCore.getLogHandler().w(TAG,"getUidFromToken result empty");
            AdapterCore.getLogHandler().triggeredScene("get_uid_empty");
        }
        return tokenResp ;
    }

    public static void updateUid(String token){
        // The service is fetched before the empty check. The getToken() result is then
        // dereferenced with equals, so it must not be null.
        IUserManager iUserManager = SPIManager.get().getService(IUserManager.class);
        if(TextUtils.isEmpty(token)){
            return ;
        }
        if(iUserManager.getToken().equals(token)){
            return ;
        }
        // The token is stored before its uid is derived. A token whose uid cannot be read is still
        // kept.
        iUserManager.setToken(token);
        TokenResp tokenResp = getUidFromToken(token);
        String uid = "" ;
        // With no parsed response or an empty uid, the scene is reported here as well, and uid
        // stays "". The empty uid is then saved and replaces the previous id.
        if(null == tokenResp || TextUtils.isEmpty(tokenResp.uid)){
            AdapterCore.getLogHandler().triggeredScene("get_uid_empty");
        }else{
            // An unchanged uid returns here, before save(), after the new token has already been
            // passed to setToken.
            if( iUserManager.getUserId().equals(tokenResp.uid) ){
                return ;
            }
            uid = tokenResp.uid ;
        }
        iUserManager.setUserId(uid);
        iUserManager.save();
    }
}
