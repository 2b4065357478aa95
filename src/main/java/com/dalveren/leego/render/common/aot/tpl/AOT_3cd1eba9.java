/*
 * Builds a root with one nested child whose value under 111972721 is the whole item rather than
 * one field of it.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3cd1eba9 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "3cd1eba9");
        {
            // The child holds "dre-template" under 3575610, like the root, with "custom" passed
            // under -2125735257.
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                    "8cccc222");
            child1.put(3575610, "dre-template");
            child1.putExpr(111972721, AOT_3cd1eba9::readCustomData);
            property.getChildren().add(child1);
        }
        return property;
    }

    public static Object getCustomData(com.alibaba.fastjson.JSONObject item) {
        return readCustomData(item);
    }

    /**
     * Returns the item itself with no lookup, so a null item gives null and the bound value is the
     * same object the caller passed.
     */
    private static Object readCustomData(com.alibaba.fastjson.JSONObject item) {
        return item;
    }
}
