/*
 * Builds a horizontal price row with three text children in add order: front symbol, price, back
 * symbol. Each child has a fixed colour, and its text, font size and weight are resolved from a
 * fastjson JSONObject context under item1.itemPriceProps. Both symbols take their size and weight
 * from symbolStyle, and the price takes them from style. So one context change to symbolStyle
 * affects both symbols together.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class PriceRowTemplate {

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root gets "1" under key -1802976921 and a row direction; the three children below
        // supply all of its content.
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 3355, "dad77474", -1802976921, "1");
        propertyCollection$root.put(695731883, "row");
        propertyCollection$root.put(3575610, "dre-template");
        
        
        
            
            
            // Front symbol: fixed colour "#EE4D2D", with size, weight and text all computed.
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723, "#EE4D2D");
            propertyCollection$$root_0.put(3355, "7d685134");
            propertyCollection$$root_0.putExpr(-1586082113, PriceRowTemplate::resolveSymbolFontSize);
            
            propertyCollection$$root_0.putExpr(598800822, PriceRowTemplate::resolveSymbolFontWeight);
            
            propertyCollection$$root_0.putExpr(111972721, PriceRowTemplate::resolveFrontSymbol);
            
            
            // First add call on the root, so the front symbol precedes the price and back symbol
            // in the children.
            propertyCollection$root.getChildren().add(propertyCollection$$root_0);
        
            
            
            // Price text: same fixed colour as the symbols, but its size and weight use the style
            // path instead of symbolStyle.
            IPropertyCollection propertyCollection$$root_1 = androidx.recyclerview.widget.q.a(factory, 94842723, "#EE4D2D", 3575610, "text");
            propertyCollection$$root_1.put(3355, "1daccb32");
            
            propertyCollection$$root_1.putExpr(-1586082113, PriceRowTemplate::resolvePriceFontSize);
            
            propertyCollection$$root_1.putExpr(111972721, PriceRowTemplate::resolvePrice);
            
            propertyCollection$$root_1.putExpr(598800822, PriceRowTemplate::resolvePriceFontWeight);
            
            propertyCollection$root.getChildren().add(propertyCollection$$root_1);
        
            
            
            // Back symbol, added last; its text comes from backSymbol while its styling repeats
            // that of the front symbol.
            IPropertyCollection propertyCollection$$root_2 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", 94842723, "#EE4D2D");
            propertyCollection$$root_2.put(3355, "2125c32f");
            
            
            propertyCollection$$root_2.putExpr(111972721, PriceRowTemplate::resolveBackSymbol);
            
            // resolveSymbolFontSize2 passes the same path as resolveSymbolFontSize, so both
            // symbols always get one size for a given context.
            propertyCollection$$root_2.putExpr(-1586082113, PriceRowTemplate::resolveSymbolFontSize2);
            
            propertyCollection$$root_2.putExpr(598800822, PriceRowTemplate::resolveSymbolFontWeight2);
            
            propertyCollection$root.getChildren().add(propertyCollection$$root_2);
        
        
        return propertyCollection$root;
    }

    private static Object resolveSymbolFontSize(com.alibaba.fastjson.JSONObject context) {
        // Four-segment paths go through this helper, while the three-segment text paths use the
        // session helper instead.
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","symbolStyle","fontSize");
    }

    private static Object resolveSymbolFontWeight(com.alibaba.fastjson.JSONObject context) {
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","symbolStyle","fontWeight");
    }

    private static Object resolveFrontSymbol(com.alibaba.fastjson.JSONObject context) {
        // Text lookups pass three segments, ending in frontSymbol, price or backSymbol.
        return android.support.v4.media.session.b.g(context, "item1","itemPriceProps","frontSymbol");
    }

    private static Object resolvePriceFontSize(com.alibaba.fastjson.JSONObject context) {
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","style","fontSize");
    }

    private static Object resolvePrice(com.alibaba.fastjson.JSONObject context) {
        // The price value is returned as given by the helper, with no formatting here.
        return android.support.v4.media.session.b.g(context, "item1","itemPriceProps","price");
    }

    private static Object resolvePriceFontWeight(com.alibaba.fastjson.JSONObject context) {
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","style","fontWeight");
    }

    private static Object resolveBackSymbol(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.session.b.g(context, "item1","itemPriceProps","backSymbol");
    }

    private static Object resolveSymbolFontSize2(com.alibaba.fastjson.JSONObject context) {
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","symbolStyle","fontSize");
    }

    private static Object resolveSymbolFontWeight2(com.alibaba.fastjson.JSONObject context) {
        // Duplicates resolveSymbolFontWeight, so both symbols share one weight.
        return androidx.appcompat.widget.h.c(context, "item1","itemPriceProps","symbolStyle","fontWeight");
    }

}
