/*
 * Builds a template as a tree of property collections and supplies the values that depend on bound
 * JSON. getProperty creates a root collection through the factory and fills it with fixed string
 * values. It then attaches child collections, some with children of their own. Data-driven
 * properties are stored with putExpr as method references to the public getters, so nothing is
 * read from a JSONObject while the tree is built. Each getter forwards to a private resolver that
 * reads a path under data.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_ebb5e20a {
    /**
     * Passes data and label as separate path segments to the helper and returns its Object result
     * unchanged.
     */
    private static Object resolveLabel(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "label");
    }

    /**
     * A true helper result for data, shouldDislayRefreshButton gives "flex" and anything else
     * gives "none", which shows or hides the refresh row; the key string must match the field in
     * the bound data exactly as spelled here.
     */
    private static Object resolveRefreshButtonDisplay(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.d.h(data, "data", "shouldDislayRefreshButton") ? "flex" : "none";
    }

    private static Object resolveRefreshIcon(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "refreshIcon");
    }

    private static Object resolveRefreshText(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "refreshText");
    }

    /**
     * Uses the same flex/none mapping, keyed on data, showSeeMore, and decides whether the
     * see-more row (collection5) and its two children are laid out.
     */
    private static Object resolveSeeMoreVisibility(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.d.h(data, "data", "showSeeMore") ? "flex" : "none";
    }

    /**
     * Ignores the data and always returns the same fixed label, even though it is bound through
     * putExpr like the data-driven values.
     */
    private static Object resolveSeeMoreText(com.alibaba.fastjson.JSONObject data) {
        return "See More";
    }

    private static Object resolveArrowRightIcon(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "arrowRightIcon");
    }

    /**
     * The public getters exist so getProperty can bind them as method references; each only
     * forwards to its private resolver, so changing a resolver changes the value shown.
     */
    public static Object getSeeMoreVisibility(com.alibaba.fastjson.JSONObject data) {
        return resolveSeeMoreVisibility(data);
    }

    public static Object getLabel(com.alibaba.fastjson.JSONObject data) {
        return resolveLabel(data);
    }

    public static Object getRefreshText(com.alibaba.fastjson.JSONObject data) {
        return resolveRefreshText(data);
    }

    public static Object getRefreshIcon(com.alibaba.fastjson.JSONObject data) {
        return resolveRefreshIcon(data);
    }

    public static Object getSeeMoreText(com.alibaba.fastjson.JSONObject data) {
        return resolveSeeMoreText(data);
    }

    public static Object getRefreshButtonDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolveRefreshButtonDisplay(data);
    }

    public static Object getArrowRightIcon(com.alibaba.fastjson.JSONObject data) {
        return resolveArrowRightIcon(data);
    }

    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // Root of the tree; its children are appended in the order collection1, collection2,
        // collection5, and only collection2 and collection5 have children of their own.
        IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3355, "ebb5e20a", 679766083, "12");
        collection.put(122090044, "space-between");
        collection.put(-1221029593, "36");
        collection.put(-396426912, "12");
        collection.put(605322756, "#ffffff");
        // Stored with put rather than putExpr, so this expression-like text is kept as a plain
        // string; nothing in this class evaluates it.
        collection.put(114595, "@{''}");
        collection.put(3575610, "dre-template");
        collection.put(695731883, "row");
        collection.put(587430648, "center");
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 598800822, "700");
        collection1.put(-1802976921, "1");
        collection1.put(-1586082113, "14");
        collection1.put(-62830230, "0");
        collection1.put(-1454606755, "1");
        collection1.put(3355, "52fec9ba");
        // Key 111972721 holds every text and image binding in this tree (label, icons, refresh
        // text, see-more text), so a node's bound value always sits under that key.
        collection1.putExpr(111972721, AOT_ebb5e20a::getLabel);
        collection.getChildren().add(collection1);
        // The refresh row is hidden when getRefreshButtonDisplay yields "none", and with it the
        // icon and text that are added below as its children.
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
        collection2.put(3355, "468f974f");
        collection2.put(587430648, "center");
        collection2.put(114595, "@{''}");
        // Like the "@{''}" values, this placeholder is stored verbatim by put.
        collection2.put(946376719, "${${data.refreshUbtImpression}}");
        collection2.putExpr(1671764162, AOT_ebb5e20a::getRefreshButtonDisplay);
        collection.getChildren().add(collection2);
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, -1221029593, "15", 3575610, "image");
        collection3.put(-887955139, "6");
        collection3.put(1860054545, "#EE4D2D");
        collection3.put(3355, "7282e503");
        collection3.put(113126854, "15");
        collection3.putExpr(111972721, AOT_ebb5e20a::getRefreshIcon);
        // The icon and text are added to collection2, not the root, so the single display binding
        // on collection2 governs both.
        collection2.getChildren().add(collection3);
        IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 94842723, "#EE4D2D", 3355,
                "82bb22a8");
        collection4.put(-1586082113, "12");
        collection4.put(3575610, "text");
        collection4.putExpr(111972721, AOT_ebb5e20a::getRefreshText);
        collection2.getChildren().add(collection4);
        // The see-more row's visibility comes from showSeeMore; it owns the fixed text
        // (collection6) and the arrow image (collection7).
        IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3575610,
                "view");
        collection5.put(-1221029593, "36");
        collection5.put(3355, "2b99711d");
        collection5.put(695731883, "row");
        // Key 114595 holds "@{''}" on the root and on the refresh row, but this literal
        // placeholder on the see-more row.
        collection5.put(114595, "${${data.id}}");
        collection5.putExpr(1671764162, AOT_ebb5e20a::getSeeMoreVisibility);
        collection.getChildren().add(collection5);
        IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1586082113, "12");
        collection6.put(3355, "4fa2dcb1");
        collection6.put(94842723, "#00000089");
        collection6.putExpr(111972721, AOT_ebb5e20a::getSeeMoreText);
        collection5.getChildren().add(collection6);
        IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 941004998, "6", 3355, "6291194c");
        collection7.put(-1221029593, "12");
        collection7.put(113126854, "12");
        collection7.put(3575610, "image");
        collection7.putExpr(111972721, AOT_ebb5e20a::getArrowRightIcon);
        collection5.getChildren().add(collection7);
        // Only the root is returned; every other collection is reachable through getChildren.
        return collection;
    }
}
