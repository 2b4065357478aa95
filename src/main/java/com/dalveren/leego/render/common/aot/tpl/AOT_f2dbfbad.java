/*
 * Builds a labelled template: a root with many fixed layout strings and four item-driven
 * expressions, plus one text child whose colour and label come from the item. The getters read
 * single fields under "data", except getMaxWidth, which goes through "labelStyle". getColor and
 * getStrokeColor pass identical arguments, so the root's stroke and the child's text colour always
 * come from the same field.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_f2dbfbad {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 605322756, "transparent", 881039699, "1");
        property.put(3575610, "dre-template");
        property.put(122090044, "center");
        property.put(143541095, "2");
        property.put(-1454606755, "1");
        property.put(-1221029593, "16");
        property.put(-396426912, "4");
        property.put(-1502084711, "2");
        property.put(3355, "f2dbfbad");
        property.put(679766083, "4");
        // These four root values come from the item, while every put above is a constant.
        property.putExpr(-1662432227, AOT_f2dbfbad::getMaxWidth);
        property.putExpr(310371557, AOT_f2dbfbad::getHairlineWidth);
        property.putExpr(292087426, AOT_f2dbfbad::getStrokeColor);
        property.putExpr(-887955139, AOT_f2dbfbad::getGapSize);

        // The child's first two entries come from these arguments; its id is added next with put.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, -1586082113, "9", 3575610, "text");
        child.put(3355, "46ae3b7c");
        child.putExpr(94842723, AOT_f2dbfbad::getColor);
        child.putExpr(111972721, AOT_f2dbfbad::getLabel);
        property.getChildren().add(child);
        return property;
    }

    public static Object getMaxWidth(com.alibaba.fastjson.JSONObject item) {
        // Uses a different helper from the other getters here, with three segments instead of two.
        return android.support.v4.media.session.b.g(item, "data", "labelStyle", "maxWidth");
    }

    public static Object getColor(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "color");
    }

    public static Object getGapSize(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "gapSize");
    }

    public static Object getStrokeColor(com.alibaba.fastjson.JSONObject item) {
        // Same arguments as getColor, so changing the "color" field changes both the stroke and
        // the text.
        return android.support.v4.media.b.a(item, "data", "color");
    }

    public static Object getHairlineWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "hairlineWidth");
    }

    public static Object getLabel(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "label");
    }
}
