/*
 * Builds a drawer template whose root mixes fixed strings with five expressions taken from the
 * item, plus one custom child template. getPayload passes the whole item through unchanged. The
 * other getters each read one top-level field, or for the panel width, "filterPanelView" then
 * "width". The child is not added through getChildren here; it is passed to a helper together with
 * the root.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_f38faaa3 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {

        IPropertyCollection property = androidx.recyclerview.widget.q.a(collectionFactory, 2942932, "FilterPanelDrawer", 3355, "f38faaa3");
        property.put(-2125735257, "Drawer");
        property.put(3317767, "0");
        property.put(3575610, "dre-template");
        property.put(113126854, "100%");
        // "@{''}" is stored with put, so it stays a literal string rather than a registered
        // expression.
        property.put(-1012968068, "@{''}");
        property.put(-962590849, "right");
        property.put(-1013295167, "@{''}");
        property.put(747804969, "absolute");
        property.put(-1221029593, "100%");
        property.put(108511772, "0");
        property.putExpr(-900587599, AOT_f38faaa3::isFilterDrawerDraggable);
        property.putExpr(111972721, AOT_f38faaa3::getPayload);
        property.putExpr(1443643779, AOT_f38faaa3::getDeviceHeight);
        property.putExpr(1157010693, AOT_f38faaa3::getKey);
        property.putExpr(-1463483926, AOT_f38faaa3::getFilterPanelWidth);

        IPropertyCollection child = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "95aeb460", 3575610, "dre-template");
        // The root is returned right after this call, so any link between child and root has to be
        // made inside this helper.
        androidx.appcompat.view.menu.s.e(child, -2125735257, "custom", property, child);
        return property;
    }

    public static Object getPayload(com.alibaba.fastjson.JSONObject item) {
        // Returns the same object it receives, so whoever reads this value sees the full item, not
        // a sub-field.
        return item;
    }

    public static Object getKey(com.alibaba.fastjson.JSONObject item) {
        return androidx.room.x.b(item, "__key");
    }

    public static Object getFilterPanelWidth(com.alibaba.fastjson.JSONObject item) {
        return android.support.v4.media.b.a(item, "filterPanelView", "width");
    }

    public static Object getDeviceHeight(com.alibaba.fastjson.JSONObject item) {
        return androidx.room.x.b(item, "deviceHeight");
    }

    public static Object isFilterDrawerDraggable(com.alibaba.fastjson.JSONObject item) {
        return androidx.room.x.b(item, "enableFilterDrawerDraggable");
    }
}
