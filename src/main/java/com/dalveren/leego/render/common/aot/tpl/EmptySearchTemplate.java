/*
 * Builds a fixed tree of property collections for an empty-search screen: a root, an image, a
 * title block, a hint text, and a row with two buttons. Fixed attributes are stored as literal
 * strings with put under integer keys. Data-dependent attributes are registered with putExpr as
 * static resolver methods that take a fastjson JSONObject context and return the value. The
 * resolvers pass paths under "data", such as title, primaryColor, isKeywordSearch and
 * isImageSearchEnabled. The two display resolvers and the single image-search resolver turn a
 * boolean into "flex" or "none", and getProperty returns the finished root.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * All members are static, and getProperty is the only non-private one, so callers never need an
 * instance.
 */
public final class EmptySearchTemplate {

    /**
     * The class keeps no fields, so every call runs the whole build again through the factory
     * instead of reusing an earlier tree.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // Root collection: the helper receives the factory plus two integer-key and string-value
        // pairs in the same shape that put takes, and the put calls below add the rest of the
        // root's fixed attributes.
        IPropertyCollection propertyCollection$root = androidx.recyclerview.widget.q.a(factory, 679766083, "50", 587430648, "center");
        propertyCollection$root.put(3575610, "dre-template");
        // Stored as a literal string through put, not putExpr, so no resolver in this class
        // evaluates it.
        propertyCollection$root.put(946376719, "${${data.impression}}");
        propertyCollection$root.put(-1502084711, "0");
        propertyCollection$root.put(143541095, "0");
        // Each of the eleven collections built here gets a different string under key 3355, either
        // through put or as an argument to the creating helper.
        propertyCollection$root.put(3355, "dbf01eb0");
        propertyCollection$root.put(-396426912, "50");
        propertyCollection$root.put(113126854, "100%");
        
        
        
            
            
            // Image node: its size and key 3357091 are fixed, while its source is registered below
            // as an expression.
            IPropertyCollection propertyCollection$$root_0 = androidx.recyclerview.widget.q.a(factory, -1221029593, "120", 113126854, "120");
            propertyCollection$$root_0.put(3355, "9f7db097");
            propertyCollection$$root_0.put(3575610, "image");
            propertyCollection$$root_0.put(3357091, "contain");
            
            // putExpr stores the method reference itself, so the value follows whatever context
            // the collection is later evaluated with instead of being fixed at build time.
            propertyCollection$$root_0.putExpr(111972721, EmptySearchTemplate::resolveNoSearchResultIcon);
            
            
            
            // This is the first getChildren().add call on the root, made before the hint wrapper
            // and the button row are added.
            propertyCollection$root.getChildren().add(propertyCollection$$root_0);
        
            
                
                
                // Container for the title; the title text below is added to this collection's
                // children, not to the root's.
                IPropertyCollection propertyCollection$$$root_0_0 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 1970025654, "16");
                propertyCollection$$$root_0_0.put(3355, "4f132612");
                
                
                androidx.appcompat.view.menu.s.e(propertyCollection$$$root_0_0, -1221029593, "20", propertyCollection$root, propertyCollection$$$root_0_0);
            
                
                
                // Title text node with a fixed colour string and weight "700"; only its text is
                // computed.
                IPropertyCollection propertyCollection$$$root_0_1 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1586082113, "16");
                propertyCollection$$$root_0_1.put(94842723, "#000000de");
                propertyCollection$$$root_0_1.put(598800822, "700");
                propertyCollection$$$root_0_1.put(3355, "51cc2465");
                
                
                propertyCollection$$$root_0_1.putExpr(111972721, EmptySearchTemplate::resolveTitle);
                
                
                
                // Nesting under the container puts the title two levels below the root.
                propertyCollection$$$root_0_0.getChildren().add(propertyCollection$$$root_0_1);
            
            
                
                    
                    
                    // Wrapper for the hint text; unlike the title container, its display entry
                    // under key 1671764162 is computed from the context.
                    IPropertyCollection propertyCollection$$$$root_0_0_0 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "fb2b496b");
                    propertyCollection$$$$root_0_0_0.put(1970025654, "8");
                    
                    
                    
                    // resolveKeywordSearchDisplay2 has the same body as
                    // resolveKeywordSearchDisplay, so this wrapper and the button row always
                    // receive the same "flex" or "none" for one context.
                    propertyCollection$$$$root_0_0_0.putExpr(1671764162, EmptySearchTemplate::resolveKeywordSearchDisplay2);
                    
                    
                    
                    // Added directly to the root rather than to the title container, so it is a
                    // sibling of that container, not its child.
                    propertyCollection$root.getChildren().add(propertyCollection$$$$root_0_0_0);
                
                    
                        
                        
                        // Hint text: centred, with a lighter fixed colour than the title; the
                        // 102977279 value "2" is set only on this node.
                        IPropertyCollection propertyCollection$$$$$root_0_0_0_0 = androidx.recyclerview.widget.q.a(factory, 102977279, "2", -1586082113, "14");
                        propertyCollection$$$$$root_0_0_0_0.put(3355, "de206b76");
                        propertyCollection$$$$$root_0_0_0_0.put(746232421, "center");
                        propertyCollection$$$$$root_0_0_0_0.put(94842723, "#0000008a");
                        propertyCollection$$$$$root_0_0_0_0.put(3575610, "text");
                        
                        
                        propertyCollection$$$$$root_0_0_0_0.putExpr(111972721, EmptySearchTemplate::resolveTryDifferentKeywordText);
                        
                        
                        
                        // Nested under the keyword-dependent wrapper, so the hint text has no
                        // display entry of its own.
                        propertyCollection$$$$root_0_0_0.getChildren().add(propertyCollection$$$$$root_0_0_0_0);
                    
                    
                
            
                
                
                // Button row with a fixed 260 value under key 113126854 and "stretch" under key
                // 587430648, added to the root after the hint wrapper.
                IPropertyCollection propertyCollection$$root_1 = androidx.recyclerview.widget.q.a(factory, 113126854, "260", 587430648, "stretch");
                
                propertyCollection$$root_1.put(3575610, "view");
                propertyCollection$$root_1.put(3355, "e57c3c98");
                
                
                // Same keyword-search condition as the hint wrapper, so the hint and the buttons
                // share one display value.
                propertyCollection$$root_1.putExpr(1671764162, EmptySearchTemplate::resolveKeywordSearchDisplay);
                
                
                propertyCollection$root.getChildren().add(propertyCollection$$root_1);
                
                    
                    
                    // First button: height, padding, radius-style and centring values are fixed,
                    // and only its colour entry is computed.
                    IPropertyCollection propertyCollection$$$root_1_0 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 881039699, "2");
                    propertyCollection$$$root_1_0.put(-1221029593, "36");
                    propertyCollection$$$root_1_0.put(3575610, "view");
                    // The literal "@{''}" is stored unevaluated; the second button stores the same
                    // string under the same key.
                    propertyCollection$$$root_1_0.put(114595, "@{''}");
                    propertyCollection$$$root_1_0.put(1970025654, "16");
                    propertyCollection$$$root_1_0.put(-396426912, "16");
                    propertyCollection$$$root_1_0.put(-1502084711, "0");
                    propertyCollection$$$root_1_0.put(3355, "78f78d17");
                    
                    propertyCollection$$$root_1_0.put(122090044, "center");
                    propertyCollection$$$root_1_0.put(143541095, "0");
                    propertyCollection$$$root_1_0.put(679766083, "16");
                    
                    
                    // Key 605322756 takes a colour string elsewhere (SectionHeaderTemplate puts
                    // "#ffffff" there); here it comes from data.primaryColor.
                    propertyCollection$$$root_1_0.putExpr(605322756, EmptySearchTemplate::resolvePrimaryColor2);
                    
                    
                    propertyCollection$$root_1.getChildren().add(propertyCollection$$$root_1_0);
                
                    
                        
                        
                        // Label of the first button: fixed white text, so it contrasts with the
                        // primaryColor fill set on its parent.
                        IPropertyCollection propertyCollection$$$$root_1_0_0 = androidx.recyclerview.widget.q.a(factory, 3355, "c96b0e9d", -1586082113, "14");
                        propertyCollection$$$$root_1_0_0.put(94842723, "#ffffff");
                        propertyCollection$$$$root_1_0_0.put(3575610, "text");
                        
                        
                        propertyCollection$$$$root_1_0_0.putExpr(111972721, EmptySearchTemplate::resolveTryDifferentKeywordButtonText);
                        
                        
                        
                        propertyCollection$$$root_1_0.getChildren().add(propertyCollection$$$$root_1_0_0);
                    
                    
                
                    
                        
                        
                        // Second button: it repeats most fixed values of the first, but sets key
                        // 310371557 and uses "12" instead of "16" under key 1970025654.
                        IPropertyCollection propertyCollection$$$$root_1_1_0 = androidx.recyclerview.widget.q.a(factory, 881039699, "2", -1502084711, "0");
                        propertyCollection$$$$root_1_1_0.put(143541095, "0");
                        propertyCollection$$$$root_1_1_0.put(122090044, "center");
                        propertyCollection$$$$root_1_1_0.put(3575610, "view");
                        propertyCollection$$$$root_1_1_0.put(679766083, "16");
                        
                        propertyCollection$$$$root_1_1_0.put(-1221029593, "36");
                        propertyCollection$$$$root_1_1_0.put(114595, "@{''}");
                        propertyCollection$$$$root_1_1_0.put(-396426912, "16");
                        propertyCollection$$$$root_1_1_0.put(3355, "877f7ac1");
                        
                        propertyCollection$$$$root_1_1_0.put(587430648, "center");
                        
                        propertyCollection$$$$root_1_1_0.put(310371557, "1");
                        propertyCollection$$$$root_1_1_0.put(1970025654, "12");
                        
                        
                        // The colour goes under key 292087426, not the 605322756 key used by the
                        // first button, although both resolvers pass data.primaryColor.
                        propertyCollection$$$$root_1_1_0.putExpr(292087426, EmptySearchTemplate::resolvePrimaryColor);
                        
                        
                        // Display is computed from isImageSearchEnabled, separately from the
                        // keyword condition on its parent row.
                        propertyCollection$$$$root_1_1_0.putExpr(1671764162, EmptySearchTemplate::resolveImageSearchDisplay);
                        
                        
                        
                        // Added to the row after the first button, so both buttons are direct
                        // children of the row.
                        propertyCollection$$root_1.getChildren().add(propertyCollection$$$$root_1_1_0);
                    
                        
                            
                            
                            // The label has no fixed colour; its colour entry is computed below.
                            IPropertyCollection propertyCollection$$$$$root_1_1_0_0 = androidx.recyclerview.widget.q.a(factory, -1586082113, "14", 3355, "bd45f5bd");
                            propertyCollection$$$$$root_1_1_0_0.put(3575610, "text");
                            
                            
                            
                            propertyCollection$$$$$root_1_1_0_0.putExpr(111972721, EmptySearchTemplate::resolveTryImageSearchButtonText);
                            
                            
                            
                            // The label colour comes from the same data.primaryColor path that the
                            // first button uses for its fill.
                            propertyCollection$$$$$root_1_1_0_0.putExpr(94842723, EmptySearchTemplate::resolvePrimaryColor3);
                            
                            propertyCollection$$$$root_1_1_0.getChildren().add(propertyCollection$$$$$root_1_1_0_0);
                        
                        
                    
                    
                
            
            
            
        // The root carries the whole tree through its children, so this one return value is
        // everything the caller receives.
        return propertyCollection$root;
    }

    private static Object resolveNoSearchResultIcon(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","noSearchResultIcon");
    }

    private static Object resolveTitle(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","title");
    }

    private static Object resolveKeywordSearchDisplay2(com.alibaba.fastjson.JSONObject context) {
        // If the helper returns true for data.isKeywordSearch the result is "flex"; any false
        // result gives "none", which hides the hint wrapper.
        return androidx.appcompat.d.h(context, "data","isKeywordSearch")? "flex" : "none";
    }

    private static Object resolveTryDifferentKeywordText(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","tryDifferentKeywordText");
    }

    private static Object resolveKeywordSearchDisplay(com.alibaba.fastjson.JSONObject context) {
        // Identical to resolveKeywordSearchDisplay2, so the button row and the hint wrapper cannot
        // get different display values.
        return androidx.appcompat.d.h(context, "data","isKeywordSearch")? "flex" : "none";
    }

    private static Object resolvePrimaryColor2(com.alibaba.fastjson.JSONObject context) {
        // One of three resolvers with the same data.primaryColor lookup; each putExpr site refers
        // to its own method.
        return android.support.v4.media.b.a(context, "data","primaryColor");
    }

    private static Object resolveTryDifferentKeywordButtonText(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","tryDifferentKeywordButtonText");
    }

    private static Object resolvePrimaryColor(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","primaryColor");
    }

    private static Object resolveImageSearchDisplay(com.alibaba.fastjson.JSONObject context) {
        // Example: a true result for data.isImageSearchEnabled yields "flex" for the second
        // button, and a false result yields "none".
        return androidx.appcompat.d.h(context, "data","isImageSearchEnabled")? "flex" : "none";
    }

    private static Object resolveTryImageSearchButtonText(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","tryImageSearchButtonText");
    }

    private static Object resolvePrimaryColor3(com.alibaba.fastjson.JSONObject context) {
        return android.support.v4.media.b.a(context, "data","primaryColor");
    }

}
