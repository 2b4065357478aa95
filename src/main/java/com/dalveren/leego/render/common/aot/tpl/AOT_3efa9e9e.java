/*
 * Builds a three-level template tree: a root, one view child, and under that child an icon branch
 * and a text branch. The outer view mixes fixed strings with five label values read from the item.
 * The icon branch has its value under 1671764162 chosen by readIconDisplay and holds one image
 * node. The text branch holds one text node styled from the item. Every field reader passes the
 * item, "data" and one field name to b.a, except readIconDisplay, which passes the same kind of
 * path to d.h and maps the result to "flex" or "none". The public getters return the readers'
 * results unchanged.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3efa9e9e {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "3efa9e9e");
        {
            // The outer view is added to the root right after its entries are set and before its
            // two children are built. Those children go into its own getChildren() list.
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, -396426912, "4", 881039699,
                    "1");
            child1.put(695731883, "row");
            child1.put(529642498, "hidden");
            child1.put(-1221029593, "16");
            child1.put(679766083, "4");
            child1.put(3355, "526ab0af");
            child1.put(3575610, "view");
            child1.put(122090044, "center");
            // The label fields labelBorderWidth, labelMarginRight, labelMaxWidth, labelFlexShrink
            // and labelBorderColor are read for each item, while the outer view's entries above
            // stay fixed.
            child1.putExpr(310371557, AOT_3efa9e9e::readLabelBorderWidth);
            child1.putExpr(-887955139, AOT_3efa9e9e::readLabelMarginRight);
            child1.putExpr(-1662432227, AOT_3efa9e9e::readLabelMaxWidth);
            child1.putExpr(-1454606755, AOT_3efa9e9e::readLabelFlexShrink);
            child1.putExpr(292087426, AOT_3efa9e9e::readLabelBorderColor);
            property.getChildren().add(child1);
            {
                final IPropertyCollection child2 = androidx.recyclerview.widget.q.a(factory, 587430648, "center",
                        3575610, "view");
                child2.put(122090044, "center");
                child2.put(3355, "b3a358c4");
                child2.put(-396426912, "3");
                // The wrapper's entry under 1671764162 depends on the same "data"/"iconImage" path
                // that the image below uses as its source, so the two are driven by one field.
                child2.putExpr(1671764162, AOT_3efa9e9e::readIconDisplay);
                child1.getChildren().add(child2);
                {
                    final IPropertyCollection child3 = androidx.recyclerview.widget.q.a(factory, 3355, "a0477bb5",
                            3575610, "image");
                    // The icon's size and image come from iconHeight, iconImage and iconWidth.
                    child3.putExpr(-1221029593, AOT_3efa9e9e::readIconHeight);
                    child3.putExpr(111972721, AOT_3efa9e9e::readIconImage);
                    child3.putExpr(113126854, AOT_3efa9e9e::readIconWidth);
                    child2.getChildren().add(child3);
                }
            }
            {
                // The text wrapper is not added with getChildren().add here. It and child1 are
                // passed to s.e along with 3575610 and "view", and the text node is then added to
                // this wrapper's children.
                final IPropertyCollection child2 = androidx.recyclerview.widget.q.a(factory, 3355, "00877952",
                        -1454606755, "1");
                child2.put(122090044, "center");
                androidx.appcompat.view.menu.s.e(child2, 3575610, "view", child1, child2);
                {
                    // Besides the fixed "1" and "ellipsis" values, the text node reads its color,
                    // size, content and weight from the item.
                    final IPropertyCollection child3 = androidx.recyclerview.widget.q.a(factory, 3355, "d8390f4c",
                            102977279, "1");
                    child3.put(-930515806, "ellipsis");
                    child3.put(3575610, "text");
                    child3.putExpr(94842723, AOT_3efa9e9e::readTextColor);
                    child3.putExpr(-1586082113, AOT_3efa9e9e::readFontSize);
                    child3.putExpr(111972721, AOT_3efa9e9e::readText);
                    child3.putExpr(598800822, AOT_3efa9e9e::readFontWeight);
                    child2.getChildren().add(child3);
                }
            }
        }
        return property;
    }

    /**
     * The five label readers feed the outer view; the remaining readers feed the icon wrapper, the
     * icon image and the text node.
     */
    private static Object readLabelBorderWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "labelBorderWidth");
    }

    private static Object readLabelMarginRight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "labelMarginRight");
    }

    private static Object readFontSize(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "fontSize");
    }

    private static Object readText(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "text");
    }

    private static Object readFontWeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "fontWeight");
    }

    private static Object readLabelMaxWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "labelMaxWidth");
    }

    private static Object readLabelFlexShrink(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "labelFlexShrink");
    }

    private static Object readLabelBorderColor(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "labelBorderColor");
    }

    private static Object readIconDisplay(com.alibaba.fastjson.JSONObject item) {
        // The result is always the string "flex" or "none", never the icon value itself. Which one
        // depends only on what d.h returns for the item with "data" and "iconImage".
        return androidx.appcompat.d.h(item, "data", "iconImage") ? "flex" : "none";
    }

    private static Object readIconHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "iconHeight");
    }

    private static Object readIconImage(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "iconImage");
    }

    private static Object readIconWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "iconWidth");
    }

    private static Object readTextColor(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "textColor");
    }

    /**
     * There are thirteen readers and thirteen getters, one getter for each reader. A reader added
     * without a getter is reachable only through the tree.
     */
    public static Object getFontWeight(com.alibaba.fastjson.JSONObject item) {
        return readFontWeight(item);
    }

    public static Object getText(com.alibaba.fastjson.JSONObject item) {
        return readText(item);
    }

    public static Object getLabelMarginRight(com.alibaba.fastjson.JSONObject item) {
        return readLabelMarginRight(item);
    }

    public static Object getLabelBorderWidth(com.alibaba.fastjson.JSONObject item) {
        return readLabelBorderWidth(item);
    }

    public static Object getFontSize(com.alibaba.fastjson.JSONObject item) {
        return readFontSize(item);
    }

    public static Object getIconWidth(com.alibaba.fastjson.JSONObject item) {
        return readIconWidth(item);
    }

    public static Object getLabelFlexShrink(com.alibaba.fastjson.JSONObject item) {
        return readLabelFlexShrink(item);
    }

    public static Object getIconHeight(com.alibaba.fastjson.JSONObject item) {
        return readIconHeight(item);
    }

    public static Object getTextColor(com.alibaba.fastjson.JSONObject item) {
        return readTextColor(item);
    }

    public static Object getLabelBorderColor(com.alibaba.fastjson.JSONObject item) {
        return readLabelBorderColor(item);
    }

    public static Object getIconDisplay(com.alibaba.fastjson.JSONObject item) {
        return readIconDisplay(item);
    }

    public static Object getIconImage(com.alibaba.fastjson.JSONObject item) {
        return readIconImage(item);
    }

    public static Object getLabelMaxWidth(com.alibaba.fastjson.JSONObject item) {
        return readLabelMaxWidth(item);
    }
}
