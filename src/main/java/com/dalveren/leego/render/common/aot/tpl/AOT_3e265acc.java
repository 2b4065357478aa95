/*
 * Builds a root of fixed strings with one text child whose content is the item's "data"/"keyword"
 * field, read through b.a. The public getter returns the same value as the bound reader.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_3e265acc {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        final IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, -396426912, "8", 3575610,
                "dre-template");
        property.put(881039699, "2");
        // "${${data.clickParams}}" is stored through put, so nothing in this class resolves it.
        property.put(114595, "${${data.clickParams}}");
        property.put(122090044, "center");
        property.put(605322756, "#f5f5f5");
        property.put(-1221029593, "28");
        property.put(3355, "3e265acc");
        property.put(679766083, "8");
        {
            final IPropertyCollection child1 = androidx.recyclerview.widget.q.a(factory, 3355, "ecf7b5b5", 3575610,
                    "text");
            // "12" is the child's only literal apart from the pairs given to q.a; its content is
            // the single expression.
            child1.put(-1586082113, "12");
            child1.putExpr(111972721, AOT_3e265acc::readKeyword);
            property.getChildren().add(child1);
        }
        return property;
    }

    private static Object readKeyword(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "keyword");
    }

    public static Object getKeyword(com.alibaba.fastjson.JSONObject item) {
        return readKeyword(item);
    }
}
