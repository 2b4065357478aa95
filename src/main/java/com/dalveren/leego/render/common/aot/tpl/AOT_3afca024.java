/*
 * Builds a template tree whose root and single image child take their values from an overlay
 * component list in the item. Every reader gets that list from JsonPaths.get at
 * "item1"/"imageProps"/"itemOverlay"/"components". It then passes index 1 and the list to a helper
 * together with a field path. The root's value under 1671764162 is "flex" or "none", chosen by
 * readOverlayDisplay. The child reads width, maxWidth and source from the same list.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3afca024 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, -1383228885, "0", 3575610,
                "dre-template");
        property.put(3317767, "3");
        property.put(115029, "0");
        property.put(3355, "3afca024");
        property.put(747804969, "absolute");
        property.put(108511772, "0");
        // This is the root's only expression entry; the five entries above and the pairs given to
        // q.a are fixed strings.
        property.putExpr(1671764162, AOT_3afca024::readOverlayDisplay);
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3355, "e8989689", 3575610,
                    "image");
            child1.putExpr(113126854, AOT_3afca024::readOverlayWidth);
            child1.putExpr(-1662432227, AOT_3afca024::readOverlayMaxWidth);
            child1.putExpr(-1221029593, AOT_3afca024::readOverlayContentWidth);
            child1.putExpr(111972721, AOT_3afca024::readOverlaySource);
            property.getChildren().add(child1);
        }
        return property;
    }

    private static Object readOverlayDisplay(com.alibaba.fastjson.JSONObject item) {
        // Returns "flex" when f.h is true for index 1, the components list, "type" and
        // "ImageOverlay", and "none" otherwise, so the value is always one of those two strings.
        return androidx.appcompat.view.f.h(1, JsonPaths.get(item, "item1", "imageProps", "itemOverlay", "components"),
                "type", "ImageOverlay") ? "flex" : "none";
    }

    private static Object readOverlayWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, JsonPaths.get(item, "item1", "imageProps", "itemOverlay", "components"),
                "data", "width");
    }

    private static Object readOverlayMaxWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, JsonPaths.get(item, "item1", "imageProps", "itemOverlay", "components"),
                "data", "maxWidth");
    }

    /**
     * Passes the same arguments as readOverlayWidth, so both yield the same value for a given
     * item. The two are bound under different keys of the image child.
     */
    private static Object readOverlayContentWidth(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, JsonPaths.get(item, "item1", "imageProps", "itemOverlay", "components"),
                "data", "width");
    }

    private static Object readOverlaySource(com.alibaba.fastjson.JSONObject item) {
        return androidx.emoji.text.b.a(1, JsonPaths.get(item, "item1", "imageProps", "itemOverlay", "components"),
                "data", "source");
    }

    /**
     * The getters return the readers' results unchanged.
     */
    public static Object getOverlayWidth(com.alibaba.fastjson.JSONObject item) {
        return readOverlayWidth(item);
    }

    public static Object getOverlayDisplay(com.alibaba.fastjson.JSONObject item) {
        return readOverlayDisplay(item);
    }

    public static Object getOverlayContentWidth(com.alibaba.fastjson.JSONObject item) {
        return readOverlayContentWidth(item);
    }

    public static Object getOverlayMaxWidth(com.alibaba.fastjson.JSONObject item) {
        return readOverlayMaxWidth(item);
    }

    public static Object getOverlaySource(com.alibaba.fastjson.JSONObject item) {
        return readOverlaySource(item);
    }
}
