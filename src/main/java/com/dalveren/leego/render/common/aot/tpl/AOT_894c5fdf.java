/*
 * Builds a root with one text node whose size and weight are constant. Its string and color are
 * read from the rightBadges entry under data → itemBadgesProps of the bound data.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_894c5fdf {

    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "894c5fdf");
        //text
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "bce6988a");
        temp0.put(-1586082113, "11");
        temp0.put(598800822, "700");
        temp0.putExpr(111972721, AOT_894c5fdf::getDiscountValueText);
        temp0.putExpr(94842723, AOT_894c5fdf::getColorPrimary);
        property.getChildren().add(temp0);
        return property;
    }

    /**
     * Uses the same d.b lookup and leading argument 1 as getColorPrimary and differs only in the
     * last key, so the text and its color are read through one identical lookup.
     */
    private static Object getDiscountValueText(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
                "data", "discountValueText");
    }

    private static Object getColorPrimary(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
                "data", "colorPrimary");
    }

}
