/*
 * Builds one template's property tree: a root collection with fixed entries and a visibility
 * expression, plus one image child whose height, image and width are expressions. Each getter
 * takes a fastjson JSONObject item and passes path segments under "data", "itemFlagsProps",
 * "flags" to helpers. The three image getters all use index 1, so they read the same entry.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eec29c5b {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 1970025654, "4", 3575610, "dre-template");
        property.put(3355, "eec29c5b");
        property.put(587430648, "flex-start");
        // putExpr stores a method reference instead of a fixed string, so this value is worked out
        // from each item.
        property.putExpr(1671764162, AOT_eec29c5b::getVisibility);

        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "image", 3355, "3e69b333");
        child.putExpr(-1221029593, AOT_eec29c5b::getHeight);
        child.putExpr(111972721, AOT_eec29c5b::getImage);
        child.putExpr(113126854, AOT_eec29c5b::getWidth);
        // The child joins the root's children only after its three expressions are set.
        property.getChildren().add(child);
        return property;
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(item, "data", "itemFlagsProps", "flags"), "data", "height");
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(item, "data", "itemFlagsProps", "flags"), "data", "width");
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // ExpRT runs "size" on the flags value. A helper combines that result with the literal 2,
        // and its boolean picks "flex" or "none".
        return com.dieam.reactnativepushnotification.modules.b.d(2,
                ExpRT.create(item)
                .call("size", new Object[]{android.support.v4.media.session.b.g(item, "data", "itemFlagsProps", "flags")})
                .value()) ? "flex" : "none";
    }

    public static Object getImage(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(item, "data", "itemFlagsProps", "flags"), "data", "image");
    }
}
