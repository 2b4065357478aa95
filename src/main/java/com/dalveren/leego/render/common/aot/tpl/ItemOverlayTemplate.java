/*
 * Builds an overlay tree of three levels: an absolutely placed root, an inner absolutely placed
 * view and one image. The root's display, the image's display and the image's source are computed
 * from a fastjson JSONObject context. All three resolvers pass the same components path from
 * useFilterProperty, with a leading argument of 4.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class ItemOverlayTemplate {

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root sets "0" under keys 3317767, 115029, 108511772 and -1383228885 and is placed
        // with "absolute".
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 3317767, "0", 3575610, "dre-template");
        propertyCollection$root.put(115029, "0");
        propertyCollection$root.put(3355, "ddf59dfc");
        propertyCollection$root.put(747804969, "absolute");
        propertyCollection$root.put(108511772, "0");
        propertyCollection$root.put(-1383228885, "0");
        
        // The root's display is computed, so the inner view and image below are shown or hidden
        // together with it.
        propertyCollection$root.putExpr(1671764162, ItemOverlayTemplate::resolveLpgOverlayDisplay);
        
        
        
            
            
            // Inner view, also "absolute", with "5" under -1383228885 and "8" under 3317767
            // instead of the root's zeros.
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, -1383228885, "5", 3575610, "view");
            propertyCollection$$root_0.put(747804969, "absolute");
            propertyCollection$$root_0.put(3317767, "8");
            
            
            
            
            androidx.appcompat.view.menu.s.e(propertyCollection$$root_0, 3355, "7d026880", propertyCollection$root, propertyCollection$$root_0);
        
            
                
                
                IPropertyCollection propertyCollection$$$root_0_0 = androidx.recyclerview.widget.q.a(factory, 3355, "0ffcb7c2", 3575610, "image");
                
                
                // The image has its own display condition, so it can be "none" even while the root
                // resolves to "flex".
                propertyCollection$$$root_0_0.putExpr(1671764162, ItemOverlayTemplate::resolveBestPriceBadgeDisplay);
                
                
                propertyCollection$$$root_0_0.putExpr(111972721, ItemOverlayTemplate::resolveOverlaySource);
                
                
                // The image is a child of the inner view, not of the root, which makes it the
                // third level of the tree.
                propertyCollection$$root_0.getChildren().add(propertyCollection$$$root_0_0);
            
            
            
        return propertyCollection$root;
    }

    private static Object resolveLpgOverlayDisplay(com.alibaba.fastjson.JSONObject context) {
        // A true helper result for the "type" and "LPGOverlay" arguments gives "flex"; this call
        // passes 4 where ItemIconTemplate passes 0.
        return androidx.appcompat.view.f.h(4, JsonExpressionEvaluator.useFilterProperty(context, "undefined","imageProps","itemOverlay","components"),
                "type", "LPGOverlay") ? "flex" : "none";
    }

    private static Object resolveBestPriceBadgeDisplay(com.alibaba.fastjson.JSONObject context) {
        // Uses a different helper from the root's display check, given the "data" and
        // "showBestPriceBadge" arguments; true maps to "flex" and false to "none".
        return android.support.v4.media.a.j(4, JsonExpressionEvaluator.useFilterProperty(context, "undefined","imageProps","itemOverlay","components"),
                "data", "showBestPriceBadge") ? "flex" : "none";
    }

    private static Object resolveOverlaySource(com.alibaba.fastjson.JSONObject context) {
        return androidx.emoji.text.b.a(4, JsonExpressionEvaluator.useFilterProperty(context, "undefined","imageProps","itemOverlay","components"),
                "data", "source");
    }

}
