/*
 * Builds a three-child row layout as a tree of property collections. The root, marked
 * "dre-template", holds literal layout values. Three text children are appended in order for front
 * symbol, price mask and back symbol. Each child gets the fixed color "#EE4D2D" and its short ID
 * as literals. Its text, font size and font weight are putExpr entries bound to static lookup
 * methods that take the fastjson root. Every lookup path begins with the key "undefined", then
 * "itemPriceProps".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_99ebfb4f {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(99ebfb4f) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, -1802976921, "1", 695731883, "row");

        /** shortID=(99ebfb4f) xml=(dre-template) index=(0)*/
        collection0.put(-62830230, "0");

        /** shortID=(99ebfb4f) xml=(dre-template) index=(0)*/
        collection0.put(-1454606755, "1");

        /** shortID=(99ebfb4f) xml=(dre-template) index=(0)*/
        collection0.put(3355, "99ebfb4f");

        /** shortID=(99ebfb4f) xml=(dre-template) index=(0)*/
        collection0.put(3575610, "dre-template");

        /** shortID=(0fcead32) xml=(text) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 3355, "0fcead32");

        /** shortID=(0fcead32) xml=(text) index=(1)*/
        collection1.put(94842723, "#EE4D2D");

        /** shortID=(0fcead32) xml=(text) index=(1)*/
        collection1.putExpr(111972721, AOT_99ebfb4f::lookupFrontSymbolValue);

        /** shortID=(0fcead32) xml=(text) index=(1)*/
        collection1.putExpr(-1586082113, AOT_99ebfb4f::lookupSymbolFontSizeValue);

        /** shortID=(0fcead32) xml=(text) index=(1)*/
        collection1.putExpr(598800822, AOT_99ebfb4f::lookupSymbolFontWeight);

        // The first child is appended: its text comes from frontSymbol, and its size and weight
        // come from symbolStyle.
        collection0.getChildren().add(collection1);

        /** shortID=(e9f843b3) xml=(text) index=(2)*/
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723,
                "#EE4D2D");

        /** shortID=(e9f843b3) xml=(text) index=(2)*/
        collection2.put(3355, "e9f843b3");

        /** shortID=(e9f843b3) xml=(text) index=(2)*/
        collection2.putExpr(111972721, AOT_99ebfb4f::lookupPriceMaskValue);

        /** shortID=(e9f843b3) xml=(text) index=(2)*/
        collection2.putExpr(-1586082113, AOT_99ebfb4f::lookupStyleFontSizeValue);

        /** shortID=(e9f843b3) xml=(text) index=(2)*/
        collection2.putExpr(598800822, AOT_99ebfb4f::lookupStyleFontWeight);

        // The middle child takes size and weight from "style" instead, so the price mask can be
        // styled apart from the symbols around it.
        collection0.getChildren().add(collection2);

        /** shortID=(1b1af55d) xml=(text) index=(3)*/
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3355, "1b1af55d", 94842723,
                "#EE4D2D");

        /** shortID=(1b1af55d) xml=(text) index=(3)*/
        collection3.put(3575610, "text");

        /** shortID=(1b1af55d) xml=(text) index=(3)*/
        collection3.putExpr(598800822, AOT_99ebfb4f::lookupSymbolFontWeightAlt);

        /** shortID=(1b1af55d) xml=(text) index=(3)*/
        collection3.putExpr(-1586082113, AOT_99ebfb4f::lookupSymbolFontSize);

        /** shortID=(1b1af55d) xml=(text) index=(3)*/
        collection3.putExpr(111972721, AOT_99ebfb4f::lookupBackSymbolValue);

        // The third child passes id and color to the helper and puts the type afterwards, while
        // the first passes type and id and puts the color; both are handed the same three keys.
        collection0.getChildren().add(collection3);

        // Returns the root; the children are held only in its getChildren list, in the order they
        // were added.
        return collection0;
    }

    /**
     * Reads the three-step path undefined → itemPriceProps → frontSymbol through b.g and returns
     * the result as is.
     */
    private static Object lookupFrontSymbolValue(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "undefined", "itemPriceProps", "frontSymbol");
    }

    /**
     * Four-step paths go through h.c; this one ends at symbolStyle → fontSize.
     */
    private static Object lookupSymbolFontSizeValue(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "symbolStyle", "fontSize");
    }

    private static Object lookupSymbolFontWeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "symbolStyle", "fontWeight");
    }

    /**
     * The middle child's text is read from priceMask on the same branch as the symbols.
     */
    private static Object lookupPriceMaskValue(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "undefined", "itemPriceProps", "priceMask");
    }

    private static Object lookupStyleFontSizeValue(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "style", "fontSize");
    }

    private static Object lookupStyleFontWeight(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "style", "fontWeight");
    }

    /**
     * Same path as lookupSymbolFontWeight. The first and third children bind separate method
     * references, but both read one field and so yield the same value.
     */
    private static Object lookupSymbolFontWeightAlt(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "symbolStyle", "fontWeight");
    }

    /**
     * Same path as lookupSymbolFontSizeValue, which keeps the two symbol children's sizes in step.
     */
    private static Object lookupSymbolFontSize(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.widget.h.c(root, "undefined", "itemPriceProps", "symbolStyle", "fontSize");
    }

    /**
     * The third child's text is read from backSymbol.
     */
    private static Object lookupBackSymbolValue(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "undefined", "itemPriceProps", "backSymbol");
    }

}
