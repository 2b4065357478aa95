package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_982efb0b {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, 108511772, "8", 587430648, "center");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(122090044, "center");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(747804969, "absolute");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(605322756, "#EE4D2D");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(3355, "982efb0b");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(115029, "8");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(-1221029593, "54");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(3575610, "dre-template");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(881039699, "27");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.put(113126854, "54");

        /** shortID=(982efb0b) xml=(dre-template) index=(0)*/
        collection0.putExpr(1671764162, AOT_982efb0b::lookupBadgeFreeVisibility);

        /** shortID=(2d96b39c) xml=(text) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723,
                "#FFFFFF");

        /** shortID=(2d96b39c) xml=(text) index=(1)*/
        collection1.put(3355, "2d96b39c");

        /** shortID=(2d96b39c) xml=(text) index=(1)*/
        collection1.putExpr(111972721, AOT_982efb0b::lookupItemText);

        /** shortID=(2d96b39c) xml=(text) index=(1)*/
        collection1.putExpr(598800822, AOT_982efb0b::lookupItemFontWeight);

        /** shortID=(2d96b39c) xml=(text) index=(1)*/
        collection1.putExpr(-1586082113, AOT_982efb0b::lookupItemFontSize);

        // The single text child has a fixed color of "#FFFFFF". Only its text, weight and size
        // follow the data under item → data.
        collection0.getChildren().add(collection1);

        // Root layout values are literals; only the root's visibility key is bound to data.
        return collection0;
    }

    /**
     * Returns "flex" only when the call with item, type and "BadgeFree" yields true, and "none"
     * otherwise. A type other than "BadgeFree" keeps the whole badge hidden.
     */
    private static Object lookupBadgeFreeVisibility(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.e.h(root, "item", "type", "BadgeFree") ? "flex" : "none";
    }

    /**
     * Text comes from item → data → text. It does not use the item0 root key of the price
     * templates.
     */
    private static Object lookupItemText(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "item", "data", "text");
    }

    private static Object lookupItemFontWeight(final com.alibaba.fastjson.JSONObject root) {
        // Weight and size come from item → data → style, so each badge item carries its own text
        // style.
        return androidx.appcompat.widget.h.c(root, "item", "data", "style", "fontWeight");
    }

    private static Object lookupItemFontSize(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item", "data", "style", "fontSize");
    }

}
