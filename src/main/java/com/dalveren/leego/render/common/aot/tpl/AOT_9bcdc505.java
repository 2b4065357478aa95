package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOT-generated template info collection
 */
public final class AOT_9bcdc505 {

    // Property keys are the hash codes of the attribute names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory){
        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        IPropertyCollection collection0 = androidx.recyclerview.widget.q.a(factory, 605322756, "#ffffff1a", -396426912,
                "4");

        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        collection0.put(679766083, "4");

        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        collection0.put(881039699, "2");

        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        collection0.put(3355, "9bcdc505");

        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        collection0.put(3575610, "dre-template");

        /** shortID=(9bcdc505) xml=(dre-template) index=(0)*/
        collection0.putExpr(1671764162, AOT_9bcdc505::lookupAdsBadgeVisibility);

        /** shortID=(df13b9fc) xml=(text) index=(1)*/
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", -1586082113,
                "10");

        /** shortID=(df13b9fc) xml=(text) index=(1)*/
        collection1.put(3575610, "text");

        /** shortID=(df13b9fc) xml=(text) index=(1)*/
        collection1.put(3355, "df13b9fc");

        /** shortID=(df13b9fc) xml=(text) index=(1)*/
        collection1.putExpr(111972721, AOT_9bcdc505::lookupBottomRightText);

        // The text child has a fixed color of "#FFFFFF" and size "10"; only its text is
        // data-driven.
        collection0.getChildren().add(collection1);

        return collection0;
    }

    /**
     * Returns "flex" only when the call over itemsToRender with type "AdsBadgeBlurBackground"
     * yields true; otherwise the badge stays "none".
     */
    private static Object lookupAdsBadgeVisibility(final com.alibaba.fastjson.JSONObject root) {
        return androidx.appcompat.view.f.h(1, androidx.appcompat.view.menu.d.b(root, "data", "itemBottomRightProps", "itemsToRender"), "type", "AdsBadgeBlurBackground") ? "flex" : "none";
    }

    private static Object lookupBottomRightText(final com.alibaba.fastjson.JSONObject root) {
        // Reads data.text from the same itemsToRender list as the visibility check, re-read on
        // each call.
        return androidx.emoji.text.b.a(1, androidx.appcompat.view.menu.d.b(root, "data", "itemBottomRightProps", "itemsToRender"), "data", "text");
    }

}
