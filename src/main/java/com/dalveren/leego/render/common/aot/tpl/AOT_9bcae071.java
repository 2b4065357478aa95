/*
 * Builds a two-level property tree for an overlay. The root, marked "dre-template", has one
 * literal entry and two data-bound entries. Its single "image" child has two size keys and a
 * source, all data-bound. Every lookup first resolves data → itemOverlayProps → itemOverlayImages
 * through d.b. It then passes that result, with the number 1 first, into a second helper with a
 * further key pair. The visibility lookup turns a boolean into "flex" or "none"; the others return
 * whatever the second helper yields.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_9bcae071 {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(9bcae071) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "9bcae071");

        /** shortID=(9bcae071) xml=(dre-template) index=(0)*/
        collection0.put(941004998, "3");

        /** shortID=(9bcae071) xml=(dre-template) index=(0)*/
        collection0.putExpr(1671764162, AOT_9bcae071::lookupCustomOverlayVisibility);

        /** shortID=(9bcae071) xml=(dre-template) index=(0)*/
        collection0.putExpr(-1662432227, AOT_9bcae071::lookupOverlayMaxWidth);

        /** shortID=(ff1a121c) xml=(image) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "ff1a121c", 3575610, "image");

        /** shortID=(ff1a121c) xml=(image) index=(1)*/
        collection1.putExpr(-1221029593, AOT_9bcae071::lookupOverlayWidthValue);

        /** shortID=(ff1a121c) xml=(image) index=(1)*/
        collection1.putExpr(113126854, AOT_9bcae071::lookupOverlayWidth);

        /** shortID=(ff1a121c) xml=(image) index=(1)*/
        collection1.putExpr(111972721, AOT_9bcae071::lookupOverlayImage);

        // The image child is the root's only child.
        collection0.getChildren().add(collection1);

        return collection0;
    }

    /**
     * When f.h returns true for this list with "type" and "CustomOverlay", the value is "flex"; on
     * false it is "none". The entry is therefore always one of those two strings.
     */
    private static Object lookupCustomOverlayVisibility(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(1, androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "type", "CustomOverlay") ? "flex" : "none";
    }

    private static Object lookupOverlayMaxWidth(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data", "maxWidth");
    }

    /**
     * Reads the same data → width path as lookupOverlayWidth, so keys -1221029593 and 113126854 on
     * the image child both receive the width value.
     */
    private static Object lookupOverlayWidthValue(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    private static Object lookupOverlayWidth(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width");
    }

    /**
     * The image source uses the same list and index argument 1 as the other lookups, read at data
     * → image.
     */
    private static Object lookupOverlayImage(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemOverlayProps", "itemOverlayImages"), "data", "image");
    }

}
