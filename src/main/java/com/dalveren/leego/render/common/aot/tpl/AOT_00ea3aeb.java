/*
 * Builds the property tree for template 00ea3aeb: a root collection with one image child added
 * through getChildren(). The root's 1671764162 value and the image's 111972721 value are method
 * references evaluated against a fastjson root object; the rest are literals.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_00ea3aeb {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "00ea3aeb");
        // resolveTopProductFlagDisplay can only produce "flex" or "none", so this value is always
        // one of those two strings.
        prop0.putExpr(1671764162, AOT_00ea3aeb::resolveTopProductFlagDisplay);
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 3355, "33f90048", 2086035242, "5");
        prop1.put(3575610, "image");
        prop1.put(941004998, "3");
        prop1.putExpr(111972721, AOT_00ea3aeb::resolveSource);
        prop0.getChildren().add(prop1);
        return prop0;
    }

    private static Object resolveTopProductFlagDisplay(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(0,
                ValuePathResolver.resolve(root, "undefined", "imageProps", "itemFlags", "components"), "type",
                "TopProductFlag") ? "flex" : "none";
    }

    /**
     * Passes the same ValuePathResolver.resolve arguments and the same leading 0 as the display
     * check, so the image source and the root's display value derive from one resolved value.
     */
    private static Object resolveSource(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(0,
                ValuePathResolver.resolve(root, "undefined", "imageProps", "itemFlags", "components"), "data",
                "source");
    }
}
