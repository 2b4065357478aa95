/*
 * Builds a badge layout as a tree of property collections and returns its root, badgesTemplate.
 * Fixed values go in through q.a or put. Values that depend on data are stored with putExpr as
 * lambdas over dataContextNode, so they only run when whoever holds the tree invokes them. Apart
 * from the identity lambdas on the custom views, every lambda starts from
 * data.itemBadgesProps.rightBadges. Children are attached with getChildren().add, so each node's
 * children keep the order in which they are added here.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class BadgesItemTemplate {

    // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {
        IPropertyCollection badgesTemplate = androidx.recyclerview.widget.q.a(collectionFactory, 3575610,
                "dre-template", 3355, "289e2eab");
        // The root's 1671764162 value is "flex" when the boolean helper, given index 0, the
        // rightBadges value and the pair type/BadgePromotion, returns true, and "none" otherwise.
        // The same flex/none pattern is reused below, with each nested view reading its own flag.
        badgesTemplate.putExpr(1671764162, dataContextNode -> androidx.appcompat.view.f.h(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "type", "BadgePromotion") ? "flex" : "none");

        IPropertyCollection row = androidx.recyclerview.widget.q.a(collectionFactory, 695731883, "row", 747804969,
                "absolute");
        row.put(3355, "26cf2728");
        row.put(108511772, "0");
        // row is never added through getChildren in this method. Its only link to badgesTemplate
        // is this s.e call, which receives both of them.
        androidx.appcompat.view.menu.s.e(row, 3575610, "view", badgesTemplate, row);

        // badgeImage is row's first child. It repeats row's 108511772 "0" and 747804969 "absolute"
        // settings, but it sets them with put rather than through q.a.
        IPropertyCollection badgeImage = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "image", 3355,
                "3ae3d55a");
        badgeImage.put(108511772, "0");
        badgeImage.put(747804969, "absolute");
        badgeImage.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "source"));
        // Both dimension keys pass index 0 to the g.c helper. 113126854 reads badgeSize.width and
        // -1221029593 reads badgeSize.height.
        badgeImage.putExpr(113126854, dataContextNode -> androidx.appcompat.view.g.c(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "badgeSize", "width"));
        badgeImage.putExpr(-1221029593, dataContextNode -> androidx.appcompat.view.g.c(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "badgeSize", "height"));
        row.getChildren().add(badgeImage);

        IPropertyCollection overlayView = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "view",
                122090044, "center");
        overlayView.put(529642498, "hidden");
        overlayView.put(587430648, "center");
        overlayView.put(3355, "a5d2f2fc");
        // Unlike badgeImage, both dimension keys on overlayView read badgeSize.width, so for any
        // data they get the same value.
        overlayView.putExpr(-1221029593, dataContextNode -> androidx.appcompat.view.g.c(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "badgeSize", "width"));
        overlayView.putExpr(113126854, dataContextNode -> androidx.appcompat.view.g.c(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "badgeSize", "width"));
        row.getChildren().add(overlayView);

        IPropertyCollection content = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "view", 3355,
                "39ee0049");
        // content and overlayContent are both children of overlayView, gated by isTH and isNotTH
        // respectively. The two flags are read separately, so the data decides whether one, both
        // or neither ends up "flex".
        content.putExpr(1671764162, dataContextNode -> android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "isTH") ? "flex" : "none");
        overlayView.getChildren().add(content);

        IPropertyCollection firstCustomView = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "e293c1b2",
                -2125735257, "custom");
        firstCustomView.put(3575610, "dre-template");
        // The identity lambda passes the whole data context node through unchanged, so the custom
        // template receives the same data this template sees rather than the rightBadges slice.
        firstCustomView.putExpr(111972721, dataContextNode -> dataContextNode);
        content.getChildren().add(firstCustomView);

        IPropertyCollection overlayContent = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "view",
                3355, "f770a8da");
        overlayContent.putExpr(1671764162, dataContextNode -> android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "isNotTH") ? "flex" : "none");
        overlayView.getChildren().add(overlayContent);

        IPropertyCollection secondCustomView = androidx.recyclerview.widget.q.a(collectionFactory, 3575610,
                "dre-template", -2125735257, "custom");
        secondCustomView.put(3355, "a9d6bcec");
        // Same identity pass-through as firstCustomView. Only the split of settings between q.a
        // and put differs.
        secondCustomView.putExpr(111972721, dataContextNode -> dataContextNode);
        overlayContent.getChildren().add(secondCustomView);

        IPropertyCollection promotionContent = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "21aaf832",
                3575610, "view");
        // showDiscountText gates the whole promotion branch. Inside it, promotionItem and
        // discountContent repeat the isTH/isNotTH pairing used by content and overlayContent.
        promotionContent.putExpr(1671764162, dataContextNode -> android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "showDiscountText") ? "flex" : "none");
        overlayView.getChildren().add(promotionContent);

        IPropertyCollection promotionItem = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "view",
                3355, "197fca3a");
        // Even when isTH is true, this view's value only matters if its parent promotionContent is
        // "flex" through showDiscountText.
        promotionItem.putExpr(1671764162, dataContextNode -> android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "isTH") ? "flex" : "none");
        promotionContent.getChildren().add(promotionItem);

        IPropertyCollection promotionView = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "53a8e81e",
                -2125735257, "custom");
        promotionView.put(3575610, "dre-template");
        promotionView.putExpr(111972721, dataContextNode -> dataContextNode);
        promotionItem.getChildren().add(promotionView);

        IPropertyCollection discountContent = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "ac30ec8f",
                3575610, "view");
        discountContent.putExpr(1671764162, dataContextNode -> android.support.v4.media.a.j(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemBadgesProps", "rightBadges"),
                "data", "isNotTH") ? "flex" : "none");
        promotionContent.getChildren().add(discountContent);

        // discountView ends up with the same three fixed settings as the other custom views, with
        // the identity expression on 111972721. Keep these in step when editing any one custom
        // view.
        IPropertyCollection discountView = androidx.recyclerview.widget.q.a(collectionFactory, 3575610,
                "dre-template", 3355, "c92f2c13");
        discountView.put(-2125735257, "custom");
        discountView.putExpr(111972721, dataContextNode -> dataContextNode);
        discountContent.getChildren().add(discountView);

        return badgesTemplate;
    }
}
