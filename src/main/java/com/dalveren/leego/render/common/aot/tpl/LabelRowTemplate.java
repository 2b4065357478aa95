/*
 * Builds a row container with one nested template child. The container's layout values are fixed,
 * while its width entry is computed from a top-level labelRowMaxWidth field of the fastjson
 * JSONObject context. The child receives the whole context as its input expression.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class LabelRowTemplate {

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 3355, "dfa4d88a", 3575610, "dre-template");
        // Row layout with "flex-start", "center" and "hidden" values and a fixed height of "18";
        // only the width under key 113126854 is computed.
        propertyCollection$root.put(122090044, "flex-start");
        propertyCollection$root.put(529642498, "hidden");
        propertyCollection$root.put(587430648, "center");
        propertyCollection$root.put(-1221029593, "18");
        propertyCollection$root.put(695731883, "row");
        
        propertyCollection$root.putExpr(113126854, LabelRowTemplate::resolveLabelRowMaxWidth);
        
        
        
            
            
            // The child is itself a "dre-template" node marked "custom" under key -2125735257, and
            // its content is supplied through its input expression.
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355, "186a696b");
            propertyCollection$$root_0.put(-2125735257, "custom");
            
            
            propertyCollection$$root_0.putExpr(111972721, LabelRowTemplate::resolveInput);
            
            propertyCollection$root.getChildren().add(propertyCollection$$root_0);
        
        
        return propertyCollection$root;
    }

    private static Object resolveLabelRowMaxWidth(com.alibaba.fastjson.JSONObject context) {
        // The key is passed without a "data" prefix, unlike the resolvers in the other templates
        // here.
        return androidx.room.x.b(context, "labelRowMaxWidth");
    }

    // The nested template receives the whole data context unchanged.
    private static Object resolveInput(com.alibaba.fastjson.JSONObject context) {
        return context;
    }

}
