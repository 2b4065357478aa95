/*
 * Builds a two-node IPropertyCollection tree whose computed entries all come from helpers given
 * the path data, itemIconProps, icons and the index 0. The root's 1671764162 entry is "flex" or
 * "none" from a helper given "type" and "CustomIcon". The child's three computed entries come from
 * the icon, width and height readers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_8fb2fec2 {
    private static Object readCustomIconDisplay(JSONObject data) {
        // A true helper result gives "flex" and a false one "none". The child's readers never
        // check type, so its entries are set from the same data either way.
        return androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(data, "data", "itemIconProps", "icons"),
                "type", "CustomIcon") ? "flex" : "none";
    }

    private static Object readIcon(JSONObject data) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "data", "itemIconProps", "icons"),
                "data", "icon");
    }

    /**
     * readWidth and readHeight differ only in the final key, width versus height.
     */
    private static Object readWidth(JSONObject data) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "data", "itemIconProps", "icons"),
                "data", "width");
    }

    private static Object readHeight(JSONObject data) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(data, "data", "itemIconProps", "icons"),
                "data", "height");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, 3355, "8fb2fec2", 3575610, "dre-template");
        p1.putExpr(1671764162, AOT_8fb2fec2::getCustomIconDisplay);
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, 3355, "a82140b9", 3575610, "image");
        p2.putExpr(111972721, AOT_8fb2fec2::getIcon);
        p2.putExpr(113126854, AOT_8fb2fec2::getWidth);
        p2.putExpr(-1221029593, AOT_8fb2fec2::getHeight);
        p1.getChildren().add(p2);
        return p1;
    }

    public static Object getWidth(JSONObject data) {
        return readWidth(data);
    }

    public static Object   getIcon(JSONObject data) {
        return readIcon(data);
    }

    public static Object getHeight(JSONObject data) {
        return readHeight(data);
    }

    public static Object   getCustomIconDisplay(JSONObject data) {
        return readCustomIconDisplay(data);
    }

}
