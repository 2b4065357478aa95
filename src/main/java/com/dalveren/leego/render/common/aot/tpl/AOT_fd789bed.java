/*
 * Builds an overlay template: the root's visibility and max width and the image child's values all
 * come from the item. Every getter passes index 0 and "data", "itemOverlayProps",
 * "itemOverlayImages" to helpers, so all of them concern the first overlay entry. The image is
 * shown when that entry's type is "CustomOverlay".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_fd789bed {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 941004998, "3", 3575610, "dre-template");
        property.put(3355, "fd789bed");
        property.putExpr(1671764162, AOT_fd789bed::getVisibility);
        // The root's max width comes from the overlay entry's "maxWidth" field, not from a
        // constant.
        property.putExpr(-1662432227, AOT_fd789bed::getMaxWidth);

        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "image", 3355, "0c91307a");
        // The value for this key comes from getOverlayWidth, which reads "width".
        child.putExpr(-1221029593, AOT_fd789bed::getOverlayWidth);
        child.putExpr(113126854, AOT_fd789bed::getWidth);
        child.putExpr(111972721, AOT_fd789bed::getImage);
        property.getChildren().add(child);
        return property;
    }

    public static Object getImage(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemOverlayProps", "itemOverlayImages"), "data", "image");
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // The ternary maps the helper's boolean for "CustomOverlay" to "flex" or "none".
        return androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(item, "data", "itemOverlayProps", "itemOverlayImages"), "type", "CustomOverlay") ? "flex" : "none";
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject item) {
        // Same arguments as getWidth, so both expressions always produce the same value for a
        // given item.
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    public static Object getMaxWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemOverlayProps", "itemOverlayImages"), "data", "maxWidth");
    }
}
