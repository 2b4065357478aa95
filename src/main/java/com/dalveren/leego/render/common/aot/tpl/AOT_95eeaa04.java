/*
 * Builds a single related-search item: root n0 with an image n1, a row n2 holding text n3, and a
 * view n4 holding text n5. Every expression walks the same chain from $ctx, passing "data",
 * "relatedSearchRows", 2, "data", "relatedSearchQueries", 0, "data" through h.b, g.b and a final
 * call. The expressions differ only in their last key. The literal at key 114595 on the root
 * spells out the matching path to clickParams, so changing an index means editing that string and
 * all six bodies together.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_95eeaa04 {

    /**
     * n0 holds only one expression, relatedSearchBorderRightWidth; its other values are the
     * literals put here.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection n0 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3575610, "dre-template");
        n0.put(419144785, "#00000017");
        n0.put(3355, "95eeaa04");
        n0.put(-1802976921, "1");
        n0.put(122090044, "center");
        n0.put(679766083, "8");
        n0.put(587430648, "center");
        n0.put(-62830230, "0");
        n0.put(-1221029593, "100%");
        n0.put(114595, "${${data.relatedSearchRows[2].data.relatedSearchQueries[0].data.clickParams}}");
        n0.put(-396426912, "8");
        n0.putExpr(437428916, AOT_95eeaa04::relatedSearchBorderRightWidth);

        // n1 sets "71.5" under both key 113126854 and key -1221029593, and its value under
        // 111972721 comes from relatedSearchImage.
        IPropertyCollection n1 = androidx.recyclerview.widget.q.a(factory, 113126854, "71.5", 3575610, "image");
        n1.put(3355, "528c0e95");
        n1.put(881039699, "4");
        n1.put(2086035242, "4");
        n1.put(-1221029593, "71.5");
        n1.putExpr(111972721, AOT_95eeaa04::relatedSearchImage);
        n0.getChildren().add(n1);

        // n2 and n4 are shown or hidden by separate flags, "isIOS" and "isAndroid". Neither check
        // looks at the other, so both can be "flex" or both "none".
        IPropertyCollection n2 = androidx.recyclerview.widget.q.a(factory, 587430648, "flex-start", -1221029593, "32");
        n2.put(122090044, "center");
        n2.put(695731883, "row");
        n2.put(3355, "7fa43a3d");
        n2.put(3575610, "view");
        n2.putExpr(1671764162, AOT_95eeaa04::showIfIOS);
        n0.getChildren().add(n2);

        // n3 and n5 carry the same literals apart from their key 3355 strings, and both read the
        // "text" entry, so either container shows the same text.
        IPropertyCollection n3 = androidx.recyclerview.widget.q.a(factory, 746232421, "center", -1586082113, "12");
        n3.put(94842723, "#000000DE");
        n3.put(102977279, "2");
        n3.put(3575610, "text");
        n3.put(-1215680224, "14");
        n3.put(3355, "5565ff49");
        n3.putExpr(111972721, AOT_95eeaa04::relatedSearchTitle);
        n2.getChildren().add(n3);

        // n4 has no literals beyond those passed to q.a and registers only showIfAndroid.
        IPropertyCollection n4 = androidx.recyclerview.widget.q.a(factory, 3355, "126cfce4", 3575610, "view");
        n4.putExpr(1671764162, AOT_95eeaa04::showIfAndroid);
        n0.getChildren().add(n4);

        IPropertyCollection n5 = androidx.recyclerview.widget.q.a(factory, 746232421, "center", -1215680224, "14");
        n5.put(-1586082113, "12");
        n5.put(94842723, "#000000DE");
        n5.put(3355, "47b6177f");
        n5.put(3575610, "text");
        n5.put(102977279, "2");
        n5.putExpr(111972721, AOT_95eeaa04::relatedSearchLabel);
        n4.getChildren().add(n5);

        return n0;
    }

    
    private static Object relatedSearchImageBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes $ctx through h.b with "data" and "relatedSearchRows", then g.b with 2, "data" and
        // "relatedSearchQueries", then b.a with 0, "data" and "image". It returns whatever that
        // last call yields.
        return androidx.emoji.text.b.a(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "image");
    }

    
    private static Object relatedSearchTitleBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Same chain ending in "text". relatedSearchLabelBody is identical, so changing one text
        // source without the other makes the iOS and Android texts differ.
        return androidx.emoji.text.b.a(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "text");
    }

    
    private static Object relatedSearchLabelBody(com.alibaba.fastjson.JSONObject $ctx) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "text");
    }

    
    private static Object showIfAndroidBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Same chain, but the last call is a.j, whose boolean result for "isAndroid" picks "flex"
        // or "none".
        return android.support.v4.media.a.j(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "isAndroid") ? "flex" : "none";
    }

    
    private static Object relatedSearchBorderRightWidthBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Same chain ending in "borderRightWidth", returned as is for the root.
        return androidx.emoji.text.b.a(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "borderRightWidth");
    }

    
    private static Object showIfIOSBody(com.alibaba.fastjson.JSONObject $ctx) {
        // iOS counterpart of showIfAndroidBody, reading "isIOS".
        return android.support.v4.media.a.j(0, androidx.appcompat.g.b(2, androidx.appcompat.h.b($ctx, "data", "relatedSearchRows"), "data", "relatedSearchQueries"), "data", "isIOS") ? "flex" : "none";
    }


    
    /**
     * Bound to n5 in the Android container; forwards to the private body.
     */
    public static Object relatedSearchLabel(com.alibaba.fastjson.JSONObject $ctx) {
        return relatedSearchLabelBody($ctx);
    }

    
    public static Object relatedSearchBorderRightWidth(com.alibaba.fastjson.JSONObject $ctx) {
        return relatedSearchBorderRightWidthBody($ctx);
    }

    
    /**
     * Bound to n2; the returned string becomes the row's value under key 1671764162.
     */
    public static Object showIfIOS(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfIOSBody($ctx);
    }

    
    public static Object relatedSearchTitle(com.alibaba.fastjson.JSONObject $ctx) {
        return relatedSearchTitleBody($ctx);
    }

    
    public static Object showIfAndroid(com.alibaba.fastjson.JSONObject $ctx) {
        return showIfAndroidBody($ctx);
    }

    
    public static Object relatedSearchImage(com.alibaba.fastjson.JSONObject $ctx) {
        return relatedSearchImageBody($ctx);
    }

}
