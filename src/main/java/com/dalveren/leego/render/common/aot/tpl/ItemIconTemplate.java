/*
 * Builds a two-level property tree for an item's custom icon: a root whose display is computed and
 * one image child. The root's display and the child's source, width and height are all resolved
 * from a fastjson JSONObject context. Every resolver passes the path data.itemIconProps.icons
 * together with a leading argument of 0.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class ItemIconTemplate {

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root has only its type-like string and its key 3355 value fixed; nothing is set
        // through put.
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "dccbaa91");
        
        // The root's display is computed, so the image child is hidden together with the root when
        // it resolves to "none".
        propertyCollection$root.putExpr(1671764162, ItemIconTemplate::resolveCustomIconDisplay);
        
        
        
            
            
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "e63ffd39");
            
            
            propertyCollection$$root_0.putExpr(111972721, ItemIconTemplate::resolveIconSource);
            
            
            // Width and height are computed, not fixed, so the image size depends on the context.
            propertyCollection$$root_0.putExpr(113126854, ItemIconTemplate::resolveIconWidth);
            
            
            
            
            propertyCollection$$root_0.putExpr(-1221029593, ItemIconTemplate::resolveIconHeight);
            
            propertyCollection$root.getChildren().add(propertyCollection$$root_0);
        
        
        return propertyCollection$root;
    }

    private static Object resolveCustomIconDisplay(com.alibaba.fastjson.JSONObject context) {
        // A true helper result for the "type" and "CustomIcon" arguments gives "flex"; anything
        // else gives "none".
        return androidx.appcompat.view.f.h(0, androidx.appcompat.view.menu.d.b(context, "data","itemIconProps","icons"),
                "type", "CustomIcon") ? "flex" : "none";
    }

    private static Object resolveIconSource(com.alibaba.fastjson.JSONObject context) {
        // The source, width and height resolvers pass the same 0 and path and differ only in the
        // last field name: icon, width or height.
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(context, "data","itemIconProps","icons"),
                "data", "icon");
    }

    private static Object resolveIconWidth(com.alibaba.fastjson.JSONObject context) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(context, "data","itemIconProps","icons"),
                "data", "width");
    }

    private static Object resolveIconHeight(com.alibaba.fastjson.JSONObject context) {
        return androidx.emoji.text.b.a(0, androidx.appcompat.view.menu.d.b(context, "data","itemIconProps","icons"),
                "data", "height");
    }

}
