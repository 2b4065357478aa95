/*
 * Builds a template with a visibility expression and one image child whose source, width and
 * height are expressions. All four getters pass the same JsonPaths segments and index 0 to
 * helpers. The visibility test therefore checks for "ImageFlag" in the same element that supplies
 * the image's values.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eff4d76f {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "dre-template", 3355, "eff4d76f");
        property.putExpr(1671764162, AOT_eff4d76f::getVisibility);

        // The first four arguments become the child's first two key-value pairs, and put adds two
        // more.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 2086035242, "5", 3575610, "image");
        child.put(3355, "07dbf642");
        child.put(1970025654, "4");
        child.putExpr(111972721, AOT_eff4d76f::getSource);
        child.putExpr(113126854, AOT_eff4d76f::getWidth);
        child.putExpr(-1221029593, AOT_eff4d76f::getHeight);
        property.getChildren().add(child);
        return property;
    }

    public static Object getSource(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, JsonPaths.get(item, "undefined", "imageProps", "itemFlags", "components"), "data", "source");
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, JsonPaths.get(item, "undefined", "imageProps", "itemFlags", "components"), "data", "width");
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, JsonPaths.get(item, "undefined", "imageProps", "itemFlags", "components"), "data", "height");
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // The ternary maps the helper's boolean for type "ImageFlag" to "flex" or "none".
        return androidx.appcompat.view.f.h(0, JsonPaths.get(item, "undefined", "imageProps", "itemFlags", "components"), "type", "ImageFlag") ? "flex" : "none";
    }
}
