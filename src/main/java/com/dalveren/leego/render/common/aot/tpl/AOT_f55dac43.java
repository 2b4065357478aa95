/*
 * Builds a template that shows an icon image only for type "FreeShipping". All four getters pass
 * index 0 and the segments "data", "itemIconProps", "icons" to helpers. The visibility test and
 * the icon, width and height therefore all concern the same first entry.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_f55dac43 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "dre-template", 3355, "f55dac43");
        property.putExpr(1671764162, AOT_f55dac43::getVisibility);

        // The child starts with "image" and a literal "@{''}" value; its id is set next.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "image", 114595, "@{''}");
        child.put(3355, "21b3a19f");
        child.putExpr(111972721, AOT_f55dac43::getIcon);
        child.putExpr(-1221029593, AOT_f55dac43::getHeight);
        child.putExpr(113126854, AOT_f55dac43::getWidth);
        property.getChildren().add(child);
        return property;
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // The ternary turns the helper's boolean for "FreeShipping" into "flex" or "none".
        return androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(item, "data", "itemIconProps", "icons"), "type", "FreeShipping") ? "flex" : "none";
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemIconProps", "icons"), "data", "width");
    }

    /**
     * Reads the "icon" field of the entry checked in getVisibility.
     */
    public static Object getIcon(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemIconProps", "icons"), "data", "icon");
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemIconProps", "icons"), "data", "height");
    }
}
