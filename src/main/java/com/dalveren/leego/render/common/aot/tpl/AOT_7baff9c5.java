/*
 * Builds a badge template: a root with fixed settings and one text child. Both the root's value
 * under 1671764162 and the text string come from the data → itemBottomRightProps → itemsToRender
 * entry.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_7baff9c5 {

    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 881039699, "2", 3355, "7baff9c5");
        property.put(605322756, "#00000042");
        property.put(-396426912, "4");
        property.put(3575610, "dre-template");
        property.put(679766083, "4");
        property.putExpr(1671764162, AOT_7baff9c5::getAdsBadgeDisplay);
        //text
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1586082113, "10");
        temp0.put(94842723, "#FFFFFF");
        temp0.put(3355, "52e5cc98");
        temp0.putExpr(111972721, AOT_7baff9c5::getBadgeText);
        property.getChildren().add(temp0);
        return property;
    }

    /**
     * Gives "flex" when f.h returns true for the "type" key and "AdsBadge" on that entry, and
     * "none" otherwise, so the root's value depends only on that check.
     */
    private static Object getAdsBadgeDisplay(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.f.h(2,
                androidx.appcompat.view.menu.d.b(data, "data", "itemBottomRightProps", "itemsToRender"), "type",
                "AdsBadge") ? "flex" : "none";
    }

    /**
     * Uses the same d.b lookup as getAdsBadgeDisplay, then reads the data → text keys of the
     * result.
     */
    private static Object getBadgeText(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "data", "itemBottomRightProps", "itemsToRender"), "data", "text");
    }

}
