/*
 * Builds a two-node IPropertyCollection tree. The root has constant strings plus two entries from
 * readers given the keys data, labelStyle, maxWidth and data, marginRight. Its one child gets its
 * 111972721 entry from data, extraCommissionIcon, and the public getters only delegate to the
 * private readers.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_8cccc222 {
    /**
     * Uses a three-key helper, while the other two readers share a two-key helper with data as the
     * first key.
     */
    private static Object readLabelMaxWidth(JSONObject data) {
        return android.support.v4.media.session.b.g(data, "data", "labelStyle", "maxWidth");
    }

    private static Object readMarginRight(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "marginRight");
    }

    private static Object readExtraCommissionIcon(JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "extraCommissionIcon");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection p1 = androidx.recyclerview.widget.q.a(f, -1221029593, "16", 122090044, "center");
        p1.put(3575610, "dre-template");
        p1.put(-1454606755, "1");
        p1.put(-1089145580, "flex-start");
        p1.put(605322756, "transparent");
        p1.put(3355, "8cccc222");
        p1.putExpr(-1662432227, AOT_8cccc222::getLabelMaxWidth);
        p1.putExpr(-887955139, AOT_8cccc222::getMarginRight);
        // Child node. The helper call supplies its 3357091 and 3355 pairs, and put adds "center"
        // and "image".
        IPropertyCollection p2 = androidx.recyclerview.widget.q.a(f, 3357091, "contain", 3355, "a954ddca");
        p2.put(-1089145580, "center");
        p2.put(3575610, "image");
        p2.putExpr(111972721, AOT_8cccc222::getExtraCommissionIcon);
        p1.getChildren().add(p2);
        return p1;
    }

    public static Object   getLabelMaxWidth(JSONObject data) {
        return readLabelMaxWidth(data);
    }

    public static Object  getMarginRight(JSONObject data) {
        return readMarginRight(data);
    }

    public static Object   getExtraCommissionIcon(JSONObject data) {
        return readExtraCommissionIcon(data);
    }

}
