/*
 * Builds a four-node IPropertyCollection tree: a root with an image child and a view child, and
 * under that view a node whose 3575610 value is "highlight-video". The image and view nodes take
 * width, height, placeholder and imgUrl from readers given a single top-level key. The innermost
 * node takes bizId, sceneId, highlightVideo, timeout and videoId from readers given itemVideoProps
 * plus that key. The view's 1671764162 entry is "flex" or "none" from ExpRT, the only reader here
 * that uses it.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_8fec60b3 {
    /**
     * readContainerHeight and readHeight pass identical arguments, as do readWidth and
     * readVideoWidth. As a result, the image node and the view node receive equal height and width
     * values from the same data.
     */
    private static Object readContainerHeight(JSONObject data) {
        return androidx.room.x.b(data, "height");
    }

    private static Object readWidth(JSONObject data) {
        return androidx.room.x.b(data, "width");
    }

    /**
     * The five itemVideoProps readers use a two-key helper, while the top-level readers pass one
     * key to a different helper.
     */
    private static Object readTimeout(JSONObject data) {
        return android.support.v4.media.b.a(data, "itemVideoProps", "timeout");
    }

    private static Object readVideoId(JSONObject data) {
        return android.support.v4.media.b.a(data, "itemVideoProps", "videoId");
    }

    private static Object readPlaceholder(JSONObject data) {
        return androidx.room.x.b(data, "placeholder");
    }

    private static Object readImgUrl(JSONObject data) {
        return androidx.room.x.b(data, "imgUrl");
    }

    private static Object readVideoWidth(JSONObject data) {
        return androidx.room.x.b(data, "width");
    }

    private static Object readHeight(JSONObject data) {
        return androidx.room.x.b(data, "height");
    }

    private static Object readBizId(JSONObject data) {
        return android.support.v4.media.b.a(data, "itemVideoProps", "bizId");
    }

    private static Object readSceneId(JSONObject data) {
        return android.support.v4.media.b.a(data, "itemVideoProps", "sceneId");
    }

    private static Object readHighlightVideo(JSONObject data) {
        return android.support.v4.media.b.a(data, "itemVideoProps", "highlightVideo");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        // The literal ${${callbackParams}} goes on the root under 143756103 and 114595, and on the
        // innermost node under three more keys. All of these are plain strings, not putExpr
        // entries.
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, 143756103, "${${callbackParams}}", -62830230,
                "0");
        p1.put(122090044, "center");
        p1.put(-1454606755, "1");
        p1.put(3355, "8fec60b3");
        p1.put(114595, "${${callbackParams}}");
        p1.put(587430648, "center");
        p1.put(3575610, "dre-template");
        p1.put(-1802976921, "1");
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, 3355, "771e9676", 3575610, "image");
        p2.putExpr(-1221029593, AOT_8fec60b3::getContainerHeight);
        p2.putExpr(113126854, AOT_8fec60b3::getWidth);
        p2.putExpr(598246771, AOT_8fec60b3::getPlaceholder);
        p2.putExpr(111972721, AOT_8fec60b3::getImgUrl);
        p1.getChildren().add(p2);
        IPropertyCollection p3 = androidx.recyclerview.widget.q.a(f, 3355, "7384cae9", 115029, "0");
        p3.put(3575610, "view");
        p3.put(3317767, "0");
        p3.put(587430648, "center");
        p3.put(122090044, "center");
        p3.put(747804969, "absolute");
        p3.putExpr(113126854, AOT_8fec60b3::getVideoWidth);
        // The reader behind getVideoDisplay, readVideoDisplay, is the one declared at the end of
        // the class.
        p3.putExpr(1671764162, AOT_8fec60b3::getVideoDisplay);
        p3.putExpr(-1221029593, AOT_8fec60b3::getHeight);
        p1.getChildren().add(p3);
        IPropertyCollection p4 = androidx.recyclerview.widget.q.a(f, 3575610, "highlight-video", -1349867671,
                "${${callbackParams}}");
        // Fixed "100%" strings go under -1221029593 and 113126854, the same keys its parent view
        // fills from data.
        p4.put(-1221029593, "100%");
        p4.put(1123967826, "${${callbackParams}}");
        p4.put(113126854, "100%");
        p4.put(-1013054029, "${${callbackParams}}");
        p4.put(3355, "3d46d4d4");
        p4.putExpr(-1388659691, AOT_8fec60b3::getBizId);
        p4.putExpr(-775536132, AOT_8fec60b3::getSceneId);
        p4.putExpr(-2016561564, AOT_8fec60b3::getHighlightVideo);
        p4.putExpr(-1313911455, AOT_8fec60b3::getTimeout);
        p4.putExpr(1151339437, AOT_8fec60b3::getVideoId);
        p3.getChildren().add(p4);
        return p1;
    }

    public static Object getHeight(JSONObject data) {
        return readHeight(data);
    }

    public static Object   getBizId(JSONObject data) {
        return readBizId(data);
    }

    public static Object   getWidth(JSONObject data) {
        return readWidth(data);
    }

    public static Object getImgUrl(JSONObject data) {
        return readImgUrl(data);
    }

    public static Object getPlaceholder(JSONObject data) {
        return readPlaceholder(data);
    }

    public static Object getTimeout(JSONObject data) {
        return readTimeout(data);
    }

    public static Object  getHighlightVideo(JSONObject data) {
        return readHighlightVideo(data);
    }

    public static Object  getSceneId(JSONObject data) {
        return readSceneId(data);
    }

    public static Object getVideoDisplay(JSONObject data) {
        return readVideoDisplay(data);
    }

    public static Object getVideoWidth(JSONObject data) {
        return readVideoWidth(data);
    }

    public static Object getVideoId(JSONObject data) {
        return readVideoId(data);
    }

    public static Object   getContainerHeight(JSONObject data) {
        return readContainerHeight(data);
    }

    /**
     * The chain ExpRT.create(data).read("isVideo").value() is passed to ExpRT.isTrue. A true
     * result yields "flex" and a false one "none", the same two strings the other display readers
     * in this package return.
     */
    private static Object readVideoDisplay(JSONObject data) {
        return ExpRT.isTrue(ExpRT.create(data).read("isVideo").value()) ? "flex" : "none";
    }

}
