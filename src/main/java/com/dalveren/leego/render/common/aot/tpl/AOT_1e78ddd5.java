/*
 * Builds the property tree for a row template whose values come from entries under data such as
 * avatar, shopname, username, primaryColor and moreShopsText. getProperty creates each collection,
 * fills fixed values with put, binds expression methods with putExpr and links children with
 * getChildren().add, then returns the first collection it made. The row holds an image with a
 * badge view, two text columns shown by separate flags, and a trailing view with a text and an
 * arrow image. Expression methods return a looked-up value, the string "flex" or "none", or the
 * root object unchanged; the public methods at the bottom delegate to them.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * No fields: every member is static, and getProperty keeps nothing between calls.
 */
public final class AOT_1e78ddd5 {
    // Builds the property tree of the template; dynamic values are bound to shared expression holders.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // Strings of the form ${${...}} are stored with put as plain text, not bound with putExpr,
        // so this class never evaluates them; only the putExpr bindings call back into the methods
        // below.
        IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 1751725894,
                "${${data.adsImpression}}", 695731883, "row");
        root.put(605322756, "#ffffff");
        root.put(-396426912, "12");
        root.put(3355, "1e78ddd5");
        root.put(974989221, "1");
        root.put(143541095, "10");
        root.put(587430648, "center");
        root.put(679766083, "12");
        root.put(113126854, "100%");
        root.put(-1502084711, "10");
        root.put(114595, "${${data.clickEventKey}}");
        root.put(946376719, "${${data.impression}}");
        root.put(956705090, "#0000000d");
        root.put(3575610, "dre-template");
        // Height is the only root value read through an expression method; every other root value
        // is a fixed string.
        root.putExpr(-1221029593, AOT_1e78ddd5::getHeightImpl);
        IPropertyCollection row = androidx.recyclerview.widget.q.a(factory, 695731883, "row", -1802976921, "1");
        row.put(-1454606755, "1");
        row.put(437428916, "1");
        row.put(3575610, "view");
        row.put(-62830230, "0");
        row.put(-1221029593, "100%");
        row.put(3355, "efd39699");
        row.put(419144785, "#00000016");
        androidx.appcompat.view.menu.s.e(row, 587430648, "center", root, row);
        IPropertyCollection center = androidx.recyclerview.widget.q.a(factory, 3355, "43e40f60", 3575610, "view");
        IPropertyCollection image3 = androidx.appcompat.a.c(row, center, factory, 881039699, "20");
        image3.put(3355, "98c92182");
        image3.put(292087426, "#ffffff");
        image3.put(-1221029593, "40");
        image3.put(113126854, "40");
        image3.put(3575610, "image");
        image3.put(529642498, "hidden");
        image3.put(310371557, "2");
        // image3's source comes from the avatar entry via b.a, while every other value on image3
        // is a fixed string.
        image3.putExpr(111972721, AOT_1e78ddd5::getAvatarImpl);
        center.getChildren().add(image3);
        IPropertyCollection view2 = androidx.recyclerview.widget.q.a(factory, -1383228885, "0", 3575610, "view");
        view2.put(747804969, "absolute");
        view2.put(108511772, "0");
        view2.put(3355, "01b609e1");
        // view2 is "flex" only when d.h returns true for data and shopBadge, and its child image
        // takes its source from the same shopBadge string, so the flag and the picture follow one
        // entry.
        view2.putExpr(1671764162, AOT_1e78ddd5::isShopBadgeVisibleImpl);
        center.getChildren().add(view2);
        IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, -1221029593, "16", 3355, "98cf55e1");
        image.put(3575610, "image");
        image.put(113126854, "16");
        image.putExpr(111972721, AOT_1e78ddd5::getShopBadgeImpl);
        view2.getChildren().add(image);
        IPropertyCollection view = androidx.recyclerview.widget.q.a(factory, 605322756, "#ffffff", 3355,
                "7b75d4d1");
        view.put(-62830230, "0");
        view.put(122090044, "center");
        view.put(-1454606755, "1");
        view.put(-1221029593, "100%");
        view.put(941004998, "10");
        view.put(3575610, "view");
        view.put(-887955139, "4");
        view.put(695731883, "column");
        view.put(-1802976921, "1");
        // view and view4 are siblings under row with separate flags, isNormal and isAds, each
        // tested on its own; nothing here makes them exclusive, so both, one or neither may be
        // "flex".
        view.putExpr(1671764162, AOT_1e78ddd5::isNormalVisibleImpl);
        row.getChildren().add(view);
        IPropertyCollection text2 = androidx.recyclerview.widget.q.a(factory, 3355, "1c6daff0", 102977279, "1");
        text2.put(2086035242, "4");
        text2.put(598800822, "700");
        text2.put(-1586082113, "14");
        text2.put(-930515806, "ellipsis");
        text2.put(3575610, "text");
        // Reads shopname; text4 in view4 reads the same entry through getShopNameAltImpl, a
        // separate method with an identical body, so each column's binding can change without
        // touching the other.
        text2.putExpr(111972721, AOT_1e78ddd5::getShopNameImpl);
        view.getChildren().add(text2);
        IPropertyCollection text3 = androidx.recyclerview.widget.q.a(factory, 3355, "51414183", 2086035242, "4");
        text3.put(-1586082113, "12");
        text3.put(3575610, "text");
        text3.put(94842723, "#0000008a");
        text3.putExpr(111972721, AOT_1e78ddd5::getUsernameImpl);
        view.getChildren().add(text3);
        IPropertyCollection dreTemplate2 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        dreTemplate2.put(3355, "f7610e11");
        // The nested custom template gets the entire root object, not the data sub-object, because
        // passThroughBImpl returns its argument unchanged; dreTemplate3 gets the same through
        // passThroughCImpl.
        dreTemplate2.putExpr(111972721, AOT_1e78ddd5::passThroughBImpl);
        view.getChildren().add(dreTemplate2);
        IPropertyCollection view4 = androidx.recyclerview.widget.q.a(factory, 695731883, "column", 3355,
                "32e869e0");
        view4.put(-1454606755, "1");
        view4.put(605322756, "#ffffff");
        view4.put(122090044, "center");
        view4.put(-1802976921, "1");
        view4.put(3575610, "view");
        view4.put(-62830230, "0");
        view4.putExpr(1671764162, AOT_1e78ddd5::isAdsVisibleImpl);
        // view fixes these two keys with put at "10" and "4", while view4 binds them to methods
        // that pass isAdsStyle with marginLeft and marginRight, so view4's values come from data.
        view4.putExpr(941004998, AOT_1e78ddd5::getMarginLeftImpl);
        view4.putExpr(-887955139, AOT_1e78ddd5::getMarginRightImpl);
        row.getChildren().add(view4);
        IPropertyCollection text4 = androidx.recyclerview.widget.q.a(factory, -1586082113, "14", 3575610, "text");
        text4.put(598800822, "700");
        text4.put(2086035242, "4");
        text4.put(3355, "c67b0a69");
        // text4 takes its 102977279 value from the isAdsStyle and shopNameLines strings, not from
        // a fixed string.
        text4.putExpr(102977279, AOT_1e78ddd5::getShopNameLinesImpl);
        text4.putExpr(111972721, AOT_1e78ddd5::getShopNameAltImpl);
        view4.getChildren().add(text4);
        IPropertyCollection text6 = androidx.recyclerview.widget.q.a(factory, 3575610, "text", -1586082113, "12");
        text6.put(94842723, "#0000008a");
        text6.put(3355, "c50656ee");
        text6.putExpr(111972721, AOT_1e78ddd5::getUsernameAltImpl);
        // text6 is the only text node here whose 2086035242 value is bound with putExpr; text2 and
        // text4 set that key to "4" with put.
        text6.putExpr(2086035242, AOT_1e78ddd5::getShopUserNameMarginBottomImpl);
        view4.getChildren().add(text6);
        IPropertyCollection dreTemplate3 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3575610,
                "dre-template");
        dreTemplate3.put(3355, "5bb9fb32");
        dreTemplate3.putExpr(111972721, AOT_1e78ddd5::passThroughCImpl);
        view4.getChildren().add(dreTemplate3);
        IPropertyCollection view6 = androidx.recyclerview.widget.q.a(factory, -1221029593, "100%", 122090044,
                "center");
        view6.put(3575610, "view");
        view6.put(3355, "87113773");
        // view6's 114595 value is the literal "@{''}", whereas the root sets the same key to the
        // clickEventKey template string.
        view6.put(114595, "@{''}");
        view6.put(695731883, "row");
        androidx.appcompat.view.menu.s.e(view6, 587430648, "center", root, view6);
        // The trailing text binds its color, size and content to three separate expression
        // methods; its other values are fixed strings.
        IPropertyCollection text = androidx.recyclerview.widget.q.a(factory, 102977279, "2", 746232421,
                "center");
        text.put(3575610, "text");
        text.put(-887955139, "8");
        text.put(113126854, "50");
        text.put(-1221029593, "100%");
        text.put(3355, "068e0096");
        text.put(941004998, "8");
        text.putExpr(94842723, AOT_1e78ddd5::getPrimaryColorImpl);
        text.putExpr(-1586082113, AOT_1e78ddd5::getMoreTextSizeImpl);
        text.putExpr(111972721, AOT_1e78ddd5::getMoreShopsTextImpl);
        view6.getChildren().add(text);
        IPropertyCollection image2 = androidx.recyclerview.widget.q.a(factory, 3355, "9014d29e", 113126854, "12");
        image2.put(3575610, "image");
        image2.put(3357091, "contain");
        image2.put(-1221029593, "12");
        // image2 reads primaryColor for key 1860054545 through getPrimaryColorAltImpl, and text
        // reads it for key 94842723 through getPrimaryColorImpl; the bodies are identical, so both
        // get the same value.
        image2.putExpr(1860054545, AOT_1e78ddd5::getPrimaryColorAltImpl);
        image2.putExpr(111972721, AOT_1e78ddd5::getRightArrowIconImpl);
        view6.getChildren().add(image2);
        return root;
    }

    private static Object getUsernameImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Each b.a expression passes the root object and a two-string path starting with data, and
        // returns b.a's result as is; this class does no null or type handling, so whatever b.a
        // yields for a missing entry reaches the node.
        return android.support.v4.media.b.a($rootData, "data", "username");
    }

    private static Object getShopUserNameMarginBottomImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // The four session.b.g lookups pass data and isAdsStyle and differ only in the last
        // string: shopUserNameMarginBottom, shopNameLines, marginRight or marginLeft.
        return android.support.v4.media.session.b.g($rootData, "data", "isAdsStyle", "shopUserNameMarginBottom");
    }

    private static Object getUsernameAltImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "username");
    }

    private static Object getAvatarImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "avatar");
    }

    private static Object isShopBadgeVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Returns exactly "flex" or "none", decided by d.h's boolean for data and shopBadge.
        return androidx.appcompat.d.h($rootData, "data", "shopBadge") ? "flex" : "none";
    }

    private static Object isAdsVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return androidx.appcompat.d.h($rootData, "data", "isAds") ? "flex" : "none";
    }

    private static Object getShopNameImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "shopname");
    }

    private static Object getShopNameLinesImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.session.b.g($rootData, "data", "isAdsStyle", "shopNameLines");
    }

    private static Object getRightArrowIconImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "icRightArrow");
    }

    private static Object getShopBadgeImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "shopBadge");
    }

    private static Object passThroughBImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object getHeightImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "height");
    }

    private static Object getMarginRightImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.session.b.g($rootData, "data", "isAdsStyle", "marginRight");
    }

    private static Object isNormalVisibleImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Same form as isAdsVisibleImpl but with isNormal; the two column flags are read
        // independently.
        return androidx.appcompat.d.h($rootData, "data", "isNormal") ? "flex" : "none";
    }

    private static Object getPrimaryColorAltImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "primaryColor");
    }

    private static Object getPrimaryColorImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "primaryColor");
    }

    private static Object getMoreTextSizeImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "moreTextSize");
    }

    private static Object getMoreShopsTextImpl(com.alibaba.fastjson.JSONObject $rootData) {
        // Returns the entry as is; this method adds no formatting.
        return android.support.v4.media.b.a($rootData, "data", "moreShopsText");
    }

    private static Object getMarginLeftImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.session.b.g($rootData, "data", "isAdsStyle", "marginLeft");
    }

    private static Object passThroughCImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return $rootData;
    }

    private static Object getShopNameAltImpl(com.alibaba.fastjson.JSONObject $rootData) {
        return android.support.v4.media.b.a($rootData, "data", "shopname");
    }

    /**
     * Public wrappers mirror the private Impl methods one for one and return their results
     * unchanged; getProperty binds the private methods, so a change made only in a wrapper does
     * not affect the built tree.
     */
    public static Object getUsername(com.alibaba.fastjson.JSONObject $rootData) {
        return getUsernameImpl($rootData);
    }

    public static Object getShopUserNameMarginBottom(com.alibaba.fastjson.JSONObject $rootData) {
        return getShopUserNameMarginBottomImpl($rootData);
    }

    public static Object getUsernameAlt(com.alibaba.fastjson.JSONObject $rootData) {
        return getUsernameAltImpl($rootData);
    }

    public static Object getAvatar(com.alibaba.fastjson.JSONObject $rootData) {
        return getAvatarImpl($rootData);
    }

    public static Object isShopBadgeVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return isShopBadgeVisibleImpl($rootData);
    }

    public static Object isAdsVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return isAdsVisibleImpl($rootData);
    }

    public static Object getShopName(com.alibaba.fastjson.JSONObject $rootData) {
        return getShopNameImpl($rootData);
    }

    public static Object getShopNameLines(com.alibaba.fastjson.JSONObject $rootData) {
        return getShopNameLinesImpl($rootData);
    }

    public static Object getRightArrowIcon(com.alibaba.fastjson.JSONObject $rootData) {
        return getRightArrowIconImpl($rootData);
    }

    public static Object getShopBadge(com.alibaba.fastjson.JSONObject $rootData) {
        return getShopBadgeImpl($rootData);
    }

    public static Object passThroughB(com.alibaba.fastjson.JSONObject $rootData) {
        return passThroughBImpl($rootData);
    }

    public static Object getHeight(com.alibaba.fastjson.JSONObject $rootData) {
        return getHeightImpl($rootData);
    }

    public static Object getMarginRight(com.alibaba.fastjson.JSONObject $rootData) {
        return getMarginRightImpl($rootData);
    }

    public static Object isNormalVisible(com.alibaba.fastjson.JSONObject $rootData) {
        return isNormalVisibleImpl($rootData);
    }

    public static Object getPrimaryColorAlt(com.alibaba.fastjson.JSONObject $rootData) {
        return getPrimaryColorAltImpl($rootData);
    }

    public static Object getPrimaryColor(com.alibaba.fastjson.JSONObject $rootData) {
        return getPrimaryColorImpl($rootData);
    }

    public static Object getMoreTextSize(com.alibaba.fastjson.JSONObject $rootData) {
        return getMoreTextSizeImpl($rootData);
    }

    public static Object getMoreShopsText(com.alibaba.fastjson.JSONObject $rootData) {
        return getMoreShopsTextImpl($rootData);
    }

    public static Object getMarginLeft(com.alibaba.fastjson.JSONObject $rootData) {
        return getMarginLeftImpl($rootData);
    }

    public static Object passThroughC(com.alibaba.fastjson.JSONObject $rootData) {
        return passThroughCImpl($rootData);
    }

    public static Object getShopNameAlt(com.alibaba.fastjson.JSONObject $rootData) {
        return getShopNameAltImpl($rootData);
    }
}
