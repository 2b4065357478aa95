/*
 * Builds the property tree for template 08642aac: a root collection with literal style values and
 * one text child added through getChildren(). The root's 1671764162 value and the text's 111972721
 * value are method references computed from the fastjson root.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_08642aac {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 679766083,
                "7");
        prop0.put(143541095, "2");
        prop0.put(881039699, "10");
        prop0.put(3355, "08642aac");
        prop0.put(605322756, "#0000007F");
        prop0.put(-396426912, "7");
        prop0.put(-1502084711, "2");
        prop0.putExpr(1671764162, AOT_08642aac::resolvePaginationBadgeDisplay);
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1586082113, "10");
        prop1.put(94842723, "#FFFFFF");
        prop1.put(3355, "274914fa");
        prop1.putExpr(111972721, AOT_08642aac::resolveText);
        prop0.getChildren().add(prop1);
        return prop0;
    }

    /**
     * Returns "flex" when f.h accepts 2, the d.b result, "type" and "PaginationBadge", and
     * otherwise "none". resolveText passes the same 2 and the same d.b path, so both values track
     * the same input.
     */
    private static Object resolvePaginationBadgeDisplay(com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemBottomRightProps", "itemsToRender"), "type",
                "PaginationBadge") ? "flex" : "none";
    }

    private static Object resolveText(com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(root, "data", "itemBottomRightProps", "itemsToRender"), "data",
                "text");
    }
}
