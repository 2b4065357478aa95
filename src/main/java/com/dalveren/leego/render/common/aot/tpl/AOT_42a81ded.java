/*
 * Builds a root collection that carries mostly fixed entries plus a width and a display
 * expression, and one child text collection whose text, font size and font weight come from the
 * data. Every expression passes the path item1/imageProps/itemOverlay/components to
 * JsonPathHelper.get and uses index 4. The public getters expose each expression separately for
 * direct evaluation.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_42a81ded {
    private static Object componentWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(4,
                JsonPathHelper.get(data, "item1", "imageProps", "itemOverlay", "components"), "data", "width");
    }

    /**
     * Unlike the width and text expressions, the font expressions go through g.c with three
     * trailing keys, data/style/fontSize, rather than two. componentFontWeightExpr has the same
     * shape with fontWeight.
     */
    private static Object componentFontSizeExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.g.c(4,
                JsonPathHelper.get(data, "item1", "imageProps", "itemOverlay", "components"), "data", "style",
                "fontSize");
    }

    /**
     * The display is "flex" only when h returns true for type/ComingSoonOverlay at index 4. Any
     * other outcome gives "none", which leaves the whole root, text child included, under that
     * display value.
     */
    private static Object componentDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.f.h(4,
                JsonPathHelper.get(data, "item1", "imageProps", "itemOverlay", "components"), "type",
                "ComingSoonOverlay") ? "flex" : "none";
    }

    private static Object componentFontWeightExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.view.g.c(4,
                JsonPathHelper.get(data, "item1", "imageProps", "itemOverlay", "components"), "data", "style",
                "fontWeight");
    }

    private static Object componentTextExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.emoji.text.b.a(4,
                JsonPathHelper.get(data, "item1", "imageProps", "itemOverlay", "components"), "data", "text");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, -1221029593, "32", 3317767, "3");
        c0.put(747804969, "absolute");
        c0.put(-1383228885, "0");
        c0.put(122090044, "center");
        c0.put(3575610, "dre-template");
        c0.put(3355, "42a81ded");
        c0.put(587430648, "center");
        c0.put(605322756, "#D0011B85");
        c0.putExpr(113126854, AOT_42a81ded::componentWidthExpr);
        c0.putExpr(1671764162, AOT_42a81ded::componentDisplayExpr);

        // The child starts with the fixed color string "#FFFFFF" under 94842723. Its other values,
        // apart from its type and 3355 entries, are expressions.
        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 3355, "789d1129", 94842723,
                "#FFFFFF");
        t0.put(3575610, "text");
        t0.putExpr(111972721, AOT_42a81ded::componentTextExpr);
        t0.putExpr(-1586082113, AOT_42a81ded::componentFontSizeExpr);
        t0.putExpr(598800822, AOT_42a81ded::componentFontWeightExpr);
        // The root is returned with exactly one child, the text node.
        c0.getChildren().add(t0);

        return c0;
    }

    public static Object getComponentWidth(com.alibaba.fastjson.JSONObject data) {
        return componentWidthExpr(data);
    }

    public static Object getComponentFontSize(com.alibaba.fastjson.JSONObject data) {
        return componentFontSizeExpr(data);
    }

    public static Object getComponentDisplay(com.alibaba.fastjson.JSONObject data) {
        return componentDisplayExpr(data);
    }

    public static Object getComponentFontWeight(com.alibaba.fastjson.JSONObject data) {
        return componentFontWeightExpr(data);
    }

    public static Object getComponentText(com.alibaba.fastjson.JSONObject data) {
        return componentTextExpr(data);
    }
}
