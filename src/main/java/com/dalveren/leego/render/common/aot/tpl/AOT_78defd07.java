/*
 * Builds a fixed tree of property collections for a three-part label: an image on each side, and
 * between them a view that holds a text node. Constant settings are stored with put. Values that
 * depend on the bound JSON are registered with putExpr as method references to the private
 * getters, and each getter reads one entry under the "label" object of the data. The two images
 * share the height and width getters and differ only in reading left or right holes, so both sides
 * take their size from the same svgConfig entries.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_78defd07 {

    /**
     * Nodes are attached as they are built: both images and the view go under the root, while the
     * text goes under the view, not the root.
     */
    public static IPropertyCollection getProperty(final IPropertyCollectionFactory factory) {
        //dre-template
        IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 695731883,
                "row");
        property.put(3355, "78defd07");
        property.put(587430648, "center");
        property.putExpr(-887955139, AOT_78defd07::getMarginRight);
        property.putExpr(1671764162, AOT_78defd07::getSawtoothLabelDisplay);
        //image
        IPropertyCollection temp0 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "508d70f7");
        temp0.putExpr(-1221029593, AOT_78defd07::getSvgConfigHeight);
        temp0.putExpr(111972721, AOT_78defd07::getLeftHoles);
        temp0.putExpr(113126854, AOT_78defd07::getSvgConfigWidth);
        property.getChildren().add(temp0);
        //view
        IPropertyCollection temp1 = androidx.recyclerview.widget.q.a(factory, 143541095, "2", 3355, "df2ba364");
        temp1.put(-1502084711, "2");
        temp1.put(679766083, "4");
        temp1.put(-396426912, "4");
        temp1.put(-1221029593, "16");
        temp1.put(3575610, "view");
        temp1.putExpr(605322756, AOT_78defd07::getColor);
        property.getChildren().add(temp1);
        //text
        IPropertyCollection temp2 = androidx.recyclerview.widget.q.a(factory, 3355, "08d431ba", 3575610, "text");
        temp2.put(94842723, "#FFFFFF");
        temp2.putExpr(-1586082113, AOT_78defd07::getFontSize);
        temp2.putExpr(111972721, AOT_78defd07::getLabelText);
        // The text is added to temp1, so it sits inside the view node whose value under 605322756
        // comes from getColor.
        temp1.getChildren().add(temp2);
        //image
        IPropertyCollection temp3 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "466f3b45");
        temp3.putExpr(-1221029593, AOT_78defd07::getSvgConfigHeight);
        temp3.putExpr(113126854, AOT_78defd07::getSvgConfigWidth);
        // The size getters are the same ones the left image uses; only the holes entry differs,
        // rightHoles here and leftHoles there.
        temp3.putExpr(111972721, AOT_78defd07::getRightHoles);
        property.getChildren().add(temp3);
        return property;
    }

    private static Object getSvgConfigHeight(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "label", "data", "svgConfig", "height");
    }

    private static Object getSvgConfigWidth(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "label", "data", "svgConfig", "width");
    }

    /**
     * Turns the boolean from e.h, called with the data, "label", "type" and "SawtoothLabel", into
     * a string: true gives "flex" and false gives "none", so this getter returns only one of those
     * two values.
     */
    private static Object getSawtoothLabelDisplay(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.e.h(data, "label", "type", "SawtoothLabel") ? "flex" : "none";
    }

    private static Object getLabelText(final com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "label", "data", "label");
    }

    private static Object getMarginRight(final com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "label", "data", "marginRight");
    }

    private static Object getColor(final com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "label", "data", "color");
    }

    private static Object getFontSize(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "label", "data", "style", "fontSize");
    }

    private static Object getRightHoles(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "label", "data", "svgConfig", "rightHoles");
    }

    private static Object getLeftHoles(final com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "label", "data", "svgConfig", "leftHoles");
    }

}
