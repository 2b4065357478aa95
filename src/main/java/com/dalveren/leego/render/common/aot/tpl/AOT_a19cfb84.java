/*
 * Builds a root "dre-template" node, given its type, id and a data-bound visibility, with a single
 * "image" child whose size and source are data-bound. Each lookup first resolves data →
 * itemIconProps → icons through d.b. It then passes that result, with the number 1, to a second
 * helper. The visibility lookup returns "flex" when f.h reports a match of "type" to
 * "FreeShipping", and "none" otherwise.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_a19cfb84 {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(a19cfb84) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "a19cfb84");

        /** shortID=(a19cfb84) xml=(dre-template) index=(0)*/
        collection0.putExpr(1671764162, AOT_a19cfb84::lookupFreeShippingVisibility);

        /** shortID=(335544d4) xml=(image) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "335544d4", 3575610, "image");

        /** shortID=(335544d4) xml=(image) index=(1)*/
        collection1.put(114595, "@{''}");

        /** shortID=(335544d4) xml=(image) index=(1)*/
        collection1.putExpr(113126854, AOT_a19cfb84::lookupIconWidth);

        /** shortID=(335544d4) xml=(image) index=(1)*/
        collection1.putExpr(-1221029593, AOT_a19cfb84::lookupIconHeight);

        /** shortID=(335544d4) xml=(image) index=(1)*/
        collection1.putExpr(111972721, AOT_a19cfb84::lookupIconSource);

        // The "@{''}" under key 114595 was stored with put, so it stays the literal string as
        // written, unlike the three putExpr entries bound to methods. The image child is the
        // root's only child.
        collection0.getChildren().add(collection1);

        return collection0;
    }

    /**
     * A true result gives "flex" and a false one gives "none"; no other value is produced.
     */
    private static Object lookupFreeShippingVisibility(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(1, androidx.appcompat.view.menu.d.b(root, "data", "itemIconProps", "icons"), "type", "FreeShipping") ? "flex" : "none";
    }

    /**
     * Width and height read data → width and data → height with the same list and index argument
     * 1.
     */
    private static Object lookupIconWidth(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemIconProps", "icons"), "data", "width");
    }

    private static Object lookupIconHeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemIconProps", "icons"), "data", "height");
    }

    /**
     * The image source is read at data → icon of the same icons list.
     */
    private static Object lookupIconSource(final com.alibaba.fastjson.JSONObject root) {
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemIconProps", "icons"), "data", "icon");
    }

}
