/*
 * Builds a two-node template tree: a root with constant layout values and three label bindings,
 * and one image child whose source, width and height are bound to fields under data. Every binding
 * reads one data field through the same helper, and only labelMaxWidth tries a second key.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_2418cde4 {

    // Property keys are the String hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // Besides the values passed in the helper call, the root holds the constants transparent
        // and flex-start. Its three bindings all read label settings from data.
        IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 122090044, "center", -1221029593,
                "16");
        collection.put(605322756, "transparent");
        collection.put(-1089145580, "flex-start");
        collection.put(3355, "2418cde4");
        collection.put(3575610, "dre-template");
        collection.putExpr(-1662432227, AOT_2418cde4::labelMaxWidth);
        collection.putExpr(-887955139, AOT_2418cde4::labelMarginRight);
        collection.putExpr(-1454606755, AOT_2418cde4::labelFlexShrink);
        // The only child is the image node, which has no constants beyond those passed in the
        // helper call.
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "3e2d469a", 3575610, "image");
        collection1.putExpr(111972721, AOT_2418cde4::dataImage);
        collection1.putExpr(113126854, AOT_2418cde4::imageWidth);
        collection1.putExpr(-1221029593, AOT_2418cde4::imageHeight);
        collection.getChildren().add(collection1);
        return collection;
    }

    private static Object labelMaxWidthValue(com.alibaba.fastjson.JSONObject arrays) {
        // If the lookup under labelMaxWidth gives null, a second lookup under the key spelled
        // labeMaxWidth is tried. A non-null first result is returned even when the second key is
        // also set. Null comes back only when both lookups give null.
        Object value = android.support.v4.media.b.a(arrays, "data", "labelMaxWidth");
        return value != null ? value : android.support.v4.media.b.a(arrays, "data", "labeMaxWidth");
    }

    private static Object labelMarginRightValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.b.a(arrays, "data", "labelMarginRight");
    }

    private static Object labelFlexShrinkValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.b.a(arrays, "data", "labelFlexShrink");
    }

    private static Object dataImageValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.b.a(arrays, "data", "image");
    }

    private static Object imageWidthValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.b.a(arrays, "data", "imageWidth");
    }

    private static Object imageHeightValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.b.a(arrays, "data", "imageHeight");
    }

    /**
     * These are the forwarders bound by getProperty; the lookups themselves live in the private
     * methods above.
     */
    public static Object labelMaxWidth(com.alibaba.fastjson.JSONObject arrays) {
        return labelMaxWidthValue(arrays);
    }

    public static Object labelMarginRight(com.alibaba.fastjson.JSONObject arrays) {
        return labelMarginRightValue(arrays);
    }

    public static Object dataImage(com.alibaba.fastjson.JSONObject arrays) {
        return dataImageValue(arrays);
    }

    public static Object labelFlexShrink(com.alibaba.fastjson.JSONObject arrays) {
        return labelFlexShrinkValue(arrays);
    }

    public static Object imageHeight(com.alibaba.fastjson.JSONObject arrays) {
        return imageHeightValue(arrays);
    }

    public static Object imageWidth(com.alibaba.fastjson.JSONObject arrays) {
        return imageWidthValue(arrays);
    }
}
