/*
 * Builds a two-node badge template: an absolutely positioned root with a fixed colour and fixed
 * offsets, holding one white text child. Visibility, text and font size are expressions. Each one
 * fetches item0.imageProps.itemBottomRight.components through ValuePathResolver.getValue and hands
 * it, with the constant 1 and further path segments, to a helper.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_e5aede88 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection root = androidx.recyclerview.widget.q.a(f, 881039699, "2", 747804969, "absolute");
        root.put(605322756, "#00000042");
        root.put(108511772, "8");
        root.put(3355, "e5aede88");
        root.put(679766083, "4");
        root.put(-396426912, "4");
        root.put(3575610, "dre-template");
        root.put(-1383228885, "5");
        root.putExpr(1671764162, AOT_e5aede88::adsBadgeVisibility);
        IPropertyCollection label = androidx.recyclerview.widget.q.a(f, 3355, "7b586f60", 94842723, "#FFFFFF");
        label.put(3575610, "text");
        label.putExpr(111972721, AOT_e5aede88::badgeText);
        label.putExpr(-1586082113, AOT_e5aede88::badgeFontSize);
        root.getChildren().add(label);
        return root;
    }

    /**
     * Returns "flex" when the helper yields true for the components value with "type" and
     * "AdsBadge", otherwise "none".
     */
    private static Object adsBadgeVisibility(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.f.h(1, ValuePathResolver.getValue(data, "item0", "imageProps", "itemBottomRight", "components"), "type",
                "AdsBadge") ? "flex" : "none";
    }

    /**
     * The text reads "data" then "text", while the font size reads "data", "textStyle", "fontSize"
     * from the same components value. Each call fetches the list again through ValuePathResolver.
     */
    private static Object badgeText(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(1, ValuePathResolver.getValue(data, "item0", "imageProps", "itemBottomRight", "components"), "data",
                "text");
    }

    private static Object badgeFontSize(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.g.c(1, ValuePathResolver.getValue(data, "item0", "imageProps", "itemBottomRight", "components"), "data",
                "textStyle", "fontSize");
    }

    /**
     * Public forwarders with no logic, one per private expression.
     */
    public static Object resolveBadgeText(com.alibaba.fastjson.JSONObject data) {
        return badgeText(data);
    }

    public static Object resolveAdsBadgeVisibility(com.alibaba.fastjson.JSONObject data) {
        return adsBadgeVisibility(data);
    }

    public static Object resolveBadgeFontSize(com.alibaba.fastjson.JSONObject data) {
        return badgeFontSize(data);
    }
}
