/*
 * Builds a three-level tree. The root holds fixed strings plus width and visibility from the item.
 * Its one child carries fixed values and two expressions, and has two custom templates nested
 * beneath it. getPayload and getRawPayload both return the item unchanged, so each nested template
 * gets the full item. The other getters read single fields under "data".
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_fbeebafe {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "dre-template", 2043213058, "303");
        // The "${${...}}" strings are stored with put, so here they are plain text, not registered
        // expressions.
        property.put(114595, "${${data.lsCallbackParams}}");
        property.put(946376719, "${${data.ubtImpression}}");
        property.put(3355, "fbeebafe");
        property.put(-1802976921, "1");
        property.put(587430648, "center");
        property.put(605322756, "#FFFFFF");
        property.put(695731883, "column");
        property.putExpr(113126854, AOT_fbeebafe::getWidth);
        property.putExpr(1671764162, AOT_fbeebafe::getVisibility);

        // This collection is a child of the root and also the parent of the next two collections.
        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, -62830230, "0", 113126854, "100%");
        child.put(-1454606755, "1");
        child.put(3355, "ec2057a5");
        child.put(579113032, "75");
        child.put(-1802976921, "1");
        child.put(1845885014, "${${data.lsCallbackParams}}");
        child.put(3575610, "view-ability");
        child.putExpr(-1298848381, AOT_fbeebafe::getAutoplayEnabled);
        child.putExpr(623333878, AOT_fbeebafe::getMinimumViewTime);
        property.getChildren().add(child);

        // firstChild is added to child, not to the root, so it sits one level deeper.
        IPropertyCollection firstChild = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "ceb209d7", -2125735257, "custom");
        firstChild.put(3575610, "dre-template");
        firstChild.putExpr(111972721, AOT_fbeebafe::getPayload);
        child.getChildren().add(firstChild);

        IPropertyCollection secondChild = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "06e50755", -2125735257, "custom");
        secondChild.put(3575610, "dre-template");
        secondChild.putExpr(111972721, AOT_fbeebafe::getRawPayload);
        // secondChild goes into child's list after firstChild, which keeps their order there.
        child.getChildren().add(secondChild);

        return property;
    }

    public static Object getPayload(com.alibaba.fastjson.JSONObject item) {
        return item;
    }

    public static Object getRawPayload(com.alibaba.fastjson.JSONObject item) {
        // Same body as getPayload; both nested templates receive the identical item.
        return item;
    }

    public static Object getAutoplayEnabled(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "isAutoplayEnabled");
    }

    public static Object getMinimumViewTime(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "lsMinimumViewTime");
    }

    public static Object getVisibility(com.alibaba.fastjson.JSONObject item) {
        // Uses a different helper from the array-based templates; its boolean alone picks "flex"
        // or "none".
        return androidx.appcompat.d.h(item, "data", "isLivestreamItemCard") ? "flex" : "none";
    }

    public static Object getWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "data", "width");
    }
}
