/*
 * Builds a two-level property tree for a text label. The root holds literal layout values such as
 * "flex-start", "center", "transparent" and "16". It also holds data-bound max width, right
 * margin, color and hairline width. One "text" child holds the literals "ellipsis" and "1", plus
 * data-bound color, font size, weight and label text. Literal entries are set once in getProperty,
 * while each putExpr entry keeps a static method reference that reads from the fastjson root.
 * Apart from max width, every lookup reads a two-step path directly under "data".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_a15cdd0a {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3575610,
                "dre-template");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(881039699, "1");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(-1089145580, "flex-start");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(3355, "a15cdd0a");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(-396426912, "4");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(-1221029593, "16");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(605322756, "transparent");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(122090044, "center");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.put(679766083, "4");

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.putExpr(-1662432227, AOT_a15cdd0a::lookupLabelStyleMaxWidth);

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.putExpr(-887955139, AOT_a15cdd0a::lookupMarginRight);

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.putExpr(292087426, AOT_a15cdd0a::lookupBorderColor);

        /** shortID=(a15cdd0a) xml=(dre-template) index=(0)*/
        collection0.putExpr(310371557, AOT_a15cdd0a::lookupHairlineWidth);

        /** shortID=(f714a366) xml=(text) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "f714a366", 3575610, "text");

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.put(-930515806, "ellipsis");

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.put(102977279, "1");

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.putExpr(94842723, AOT_a15cdd0a::lookupLabelColor);

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.putExpr(-1586082113, AOT_a15cdd0a::lookupLabelFontSize);

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.putExpr(598800822, AOT_a15cdd0a::lookupLabelFontWeight);

        /** shortID=(f714a366) xml=(text) index=(1)*/
        collection1.putExpr(111972721, AOT_a15cdd0a::lookupLabelText);

        // The text child is the root's only child.
        collection0.getChildren().add(collection1);

        return collection0;
    }

    /**
     * This is the only three-step path here (data → labelStyle → maxWidth), so it goes through
     * b.g; the two-step lookups below use media.b.a.
     */
    private static Object lookupLabelStyleMaxWidth(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.session.b.g(root, "data", "labelStyle", "maxWidth");
    }

    private static Object lookupMarginRight(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "marginRight");
    }

    /**
     * Reads the same data → color path as lookupLabelColor, so root key 292087426 and the text
     * child's key 94842723 get one shared value.
     */
    private static Object lookupBorderColor(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "color");
    }

    /**
     * The hairline width is data-bound, unlike the root's literal "transparent" and "4" entries
     * set above.
     */
    private static Object lookupHairlineWidth(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "hairlineWidth");
    }

    /**
     * The child's color is data-bound here, while the other text nodes in these templates use a
     * literal "#EE4D2D" or "#FFFFFF".
     */
    private static Object lookupLabelColor(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "color");
    }

    private static Object lookupLabelFontSize(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "fontSize");
    }

    private static Object lookupLabelFontWeight(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "fontWeight");
    }

    /**
     * The label text is read from data → label, a field named label rather than text.
     */
    private static Object lookupLabelText(final com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "label");
    }

}
