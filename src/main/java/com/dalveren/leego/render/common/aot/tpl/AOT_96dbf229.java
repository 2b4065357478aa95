/*
 * Builds a fixed tree of property collections for a row-style template with three text children
 * and returns its root. getProperty gets each node from the q.a helper using the factory. It then
 * fills the node with literal values through put and with data-bound values through putExpr, and
 * appends each child to the root's children list. Each putExpr entry holds a static method
 * reference that takes a fastjson root object and reads a value below "item0" → "itemPriceProps".
 * All three children carry the literal color "#EE4D2D"; they differ in which branch of that data
 * they read.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_96dbf229 {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(96dbf229) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", -62830230,
                "0");

        /** shortID=(96dbf229) xml=(dre-template) index=(0)*/
        collection0.put(695731883, "row");

        /** shortID=(96dbf229) xml=(dre-template) index=(0)*/
        collection0.put(-1454606755, "1");

        /** shortID=(96dbf229) xml=(dre-template) index=(0)*/
        collection0.put(-1802976921, "1");

        /** shortID=(96dbf229) xml=(dre-template) index=(0)*/
        collection0.put(3355, "96dbf229");

        /** shortID=(0cbe8d63) xml=(text) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "0cbe8d63", 94842723,
                "#EE4D2D");

        /** shortID=(0cbe8d63) xml=(text) index=(1)*/
        collection1.put(3575610, "text");

        /** shortID=(0cbe8d63) xml=(text) index=(1)*/
        collection1.putExpr(598800822, AOT_96dbf229::lookupPriceSymbolFontWeight);

        /** shortID=(0cbe8d63) xml=(text) index=(1)*/
        collection1.putExpr(-1586082113, AOT_96dbf229::lookupPriceSymbolFontSize);

        /** shortID=(0cbe8d63) xml=(text) index=(1)*/
        collection1.putExpr(111972721, AOT_96dbf229::lookupFrontSymbol);

        // The front-symbol child is appended first. Children sit in index order 1, 2, 3, as the
        // marker comments record, so moving an add call reorders them.
        collection0.getChildren().add(collection1);

        /** shortID=(f4e09b84) xml=(text) index=(2)*/
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 3355, "f4e09b84", 3575610, "text");

        /** shortID=(f4e09b84) xml=(text) index=(2)*/
        collection2.put(94842723, "#EE4D2D");

        /** shortID=(f4e09b84) xml=(text) index=(2)*/
        collection2.putExpr(-1586082113, AOT_96dbf229::lookupStyleFontSize);

        /** shortID=(f4e09b84) xml=(text) index=(2)*/
        collection2.putExpr(111972721, AOT_96dbf229::lookupPriceMask);

        /** shortID=(f4e09b84) xml=(text) index=(2)*/
        collection2.putExpr(598800822, AOT_96dbf229::lookupStyleFontWeight);

        // The middle child takes size and weight from "style" rather than "symbolStyle", so it can
        // be styled apart from the two symbol children on either side of it.
        collection0.getChildren().add(collection2);

        /** shortID=(52ba932e) xml=(text) index=(3)*/
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3355, "52ba932e", 94842723,
                "#EE4D2D");

        /** shortID=(52ba932e) xml=(text) index=(3)*/
        collection3.put(3575610, "text");

        /** shortID=(52ba932e) xml=(text) index=(3)*/
        collection3.putExpr(-1586082113, AOT_96dbf229::lookupPriceSymbolSize);

        /** shortID=(52ba932e) xml=(text) index=(3)*/
        collection3.putExpr(598800822, AOT_96dbf229::lookupPriceSymbolWeight);

        /** shortID=(52ba932e) xml=(text) index=(3)*/
        collection3.putExpr(111972721, AOT_96dbf229::lookupBackSymbol);

        collection0.getChildren().add(collection3);

        // Only the root is returned; the three children are reachable only through its getChildren
        // list.
        return collection0;
    }

    /**
     * Four-step paths like this one go through h.c, while the three-step text paths below go
     * through b.g; the helper follows the path length.
     */
    private static Object lookupPriceSymbolFontWeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "symbolStyle", "fontWeight");
    }

    private static Object lookupPriceSymbolFontSize(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "symbolStyle", "fontSize");
    }

    /**
     * Returns whatever b.g yields for item0 → itemPriceProps → frontSymbol, unconverted, as the
     * first child's text.
     */
    private static Object lookupFrontSymbol(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "item0", "itemPriceProps", "frontSymbol");
    }

    private static Object lookupStyleFontSize(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "style", "fontSize");
    }

    /**
     * Supplies the middle child's text from priceMask, the only text lookup here outside the
     * symbol fields.
     */
    private static Object lookupPriceMask(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "item0", "itemPriceProps", "priceMask");
    }

    private static Object lookupStyleFontWeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "style", "fontWeight");
    }

    /**
     * Reads the same path as lookupPriceSymbolFontSize, so the first and last children get their
     * font size from one data field.
     */
    private static Object lookupPriceSymbolSize(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "symbolStyle", "fontSize");
    }

    /**
     * Mirrors lookupPriceSymbolFontWeight path for path, so the weights of the two symbol children
     * stay equal.
     */
    private static Object lookupPriceSymbolWeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "item0", "itemPriceProps", "symbolStyle", "fontWeight");
    }

    /**
     * Text for the third child, read from backSymbol under the same item0 → itemPriceProps branch.
     */
    private static Object lookupBackSymbol(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "item0", "itemPriceProps", "backSymbol");
    }

}
