/*
 * Builds a two-node template: a root with one text child whose constant settings are fixed and
 * whose string comes from the bound data through getPercentageOffText.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_797afbb4 {

    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "797afbb4");
        //text
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3355, "c27fbb71", 598800822, "700");
        temp0.put(3575610, "text");
        temp0.put(94842723, "#FFFFFF");
        temp0.put(-1586082113, "11");
        temp0.putExpr(111972721, AOT_797afbb4::getPercentageOffText);
        property.getChildren().add(temp0);
        return property;
    }

    /**
     * First gets the rightBadges entry from data → itemBadgesProps through d.b. It then passes
     * that result to b.a with the leading argument 1 and the keys data and percentageOffText.
     */
    private static Object getPercentageOffText(final com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(data, "data", "itemBadgesProps", "rightBadges"),
                "data", "percentageOffText");
    }

}
