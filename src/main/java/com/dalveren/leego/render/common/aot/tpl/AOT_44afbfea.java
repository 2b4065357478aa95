/*
 * Builds a root template collection with a single child custom template node. That child's one
 * expression passes the whole incoming JSONObject through unchanged, so the nested template
 * receives the same data object the parent was evaluated with.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_44afbfea {
    /**
     * Returns the argument itself and not a copy, so a null input gives null.
     */
    private static Object itemDataExpr(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 122090044, "center", 3575610,
                "dre-template");
        c0.put(3355, "44afbfea");

        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 3355, "42295f9a", -2125735257,
                "custom");
        t0.put(3575610, "dre-template");
        // The child is bound to the identity expression under 111972721 and then attached as the
        // root's only child.
        t0.putExpr(111972721, AOT_44afbfea::itemDataExpr);
        c0.getChildren().add(t0);

        return c0;
    }

    public static Object getItemData(com.alibaba.fastjson.JSONObject data) {
        return itemDataExpr(data);
    }
}
