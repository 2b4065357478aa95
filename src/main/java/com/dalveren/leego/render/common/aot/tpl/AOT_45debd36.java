/*
 * Builds a root template collection with fixed entries and one bold text child whose text is the
 * only value taken from the data. getTitle evaluates that same expression directly.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_45debd36 {
    private static Object titleExpr(com.alibaba.fastjson.JSONObject data) {
        // Calls b.a with the data and the keys data/title, with no index argument, unlike the
        // overlay templates.
        return android.support.v4.media.b.a(data, "data", "title");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 956705090,
                "#0000000D");
        c0.put(974989221, "1");
        c0.put(605322756, "#ffffff");
        c0.put(3355, "45debd36");
        c0.put(679766083, "12");
        c0.put(-1221029593, "36");
        c0.put(-396426912, "12");

        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1802976921, "1");
        t0.put(-62830230, "0");
        t0.put(-1586082113, "14");
        t0.put(-1454606755, "1");
        t0.put(3355, "15da6b7c");
        t0.put(598800822, "bold");
        // The text is the child's only expression. Size 14, weight bold and the other entries stay
        // fixed whatever the data holds.
        t0.putExpr(111972721, AOT_45debd36::titleExpr);
        c0.getChildren().add(t0);

        return c0;
    }

    public static Object getTitle(com.alibaba.fastjson.JSONObject data) {
        return titleExpr(data);
    }
}
