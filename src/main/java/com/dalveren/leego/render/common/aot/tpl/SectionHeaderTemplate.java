/*
 * Builds a section header row: a title on one side and an optional "see more" group of text and
 * icon, spread with "space-between". Fixed layout values are stored with put. The title, the
 * see-more text, the icon and the group's display are resolved from a fastjson JSONObject context
 * under "data". The see-more group's display depends on the same seeMoreText field that provides
 * its text.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class SectionHeaderTemplate {

    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root starts with a "#ffffff" value under key 605322756, then gets a fixed height,
        // centring, row direction and "12" under two more keys.
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 3355, "db902aab", 605322756, "#ffffff");
        propertyCollection$root.put(-1221029593, "36");
        propertyCollection$root.put(587430648, "center");
        propertyCollection$root.put(695731883, "row");
        propertyCollection$root.put(3575610, "dre-template");
        // "space-between" separates the title from the see-more group, which are the root's two
        // children here.
        propertyCollection$root.put(122090044, "space-between");
        propertyCollection$root.put(-396426912, "12");
        propertyCollection$root.put(679766083, "12");
        
        
        
            
            
            // Title text: weight "700", size "14", with "1" under keys -1802976921 and -1454606755
            // and "0" under -62830230.
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, 598800822, "700", 3575610, "text");
            propertyCollection$$root_0.put(-1586082113, "14");
            propertyCollection$$root_0.put(-1802976921, "1");
            propertyCollection$$root_0.put(3355, "1e3d466f");
            propertyCollection$$root_0.put(-1454606755, "1");
            propertyCollection$$root_0.put(-62830230, "0");
            
            
            // Unlike the other nodes, the title's text resolver goes to a helper together with the
            // root and the title node, instead of being put with putExpr on the node.
            androidx.appcompat.d.e(propertyCollection$$root_0, 111972721, SectionHeaderTemplate::resolveTitle, propertyCollection$root, propertyCollection$$root_0);
        
            
            
            // See-more group: a row whose literal "@{''}" under key 114595 is stored unevaluated.
            IPropertyCollection propertyCollection$$root_1 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3355, "d55a47be");
            propertyCollection$$root_1.put(114595, "@{''}");
            propertyCollection$$root_1.put(3575610, "view");
            propertyCollection$$root_1.put(-1221029593, "36");
            propertyCollection$$root_1.put(695731883, "row");
            
            // Only this group has a computed display; the root and title always keep their fixed
            // entries.
            propertyCollection$$root_1.putExpr(1671764162, SectionHeaderTemplate::resolveSeeMoreDisplay);
            
            
            propertyCollection$root.getChildren().add(propertyCollection$$root_1);
        
            
                
                
                // See-more label with a fixed grey colour and size "12"; only its text is
                // computed.
                IPropertyCollection propertyCollection$$$root_1_0 = androidx.recyclerview.widget.q.a(factory, 94842723, "#00000089", -1586082113, "12");
                propertyCollection$$$root_1_0.put(3355, "b2ed7abd");
                propertyCollection$$$root_1_0.put(3575610, "text");
                
                propertyCollection$$$root_1_0.putExpr(111972721, SectionHeaderTemplate::resolveSeeMoreText);
                
                
                
                propertyCollection$$root_1.getChildren().add(propertyCollection$$$root_1_0);
            
                
                
                // Icon with fixed "8" and "12" under the two size keys and a "6" value under key
                // 941004998; only its source is computed.
                IPropertyCollection propertyCollection$$$root_1_1 = androidx.recyclerview.widget.q.a(factory, 113126854, "8", -1221029593, "12");
                propertyCollection$$$root_1_1.put(3355, "3aba005f");
                propertyCollection$$$root_1_1.put(941004998, "6");
                propertyCollection$$$root_1_1.put(3575610, "image");
                
                
                propertyCollection$$$root_1_1.putExpr(111972721, SectionHeaderTemplate::resolveSeeMoreIcon);
                
                
                // Added after the label, so within the group the label comes first and the icon
                // second.
                propertyCollection$$root_1.getChildren().add(propertyCollection$$$root_1_1);
            
            
            
            
        return propertyCollection$root;
    }

    private static Object resolveTitle(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","title");
    }

    private static Object resolveSeeMoreDisplay(com.alibaba.fastjson.JSONObject context) {
        // The same data.seeMoreText path drives both this check and the label text: a true helper
        // result gives "flex", and a false one hides both label and icon with "none".
        return androidx.appcompat.d.h(context, "data","seeMoreText")? "flex" : "none";
    }

    private static Object resolveSeeMoreText(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","seeMoreText");
    }

    private static Object resolveSeeMoreIcon(com.alibaba.fastjson.JSONObject context) {
        // The icon source path is independent of seeMoreText, but the icon is still hidden
        // whenever its parent group resolves to "none".
        return android.support.v4.media.b.a(context, "data","seeMoreIcon");
    }

}
