/*
 * Builds a template of five rows, each holding two nested template nodes, and decides per data
 * object which rows are shown. The five visibility expressions all measure the same list,
 * item1.imageProps.itemBadge.components, through ExpRT's "size" call. Each passes that size with
 * its row's constant, 1 to 5, to a helper and maps the boolean to "flex" or "none". Every nested
 * node's data expression returns the bound object unchanged, so all ten children receive the same
 * data as the parent. The public resolve methods forward to the private expressions one for one.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eaed7f04 {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        // root carries only its 3355 value and the "dre-template" marker; rows is created next but
        // is passed on only through the helper that builds firstRow.
        IPropertyCollection root = androidx.recyclerview.widget.q.a(f, 3355, "eaed7f04", 3575610, "dre-template");
        IPropertyCollection rows = androidx.recyclerview.widget.q.a(f, 3355, "ec5a602b", 3575610, "view");
        // Unlike the other rows, firstRow comes from a helper that receives root, rows and the
        // factory along with its 3355 pair. rows is never added through getChildren in this
        // method; it is only handed to that helper together with root.
        IPropertyCollection firstRow = androidx.appcompat.a.c(root, rows, f, 3355, "ebfad32d");
        firstRow.put(3575610, "view");
        firstRow.put(695731883, "row");
        // Each row uses its own count method, whose constant matches the row's position (firstRow
        // uses 1, fifthRow uses 5), so reordering rows means swapping these references as well.
        firstRow.putExpr(1671764162, AOT_eaed7f04::badgeVisibilityCount1);
        rows.getChildren().add(firstRow);
        // Each row holds a start and an end nested "dre-template" of kind "custom" whose key
        // 111972721 expression returns the bound object. The passThrough numbers are not in row
        // order (the first row uses 1 and 10, the fifth uses 7 and 8), but all of them behave
        // alike.
        IPropertyCollection firstRowStart = androidx.recyclerview.widget.q.a(f, 3355, "33ca9dc8", -2125735257, "custom");
        firstRowStart.put(3575610, "dre-template");
        firstRowStart.putExpr(111972721, AOT_eaed7f04::passThrough1);
        firstRow.getChildren().add(firstRowStart);
        IPropertyCollection firstRowEnd = androidx.recyclerview.widget.q.a(f, -2125735257, "custom", 3355, "eebb08f9");
        firstRowEnd.put(3575610, "dre-template");
        firstRowEnd.putExpr(111972721, AOT_eaed7f04::passThrough10);
        firstRow.getChildren().add(firstRowEnd);
        // The second to fifth rows are built the same way; only the order of the pairs passed to
        // the factory helper and the 3355 values differ.
        IPropertyCollection secondRow = androidx.recyclerview.widget.q.a(f, 3575610, "view", 695731883, "row");
        secondRow.put(3355, "e532d238");
        secondRow.putExpr(1671764162, AOT_eaed7f04::badgeVisibilityCount2);
        rows.getChildren().add(secondRow);
        IPropertyCollection secondRowStart = androidx.recyclerview.widget.q.a(f, 3355, "afd5c4bc", 3575610, "dre-template");
        secondRowStart.put(-2125735257, "custom");
        secondRowStart.putExpr(111972721, AOT_eaed7f04::passThrough11);
        secondRow.getChildren().add(secondRowStart);
        IPropertyCollection secondRowEnd = androidx.recyclerview.widget.q.a(f, 3575610, "dre-template", -2125735257, "custom");
        secondRowEnd.put(3355, "325f8d1f");
        secondRowEnd.putExpr(111972721, AOT_eaed7f04::passThrough13);
        secondRow.getChildren().add(secondRowEnd);
        IPropertyCollection thirdRow = androidx.recyclerview.widget.q.a(f, 3355, "b61659dd", 3575610, "view");
        thirdRow.put(695731883, "row");
        thirdRow.putExpr(1671764162, AOT_eaed7f04::badgeVisibilityCount3);
        rows.getChildren().add(thirdRow);
        IPropertyCollection thirdRowStart = androidx.recyclerview.widget.q.a(f, 3355, "e28e58fe", 3575610, "dre-template");
        thirdRowStart.put(-2125735257, "custom");
        thirdRowStart.putExpr(111972721, AOT_eaed7f04::passThrough14);
        thirdRow.getChildren().add(thirdRowStart);
        IPropertyCollection thirdRowEnd = androidx.recyclerview.widget.q.a(f, 3575610, "dre-template", -2125735257, "custom");
        thirdRowEnd.put(3355, "66858dbb");
        thirdRowEnd.putExpr(111972721, AOT_eaed7f04::passThrough2);
        thirdRow.getChildren().add(thirdRowEnd);
        IPropertyCollection fourthRow = androidx.recyclerview.widget.q.a(f, 3355, "ef406b3a", 3575610, "view");
        fourthRow.put(695731883, "row");
        fourthRow.putExpr(1671764162, AOT_eaed7f04::badgeVisibilityCount4);
        rows.getChildren().add(fourthRow);
        IPropertyCollection fourthRowStart = androidx.recyclerview.widget.q.a(f, 3355, "9ea62ec9", 3575610, "dre-template");
        fourthRowStart.put(-2125735257, "custom");
        fourthRowStart.putExpr(111972721, AOT_eaed7f04::passThrough4);
        fourthRow.getChildren().add(fourthRowStart);
        IPropertyCollection fourthRowEnd = androidx.recyclerview.widget.q.a(f, -2125735257, "custom", 3575610, "dre-template");
        fourthRowEnd.put(3355, "d3429002");
        fourthRowEnd.putExpr(111972721, AOT_eaed7f04::passThrough5);
        fourthRow.getChildren().add(fourthRowEnd);
        IPropertyCollection fifthRow = androidx.recyclerview.widget.q.a(f, 3355, "9fb6f0bd", 695731883, "row");
        fifthRow.put(3575610, "view");
        fifthRow.putExpr(1671764162, AOT_eaed7f04::badgeVisibilityCount5);
        rows.getChildren().add(fifthRow);
        IPropertyCollection fifthRowStart = androidx.recyclerview.widget.q.a(f, 3575610, "dre-template", -2125735257, "custom");
        fifthRowStart.put(3355, "d584d440");
        fifthRowStart.putExpr(111972721, AOT_eaed7f04::passThrough7);
        fifthRow.getChildren().add(fifthRowStart);
        IPropertyCollection fifthRowEnd = androidx.recyclerview.widget.q.a(f, 3575610, "dre-template", -2125735257, "custom");
        fifthRowEnd.put(3355, "db0310ef");
        fifthRowEnd.putExpr(111972721, AOT_eaed7f04::passThrough8);
        fifthRow.getChildren().add(fifthRowEnd);
        return root;
    }

    /**
     * Builds a new ExpRT from data, fetches the components list through a helper, and calls the
     * runtime function "size" on it. It then passes that value with the constant 1 to a helper
     * whose boolean picks "flex" or "none".
     */
    private static Object badgeVisibilityCount1(com.alibaba.fastjson.JSONObject data) {
        return com.dieam.reactnativepushnotification.modules.b.d(1,
                ExpRT.create(data)
                .call("size",
                new Object[]{androidx.appcompat.widget.h.c(data, "item1", "imageProps", "itemBadge", "components")})
                .value()) ? "flex" : "none";
    }

    /**
     * Same as the count 1 method except for the constant 5. Every call rebuilds the runtime and
     * re-reads the list, so evaluating all five rows measures the same list five times.
     */
    private static Object badgeVisibilityCount5(com.alibaba.fastjson.JSONObject data) {
        return com.dieam.reactnativepushnotification.modules.b.d(5,
                ExpRT.create(data)
                .call("size",
                new Object[]{androidx.appcompat.widget.h.c(data, "item1", "imageProps", "itemBadge", "components")})
                .value()) ? "flex" : "none";
    }

    /**
     * Identical to the other count methods apart from the constant 2.
     */
    private static Object badgeVisibilityCount2(com.alibaba.fastjson.JSONObject data) {
        return com.dieam.reactnativepushnotification.modules.b.d(2,
                ExpRT.create(data)
                .call("size",
                new Object[]{androidx.appcompat.widget.h.c(data, "item1", "imageProps", "itemBadge", "components")})
                .value()) ? "flex" : "none";
    }

    /**
     * Identical to the other count methods apart from the constant 3.
     */
    private static Object badgeVisibilityCount3(com.alibaba.fastjson.JSONObject data) {
        return com.dieam.reactnativepushnotification.modules.b.d(3,
                ExpRT.create(data)
                .call("size",
                new Object[]{androidx.appcompat.widget.h.c(data, "item1", "imageProps", "itemBadge", "components")})
                .value()) ? "flex" : "none";
    }

    /**
     * Identical to the other count methods apart from the constant 4.
     */
    private static Object badgeVisibilityCount4(com.alibaba.fastjson.JSONObject data) {
        return com.dieam.reactnativepushnotification.modules.b.d(4,
                ExpRT.create(data)
                .call("size",
                new Object[]{androidx.appcompat.widget.h.c(data, "item1", "imageProps", "itemBadge", "components")})
                .value()) ? "flex" : "none";
    }

    /**
     * Public forwarders with no logic, each tied to one private expression; there is one for each
     * of the ten pass-through methods and each of the five count methods.
     */
    public static Object resolvePassThrough7(com.alibaba.fastjson.JSONObject data) {
        return passThrough7(data);
    }

    public static Object resolvePassThrough14(com.alibaba.fastjson.JSONObject data) {
        return passThrough14(data);
    }

    public static Object resolveBadgeVisibilityCount4(com.alibaba.fastjson.JSONObject data) {
        return badgeVisibilityCount4(data);
    }

    public static Object resolvePassThrough13(com.alibaba.fastjson.JSONObject data) {
        return passThrough13(data);
    }

    public static Object resolveBadgeVisibilityCount3(com.alibaba.fastjson.JSONObject data) {
        return badgeVisibilityCount3(data);
    }

    public static Object resolveBadgeVisibilityCount1(com.alibaba.fastjson.JSONObject data) {
        return badgeVisibilityCount1(data);
    }

    public static Object resolveBadgeVisibilityCount5(com.alibaba.fastjson.JSONObject data) {
        return badgeVisibilityCount5(data);
    }

    public static Object resolvePassThrough8(com.alibaba.fastjson.JSONObject data) {
        return passThrough8(data);
    }

    public static Object resolvePassThrough5(com.alibaba.fastjson.JSONObject data) {
        return passThrough5(data);
    }

    public static Object resolvePassThrough11(com.alibaba.fastjson.JSONObject data) {
        return passThrough11(data);
    }

    public static Object resolvePassThrough4(com.alibaba.fastjson.JSONObject data) {
        return passThrough4(data);
    }

    public static Object resolveBadgeVisibilityCount2(com.alibaba.fastjson.JSONObject data) {
        return badgeVisibilityCount2(data);
    }

    /**
     * Every pass-through returns the argument itself, not a copy, so all ten nested templates and
     * this one read the same object.
     */
    private static Object passThrough1(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough10(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough11(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough13(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough14(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough2(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough4(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough5(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough7(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThrough8(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    public static Object resolvePassThrough2(com.alibaba.fastjson.JSONObject data) {
        return passThrough2(data);
    }

    public static Object resolvePassThrough10(com.alibaba.fastjson.JSONObject data) {
        return passThrough10(data);
    }

    public static Object resolvePassThrough1(com.alibaba.fastjson.JSONObject data) {
        return passThrough1(data);
    }
}
