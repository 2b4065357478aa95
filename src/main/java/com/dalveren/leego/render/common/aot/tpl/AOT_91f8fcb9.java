/*
 * Builds a two-node IPropertyCollection tree. The root holds fixed strings, and its 1671764162
 * entry is "flex" or "none" from a helper given item, type and "BadgeFree". Its text child gets
 * its 598800822, 111972721 and -1586082113 entries from the fontWeight, text and fontSize readers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_91f8fcb9 {
    private static Object readBadgeFreeDisplay(JSONObject data) {
        // A true helper result gives "flex" and a false one "none". The child's readers do not
        // repeat this check.
        return androidx.appcompat.e.h(data, "item", "type", "BadgeFree") ? "flex" : "none";
    }

    /**
     * readFontWeight and readFontSize share a helper and the path item, data, style, differing
     * only in the final key. readText uses another helper with three keys.
     */
    private static Object readFontWeight(JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontWeight");
    }

    private static Object readText(JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "text");
    }

    private static Object readFontSize(JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "style", "fontSize");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        // The root gets "54" under both 113126854 and -1221029593, and "27", half of 54, under
        // 881039699.
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, 587430648, "center", 3355, "91f8fcb9");
        p1.put(605322756, "#EE4D2D");
        p1.put(122090044, "center");
        p1.put(747804969, "absolute");
        p1.put(-1221029593, "54");
        p1.put(108511772, "8");
        p1.put(115029, "8");
        p1.put(113126854, "54");
        p1.put(881039699, "27");
        p1.put(3575610, "dre-template");
        p1.putExpr(1671764162, AOT_91f8fcb9::getBadgeFreeDisplay);
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, 3575610, "text", 94842723, "#FFFFFF");
        p2.put(3355, "e84476c5");
        p2.putExpr(598800822, AOT_91f8fcb9::getFontWeight);
        p2.putExpr(111972721, AOT_91f8fcb9::getText);
        p2.putExpr(-1586082113, AOT_91f8fcb9::getFontSize);
        p1.getChildren().add(p2);

        return p1;
    }

    public static Object   getBadgeFreeDisplay(JSONObject data) {
        return readBadgeFreeDisplay(data);
    }

    public static Object   getFontSize(JSONObject data) {
        return readFontSize(data);
    }

    public static Object   getText(JSONObject data) {
        return readText(data);
    }

    public static Object  getFontWeight(JSONObject data) {
        return readFontWeight(data);
    }

}
