/*
 * Assembles a ratings layout as a tree of property collections and returns its root,
 * ratingsTemplate. The root's two children are row, for shown ratings, and noRatings, for the
 * empty case. Each one switches between "flex" and "none" on its own flag under
 * data.itemRatingsProps. starsContainer is linked with row through s.e and holds five star images
 * indexed 0 to 4, while ratingText is added to row's children. Values that depend on data are
 * registered with putExpr as lambdas over dataContextNode and only run when the tree's holder
 * invokes them.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class RatingsItemTemplate {

    // Property keys are the hash codes of the property names (e.g. 3355 is "id", 3575610 is "type").
    public static IPropertyCollection getProperty(IPropertyCollectionFactory collectionFactory) {
        IPropertyCollection ratingsTemplate = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "288bef90",
                3575610, "dre-template");
        IPropertyCollection row = androidx.recyclerview.widget.q.a(collectionFactory, 695731883, "row", 3355,
                "35dced87");
        row.put(3575610, "view");
        row.put(-396426912, "4");
        // The placeholder string is stored exactly as written with put, not putExpr, so nothing in
        // this method evaluates it.
        row.put(114595, "${${data.onCardPress}}");
        // row is "flex" only when the boolean helper returns true for
        // data.itemRatingsProps.showRating, and "none" otherwise.
        row.putExpr(1671764162, dataContextNode -> androidx.appcompat.c.j(dataContextNode, "data",
                "itemRatingsProps", "showRating") ? "flex" : "none");
        ratingsTemplate.getChildren().add(row);

        IPropertyCollection starsContainer = androidx.recyclerview.widget.q.a(collectionFactory, 695731883, "row",
                3575610, "view");
        starsContainer.put(587430648, "center");
        // starsContainer is not added through getChildren. This s.e call, which receives both row
        // and starsContainer, is its only link to the tree. The star images are added to
        // starsContainer afterwards.
        androidx.appcompat.view.menu.s.e(starsContainer, 3355, "4d81a53c", row, starsContainer);

        // star0 gets the same fixed -887955139 "2" as the other stars and three expressions at
        // index 0. It has no 1671764162 expression, so unlike stars 1 to 4 its flex/none value is
        // never set here.
        IPropertyCollection star0 = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "29626122", 3575610,
                "image");
        star0.put(-887955139, "2");
        star0.putExpr(113126854, dataContextNode -> androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star0.putExpr(-1221029593, dataContextNode -> androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star0.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(0,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "starSrc"));
        starsContainer.getChildren().add(star0);

        IPropertyCollection star1 = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "1bb9992b", 3575610,
                "image");
        star1.put(-887955139, "2");
        star1.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "starSrc"));
        // Star k (1 to 4) passes k + 1 to the b.d helper together with the result of a "size" call
        // on ratingStarsView: star1 passes 2 and star4 passes 5. The helper's boolean then chooses
        // "flex" or "none". Each evaluation calls ExpRT.create again, on the node it is given.
        star1.putExpr(1671764162, dataContextNode -> com.dieam.reactnativepushnotification.modules.b.d(2,
                ExpRT.create(dataContextNode)
                .call("size", new Object[]{android.support.v4.media.session.b.g(dataContextNode, "data",
                        "itemRatingsProps", "ratingStarsView")})
                .value()) ? "flex" : "none");
        star1.putExpr(113126854, dataContextNode -> androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star1.putExpr(-1221029593, dataContextNode -> androidx.emoji.text.b.a(1,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        starsContainer.getChildren().add(star1);

        // star2 uses index 2 in every b.a call and 3 in its b.d call. If a star is added or
        // removed, both numbers must shift together or the images and their visibility checks fall
        // out of step.
        IPropertyCollection star2 = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "image", 3355,
                "2d7227f3");
        star2.put(-887955139, "2");
        star2.putExpr(113126854, dataContextNode -> androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star2.putExpr(1671764162, dataContextNode -> com.dieam.reactnativepushnotification.modules.b.d(3,
                ExpRT.create(dataContextNode)
                .call("size", new Object[]{android.support.v4.media.session.b.g(dataContextNode, "data",
                        "itemRatingsProps", "ratingStarsView")})
                .value()) ? "flex" : "none");
        star2.putExpr(-1221029593, dataContextNode -> androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star2.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(2,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "starSrc"));
        starsContainer.getChildren().add(star2);

        IPropertyCollection star3 = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "61b121e8", 3575610,
                "image");
        star3.put(-887955139, "2");
        // star3 registers its keys in a different order from star0, but it sets the same four
        // expressions at index 3, with 4 passed to b.d.
        star3.putExpr(-1221029593, dataContextNode -> androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star3.putExpr(1671764162, dataContextNode -> com.dieam.reactnativepushnotification.modules.b.d(4,
                ExpRT.create(dataContextNode)
                .call("size", new Object[]{android.support.v4.media.session.b.g(dataContextNode, "data",
                        "itemRatingsProps", "ratingStarsView")})
                .value()) ? "flex" : "none");
        star3.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "starSrc"));
        star3.putExpr(113126854, dataContextNode -> androidx.emoji.text.b.a(3,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        starsContainer.getChildren().add(star3);

        IPropertyCollection star4 = androidx.recyclerview.widget.q.a(collectionFactory, 3355, "8c8d64e5", 3575610,
                "image");
        star4.put(-887955139, "2");
        // star4 is the last star: index 4 for its source and sizes, and 5 for its visibility
        // check.
        star4.putExpr(111972721, dataContextNode -> androidx.emoji.text.b.a(4,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "starSrc"));
        star4.putExpr(1671764162, dataContextNode -> com.dieam.reactnativepushnotification.modules.b.d(5,
                ExpRT.create(dataContextNode)
                .call("size", new Object[]{android.support.v4.media.session.b.g(dataContextNode, "data",
                        "itemRatingsProps", "ratingStarsView")})
                .value()) ? "flex" : "none");
        star4.putExpr(-1221029593, dataContextNode -> androidx.emoji.text.b.a(4,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        star4.putExpr(113126854, dataContextNode -> androidx.emoji.text.b.a(4,
                androidx.appcompat.view.menu.d.b(dataContextNode, "data", "itemRatingsProps", "ratingStarsView"),
                "data", "ratingSize"));
        starsContainer.getChildren().add(star4);

        // ratingText follows starsContainer's content in row. The q.a pair gives -1586082113 "10",
        // and its colour string is darker than the one on noRatingsText.
        IPropertyCollection ratingText = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "text",
                -1586082113, "10");
        ratingText.put(94842723, "#000000A6");
        ratingText.put(3355, "fdfddfe6");
        // The displayed value comes from ratingValue, but the visibility below reads a different
        // flag, showRatingCount. So the value can be present and still be set to "none".
        ratingText.putExpr(111972721, dataContextNode -> android.support.v4.media.session.b.g(dataContextNode,
                "data", "itemRatingsProps", "ratingValue"));
        ratingText.putExpr(1671764162, dataContextNode -> androidx.appcompat.c.j(dataContextNode, "data",
                "itemRatingsProps", "showRatingCount") ? "flex" : "none");
        row.getChildren().add(ratingText);

        IPropertyCollection noRatings = androidx.recyclerview.widget.q.a(collectionFactory, 3575610, "view", 3355,
                "84ffaffe");
        // noRatings sits beside row at the root. showRating and showNoRatings are read
        // independently, so the data alone decides whether one, both or neither is "flex".
        noRatings.putExpr(1671764162, dataContextNode -> androidx.appcompat.c.j(dataContextNode, "data",
                "itemRatingsProps", "showNoRatings") ? "flex" : "none");
        ratingsTemplate.getChildren().add(noRatings);

        IPropertyCollection noRatingsText = androidx.recyclerview.widget.q.a(collectionFactory, -1221029593, "12",
                3355, "b040c23f");
        noRatingsText.put(94842723, "#00000042");
        noRatingsText.put(3575610, "text");
        noRatingsText.put(-1586082113, "10");
        // The text comes from data.itemRatingsProps.noRatingsText with no fallback here. What
        // appears for missing data depends on the helper and on whoever renders the tree.
        noRatingsText.putExpr(111972721, dataContextNode -> android.support.v4.media.session.b.g(dataContextNode,
                "data", "itemRatingsProps", "noRatingsText"));
        noRatings.getChildren().add(noRatingsText);

        return ratingsTemplate;
    }
}
