/*
 * Builds a root n0 with two panel containers and returns n0: n1 for the filter panel and n5 for
 * the location panel. Each panel is built from a header TemplateView node, another TemplateView
 * node and a RecyclerView node. Sizes come from context expressions that read nested entries under
 * "filterPanelView" or "locationPanelView", or the top-level "deviceHeight". Each panel's value
 * under key 1671764162 is "flex" or "none" from its own flag. The two flags are read
 * independently, so both panels can be "flex" at once.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_95aeb460 {

    /**
     * n0 registers deviceHeight and filterPanelWidth; neither runs while the tree is built.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection n0 = androidx.recyclerview.widget.q.a(factory, 3355, "95aeb460", 3575610, "dre-template");
        n0.put(114595, "@{''}");
        n0.put(605322756, "#FFFFFF");
        n0.putExpr(-1221029593, AOT_95aeb460::deviceHeight);
        n0.putExpr(113126854, AOT_95aeb460::filterPanelWidth);

        // n1 is the filter panel container and is controlled by filterPanelDisplay. Its literal
        // "100%" sits under the same key that deviceHeight fills on n0.
        IPropertyCollection n1 = androidx.recyclerview.widget.q.a(factory, 529642498, "hidden", -1221029593, "100%");
        n1.put(3575610, "view");
        n1.put(3355, "a2d52901");
        n1.putExpr(1671764162, AOT_95aeb460::filterPanelDisplay);
        n0.getChildren().add(n1);

        // Header n2 takes both expression values from the "filterPanelView"/"header" path, one
        // ending in "width" and one in "height".
        IPropertyCollection n2 = androidx.recyclerview.widget.q.a(factory, 2942932, "FilterPanelHeader", -1321546630, "0befb6bf");
        n2.put(3575610, "TemplateView");
        n2.put(3355, "5cd72367");
        n2.putExpr(113126854, AOT_95aeb460::filterHeaderWidth);
        n2.putExpr(-1221029593, AOT_95aeb460::filterHeaderHeight);
        n1.getChildren().add(n2);

        // n3 has no getChildren().add line; instead s.e receives n3, the key 3355 with its string,
        // n1 and n3 again. n8 uses the same call shape with n5.
        IPropertyCollection n3 = androidx.recyclerview.widget.q.a(factory, 3575610, "RecyclerView", 2942932, "FilterPanelBody");
        n3.put(605322756, "#FFFFFF");
        n3.put(-1802976921, "1");
        androidx.appcompat.view.menu.s.e(n3, 3355, "c00a7215", n1, n3);

        // Footer n4 registers only filterFooterHeight; unlike the filter header it has no width
        // expression.
        IPropertyCollection n4 = androidx.recyclerview.widget.q.a(factory, 3355, "53fc4a0b", -1321546630, "9f6807e1");
        n4.put(2942932, "FilterPanelFooter");
        n4.put(3575610, "TemplateView");
        n4.putExpr(-1221029593, AOT_95aeb460::filterFooterHeight);
        n1.getChildren().add(n4);

        // n5 is the location panel container, controlled by locationPanelDisplay rather than the
        // filter flag.
        IPropertyCollection n5 = androidx.recyclerview.widget.q.a(factory, 3355, "2234f540", -1221029593, "100%");
        n5.put(3575610, "view");
        n5.put(529642498, "hidden");
        n5.putExpr(1671764162, AOT_95aeb460::locationPanelDisplay);
        n0.getChildren().add(n5);

        IPropertyCollection n6 = androidx.recyclerview.widget.q.a(factory, 2942932, "LocationPanelHeader", 3575610, "TemplateView");
        n6.put(-1321546630, "98718cb0");
        n6.put(3355, "e022d594");
        n6.putExpr(-1221029593, AOT_95aeb460::locationHeaderHeight);
        n5.getChildren().add(n6);

        // The search bar n7 is added after the header n6 and before n8 is passed to s.e.
        IPropertyCollection n7 = androidx.recyclerview.widget.q.a(factory, 2942932, "LocationPanelSearchBar", 3355, "7786bfb7");
        n7.put(-1321546630, "8fb84cbe");
        n7.put(3575610, "TemplateView");
        n7.putExpr(-1221029593, AOT_95aeb460::locationSearchBarHeight);
        n5.getChildren().add(n7);

        // n8 takes the literal "100%" under key 113126854, the key that n0 and the filter header
        // fill from expressions.
        IPropertyCollection n8 = androidx.recyclerview.widget.q.a(factory, 3355, "d48d0cf6", 3575610, "RecyclerView");
        n8.put(113126854, "100%");
        n8.put(2942932, "LocationList");
        n8.put(605322756, "#FFFFFF");
        androidx.appcompat.view.menu.s.e(n8, -1802976921, "1", n5, n8);

        return n0;
    }

    
    private static Object locationSearchBarHeightBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Passes $ctx and the strings "locationPanelView", "searchBar" and "height" to b.g and
        // returns its result as is. The other header and footer size bodies differ only in these
        // strings.
        return android.support.v4.media.session.b.g($ctx, "locationPanelView", "searchBar", "height");
    }

    
    private static Object filterPanelDisplayBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Reads "showFilterPanelView" through ExpRT and gives "flex" when ExpRT.isTrue accepts the
        // value, "none" otherwise. The location flag is "showLocationPanel", without the "View"
        // suffix, so the two data keys differ in form.
        return ExpRT.isTrue(ExpRT.create($ctx).read("showFilterPanelView").value()) ? "flex" : "none";
    }

    
    private static Object filterHeaderHeightBody(com.alibaba.fastjson.JSONObject $ctx) {
        return android.support.v4.media.session.b.g($ctx, "filterPanelView", "header", "height");
    }

    
    private static Object deviceHeightBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Uses x.b with the single key "deviceHeight", a top-level read unlike the nested panel
        // paths.
        return androidx.room.x.b($ctx, "deviceHeight");
    }

    
    private static Object filterPanelWidthBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Uses b.a with two strings, one level shallower than the header reads through b.g.
        return android.support.v4.media.b.a($ctx, "filterPanelView", "width");
    }

    
    private static Object locationHeaderHeightBody(com.alibaba.fastjson.JSONObject $ctx) {
        return android.support.v4.media.session.b.g($ctx, "locationPanelView", "header", "height");
    }

    
    private static Object filterHeaderWidthBody(com.alibaba.fastjson.JSONObject $ctx) {
        return android.support.v4.media.session.b.g($ctx, "filterPanelView", "header", "width");
    }

    
    private static Object locationPanelDisplayBody(com.alibaba.fastjson.JSONObject $ctx) {
        // Same form as the filter flag body, reading "showLocationPanel".
        return ExpRT.isTrue(ExpRT.create($ctx).read("showLocationPanel").value()) ? "flex" : "none";
    }

    
    private static Object filterFooterHeightBody(com.alibaba.fastjson.JSONObject $ctx) {
        return android.support.v4.media.session.b.g($ctx, "filterPanelView", "footer", "height");
    }


    
    public static Object locationSearchBarHeight(com.alibaba.fastjson.JSONObject $ctx) {
        return locationSearchBarHeightBody($ctx);
    }

    
    /**
     * Bound to n5; forwards to the private body and returns its "flex" or "none".
     */
    public static Object locationPanelDisplay(com.alibaba.fastjson.JSONObject $ctx) {
        return locationPanelDisplayBody($ctx);
    }

    
    public static Object filterPanelWidth(com.alibaba.fastjson.JSONObject $ctx) {
        return filterPanelWidthBody($ctx);
    }

    
    public static Object filterPanelDisplay(com.alibaba.fastjson.JSONObject $ctx) {
        return filterPanelDisplayBody($ctx);
    }

    
    public static Object filterFooterHeight(com.alibaba.fastjson.JSONObject $ctx) {
        return filterFooterHeightBody($ctx);
    }

    
    public static Object filterHeaderHeight(com.alibaba.fastjson.JSONObject $ctx) {
        return filterHeaderHeightBody($ctx);
    }

    
    public static Object deviceHeight(com.alibaba.fastjson.JSONObject $ctx) {
        return deviceHeightBody($ctx);
    }

    
    public static Object locationHeaderHeight(com.alibaba.fastjson.JSONObject $ctx) {
        return locationHeaderHeightBody($ctx);
    }

    
    public static Object filterHeaderWidth(com.alibaba.fastjson.JSONObject $ctx) {
        return filterHeaderWidthBody($ctx);
    }

}
