/*
 * Builds a six-node IPropertyCollection tree: a root, an inner node p2, and under p2 an image
 * node, an input node and a view node that holds a second image node. Constant strings fill most
 * entries, while putExpr adds five entries from readers given data and one key each: searchIcon,
 * placeholder, keyword, showClearIcon and clearIcon. Only the showClearIcon reader converts its
 * result, to "flex" or "none". The others return the helper's result unchanged.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_8fb84cbe {
    private static Object readSearchIcon(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "searchIcon");
    }

    private static Object readPlaceholder(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "placeholder");
    }

    private static Object readKeyword(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "keyword");
    }

    private static Object readClearIconDisplay(JSONObject data) {
        // A true helper result gives "flex" and a false one "none". The value goes on the p5 view,
        // not on the clear-icon image p6 inside it.
        return androidx.appcompat.d.h(data, "data", "showClearIcon") ? "flex" : "none";
    }

    private static Object readClearIcon(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "clearIcon");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, 3355, "8fb84cbe", 679766083, "12");
        p1.put(605322756, "#ffffff");
        p1.put(587430648, "center");
        p1.put(695731883, "row");
        p1.put(143541095, "8");
        p1.put(3575610, "dre-template");
        p1.put(-396426912, "12");
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, -1802976921, "1", 679766083, "8");
        p2.put(-1221029593, "36");
        p2.put(-1454606755, "1");
        p2.put(3355, "23bf793b");
        p2.put(605322756, "#F5F5F5");
        p2.put(143541095, "4");
        p2.put(-62830230, "0");
        p2.put(-1502084711, "4");
        p2.put(3575610, "view");
        p2.put(-396426912, "8");
        p2.put(587430648, "center");
        // This is the only statement given both the root and p2. Afterwards p3, p4 and p5 are
        // added to p2's children, not the root's.
        androidx.appcompat.view.menu.s.e(p2, 695731883, "row", p1, p2);
        IPropertyCollection p3 = androidx.recyclerview.widget.q.a(f, -1221029593, "14", 3355, "7e31348b");
        p3.put(113126854, "14");
        p3.put(3575610, "image");
        p3.put(-887955139, "6");
        p3.putExpr(111972721, AOT_8fb84cbe::getSearchIcon);
        p2.getChildren().add(p3);
        IPropertyCollection p4 = androidx.recyclerview.widget.q.a(f, -1802976921, "1", 94842723, "#00000085");
        p4.put(1036773999, "@{''}");
        p4.put(1889098060, "10");
        p4.put(310371557, "0");
        p4.put(3575610, "input");
        p4.put(-1221029593, "28");
        p4.put(-1454606755, "1");
        p4.put(3355, "6533a2e7");
        p4.put(-62830230, "0");
        // The input node gets two computed entries: placeholder under 598246771 and keyword under
        // 111972721.
        p4.putExpr(598246771, AOT_8fb84cbe::getPlaceholder);
        p4.putExpr(111972721, AOT_8fb84cbe::getKeyword);
        p2.getChildren().add(p4);
        IPropertyCollection p5 = androidx.recyclerview.widget.q.a(f, 114595, "@{''}", 3575610, "view");
        p5.put(3355, "a6d239e0");
        p5.putExpr(1671764162, AOT_8fb84cbe::getClearIconDisplay);
        p2.getChildren().add(p5);
        // Added to p5 rather than p2, so it sits under the node whose 1671764162 entry comes from
        // showClearIcon.
        IPropertyCollection p6 = androidx.recyclerview.widget.q.a(f, 941004998, "6", 3575610, "image");
        p6.put(3355, "75928328");
        p6.put(-1221029593, "18");
        p6.put(113126854, "18");
        p6.putExpr(111972721, AOT_8fb84cbe::getClearIcon);
        p5.getChildren().add(p6);
        return p1;
    }

    public static Object   getPlaceholder(JSONObject data) {
        return readPlaceholder(data);
    }

    /**
     * Delegates to readClearIconDisplay, and getProperty puts it on p5.
     */
    public static Object getClearIconDisplay(JSONObject data) {
        return readClearIconDisplay(data);
    }

    public static Object getKeyword(JSONObject data) {
        return readKeyword(data);
    }

    public static Object getClearIcon(JSONObject data) {
        return readClearIcon(data);
    }

    public static Object getSearchIcon(JSONObject data) {
        return readSearchIcon(data);
    }

}
