/*
 * Builds the property tree for template 0befb6bf: a root with literal style values and one text
 * child. Only two values depend on the fastjson root: the root's -1221029593 value and the text's
 * 111972721 value. Both are computed by calling b.a with the path data plus one key.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_0befb6bf {
    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection prop0 = androidx.recyclerview.widget.q.a(factory, 679766083, "12", 3355, "0befb6bf");
        prop0.put(122090044, "flex-end");
        prop0.put(3575610, "dre-template");
        prop0.put(113126854, "100%");
        prop0.put(-396426912, "12");
        prop0.put(605322756, "#f5f5f5");
        prop0.put(143541095, "12");
        prop0.putExpr(-1221029593, AOT_0befb6bf::resolveHeight);
        IPropertyCollection prop1 = androidx.recyclerview.widget.q.a(factory, 598800822, "500", 3575610, "text");
        prop1.put(102977279, "1");
        prop1.put(3355, "e5ec0f7a");
        prop1.put(94842723, "#000000DE");
        prop1.put(-1586082113, "16");
        prop1.putExpr(111972721, AOT_0befb6bf::resolveText);
        prop0.getChildren().add(prop1);
        return prop0;
    }

    /**
     * resolveHeight and resolveText differ only in the final key passed to b.a: "height" versus
     * "text".
     */
    private static Object resolveHeight(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "height");
    }

    private static Object resolveText(com.alibaba.fastjson.JSONObject root) {
        return android.support.v4.media.b.a(root, "data", "text");
    }
}
