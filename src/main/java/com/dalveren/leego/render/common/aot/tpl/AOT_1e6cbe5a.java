/*
 * Assembles a nested tree of property collections for a template whose data values come from the
 * rightBadges entry under data and itemBadgesProps. getProperty creates each node, sets fixed
 * strings with put, registers method references with putExpr and links nodes with
 * getChildren().add, then returns the first collection it made. Each expression method takes the
 * fastjson root object and returns one of three things: a looked-up value, the string "flex" or
 * "none", or the root object unchanged. The public methods at the bottom delegate to the matching
 * private Impl methods and return their results as is.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * No fields: every member is static, and getProperty keeps nothing between calls.
 */
public final class AOT_1e6cbe5a {
    // Builds the property tree of the template; dynamic values are bound to shared expression holders.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        IPropertyCollection dreTemplate = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 3355,
                "1e6cbe5a");
        // The root's 1671764162 value is a method reference rather than a fixed string, so its
        // "flex" or "none" outcome depends on the root object passed in later, not on anything
        // decided here.
        dreTemplate.putExpr(1671764162, AOT_1e6cbe5a::badgePromotionVisibleImpl);
        IPropertyCollection view1 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "87af23c5");
        view1.put(747804969, "absolute");
        view1.put(108511772, "0");
        androidx.appcompat.view.menu.s.e(view1, 695731883, "row", dreTemplate, view1);
        // image gets two fixed values from put; its height, width and source are each read from
        // data through a separate expression method.
        IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, 108511772, "0", 3355, "c5daf53c");
        image.put(747804969, "absolute");
        image.put(3575610, "image");
        // Height and width use different lookups: getBadgeHeightImpl passes the height string and
        // getBadgeWidthImpl the width string, both after badgeSize.
        image.putExpr(-1221029593, AOT_1e6cbe5a::getBadgeHeightImpl);
        image.putExpr(113126854, AOT_1e6cbe5a::getBadgeWidthImpl);
        image.putExpr(111972721, AOT_1e6cbe5a::getBadgeSourceImpl);
        // Children are added in call order, so image comes before view2 in view1's children;
        // reordering these add calls changes sibling order.
        view1.getChildren().add(image);
        IPropertyCollection view2 = androidx.recyclerview.widget.q.a(factory, 3355, "c88e4649", 529642498,
                "hidden");
        view2.put(122090044, "center");
        view2.put(3575610, "view");
        view2.put(587430648, "center");
        // Unlike image, view2 binds both of these keys to width lookups; getBadgeWidthSecondImpl
        // and getBadgeWidthThirdImpl have identical bodies, so both keys read the same width path
        // for a given root object.
        view2.putExpr(-1221029593, AOT_1e6cbe5a::getBadgeWidthSecondImpl);
        view2.putExpr(113126854, AOT_1e6cbe5a::getBadgeWidthThirdImpl);
        view1.getChildren().add(view2);
        IPropertyCollection view3 = androidx.recyclerview.widget.q.a(factory, 3355, "255dbe83", 3575610, "view");
        // view3, view4 and view5 are siblings under view2, each with its own flag (isTH,
        // showDiscountText, isNotTH); nothing here makes their visibility exclusive.
        view3.putExpr(1671764162, AOT_1e6cbe5a::isThaiVisibleImpl);
        view2.getChildren().add(view3);
        IPropertyCollection dreTemplate2 = androidx.recyclerview.widget.q.a(factory, 3355, "684fbb32", 3575610,
                "dre-template");
        dreTemplate2.put(-2125735257, "custom");
        // Nested custom templates receive the whole root object, not a sub-object: passRootImpl
        // returns its argument unchanged, and so do passThroughImpl, passItemImpl and
        // passRawItemImpl bound below.
        dreTemplate2.putExpr(111972721, AOT_1e6cbe5a::passRootImpl);
        view3.getChildren().add(dreTemplate2);
        IPropertyCollection view4 = androidx.recyclerview.widget.q.a(factory, 3355, "7da54c6d", 3575610, "view");
        view4.putExpr(1671764162, AOT_1e6cbe5a::discountTextVisibleImpl);
        view2.getChildren().add(view4);
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        text.put(3355, "894c5fdf");
        text.putExpr(111972721, AOT_1e6cbe5a::passThroughImpl);
        view4.getChildren().add(text);
        IPropertyCollection view5 = androidx.recyclerview.widget.q.a(factory, 3355, "dbb2c5a7", 3575610, "view");
        view5.putExpr(1671764162, AOT_1e6cbe5a::isNotThaiVisibleImpl);
        view2.getChildren().add(view5);
        IPropertyCollection view6 = androidx.recyclerview.widget.q.a(factory, 3355, "4cf57eb0", 3575610, "view");
        // view6 is a child of view5; view5's value comes from the isNotTH string while view6's
        // comes from isTH, through methods separate from view3's and view5's but with identical
        // bodies.
        view6.putExpr(1671764162, AOT_1e6cbe5a::isThaiVisibleAltImpl);
        view5.getChildren().add(view6);
        IPropertyCollection customTemplate = androidx.recyclerview.widget.q.a(factory, 3355, "3a3190de", 3575610,
                "dre-template");
        customTemplate.put(-2125735257, "custom");
        customTemplate.putExpr(111972721, AOT_1e6cbe5a::passItemImpl);
        view6.getChildren().add(customTemplate);
        IPropertyCollection badgeView = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "c4f8abad");
        badgeView.putExpr(1671764162, AOT_1e6cbe5a::isNotThaiVisibleAltImpl);
        view5.getChildren().add(badgeView);
        IPropertyCollection shopBadgeTemplate = androidx.recyclerview.widget.q.a(factory, 3355, "784a22df", 3575610,
                "dre-template");
        shopBadgeTemplate.put(-2125735257, "custom");
        shopBadgeTemplate.putExpr(111972721, AOT_1e6cbe5a::passRawItemImpl);
        badgeView.getChildren().add(shopBadgeTemplate);
        return dreTemplate;
    }

    private static Object passRootImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object getBadgeWidthImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return androidx.appcompat.view.g.c(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "badgeSize", "width");
    }

    private static Object passThroughImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object badgePromotionVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Hands f.h the d.b result for the strings data, itemBadgesProps and rightBadges together
        // with the pair "type" and "BadgePromotion"; true yields "flex" and false yields "none",
        // so the result is always one of those two strings.
        return androidx.appcompat.view.f.h(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "type",
                "BadgePromotion") ? "flex" : "none";
    }

    private static Object isThaiVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Same shape as badgePromotionVisibleImpl but tested with a.j on data and isTH;
        // isThaiVisibleAltImpl has an identical body, so editing one leaves the other node's
        // binding unchanged.
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "isTH") ? "flex" : "none";
    }

    private static Object discountTextVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Bound to view4, the parent of the text template; "flex" when a.j returns true for data
        // and showDiscountText, otherwise "none".
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "showDiscountText") ? "flex" : "none";
    }

    private static Object getBadgeWidthSecondImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return androidx.appcompat.view.g.c(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "badgeSize", "width");
    }

    private static Object getBadgeSourceImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Returns b.a's result with no conversion; it becomes image's 111972721 value.
        return androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "source");
    }

    private static Object passItemImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object getBadgeWidthThirdImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return androidx.appcompat.view.g.c(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "badgeSize", "width");
    }

    private static Object passRawItemImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object isThaiVisibleAltImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "isTH") ? "flex" : "none";
    }

    private static Object getBadgeHeightImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // The only lookup in this class that passes height; every other badgeSize lookup passes
        // width.
        return androidx.appcompat.view.g.c(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "badgeSize", "height");
    }

    private static Object isNotThaiVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Visibility follows a separate isNotTH string rather than negating the isTH result, so
        // view3 and view5 are not forced to differ.
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "isNotTH") ? "flex" : "none";
    }

    private static Object isNotThaiVisibleAltImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.a.j(1,
                androidx.appcompat.view.menu.d.b($rootData, "data", "itemBadgesProps", "rightBadges"), "data",
                "isNotTH") ? "flex" : "none";
    }

    /**
     * Public wrappers mirror the private Impl methods one for one and return exactly their
     * results; getProperty binds the private versions directly, so a change made only here does
     * not reach the built tree.
     */
    public static Object passRoot(com.alibaba.fastjson.JSONObject $rootData) {
        return passRootImpl($rootData);
    }

    public static Object getBadgeWidth(com.alibaba.fastjson.JSONObject $rootData) {
        return getBadgeWidthImpl($rootData);
    }

    public static Object passThrough(com.alibaba.fastjson.JSONObject $rootData) {
        return passThroughImpl($rootData);
    }

    public static Object badgePromotionVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return badgePromotionVisibleImpl($rootData);
    }

    public static Object isThaiVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return isThaiVisibleImpl($rootData);
    }

    public static Object discountTextVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return discountTextVisibleImpl($rootData);
    }

    public static Object getBadgeWidthSecond(com.alibaba.fastjson.JSONObject $rootData) {
        return getBadgeWidthSecondImpl($rootData);
    }

    public static Object getBadgeSource(com.alibaba.fastjson.JSONObject $rootData) {
        return getBadgeSourceImpl($rootData);
    }

    public static Object passItem(com.alibaba.fastjson.JSONObject $rootData) {
        return passItemImpl($rootData);
    }

    public static Object getBadgeWidthThird(com.alibaba.fastjson.JSONObject $rootData) {
        return getBadgeWidthThirdImpl($rootData);
    }

    public static Object passRawItem(com.alibaba.fastjson.JSONObject $rootData) {
        return passRawItemImpl($rootData);
    }

    public static Object isThaiVisibleAlt(com.alibaba.fastjson.JSONObject $rootData) {
        return isThaiVisibleAltImpl($rootData);
    }

    public static Object getBadgeHeight(com.alibaba.fastjson.JSONObject $rootData) {
        return getBadgeHeightImpl($rootData);
    }

    public static Object isNotThaiVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return isNotThaiVisibleImpl($rootData);
    }

    public static Object isNotThaiVisibleAlt(com.alibaba.fastjson.JSONObject $rootData) {
        return isNotThaiVisibleAltImpl($rootData);
    }
}
