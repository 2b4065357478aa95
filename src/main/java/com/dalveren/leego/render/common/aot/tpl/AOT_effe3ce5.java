/*
 * Builds a template whose root holds fixed styling strings and a visibility expression, with one
 * text child whose text comes from the item. Both getters use index 1 under "data",
 * "itemBottomRightProps", "itemsToRender". The badge is shown for type "PaginationBadge", and its
 * text is read from that same entry.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_effe3ce5 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 143541095, "2", -396426912, "7");
        property.put(881039699, "10");
        property.put(605322756, "#0000007F");
        property.put(679766083, "7");
        property.put(3355, "effe3ce5");
        property.put(-1502084711, "2");
        property.put(3575610, "dre-template");
        property.putExpr(1671764162, AOT_effe3ce5::getVisibility);

        // Only the text content varies per item; the colour "#FFFFFF" and the other child values
        // are fixed strings.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "01b2b36f", -1586082113, "10");
        child.put(3575610, "text");
        child.put(94842723, "#FFFFFF");
        child.putExpr(111972721, AOT_effe3ce5::getText);
        property.getChildren().add(child);
        return property;
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // If the helper's boolean is false for "PaginationBadge", the template gets "none".
        return androidx.appcompat.view.f.h(1, androidx.appcompat.view.menu.d.b(item, "data", "itemBottomRightProps", "itemsToRender"), "type", "PaginationBadge") ? "flex" : "none";
    }

    public static Object getText(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(item, "data", "itemBottomRightProps", "itemsToRender"), "data", "text");
    }
}
