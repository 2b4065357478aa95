/*
 * Builds the property tree for template 0fca95cb: a root and one image child. The root's
 * -1662432227 and 1671764162 values and the image's 111972721, -1221029593 and 113126854 values
 * are method references. All five resolvers call d.b with the fastjson root and the path data,
 * itemOverlayProps, itemOverlayImages. Each then passes 2 and that result to a helper, with either
 * "data" plus a key or, for the display check, "type" and "CustomOverlay".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_0fca95cb {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 941004998,
                "3");
        prop0.put(3355, "0fca95cb");
        prop0.putExpr(-1662432227, AOT_0fca95cb::resolveMaxWidth);
        // resolveCustomOverlayDisplay yields only "flex" or "none", depending on whether f.h
        // accepts 2, the d.b result, "type" and "CustomOverlay".
        prop0.putExpr(1671764162, AOT_0fca95cb::resolveCustomOverlayDisplay);
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "9c59a7db");
        prop1.putExpr(111972721, AOT_0fca95cb::resolveImage);
        prop1.putExpr(-1221029593, AOT_0fca95cb::resolveWidth);
        prop1.putExpr(113126854, AOT_0fca95cb::resolveOverlayWidth);
        prop0.getChildren().add(prop1);
        return prop0;
    }

    private static Object resolveMaxWidth(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "maxWidth");
    }

    private static Object resolveCustomOverlayDisplay(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "type",
                "CustomOverlay") ? "flex" : "none";
    }

    private static Object resolveImage(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "image");
    }

    private static Object resolveWidth(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "width");
    }

    /**
     * This makes the same call as resolveWidth, so the image's -1221029593 and 113126854 values
     * come from one source; changing either path alone makes them diverge.
     */
    private static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data",
                "width");
    }
}
