/*
 * Builds a template root with an image child and a text child, both read from the item's "data"
 * object. The root holds "row" and other fixed strings. Its one expression, readRatingPressable,
 * passes "isRatingPressable" to x.b without a "data" segment, so that flag is read at a different
 * level from the rest. Text styling mixes fixed strings such as "ellipsis" with fontWeight,
 * lineHeight and fontSize read for each item. The public getters return what the readers return.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3d5bee4f {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", -1454606755,
                "0");
        property.put(3355, "3d5bee4f");
        property.put(695731883, "row");
        property.put(3575610, "dre-template");
        // "${${ratingPressParams}}" goes in through put, so no reader in this class evaluates it;
        // the collection receives it exactly as written.
        property.put(114595, "${${ratingPressParams}}");
        property.put(587430648, "center");
        property.put(-62830230, "0");
        // This is the root's only expression entry; every other root entry is a fixed string.
        property.putExpr(-1964681502, AOT_3d5bee4f::readRatingPressable);
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355,
                    "09afb3cf");
            child1.putExpr(113126854, AOT_3d5bee4f::readImageWidth);
            child1.putExpr(111972721, AOT_3d5bee4f::readImageUrl);
            child1.putExpr(-1221029593, AOT_3d5bee4f::readImageHeight);
            property.getChildren().add(child1);
        }
        {
            // The text child gets "1" under -1454606755, as the root does in its q.a call. Its
            // content and three style values are expressions, bound after its fixed strings.
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3355,
                    "150c0cbb");
            child1.put(102977279, "1");
            child1.put(941004998, "4");
            child1.put(-930515806, "ellipsis");
            child1.put(3575610, "text");
            child1.putExpr(111972721, AOT_3d5bee4f::readText);
            child1.putExpr(598800822, AOT_3d5bee4f::readFontWeight);
            child1.putExpr(-1215680224, AOT_3d5bee4f::readLineHeight);
            child1.putExpr(-1586082113, AOT_3d5bee4f::readFontSize);
            property.getChildren().add(child1);
        }
        return property;
    }

    private static Object readRatingPressable(com.alibaba.fastjson.JSONObject item) {
        // Unlike the other readers, this passes a single field name with no "data" segment, and
        // calls x.b instead of b.a.
        return androidx.room.x.b(item, "isRatingPressable");
    }

    /**
     * The image readers use imageWidth, imageUrl and imageHeight. A field rename in the data means
     * changing the reader, and the matching getter follows automatically.
     */
    private static Object readImageWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "imageWidth");
    }

    private static Object readImageUrl(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "imageUrl");
    }

    private static Object readImageHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "imageHeight");
    }

    private static Object readText(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "text");
    }

    private static Object readFontWeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "fontWeight");
    }

    private static Object readLineHeight(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "lineHeight");
    }

    private static Object readFontSize(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "fontSize");
    }

    /**
     * Each getter delegates to its reader with no extra work.
     */
    public static Object getLineHeight(com.alibaba.fastjson.JSONObject item) {
        return readLineHeight(item);
    }

    public static Object getImageHeight(com.alibaba.fastjson.JSONObject item) {
        return readImageHeight(item);
    }

    public static Object getImageUrl(com.alibaba.fastjson.JSONObject item) {
        return readImageUrl(item);
    }

    public static Object getFontWeight(com.alibaba.fastjson.JSONObject item) {
        return readFontWeight(item);
    }

    public static Object getImageWidth(com.alibaba.fastjson.JSONObject item) {
        return readImageWidth(item);
    }

    public static Object getText(com.alibaba.fastjson.JSONObject item) {
        return readText(item);
    }

    public static Object getRatingPressable(com.alibaba.fastjson.JSONObject item) {
        return readRatingPressable(item);
    }

    public static Object getFontSize(com.alibaba.fastjson.JSONObject item) {
        return readFontSize(item);
    }
}
