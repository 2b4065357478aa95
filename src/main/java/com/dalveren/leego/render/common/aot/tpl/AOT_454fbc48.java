/*
 * Builds a tree of two alternative rows under one root, each wrapping a nested custom template
 * that receives the unchanged input object. The root's display depends on
 * hideEmptyPromotionLabelRow. The first row, t0, and the second row, t2, read the same
 * hasNewLabels flag with opposite mappings. The getters evaluate each expression directly against
 * a JSONObject.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_454fbc48 {
    private static Object labelRowDataExpr(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object promotionRowDataExpr(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    /**
     * The mapping is inverted: a true result from c.j gives "none" and anything else gives "flex",
     * so the root is hidden only when that flag yields true.
     */
    private static Object promotionRowDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "data", "itemLabelsProps", "hideEmptyPromotionLabelRow") ? "none" : "flex";
    }

    /**
     * Opposite of labelRowDisplayExpr on the same flag. With hasNewLabels true, t0 gets "none" and
     * t2 gets "flex"; with false, t0 gets "flex" and t2 gets "none". So at most one of the two
     * rows displays for a given input.
     */
    private static Object newLabelRowDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "data", "itemLabelsProps", "hasNewLabels") ? "none" : "flex";
    }

    private static Object labelRowDisplayExpr(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "data", "itemLabelsProps", "hasNewLabels") ? "flex" : "none";
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "454fbc48");
        c0.putExpr(1671764162, AOT_454fbc48::promotionRowDisplayExpr);

        // The first row is a flex row with fixed entries, including "18" under -1221029593 and
        // "100%" under 113126854. Only its display is computed.
        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 122090044,
                "flex-start");
        t0.put(-1221029593, "18");
        t0.put(3575610, "view");
        t0.put(695731883, "row");
        t0.put(1970025654, "4");
        t0.put(113126854, "100%");
        t0.put(3355, "cba3c69f");
        t0.putExpr(1671764162, AOT_454fbc48::newLabelRowDisplayExpr);
        c0.getChildren().add(t0);

        IPropertyCollection t1 = androidx.recyclerview.widget.q.a(factory, 3355, "66edcf72", 3575610,
                "dre-template");
        t1.put(-2125735257, "custom");
        t1.putExpr(111972721, AOT_454fbc48::promotionRowDataExpr);
        // t1 is attached to t0, not to the root, so the promotion template is shown or hidden
        // along with t0.
        t0.getChildren().add(t1);

        IPropertyCollection t2 = androidx.recyclerview.widget.q.a(factory, 3355, "f6e634c8", 3575610, "view");
        t2.put(1970025654, "4");
        t2.putExpr(1671764162, AOT_454fbc48::labelRowDisplayExpr);
        c0.getChildren().add(t2);

        IPropertyCollection t3 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "38a77462");
        t3.put(-2125735257, "custom");
        t3.putExpr(111972721, AOT_454fbc48::labelRowDataExpr);
        // t3 is nested under t2, mirroring how t1 sits under t0. Both custom templates get the
        // same unchanged data object.
        t2.getChildren().add(t3);

        return c0;
    }

    public static Object getLabelRowDisplay(com.alibaba.fastjson.JSONObject data) {
        return labelRowDisplayExpr(data);
    }

    public static Object getLabelRowData(com.alibaba.fastjson.JSONObject data) {
        return labelRowDataExpr(data);
    }

    public static Object getPromotionRowData(com.alibaba.fastjson.JSONObject data) {
        return promotionRowDataExpr(data);
    }

    public static Object getPromotionRowDisplay(com.alibaba.fastjson.JSONObject data) {
        return promotionRowDisplayExpr(data);
    }

    public static Object getNewLabelRowDisplay(com.alibaba.fastjson.JSONObject data) {
        return newLabelRowDisplayExpr(data);
    }
}
