/*
 * Builds a root with one custom child. Two of the root's values are computed from the bound data:
 * the label rows to render under data → itemLabelsProps, stored under 111972721, and the data's
 * "__key" entry, stored under 1157010693.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_7babafa9 {

    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -2125735257,
                "flex");
        property.put(3355, "7babafa9");
        property.put(280523342, "left");
        property.put(-962590849, "vertical");
        property.putExpr(111972721, AOT_7babafa9::getLabelRowsToRender);
        property.putExpr(1157010693, AOT_7babafa9::getKeyValue);
        //custom
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3355, "e1121485", -2125735257,
                "custom");
        // The custom child gets no getChildren().add call here; instead it is handed to s.e
        // together with the root.
        androidx.appcompat.view.menu.s.e(temp0, 3575610, "dre-template", property, temp0);
        return property;
    }

    private static Object getLabelRowsToRender(final com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "data", "itemLabelsProps", "labelRowsToRender");
    }

    private static Object getKeyValue(final com.alibaba.fastjson.JSONObject data) {
        return androidx.room.x.b(data, "__key");
    }

}
