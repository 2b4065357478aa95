/*
 * Builds a two-level property tree for an overlay image: a root collection from the factory, with
 * one fixed entry and two expression entries, and one child collection holding three expression
 * entries. Each expression is stored as a method reference through putExpr and is not evaluated
 * here. The public getters call the same private methods, so a value can be computed straight from
 * a JSONObject without the tree. The class has no fields, so getProperty depends only on the
 * factory it is given.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3fdbbbce {
    /**
     * Passes the path data/itemOverlayProps/itemOverlayImages to d.b, then hands that result to
     * b.a with the index 3 and the key pair data/maxWidth. All five expressions in this class use
     * this same path and index.
     */
    private static Object overlayMaxWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "maxWidth");
    }

    /**
     * The result is always one of two strings: "flex" when h returns true for the
     * type/CustomOverlay arguments, and "none" otherwise, including every case where h returns
     * false.
     */
    private static Object overlayDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.f.h(3,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "type",
                "CustomOverlay") ? "flex" : "none";
    }

    /**
     * Has the same body as overlayWidthValueExpr. The child binds the two under different keys,
     * 113126854 and -1221029593, so both keys get the same width value.
     */
    private static Object overlayWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    private static Object overlayImageExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "image");
    }

    private static Object overlayWidthValueExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 3355, "3fdbbbce", 3575610,
                "dre-template");
        // The only fixed entry on the root is the string "3". The remaining entries on this node
        // are computed from the data.
        c0.put(941004998, "3");
        c0.putExpr(-1662432227, AOT_3fdbbbce::overlayMaxWidthExpr);
        c0.putExpr(1671764162, AOT_3fdbbbce::overlayDisplayExpr);

        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 3355, "52892617", 3575610, "image");
        t0.putExpr(113126854, AOT_3fdbbbce::overlayWidthExpr);
        t0.putExpr(111972721, AOT_3fdbbbce::overlayImageExpr);
        t0.putExpr(-1221029593, AOT_3fdbbbce::overlayWidthValueExpr);
        // The child gets all three of its expressions before it is attached. The root is then
        // returned with this one child.
        c0.getChildren().add(t0);

        return c0;
    }

    public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject data) {
        return overlayWidthValueExpr(data);
    }

    public static Object getOverlayWidthValue(com.alibaba.fastjson.JSONObject data) {
        return overlayWidthExpr(data);
    }

    public static Object getOverlayImage(com.alibaba.fastjson.JSONObject data) {
        return overlayImageExpr(data);
    }

    public static Object getOverlayDisplay(com.alibaba.fastjson.JSONObject data) {
        return overlayDisplayExpr(data);
    }

    public static Object getOverlayMaxWidth(com.alibaba.fastjson.JSONObject data) {
        return overlayMaxWidthExpr(data);
    }
}
