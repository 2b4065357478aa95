/*
 * Builds a template tree whose root row is shown or hidden from data.itemIconProps.showIcons. The
 * root holds an inner view with two alternative rows, and their visibility bindings pass 1 and 2
 * respectively, together with the size of the icons list, to the same check. Each alternative row
 * has its own margin binding and two nested custom dre-template nodes. Each nested node receives
 * the whole input JSONObject as its data, so nested templates read from the same object as this
 * one.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_255dad58 {

    // Property keys are the String hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root is a row template whose only binding decides its visibility.
        IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, 3355, "255dad58", 695731883, "row");
        collection.put(3575610, "dre-template");
        collection.putExpr(1671764162, AOT_255dad58::itemIconsVisibility);
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3355, "b857fe32", 695731883, "row");
        collection1.put(3575610, "view");
        // collection1 goes to the helper together with the root; no explicit getChildren().add
        // places it under the root in this method. collection2 and collection5, by contrast, are
        // added to collection1's children directly.
        androidx.appcompat.view.menu.s.e(collection1, 587430648, "center", collection, collection1);
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 3355, "49b60d40", 695731883, "row");
        collection2.put(3575610, "view");
        // This first alternative row uses the check with 1 for its visibility. Its children are
        // two custom dre-template nodes bound to the raw input.
        collection2.putExpr(1671764162, AOT_255dad58::iconCountIsOne);
        collection2.putExpr(-887955139, AOT_255dad58::iconMarginRight);
        collection1.getChildren().add(collection2);
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
                "dre-template");
        collection3.put(3355, "1416ea81");
        // The binding passes down the entire input object, not one of its fields. The nested
        // template therefore resolves its paths from the top of the same data.
        collection3.putExpr(111972721, AOT_255dad58::dataRaw);
        collection2.getChildren().add(collection3);
        IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        collection4.put(3355, "111f9ca5");
        collection4.putExpr(111972721, AOT_255dad58::dataSource);
        collection2.getChildren().add(collection4);
        // The second alternative row has the same structure as collection2, with the check made
        // against 2. Its margin binding reads the same iconMarginRight field.
        IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 695731883, "row");
        collection5.put(3355, "fc42692a");
        collection5.putExpr(-887955139, AOT_255dad58::iconMarginRightAlt);
        collection5.putExpr(1671764162, AOT_255dad58::iconCountIsTwo);
        collection1.getChildren().add(collection5);
        IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                "7a2d521e");
        collection6.put(3575610, "dre-template");
        collection6.putExpr(111972721, AOT_255dad58::dataPassThrough);
        collection5.getChildren().add(collection6);
        IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 3355, "e107935d", 3575610,
                "dre-template");
        collection7.put(-2125735257, "custom");
        collection7.putExpr(111972721, AOT_255dad58::dataIdentity);
        collection5.getChildren().add(collection7);
        return collection;
    }

    /**
     * Returns its argument unchanged. dataPassThroughValue, dataSourceValue and dataIdentityValue
     * do the same, one for each custom child.
     */
    private static Object dataRawValue(com.alibaba.fastjson.JSONObject arrays) {
        return arrays;
    }

    private static Object dataPassThroughValue(com.alibaba.fastjson.JSONObject arrays) {
        return arrays;
    }

    private static Object itemIconsVisibilityValue(com.alibaba.fastjson.JSONObject arrays) {
        // Whether the whole tree shows depends only on the helper's test of showIcons; the
        // icon-count checks below only choose between the inner rows.
        return androidx.appcompat.c.j(arrays, "data", "itemIconProps", "showIcons") ? "flex" : "none";
    }

    private static Object dataSourceValue(com.alibaba.fastjson.JSONObject arrays) {
        return arrays;
    }

    private static Object iconCountIsOneValue(com.alibaba.fastjson.JSONObject arrays) {
        // ExpRT evaluates a call to the function named size with the icons value, and value()
        // unwraps the result. The helper checks that result against 1: true gives flex, false
        // gives none. The twin method uses 2, so when neither check holds, both alternative rows
        // get none.
        return com.dieam.reactnativepushnotification.modules.b.d(1,
                ExpRT.create(arrays)
                .call("size", new Object[]{android.support.v4.media.session.b.g(arrays, "data", "itemIconProps", "icons")})
                .value()) ? "flex" : "none";
    }

    private static Object iconMarginRightValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.session.b.g(arrays, "data", "itemIconProps", "iconMarginRight");
    }

    /**
     * This is the same lookup as iconMarginRightValue, so both alternative rows use one margin
     * value.
     */
    private static Object iconMarginRightAltValue(com.alibaba.fastjson.JSONObject arrays) {
        return android.support.v4.media.session.b.g(arrays, "data", "itemIconProps", "iconMarginRight");
    }

    private static Object iconCountIsTwoValue(com.alibaba.fastjson.JSONObject arrays) {
        return com.dieam.reactnativepushnotification.modules.b.d(2,
                ExpRT.create(arrays)
                .call("size", new Object[]{android.support.v4.media.session.b.g(arrays, "data", "itemIconProps", "icons")})
                .value()) ? "flex" : "none";
    }

    private static Object dataIdentityValue(com.alibaba.fastjson.JSONObject arrays) {
        return arrays;
    }

    /**
     * These are the public wrappers bound by getProperty; each forwards to the private method with
     * the same stem.
     */
    public static Object dataPassThrough(com.alibaba.fastjson.JSONObject arrays) {
        return dataPassThroughValue(arrays);
    }

    public static Object iconMarginRight(com.alibaba.fastjson.JSONObject arrays) {
        return iconMarginRightValue(arrays);
    }

    public static Object iconCountIsTwo(com.alibaba.fastjson.JSONObject arrays) {
        return iconCountIsTwoValue(arrays);
    }

    public static Object iconMarginRightAlt(com.alibaba.fastjson.JSONObject arrays) {
        return iconMarginRightAltValue(arrays);
    }

    public static Object iconCountIsOne(com.alibaba.fastjson.JSONObject arrays) {
        return iconCountIsOneValue(arrays);
    }

    public static Object dataIdentity(com.alibaba.fastjson.JSONObject arrays) {
        return dataIdentityValue(arrays);
    }

    public static Object itemIconsVisibility(com.alibaba.fastjson.JSONObject arrays) {
        return itemIconsVisibilityValue(arrays);
    }

    public static Object dataRaw(com.alibaba.fastjson.JSONObject arrays) {
        return dataRawValue(arrays);
    }

    public static Object dataSource(com.alibaba.fastjson.JSONObject arrays) {
        return dataSourceValue(arrays);
    }
}
