/*
 * Builds a six-node tree of IPropertyCollection objects in getProperty, with static readers
 * supplying the data-derived entries. Each node comes from a helper given the factory and two
 * key/value pairs. It then gets more constant strings through put and method references through
 * putExpr, and is attached with getChildren().add. Every reader passes the path relatedSearchRow,
 * data, relatedSearchQueries to one helper, then passes that result, the index 1 and final keys to
 * another.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_8beae793 {
    /**
     * The leading 1 matches the index written as relatedSearchQueries[1] in the string the root
     * gets under 114595, and all six readers here pass that same 1.
     */
    private static Object readBorderRightWidth(JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "borderRightWidth");
    }

    private static Object readImage(JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "image");
    }

    /**
     * Maps the helper's boolean for isIOS to "flex" or "none". readAndroidDisplay reads isAndroid
     * separately, so both sibling views can get "flex", or both "none", when the two flags agree.
     */
    private static Object readIosDisplay(JSONObject data) {
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "isIOS") ? "flex" : "none";
    }

    private static Object readText(JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "text");
    }

    private static Object readAndroidDisplay(JSONObject data) {
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "isAndroid") ? "flex" : "none";
    }

    /**
     * Passes exactly the same arguments as readText, so the text node under the isIOS view and the
     * one under the isAndroid view get equal values.
     */
    private static Object readRowText(JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "relatedSearchRow", "data", "relatedSearchQueries"), "data",
                "text");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        // Root node. Its 3355 string equals the class-name suffix, while every child gets its own
        // distinct string under 3355.
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, 419144785, "#00000017", 122090044, "center");
        p1.put(-396426912, "8");
        p1.put(114595, "${${relatedSearchRow.data.relatedSearchQueries[1].data.clickParams}}");
        p1.put(587430648, "center");
        p1.put(3355, "8beae793");
        p1.put(-62830230, "0");
        p1.put(679766083, "8");
        p1.put(-1802976921, "1");
        p1.put(-1454606755, "1");
        p1.put(3575610, "dre-template");
        p1.put(-1221029593, "100%");
        p1.putExpr(437428916, AOT_8beae793::getBorderRightWidth);
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, -1221029593, "71.5", 881039699, "4");
        p2.put(3355, "0c6bcda9");
        p2.put(113126854, "71.5");
        p2.put(3575610, "image");
        p2.put(2086035242, "4");
        p2.putExpr(111972721, AOT_8beae793::getImage);
        p1.getChildren().add(p2);
        // First of two sibling view nodes. Its 1671764162 entry comes from isIOS, and it holds the
        // p4 text node.
        IPropertyCollection p3 = androidx.recyclerview.widget.q.a(f, 122090044, "center", 3355, "0f27652a");
        p3.put(587430648, "flex-start");
        p3.put(695731883, "row");
        p3.put(-1221029593, "32");
        p3.put(3575610, "view");
        p3.putExpr(1671764162, AOT_8beae793::getIosDisplay);
        p1.getChildren().add(p3);
        IPropertyCollection p4 = androidx.recyclerview.widget.q.a(f, 102977279, "2", 3575610, "text");
        p4.put(-1586082113, "12");
        p4.put(3355, "2f44146c");
        p4.put(746232421, "center");
        p4.put(94842723, "#000000DE");
        p4.put(-1215680224, "14");
        p4.putExpr(111972721, AOT_8beae793::getText);
        p3.getChildren().add(p4);
        // Second sibling view. It uses the same key 1671764162 but reads isAndroid, and it holds
        // p6.
        IPropertyCollection p5 = androidx.recyclerview.widget.q.a(f, 3355, "ed4541e8", 3575610, "view");
        p5.putExpr(1671764162, AOT_8beae793::getAndroidDisplay);
        p1.getChildren().add(p5);
        // Carries the same seven constant pairs as p4, split differently between the helper call
        // and put. Only the 3355 string differs.
        IPropertyCollection p6 = androidx.recyclerview.widget.q.a(f, 94842723, "#000000DE", -1215680224, "14");
        p6.put(-1586082113, "12");
        p6.put(746232421, "center");
        p6.put(3355, "0c39f85d");
        p6.put(3575610, "text");
        p6.put(102977279, "2");
        p6.putExpr(111972721, AOT_8beae793::getRowText);
        p5.getChildren().add(p6);
        // Only the root is returned, and the other five nodes are reached through the children
        // lists.
        return p1;
    }

    public static Object getText(JSONObject data) {
        return readText(data);
    }

    public static Object getBorderRightWidth(JSONObject data) {
        return readBorderRightWidth(data);
    }

    public static Object getIosDisplay(JSONObject data) {
        return readIosDisplay(data);
    }

    public static Object getRowText(JSONObject data) {
        return readRowText(data);
    }

    public static Object getAndroidDisplay(JSONObject data) {
        return readAndroidDisplay(data);
    }

    public static Object getImage(JSONObject data) {
        return readImage(data);
    }

}
