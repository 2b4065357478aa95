/*
 * Builds the property tree for a template with an image area and a badge strip. Fixed string
 * values are set with put, and expressions are set with putExpr; the expressions read the bound
 * JSON object later, when the property is evaluated. getProperty creates each node from the
 * factory f, fills it, and links it under a parent. It does this either through getChildren().add
 * or through a helper call that also receives imageContainer or root. The private expression
 * methods reach the tree only as method references, and each public resolve method forwards to
 * exactly one of them.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_e38b3fef {
    public static IPropertyCollection getProperty(IPropertyCollectionFactory f) {
        IPropertyCollection root = androidx.recyclerview.widget.q.a(f, -396426912, "3", 3575610, "dre-template");
        root.put(587430648, "center");
        root.put(747804969, "relative");
        root.put(679766083, "3");
        // Key 3355 carries a different eight-character hex string on each node of this tree; on
        // the root it equals the class name suffix.
        root.put(3355, "e38b3fef");
        root.put(122090044, "center");
        // Width is deferred: putExpr stores the rootWidth reference, so nothing is read from data
        // while the tree is built, only when the expression is later run against a bound object.
        root.putExpr(113126854, AOT_e38b3fef::rootWidth);
        IPropertyCollection imageContainer = androidx.recyclerview.widget.q.a(f, 747804969, "relative", 3575610, "view");
        imageContainer.put(587430648, "center");
        imageContainer.put(3355, "cd3f99b6");
        imageContainer.put(122090044, "center");
        // imageHeight/imageWidth here, imageHeightSecond/imageWidthSecond on mainImage and
        // imageHeightThird/imageWidthThird on overlayLayer pass identical arguments to the same
        // helper. So the container, the main image and the overlay all size from imageProps.height
        // and imageProps.width, and a change to one path must be repeated in all three pairs to
        // keep them aligned.
        imageContainer.putExpr(-1221029593, AOT_e38b3fef::imageHeight);
        imageContainer.putExpr(113126854, AOT_e38b3fef::imageWidth);
        root.getChildren().add(imageContainer);
        IPropertyCollection imageLayer = androidx.recyclerview.widget.q.a(f, 3355, "8da714b8", 115029, "0");
        imageLayer.put(747804969, "absolute");
        imageLayer.put(-1383228885, "0");
        imageLayer.put(108511772, "0");
        imageLayer.put(3575610, "view");
        // imageLayer is not added through getChildren here; it is passed with key 3317767 and "0"
        // to a helper together with imageContainer, and mainImage is attached to it only
        // afterwards.
        androidx.appcompat.view.menu.s.e(imageLayer, 3317767, "0", imageContainer, imageLayer);
        IPropertyCollection mainImage = androidx.recyclerview.widget.q.a(f, 3355, "9928f167", 3575610, "image");
        mainImage.putExpr(-1221029593, AOT_e38b3fef::imageHeightSecond);
        mainImage.putExpr(113126854, AOT_e38b3fef::imageWidthSecond);
        // The image gets "flex" or "none" from a boolean the helper derives from
        // imageProps.showImage, while the other values on this node come from a different helper
        // that returns an object.
        mainImage.putExpr(1671764162, AOT_e38b3fef::imageVisibility);
        mainImage.putExpr(111972721, AOT_e38b3fef::imageUrl);
        imageLayer.getChildren().add(mainImage);
        // overlayLayer is absolutely positioned inside imageContainer and takes the same size
        // paths as the image. Its visibility follows imageProps.needAdultMask independently of
        // showImage, so both nodes can be "flex" at once.
        IPropertyCollection overlayLayer = androidx.recyclerview.widget.q.a(f, 587430648, "center", 122090044, "center");
        overlayLayer.put(747804969, "absolute");
        overlayLayer.put(115029, "0");
        overlayLayer.put(3355, "97bcfe2f");
        overlayLayer.put(3575610, "view");
        overlayLayer.putExpr(-1221029593, AOT_e38b3fef::imageHeightThird);
        overlayLayer.putExpr(113126854, AOT_e38b3fef::imageWidthThird);
        overlayLayer.putExpr(1671764162, AOT_e38b3fef::adultMaskVisibility);
        imageContainer.getChildren().add(overlayLayer);
        IPropertyCollection overlayImage = androidx.recyclerview.widget.q.a(f, 3575610, "image", 3355, "7367e567");
        // The overlay's only child takes imageProps.adultImage under the same key 111972721 that
        // mainImage uses for imgUrl.
        overlayImage.putExpr(111972721, AOT_e38b3fef::adultImage);
        overlayLayer.getChildren().add(overlayImage);
        IPropertyCollection badgeLayer = androidx.recyclerview.widget.q.a(f, 115029, "0", 3575610, "view");
        badgeLayer.put(3355, "e3dfb898");
        badgeLayer.put(108511772, "0");
        badgeLayer.put(3317767, "0");
        badgeLayer.put(-1383228885, "0");
        // Like imageLayer, badgeLayer reaches the tree through the helper, but here it is given
        // root instead of imageContainer.
        androidx.appcompat.view.menu.s.e(badgeLayer, 747804969, "absolute", root, badgeLayer);
        IPropertyCollection badgeContainer = androidx.recyclerview.widget.q.a(f, -1383228885, "0", 747804969, "absolute");
        badgeContainer.put(3317767, "0");
        badgeContainer.put(3355, "37722d7e");
        badgeContainer.put(108511772, "0");
        badgeContainer.put(115029, "0");
        badgeContainer.put(3575610, "view");
        // The badge container's width comes from imageProps.overlayWidth, a separate field from
        // the image width, so the two need not match.
        badgeContainer.putExpr(113126854, AOT_e38b3fef::overlayWidth);
        badgeLayer.getChildren().add(badgeContainer);
        // Each of the four badge nodes is a nested "dre-template" of kind "custom" whose key
        // 111972721 expression hands over the bound object itself. They are added first to fourth,
        // which is their order in badgeContainer's child list.
        IPropertyCollection firstBadge = androidx.recyclerview.widget.q.a(f, -2125735257, "custom", 3355, "94fdd999");
        firstBadge.put(3575610, "dre-template");
        firstBadge.putExpr(111972721, AOT_e38b3fef::passThrough);
        badgeContainer.getChildren().add(firstBadge);
        IPropertyCollection secondBadge = androidx.recyclerview.widget.q.a(f, 3355, "04f0b03f", 3575610, "dre-template");
        secondBadge.put(-2125735257, "custom");
        secondBadge.putExpr(111972721, AOT_e38b3fef::passThroughSecond);
        badgeContainer.getChildren().add(secondBadge);
        IPropertyCollection thirdBadge = androidx.recyclerview.widget.q.a(f, 3355, "c01ff221", -2125735257, "custom");
        thirdBadge.put(3575610, "dre-template");
        thirdBadge.putExpr(111972721, AOT_e38b3fef::passThroughThird);
        badgeContainer.getChildren().add(thirdBadge);
        IPropertyCollection fourthBadge = androidx.recyclerview.widget.q.a(f, 3355, "db24535a", -2125735257, "custom");
        fourthBadge.put(3575610, "dre-template");
        fourthBadge.putExpr(111972721, AOT_e38b3fef::passThroughFourth);
        badgeContainer.getChildren().add(fourthBadge);
        return root;
    }

    /**
     * rootWidth is the only expression here whose path does not start at imageProps; it goes
     * through a different helper that takes one path segment after "undefined".
     */
    private static Object rootWidth(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.b.a(data, "undefined", "width");
    }

    private static Object imageHeight(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "height");
    }

    private static Object adultImage(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "adultImage");
    }

    private static Object overlayWidth(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "overlayWidth");
    }

    private static Object imageWidth(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "width");
    }

    private static Object imageHeightSecond(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "height");
    }

    private static Object imageWidthSecond(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "width");
    }

    /**
     * Returns only "flex" or "none", never the raw field; the helper gets the same argument shape
     * as the getters but yields a boolean.
     */
    private static Object imageVisibility(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "undefined", "imageProps", "showImage") ? "flex" : "none";
    }

    private static Object imageUrl(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "imgUrl");
    }

    private static Object imageHeightThird(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "height");
    }

    private static Object imageWidthThird(com.alibaba.fastjson.JSONObject data) {
        return android.support.v4.media.session.b.g(data, "undefined", "imageProps", "width");
    }

    private static Object adultMaskVisibility(com.alibaba.fastjson.JSONObject data) {
        return androidx.appcompat.c.j(data, "undefined", "imageProps", "needAdultMask") ? "flex" : "none";
    }

    /**
     * Each public resolve method forwards the same data to one private expression and adds no
     * logic of its own.
     */
    public static Object resolveImageHeight(com.alibaba.fastjson.JSONObject data) {
        return imageHeight(data);
    }

    public static Object resolveImageWidthThird(com.alibaba.fastjson.JSONObject data) {
        return imageWidthThird(data);
    }

    public static Object resolveAdultMaskVisibility(com.alibaba.fastjson.JSONObject data) {
        return adultMaskVisibility(data);
    }

    public static Object resolveImageWidthSecond(com.alibaba.fastjson.JSONObject data) {
        return imageWidthSecond(data);
    }

    public static Object resolveImageUrl(com.alibaba.fastjson.JSONObject data) {
        return imageUrl(data);
    }

    public static Object resolveImageVisibility(com.alibaba.fastjson.JSONObject data) {
        return imageVisibility(data);
    }

    public static Object resolvePassThroughFourth(com.alibaba.fastjson.JSONObject data) {
        return passThroughFourth(data);
    }

    public static Object resolveAdultImage(com.alibaba.fastjson.JSONObject data) {
        return adultImage(data);
    }

    public static Object resolveImageWidth(com.alibaba.fastjson.JSONObject data) {
        return imageWidth(data);
    }

    public static Object resolveImageHeightThird(com.alibaba.fastjson.JSONObject data) {
        return imageHeightThird(data);
    }

    public static Object resolveRootWidth(com.alibaba.fastjson.JSONObject data) {
        return rootWidth(data);
    }

    public static Object resolvePassThroughThird(com.alibaba.fastjson.JSONObject data) {
        return passThroughThird(data);
    }

    /**
     * All four pass-through methods return the argument itself rather than a copy, so each nested
     * badge template reads, and can change, the same object as this template.
     */
    private static Object passThrough(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThroughSecond(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThroughThird(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    private static Object passThroughFourth(com.alibaba.fastjson.JSONObject data) {
        return data;
    }

    public static Object resolveImageHeightSecond(com.alibaba.fastjson.JSONObject data) {
        return imageHeightSecond(data);
    }

    public static Object resolvePassThroughSecond(com.alibaba.fastjson.JSONObject data) {
        return passThroughSecond(data);
    }

    public static Object resolveOverlayWidth(com.alibaba.fastjson.JSONObject data) {
        return overlayWidth(data);
    }

    public static Object resolvePassThrough(com.alibaba.fastjson.JSONObject data) {
        return passThrough(data);
    }
}
