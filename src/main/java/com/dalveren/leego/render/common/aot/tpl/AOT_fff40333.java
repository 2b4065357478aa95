/*
 * Builds a fixed-size badge: a 12 by 12 root with constant styling, shown only for type
 * "AdsBadgeBroadcastIcon". It has one absolutely positioned image child whose source comes from
 * the item. Both getters use index 0 under "data", "itemBottomRightProps", "itemsToRender", so the
 * icon is read from the entry whose type is tested.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_fff40333 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "fff40333", 881039699, "2");
        property.put(679766083, "4");
        property.put(-1221029593, "12");
        property.put(3575610, "dre-template");
        property.put(113126854, "12");
        property.put(605322756, "#00000042");
        property.put(-396426912, "4");
        property.putExpr(1671764162, AOT_fff40333::getVisibility);

        // Except for the icon source, every child value, including its size and position, is a
        // constant string.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, -1221029593, "8", 3575610, "image");
        child.put(747804969, "absolute");
        child.put(113126854, "8.84");
        child.put(1970025654, "1");
        child.put(310371557, "1");
        child.put(-1383228885, "2");
        child.put(3355, "b9997744");
        child.put(108511772, "1.5");
        child.putExpr(111972721, AOT_fff40333::getBroadcastIcon);
        property.getChildren().add(child);
        return property;
    }

    public static Object getBroadcastIcon(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(item, "data", "itemBottomRightProps", "itemsToRender"), "data", "icBroadcast");
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // If the helper's boolean is false for "AdsBadgeBroadcastIcon", the badge gets "none".
        return androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(item, "data", "itemBottomRightProps", "itemsToRender"), "type", "AdsBadgeBroadcastIcon") ? "flex" : "none";
    }
}
