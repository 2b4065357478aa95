/*
 * Builds a root property collection whose single expression resolves to "flex" or "none", with one
 * child image collection holding fixed position entries and three expressions. The expressions
 * read items at index 0 under data/itemOverlayProps/itemOverlayImages, and each is stored as a
 * method reference. The public getters evaluate the same expressions directly against a
 * JSONObject.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_41ffa219 {
    /**
     * badgeWidthExpr and labelWidthExpr have identical bodies. Each takes index 0 of the
     * overlay-image path and the keys data/width, so they always produce the same value for the
     * same input.
     */
    private static Object badgeWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    private static Object labelWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    private static Object badgeImageExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "image");
    }

    /**
     * Maps the boolean from j, taken on the data/showLPGOverlay keys at index 0, to "flex" when
     * true and "none" when false.
     */
    private static Object badgeDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "showLPGOverlay") ? "flex" : "none";
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "41ffa219");
        c0.putExpr(1671764162, AOT_41ffa219::badgeDisplayExpr);

        // The child is created with the fixed pairs 115029="0" and 747804969="absolute", and then
        // receives four more fixed entries before its expressions.
        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 115029, "0", 747804969, "absolute");
        t0.put(3355, "525b2da3");
        t0.put(3317767, "0");
        t0.put(3575610, "image");
        t0.putExpr(-1221029593, AOT_41ffa219::badgeWidthExpr);
        t0.putExpr(113126854, AOT_41ffa219::labelWidthExpr);
        t0.putExpr(111972721, AOT_41ffa219::badgeImageExpr);
        // This child is the root's only child. The root's own expression is display only, so width
        // and image are set on the child.
        c0.getChildren().add(t0);

        return c0;
    }

    public static Object getBadgeWidth(com.alibaba.fastjson.JSONObject data) {
        return badgeWidthExpr(data);
    }

    public static Object getLabelWidth(com.alibaba.fastjson.JSONObject data) {
        return labelWidthExpr(data);
    }

    public static Object getBadgeImage(com.alibaba.fastjson.JSONObject data) {
        return badgeImageExpr(data);
    }

    public static Object getBadgeDisplay(com.alibaba.fastjson.JSONObject data) {
        return badgeDisplayExpr(data);
    }
}
