/*
 * Builds a fixed tree of property collections for one template: a root, a view holding center and
 * row values, and under that an image node and a text node, each filled with constants through put
 * and with bindings through putExpr. A binding stores a method reference of this class that maps a
 * JSONObject to a value. Every binding reads below item1.itemLabelsProps.renderComponents in that
 * object, passing the literal 1 and the path to a helper. Nodes are linked by adding them to a
 * parent's getChildren() list, and the root is returned to the caller.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_1fdb7fce {

    // Property keys are the String hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // Keys belong to each node, so the same key can hold a constant on one node and a binding
        // on another: -1454606755 is a binding here, a constant "1" on the image node and a helper
        // argument on collection5.
        IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3355, "1fdb7fce", 3575610,
                "dre-template");
        collection.put(881039699, "1");
        collection.putExpr(1671764162, AOT_1fdb7fce::itemLabelDisplay);
        collection.putExpr(-1662432227, AOT_1fdb7fce::labelMaxWidth);
        collection.putExpr(-1454606755, AOT_1fdb7fce::labelFlexShrink);
        collection.putExpr(-887955139, AOT_1fdb7fce::labelMarginRight);
        collection.putExpr(-1221029593, AOT_1fdb7fce::dataHeight);
        // collection1 is added to the root's children only after its own constants and its two
        // bindings, hairlineWidth and dataPrimaryColorSecond, are in place.
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "1c7aef2a", 3575610, "view");
        collection1.put(587430648, "center");
        collection1.put(695731883, "row");
        collection1.put(529642498, "hidden");
        collection1.put(881039699, "1");
        collection1.put(122090044, "center");
        collection1.putExpr(310371557, AOT_1fdb7fce::hairlineWidth);
        collection1.putExpr(292087426, AOT_1fdb7fce::dataPrimaryColorSecond);
        collection.getChildren().add(collection1);
        // collection2 is the first child added to collection1, and its one binding reads the same
        // primaryColor field that the text node uses.
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, -1502084711, "1", 587430648,
                "center");
        collection2.put(3575610, "view");
        collection2.put(122090044, "center");
        collection2.put(3355, "0a06d86e");
        collection2.put(679766083, "1");
        collection2.put(-396426912, "1");
        collection2.put(143541095, "1");
        collection2.putExpr(605322756, AOT_1fdb7fce::dataPrimaryColorAlt);
        collection1.getChildren().add(collection2);
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3355, "d9d0f3e3", 113126854, "13");
        collection3.put(-1221029593, "13");
        collection3.put(587430648, "center");
        collection3.put(122090044, "center");
        // collection3 is handed to the helper together with collection2. No explicit
        // getChildren().add places collection3 under collection2 in this method, and collection5
        // follows the same pattern with collection1.
        androidx.appcompat.view.menu.s.e(collection3, 3575610, "view", collection2, collection3);
        // The image node stores its source under 111972721 through dataImage. The text node uses
        // that same key for dataText, so one key carries the content of either node kind.
        IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", -1454606755, "1");
        collection4.put(-1802976921, "1");
        collection4.put(3355, "a7f99d17");
        collection4.put(3575610, "image");
        collection4.putExpr(111972721, AOT_1fdb7fce::dataImage);
        collection3.getChildren().add(collection4);
        IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1454606755, "1");
        collection5.put(679766083, "4");
        collection5.put(122090044, "center");
        collection5.put(-396426912, "4");
        androidx.appcompat.view.menu.s.e(collection5, 3355, "f5b35367", collection1, collection5);
        // In the text node, the constants ellipsis and 1 are passed in the helper call, while
        // color, weight, size and text all come from fields under data of the same component.
        IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, -930515806, "ellipsis", 102977279,
                "1");
        collection6.put(3355, "70a7a8a3");
        collection6.put(3575610, "text");
        collection6.putExpr(94842723, AOT_1fdb7fce::dataPrimaryColor);
        collection6.putExpr(598800822, AOT_1fdb7fce::dataFontWeight);
        collection6.putExpr(-1586082113, AOT_1fdb7fce::dataFontSize);
        collection6.putExpr(111972721, AOT_1fdb7fce::dataText);
        collection5.getChildren().add(collection6);
        // Only the root is returned; nodes added to children lists travel with it.
        return collection;
    }

    /**
     * The root's visibility binding yields only the strings flex or none. It yields flex when the
     * helper, given 1, the component path, the field name type and the text GroupBuyLabel, returns
     * true.
     */
    private static Object itemLabelDisplayValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.appcompat.view.f.h(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "type",
                "GroupBuyLabel") ? "flex" : "none";
    }

    /**
     * Whatever the helper returns for data.fontSize is handed to the binding unchanged, including
     * null.
     */
    private static Object dataFontSizeValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "fontSize");
    }

    private static Object dataFontWeightValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "fontWeight");
    }

    /**
     * Unlike its neighbours, this lookup goes one level deeper, to data.labelStyle.marginRight. It
     * uses a different helper that takes the extra path part.
     */
    private static Object labelMarginRightValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.appcompat.view.g.c(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "labelStyle", "marginRight");
    }

    private static Object dataTextValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "text");
    }

    private static Object dataPrimaryColorValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "primaryColor");
    }

    /**
     * Reads labelStyle.maxWidth directly under the component, not under data, as
     * labelFlexShrinkValue also does.
     */
    private static Object labelMaxWidthValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "labelStyle",
                "maxWidth");
    }

    private static Object dataImageValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "image");
    }

    /**
     * Takes the same arguments as dataPrimaryColorValue and dataPrimaryColorSecondValue. As a
     * result, the text node, collection1 and collection2 are all bound to one primaryColor field.
     */
    private static Object dataPrimaryColorAltValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "primaryColor");
    }

    private static Object dataHeightValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "height");
    }

    private static Object dataPrimaryColorSecondValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "data",
                "primaryColor");
    }

    private static Object labelFlexShrinkValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"), "labelStyle",
                "flexShrink");
    }

    /**
     * Reads hairlineWidth directly off the component value, with no data or labelStyle level,
     * through its own helper.
     */
    private static Object hairlineWidthValue(com.alibaba.fastjson.JSONObject arrays) {
        return androidx.concurrent.futures.a.c(1,
                androidx.appcompat.view.menu.d.b(arrays, "item1", "itemLabelsProps", "renderComponents"),
                "hairlineWidth");
    }

    /**
     * The public methods are the ones getProperty binds. Each only forwards to its private
     * counterpart, so a lookup is changed in the matching private method.
     */
    public static Object itemLabelDisplay(com.alibaba.fastjson.JSONObject arrays) {
        return itemLabelDisplayValue(arrays);
    }

    public static Object dataFontSize(com.alibaba.fastjson.JSONObject arrays) {
        return dataFontSizeValue(arrays);
    }

    public static Object dataFontWeight(com.alibaba.fastjson.JSONObject arrays) {
        return dataFontWeightValue(arrays);
    }

    public static Object labelMarginRight(com.alibaba.fastjson.JSONObject arrays) {
        return labelMarginRightValue(arrays);
    }

    public static Object dataText(com.alibaba.fastjson.JSONObject arrays) {
        return dataTextValue(arrays);
    }

    public static Object dataPrimaryColor(com.alibaba.fastjson.JSONObject arrays) {
        return dataPrimaryColorValue(arrays);
    }

    public static Object labelMaxWidth(com.alibaba.fastjson.JSONObject arrays) {
        return labelMaxWidthValue(arrays);
    }

    public static Object dataImage(com.alibaba.fastjson.JSONObject arrays) {
        return dataImageValue(arrays);
    }

    public static Object dataPrimaryColorAlt(com.alibaba.fastjson.JSONObject arrays) {
        return dataPrimaryColorAltValue(arrays);
    }

    public static Object dataHeight(com.alibaba.fastjson.JSONObject arrays) {
        return dataHeightValue(arrays);
    }

    public static Object dataPrimaryColorSecond(com.alibaba.fastjson.JSONObject arrays) {
        return dataPrimaryColorSecondValue(arrays);
    }

    public static Object labelFlexShrink(com.alibaba.fastjson.JSONObject arrays) {
        return labelFlexShrinkValue(arrays);
    }

    public static Object hairlineWidth(com.alibaba.fastjson.JSONObject arrays) {
        return hairlineWidthValue(arrays);
    }
}
