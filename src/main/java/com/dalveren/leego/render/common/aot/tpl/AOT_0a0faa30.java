/*
 * Builds the property tree for template 0a0faa30: a root holding literal values and a
 * function-driven 1671764162 value, with one image child whose four expression values all come
 * from the fastjson root. Every resolver starts its path at "overlay".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_0a0faa30 {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 108511772,
                "0");
        prop0.put(3355, "0a0faa30");
        prop0.put(3317767, "3");
        prop0.put(747804969, "absolute");
        prop0.put(115029, "0");
        prop0.put(-1383228885, "0");
        // The display value is recomputed from the data and can only be "flex" or "none"; the
        // image child is added under the root unconditionally.
        prop0.putExpr(1671764162, AOT_0a0faa30::resolveImageOverlayDisplay);
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "70ec1abc");
        prop1.putExpr(-1221029593, AOT_0a0faa30::resolveImageHeight);
        prop1.putExpr(111972721, AOT_0a0faa30::resolveImageSource);
        prop1.putExpr(113126854, AOT_0a0faa30::resolveImageWidth);
        prop1.putExpr(-1662432227, AOT_0a0faa30::resolveImageMaxWidth);
        prop0.getChildren().add(prop1);
        return prop0;
    }

    private static Object resolveImageOverlayDisplay(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.e.h(root, "overlay", "type", "ImageOverlay") ? "flex" : "none";
    }

    private static Object resolveImageHeight(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "overlay", "data", "width");
    }

    /**
     * The image's source, width, height and maxWidth values are each obtained by b.g from overlay,
     * data and one final key. The display check instead passes overlay, type and "ImageOverlay" to
     * e.h.
     */
    private static Object resolveImageSource(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "overlay", "data", "source");
    }

    private static Object resolveImageWidth(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "overlay", "data", "width");
    }

    private static Object resolveImageMaxWidth(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "overlay", "data", "maxWidth");
    }
}
