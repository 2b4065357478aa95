/*
 * Builds a chip row template: a root laid out as a "row" with "space-between" and fixed colours,
 * holding a text label and an image with fixed 24 values. Height, top border width, label colour
 * and text, and the image source come from fields under data. The image is "flex" only when the
 * helper's check on data.isSelected succeeds, otherwise "none". The resolve methods forward to
 * these expressions one for one.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eaca497b {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection root = androidx.recyclerview.widget.q.a(f, -887955139, "8", 605322756, "#FFFFFF");
        root.put(941004998, "8");
        root.put(2086035242, "0");
        root.put(679766083, "12");
        root.put(587430648, "center");
        root.put(143541095, "0");
        // Stored with put, not putExpr, so this class never evaluates the nested placeholder
        // "${${data.clickEventKey}}"; the string is kept as written for whatever reads key 114595.
        root.put(114595, "${${data.clickEventKey}}");
        root.put(-396426912, "12");
        root.put(3575610, "dre-template");
        root.put(143851658, "#00000017");
        root.put(122090044, "space-between");
        root.put(695731883, "row");
        root.put(-1502084711, "0");
        root.put(3355, "eaca497b");
        root.put(1970025654, "0");
        // Height and top border width are the only root values taken from data; every other root
        // value is a fixed string.
        root.putExpr(-1221029593, AOT_eaca497b::height);
        root.putExpr(162135789, AOT_eaca497b::borderTopWidth);
        IPropertyCollection chipLabel = androidx.recyclerview.widget.q.a(f, 3575610, "text", 3355, "e59374f0");
        chipLabel.put(-1586082113, "14");
        chipLabel.putExpr(94842723, AOT_eaca497b::chipTextColor);
        chipLabel.putExpr(111972721, AOT_eaca497b::chipText);
        root.getChildren().add(chipLabel);
        // Both 24 values are fixed, so only the source and the visibility of this image vary with
        // data.
        IPropertyCollection checkIconImage = androidx.recyclerview.widget.q.a(f, 3357091, "contain", 3575610, "image");
        checkIconImage.put(113126854, "24");
        checkIconImage.put(3355, "93ffa54e");
        checkIconImage.put(-1221029593, "24");
        checkIconImage.putExpr(111972721, AOT_eaca497b::checkIcon);
        checkIconImage.putExpr(1671764162, AOT_eaca497b::selectedVisibility);
        root.getChildren().add(checkIconImage);
        return root;
    }

    /**
     * Each getter passes "data" and one field name to the same helper, so all of them read sibling
     * fields under the same data object.
     */
    private static Object height(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "height");
    }

    private static Object borderTopWidth(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "borderTopWidth");
    }

    private static Object chipTextColor(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "chipTextColor");
    }

    private static Object chipText(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "chipText");
    }

    private static Object checkIcon(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "data", "checkIcon");
    }

    /**
     * Only "flex" or "none" comes back, so the icon is hidden whenever the isSelected check fails.
     */
    private static Object selectedVisibility(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.d.h(data, "data", "isSelected") ? "flex" : "none";
    }

    public static Object resolveChipText(com.alibaba.fastjson.JSONObject data) {
        return chipText(data);
    }

    public static Object resolveChipTextColor(com.alibaba.fastjson.JSONObject data) {
        return chipTextColor(data);
    }

    public static Object resolveHeight(com.alibaba.fastjson.JSONObject data) {
        return height(data);
    }

    public static Object resolveSelectedVisibility(com.alibaba.fastjson.JSONObject data) {
        return selectedVisibility(data);
    }

    public static Object resolveBorderTopWidth(com.alibaba.fastjson.JSONObject data) {
        return borderTopWidth(data);
    }

    public static Object resolveCheckIcon(com.alibaba.fastjson.JSONObject data) {
        return checkIcon(data);
    }
}
