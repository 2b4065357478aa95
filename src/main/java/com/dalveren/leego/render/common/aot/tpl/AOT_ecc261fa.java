/*
 * Builds a badge template tree and the resolvers that feed it from paths under item in the bound
 * JSON. The root's display follows the BadgePromotion check, and a row view holds an image plus a
 * text container. The text container splits into a TH branch (shown on isTH) and a non-TH branch
 * (shown on isNotTH). Each branch holds a percentage-off text and a discount text, and one text in
 * each branch is also gated by showDiscountText. Every data-driven value is registered with
 * putExpr as a reference to a public getter, which forwards to a private resolver.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_ecc261fa {
    private static Object resolveBadgePromotionDisplay(com.alibaba.fastjson.JSONObject data) {
        // Returns "flex" only when the helper reports true for item, type and the literal
        // BadgePromotion; any other result gives "none" and hides the whole badge.
        return androidx.appcompat.e.h(data, "item", "type", "BadgePromotion") ? "flex" : "none";
    }

    /**
     * This method, resolveBadgeWidth and resolveBadgeWidthDefault read the identical path item,
     * data, badgeSize, width, so for the same data they always return the same value.
     */
    private static Object resolveBadgeWidthFallback(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
    }

    private static Object resolveNonThDisplay(com.alibaba.fastjson.JSONObject data) {
        // Drives the non-TH branch (collection7), while resolveThDisplay drives collection4. The
        // two flags are read independently, so if both are true both branches show, and if neither
        // is true neither shows.
        return androidx.appcompat.c.j(data, "item", "data", "isNotTH") ? "flex" : "none";
    }

    /**
     * Returns the discountText value itself, not a flex/none string; getDiscountText forwards here
     * and collection8 binds the result as text.
     */
    private static Object resolveDiscountTextDisplay(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "discountText");
    }

    /**
     * Reads the same showDiscountText flag as resolveDiscountDisplay. getDiscountTextDisplay uses
     * this resolver for collection9 and getDiscountDisplay uses the other for collection6, so one
     * flag gates one text in each branch.
     */
    private static Object resolvePercentageOffTextDisplay(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "item", "data", "showDiscountText") ? "flex" : "none";
    }

    /**
     * Reads the same path as resolvePercentageOffLabel; this one feeds collection9 in the non-TH
     * branch, the other feeds collection5 in the TH branch.
     */
    private static Object resolvePercentageOffText(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "percentageOffText");
    }

    private static Object resolveBadgeHeight(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "height");
    }

    /**
     * Image source for collection2, bound under key 111972721 like every text value in this tree.
     */
    private static Object resolveSource(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "source");
    }

    private static Object resolveBadgeWidth(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
    }

    private static Object resolveBadgeWidthDefault(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.widget.h.c(data, "item", "data", "badgeSize", "width");
    }

    private static Object resolveThDisplay(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "item", "data", "isTH") ? "flex" : "none";
    }

    private static Object resolvePercentageOffLabel(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "percentageOffText");
    }

    private static Object resolveDiscountLabel(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "item", "data", "discountText");
    }

    private static Object resolveDiscountDisplay(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "item", "data", "showDiscountText") ? "flex" : "none";
    }

    /**
     * Forwards to resolvePercentageOffTextDisplay, so it returns the flex/none value derived from
     * showDiscountText.
     */
    public static Object getDiscountTextDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolvePercentageOffTextDisplay(data);
    }

    public static Object getThDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolveThDisplay(data);
    }

    public static Object getPercentageOffText(com.alibaba.fastjson.JSONObject data) {
        return resolvePercentageOffText(data);
    }

    public static Object getBadgeWidth(com.alibaba.fastjson.JSONObject data) {
        return resolveBadgeWidth(data);
    }

    public static Object getSource(com.alibaba.fastjson.JSONObject data) {
        return resolveSource(data);
    }

    /**
     * Forwards to resolveDiscountTextDisplay, so it returns the raw discountText value despite
     * that resolver's name.
     */
    public static Object getDiscountText(com.alibaba.fastjson.JSONObject data) {
        return resolveDiscountTextDisplay(data);
    }

    public static Object getBadgeWidthFallback(com.alibaba.fastjson.JSONObject data) {
        return resolveBadgeWidthFallback(data);
    }

    public static Object getDiscountLabel(com.alibaba.fastjson.JSONObject data) {
        return resolveDiscountLabel(data);
    }

    public static Object getNonThDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolveNonThDisplay(data);
    }

    public static Object getPercentageOffLabel(com.alibaba.fastjson.JSONObject data) {
        return resolvePercentageOffLabel(data);
    }

    public static Object getBadgeHeight(com.alibaba.fastjson.JSONObject data) {
        return resolveBadgeHeight(data);
    }

    public static Object getBadgePromotionDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolveBadgePromotionDisplay(data);
    }

    public static Object getDiscountDisplay(com.alibaba.fastjson.JSONObject data) {
        return resolveDiscountDisplay(data);
    }

    public static Object getBadgeWidthDefault(com.alibaba.fastjson.JSONObject data) {
        return resolveBadgeWidthDefault(data);
    }

    // Property keys are the hash codes of the property names.
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root receives fixed values and a single data-driven display binding; when that
        // binding yields "none", every nested node is hidden with it.
        IPropertyCollection collection = androidx.recyclerview.widget.q.a(factory, -1383228885, "0", 3317767, "0");
        collection.put(747804969, "absolute");
        collection.put(115029, "0");
        collection.put(3575610, "dre-template");
        collection.put(3355, "ecc261fa");
        collection.put(108511772, "0");
        collection.putExpr(1671764162, AOT_ecc261fa::getBadgePromotionDisplay);
        IPropertyCollection collection1 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 747804969,
                "absolute");
        collection1.put(695731883, "row");
        collection1.put(108511772, "0");
        // collection1 and the root are both passed to this call; unlike every other child,
        // collection1 is never appended with getChildren().add in this method.
        androidx.appcompat.view.menu.s.e(collection1, 3355, "eefa3a35", collection, collection1);
        IPropertyCollection collection2 = androidx.recyclerview.widget.q.a(factory, 747804969, "absolute", 3355,
                "659bf22a");
        collection2.put(3575610, "image");
        collection2.put(108511772, "0");
        // The image binds key 113126854 to the badge width path and key -1221029593 to the badge
        // height path.
        collection2.putExpr(113126854, AOT_ecc261fa::getBadgeWidthFallback);
        collection2.putExpr(-1221029593, AOT_ecc261fa::getBadgeHeight);
        collection2.putExpr(111972721, AOT_ecc261fa::getSource);
        collection1.getChildren().add(collection2);
        IPropertyCollection collection3 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 529642498,
                "hidden");
        collection3.put(122090044, "center");
        collection3.put(3355, "dde777d6");
        collection3.put(587430648, "center");
        // The text container binds key -1221029593 to the width path, which the image binds to
        // height; both size keys of this container therefore take the width value.
        collection3.putExpr(-1221029593, AOT_ecc261fa::getBadgeWidth);
        collection3.putExpr(113126854, AOT_ecc261fa::getBadgeWidthDefault);
        collection1.getChildren().add(collection3);
        // TH branch: shown when the isTH check is true; it holds collection5 (percentage-off) and
        // collection6 (discount).
        IPropertyCollection collection4 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "cb33df80");
        collection4.putExpr(1671764162, AOT_ecc261fa::getThDisplay);
        collection3.getChildren().add(collection4);
        IPropertyCollection collection5 = androidx.recyclerview.widget.q.a(factory, 94842723, "#FFFFFF", -1586082113,
                "11");
        collection5.put(3575610, "text");
        collection5.put(3355, "d66cbb8c");
        // No display binding here, so inside the TH branch the percentage-off text is laid out
        // whenever the branch itself is.
        collection5.putExpr(111972721, AOT_ecc261fa::getPercentageOffLabel);
        collection4.getChildren().add(collection5);
        IPropertyCollection collection6 = androidx.recyclerview.widget.q.a(factory, 3355, "fe4f2579", -1586082113, "11");
        collection6.put(3575610, "text");
        collection6.put(94842723, "#EE4D2D");
        collection6.putExpr(111972721, AOT_ecc261fa::getDiscountLabel);
        // Shown only when both checks pass: the TH branch must be displayed and showDiscountText
        // must be true.
        collection6.putExpr(1671764162, AOT_ecc261fa::getDiscountDisplay);
        collection4.getChildren().add(collection6);
        // The non-TH branch swaps the roles of its two texts: here the discount text (collection8)
        // has no own display binding, while the percentage-off text (collection9) is gated by
        // showDiscountText.
        IPropertyCollection collection7 = androidx.recyclerview.widget.q.a(factory, 3355, "4221ee23", 3575610, "view");
        collection7.putExpr(1671764162, AOT_ecc261fa::getNonThDisplay);
        collection3.getChildren().add(collection7);
        IPropertyCollection collection8 = androidx.recyclerview.widget.q.a(factory, 94842723, "#EE4D2D", 3575610,
                "text");
        collection8.put(-1586082113, "11");
        collection8.put(3355, "c3992d8e");
        collection8.putExpr(111972721, AOT_ecc261fa::getDiscountText);
        collection7.getChildren().add(collection8);
        IPropertyCollection collection9 = androidx.recyclerview.widget.q.a(factory, -1586082113, "11", 3575610, "text");
        collection9.put(3355, "58bb4ec0");
        collection9.put(94842723, "#FFFFFF");
        // As in collection5, the percentage-off text is white, while both discount texts use
        // "#EE4D2D".
        collection9.putExpr(1671764162, AOT_ecc261fa::getDiscountTextDisplay);
        collection9.putExpr(111972721, AOT_ecc261fa::getPercentageOffText);
        collection7.getChildren().add(collection9);
        // Only the root is returned; every other collection is reached through getChildren or
        // through the call that received collection1.
        return collection;
    }
}
