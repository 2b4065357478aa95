/*
 * Builds a label tree of five nested collections: an outer row, t0, under the root; an icon
 * container, t1, and a bordered container, t3, under t0; an image, t2, under t1; and a text node,
 * t4, set up last. Every expression passes the data/<field> key pair to b.a, so styling, icon and
 * text all come from fields of one data object. Several fields feed more than one key, such as
 * labelBorderWidth three times and labelBorderColor twice. The public getters evaluate each
 * expression alone.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_4bed726d {
    private static Object labelMarginRightExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelMarginRight");
    }

    private static Object labelMaxWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelMaxWidth");
    }

    /**
     * labelBorderWidthFallbackExpr, labelBorderWidthValueExpr and labelBorderWidthExpr have
     * identical bodies. t3 binds them to three keys, 974989221, 162135789 and 437428916, so all
     * three keys get the same labelBorderWidth value.
     */
    private static Object labelBorderWidthFallbackExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelBorderWidth");
    }

    private static Object fontWeightExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "fontWeight");
    }

    private static Object fontSizeExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "fontSize");
    }

    private static Object textColorExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "textColor");
    }

    private static Object textExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "text");
    }

    private static Object labelFlexShrinkExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelFlexShrink");
    }

    /**
     * Same body as labelBorderColorFallbackExpr. This one is bound on t1 under 605322756, and the
     * other on t3 under 292087426.
     */
    private static Object labelBorderColorExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelBorderColor");
    }

    private static Object iconWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "iconWidth");
    }

    private static Object labelBorderWidthValueExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelBorderWidth");
    }

    private static Object iconHeightExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "iconHeight");
    }

    private static Object iconImageExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "iconImage");
    }

    private static Object labelBorderColorFallbackExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelBorderColor");
    }

    private static Object labelBorderWidthExpr(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "labelBorderWidth");
    }

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // 由工厂创建属性集合并写入两组初始键值
        IPropertyCollection c0 = androidx.recyclerview.widget.q.a(factory, 3355, "4bed726d", 3575610,
                "dre-template");

        // The outer row has only fixed layout entries, including "hidden" under 529642498. Its
        // margin, max width and flex-shrink come from the data.
        IPropertyCollection t0 = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 122090044,
                "center");
        t0.put(3575610, "view");
        t0.put(-1089145580, "flex-start");
        t0.put(3355, "3e70af8f");
        t0.put(529642498, "hidden");
        t0.putExpr(-887955139, AOT_4bed726d::labelMarginRightExpr);
        t0.putExpr(-1662432227, AOT_4bed726d::labelMaxWidthExpr);
        t0.putExpr(-1454606755, AOT_4bed726d::labelFlexShrinkExpr);
        c0.getChildren().add(t0);

        // t1 is a centered container whose only computed value is the border color. Its fixed
        // pairs are 609634231 and 1466337535, each set to "1".
        IPropertyCollection t1 = androidx.recyclerview.widget.q.a(factory, 609634231, "1", 1466337535, "1");
        t1.put(587430648, "center");
        t1.put(122090044, "center");
        t1.put(3575610, "view");
        t1.put(3355, "0148903b");
        t1.putExpr(605322756, AOT_4bed726d::labelBorderColorExpr);
        t0.getChildren().add(t1);

        // t2 is attached under t1, not t0, so the icon sits inside the color container. Its width,
        // height and image are all taken from the data.
        IPropertyCollection t2 = androidx.recyclerview.widget.q.a(factory, 3355, "d82a7c8a", 3575610, "image");
        t2.putExpr(113126854, AOT_4bed726d::iconWidthExpr);
        t2.putExpr(-1221029593, AOT_4bed726d::iconHeightExpr);
        t2.putExpr(111972721, AOT_4bed726d::iconImageExpr);
        t1.getChildren().add(t2);

        // t3 is the second child of t0, after t1. Its fixed entries are set first, then four
        // border expressions read two data fields.
        IPropertyCollection t3 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 679766083, "4");
        t3.put(3575610, "view");
        t3.put(122090044, "center");
        t3.put(-396426912, "4");
        t3.put(-1820411228, "1");
        t3.put(3355, "359d4470");
        t3.put(-567450431, "0");
        t3.put(-1032412580, "1");
        t3.putExpr(292087426, AOT_4bed726d::labelBorderColorFallbackExpr);
        t3.putExpr(974989221, AOT_4bed726d::labelBorderWidthValueExpr);
        t3.putExpr(162135789, AOT_4bed726d::labelBorderWidthExpr);
        t3.putExpr(437428916, AOT_4bed726d::labelBorderWidthFallbackExpr);
        t0.getChildren().add(t3);

        // t4 gets its fixed entries and three style expressions here. The text expression is added
        // together with t3 in the q.c call below.
        IPropertyCollection t4 = androidx.recyclerview.widget.q.a(factory, -930515806, "ellipsis", 3575610,
                "text");
        t4.put(102977279, "1");
        t4.put(3355, "4a1f5965");
        t4.putExpr(598800822, AOT_4bed726d::fontWeightExpr);
        t4.putExpr(-1586082113, AOT_4bed726d::fontSizeExpr);
        t4.putExpr(94842723, AOT_4bed726d::textColorExpr);
        // 写入文本表达式并挂到父节点下
        androidx.recyclerview.widget.q.c(t4, 111972721, AOT_4bed726d::textExpr, t3, t4);

        // Only the root is returned. Callers reach t0 through t4 through the children lists.
        return c0;
    }

    /**
     * The getters call the expression methods by name. Getters whose bodies call a differently
     * named method with an identical body return the same values.
     */
    public static Object getLabelBorderWidth(com.alibaba.fastjson.JSONObject data) {
        return labelBorderWidthExpr(data);
    }

    public static Object getLabelBorderColor(com.alibaba.fastjson.JSONObject data) {
        return labelBorderColorFallbackExpr(data);
    }

    public static Object getLabelBorderColorFallback(com.alibaba.fastjson.JSONObject data) {
        return labelBorderColorExpr(data);
    }

    public static Object getLabelFlexShrink(com.alibaba.fastjson.JSONObject data) {
        return labelFlexShrinkExpr(data);
    }

    public static Object getTextColor(com.alibaba.fastjson.JSONObject data) {
        return textColorExpr(data);
    }

    public static Object getLabelMarginRight(com.alibaba.fastjson.JSONObject data) {
        return labelMarginRightExpr(data);
    }

    public static Object getText(com.alibaba.fastjson.JSONObject data) {
        return textExpr(data);
    }

    public static Object getFontSize(com.alibaba.fastjson.JSONObject data) {
        return fontSizeExpr(data);
    }

    public static Object getLabelBorderWidthValue(com.alibaba.fastjson.JSONObject data) {
        return labelBorderWidthValueExpr(data);
    }

    public static Object getIconWidth(com.alibaba.fastjson.JSONObject data) {
        return iconWidthExpr(data);
    }

    public static Object getLabelMaxWidth(com.alibaba.fastjson.JSONObject data) {
        return labelMaxWidthExpr(data);
    }

    public static Object getFontWeight(com.alibaba.fastjson.JSONObject data) {
        return fontWeightExpr(data);
    }

    public static Object getIconImage(com.alibaba.fastjson.JSONObject data) {
        return iconImageExpr(data);
    }

    public static Object getLabelBorderWidthFallback(com.alibaba.fastjson.JSONObject data) {
        return labelBorderWidthFallbackExpr(data);
    }

    public static Object getIconHeight(com.alibaba.fastjson.JSONObject data) {
        return iconHeightExpr(data);
    }
}
