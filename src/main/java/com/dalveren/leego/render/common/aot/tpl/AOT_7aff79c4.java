/*
 * Builds a property tree for a label driven by the "item0" → itemLabelsProps → renderComponents
 * entry of the bound data. The root holds a row view; the row holds a badge view with a small
 * wrapper and an image, plus a view that contains a text node. Constant layout values are set with
 * put and data-driven ones with putExpr through the private getters. Every getter starts with the
 * same d.b lookup and then hands its result, with the leading argument 2, to a second helper along
 * with the strings that pick one field. getItemPrimaryColor feeds three nodes, so the row, the
 * badge and the text read one shared color.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_7aff79c4 {

    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 881039699, "1", 3575610,
                "dre-template");
        property.put(3355, "7aff79c4");
        // Five of the root's values are data-driven. flexShrink and maxWidth come from the
        // component's labelStyle, marginRight comes from data → labelStyle, height comes from data
        // → height, and the value under 1671764162 comes from getGroupBuyLabelDisplay.
        property.putExpr(-1454606755, AOT_7aff79c4::getLabelStyleFlexShrink);
        property.putExpr(-887955139, AOT_7aff79c4::getLabelStyleMarginRight);
        property.putExpr(1671764162, AOT_7aff79c4::getGroupBuyLabelDisplay);
        property.putExpr(-1662432227, AOT_7aff79c4::getLabelStyleMaxWidth);
        property.putExpr(-1221029593, AOT_7aff79c4::getHeight);
        //row
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3355, "69a94801", 695731883, "row");
        temp0.put(3575610, "view");
        temp0.put(587430648, "center");
        temp0.put(529642498, "hidden");
        temp0.put(881039699, "1");
        temp0.put(122090044, "center");
        temp0.putExpr(292087426, AOT_7aff79c4::getItemPrimaryColor);
        temp0.putExpr(310371557, AOT_7aff79c4::getHairlineWidth);
        property.getChildren().add(temp0);
        //badge
        IPropertyCollection temp1 = androidx.recyclerview.widget.q.a(factory, -396426912, "1", 3355, "df7b15cf");
        temp1.put(143541095, "1");
        temp1.put(3575610, "view");
        temp1.put(122090044, "center");
        temp1.put(679766083, "1");
        temp1.put(-1502084711, "1");
        temp1.put(587430648, "center");
        // This is the same getter used for the row's value under 292087426 and the text's value
        // under 94842723, so all three nodes take the same primaryColor.
        temp1.putExpr(605322756, AOT_7aff79c4::getItemPrimaryColor);
        temp0.getChildren().add(temp1);
        //wrapper
        IPropertyCollection temp2 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 587430648,
                "center");
        temp2.put(122090044, "center");
        temp2.put(3355, "b2b30b6e");
        temp2.put(-1221029593, "13");
        // temp2 gets no getChildren().add call in this method. Apart from being the parent of
        // temp3, its only use is this s.e call, which also receives the badge node temp1.
        androidx.appcompat.view.menu.s.e(temp2, 113126854, "13", temp1, temp2);
        //image
        IPropertyCollection temp3 = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", -1454606755, "1");
        temp3.put(-62830230, "0");
        temp3.put(3355, "53586cba");
        temp3.put(3575610, "image");
        temp3.putExpr(111972721, AOT_7aff79c4::getDataImage);
        temp2.getChildren().add(temp3);
        //view
        IPropertyCollection temp4 = androidx.recyclerview.widget.q.a(factory, -396426912, "4", 122090044,
                "center");
        temp4.put(3355, "b61124bf");
        temp4.put(-1454606755, "1");
        temp4.put(679766083, "4");
        // Like temp2, temp4 is linked only through s.e, here together with the row node temp0; it
        // then becomes the parent of the text node temp5.
        androidx.appcompat.view.menu.s.e(temp4, 3575610, "view", temp0, temp4);
        //text
        IPropertyCollection temp5 = androidx.recyclerview.widget.q.a(factory, -930515806, "ellipsis", 3355,
                "f0cfd684");
        temp5.put(102977279, "1");
        temp5.put(3575610, "text");
        temp5.putExpr(111972721, AOT_7aff79c4::getText);
        temp5.putExpr(94842723, AOT_7aff79c4::getItemPrimaryColor);
        temp5.putExpr(-1586082113, AOT_7aff79c4::getFontSizeValue);
        temp5.putExpr(598800822, AOT_7aff79c4::getFontWeight);
        temp4.getChildren().add(temp5);
        return property;
    }

    private static Object getDataImage(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "image");
    }

    /**
     * Unlike the other getters, this one finishes with g.c and three keys (data, labelStyle,
     * marginRight); the others end with one or two strings.
     */
    private static Object getLabelStyleMarginRight(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.g.c(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data",
                "labelStyle", "marginRight");
    }

    private static Object getLabelStyleFlexShrink(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "labelStyle",
                "flexShrink");
    }

    /**
     * Reads hairlineWidth directly from the render component, not from its data or labelStyle
     * entries, and passes it through a.c.
     */
    private static Object getHairlineWidth(final com.alibaba.fastjson.JSONObject data) {
        return androidx.concurrent.futures.a.c(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "hairlineWidth");
    }

    private static Object getItemPrimaryColor(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data",
                "primaryColor");
    }

    private static Object getHeight(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "height");
    }

    private static Object getFontWeight(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data",
                "fontWeight");
    }

    /**
     * Returns "flex" when f.h, given the component, "type" and "GroupBuyLabel", returns true, and
     * "none" otherwise.
     */
    private static Object getGroupBuyLabelDisplay(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.f.h(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "type",
                "GroupBuyLabel") ? "flex" : "none";
    }

    private static Object getText(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data", "text");
    }

    private static Object getLabelStyleMaxWidth(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "labelStyle",
                "maxWidth");
    }

    private static Object getFontSizeValue(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(data, "item0", "itemLabelsProps", "renderComponents"), "data",
                "fontSize");
    }

}
