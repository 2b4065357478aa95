/*
 * Builds a template root with one image child whose image, width and height come from the item.
 * Each reader passes the item and the path "flag", "data" and one field name to g, so all three
 * values come from under the same "flag"/"data" object. The public getters return the readers'
 * results unchanged.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3ccadd53 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root holds only fixed strings: the two pairs given to q.a plus the two puts below.
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3355, "3ccadd53", 587430648,
                "flex-start");
        property.put(1970025654, "4");
        property.put(3575610, "dre-template");
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355,
                    "695a53af");
            child1.putExpr(111972721, AOT_3ccadd53::readImage);
            child1.putExpr(113126854, AOT_3ccadd53::readWidth);
            child1.putExpr(-1221029593, AOT_3ccadd53::readHeight);
            property.getChildren().add(child1);
        }
        return property;
    }

    /**
     * The "flag" segment is shared with readWidth and readHeight. Changing it here alone would
     * make the image read from a different object than its size.
     */
    private static Object readImage(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.session.b.g(item, "flag", "data", "image");
    }

    private static Object readWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.session.b.g(item, "flag", "data", "width");
    }

    private static Object readHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.session.b.g(item, "flag", "data", "height");
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return readWidth(item);
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject item) {
        return readHeight(item);
    }

    public static Object getImage(com.alibaba.fastjson.JSONObject item) {
        return readImage(item);
    }
}
