/*
 * Builds one fixed tree of IPropertyCollection nodes from the given factory and returns its root.
 * Literal values are stored with put. Values that depend on input are stored with putExpr as
 * references to the private static methods below. Each of those methods takes a fastjson
 * JSONObject and returns one of four things: a value looked up under data, a "flex" or "none"
 * string chosen from a flag, the constant "true", or the JSONObject itself. Each node is created
 * by a call to androidx.recyclerview.widget.q.a with the factory and two key/value pairs. It is
 * then filled with put and putExpr, and is either added to its parent with getChildren().add or
 * passed together with its parent to s.e or d.e. The class has no fields, so getProperty keeps no
 * state of its own between calls.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.ExpRT;
import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Builds the property tree of template d3edc42a.
 */
public final class AOT_d3edc42a {

    /**
     * Returns spTemplate$root after every node has been created and linked. The factory is not
     * checked or used here except as the first argument to each q.a call, so whatever q.a does
     * with a null factory decides what happens then. The int keys are reused across nodes with
     * consistent values: 3575610 always pairs with a kind string such as "view", "image", "text",
     * "dre-template", "view-ability" or "highlight-video", and 3355 pairs with a per-node
     * eight-character string.
     */
    public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
        // The root's ubtImpression, onCardPress, adsImpression and onCardLongPressData entries are
        // stored as literal placeholder strings through put. They are not resolved here, unlike
        // the putExpr entries, which are bound to methods.
        IPropertyCollection spTemplate$root = androidx.recyclerview.widget.q.a(factory, 946376719,
                "${${data.ubtImpression}}", 587430648, "center");
        spTemplate$root.put(114595, "${${data.onCardPress}}");
        spTemplate$root.put(3575610, "dre-template");
        spTemplate$root.put(1751725894, "${${data.adsImpression}}");
        spTemplate$root.put(-1802976921, "1");
        // The 3355 value on the root is the same string as the class suffix, so a lookup by that
        // value finds this template's root rather than one of its nested nodes.
        spTemplate$root.put(3355, "d3edc42a");
        spTemplate$root.put(143756103, "${${data.onCardLongPressData}}");
        spTemplate$root.put(695731883, "column");
        // putExpr receives a method reference, not a value. getProperty never invokes any of these
        // references itself, so no JSON is read while the tree is being built. The same 113126854
        // key holds the literal "100%" on $00 and $000040, which shows that a slot can take either
        // a literal or a computed value.
        spTemplate$root.putExpr(113126854, AOT_d3edc42a::dataWidth);
        // $0 is the first of three nested "view-ability" nodes ($0, $000, $0000). All three carry
        // the onCardLongPressData placeholder under 1845885014 and a computed value under
        // -1298848381. Their other two entries, 579113032 and 623333878, differ from node to node.
        IPropertyCollection spTemplate$0 = androidx.recyclerview.widget.q.a(factory, 579113032, "75", -1221029593,
                "100%");
        spTemplate$0.put(3355, "7f4b8f11");
        spTemplate$0.put(1845885014, "${${data.onCardLongPressData}}");
        spTemplate$0.put(3575610, "view-ability");
        // On $0 the 623333878 entry comes from data.itemVideoProps.videoMinimumViewTime. On $000
        // and $0000 the same key holds the literal "1", so only this outermost node depends on the
        // video props.
        spTemplate$0.putExpr(623333878, AOT_d3edc42a::videoMinimumViewTime);
        spTemplate$0.putExpr(-1298848381, AOT_d3edc42a::itemVideoValid);
        // This is the only getChildren().add call on the root. Everything else in the tree hangs
        // under $0, directly or through deeper nodes.
        spTemplate$root.getChildren().add(spTemplate$0);
        // $00 is never passed to getChildren().add in this method. The s.e call below receives
        // both $0 and $00 along with a 3355 key and its string, and that call is the only place
        // the two nodes meet here.
        IPropertyCollection spTemplate$00 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1221029593,
                "100%");
        spTemplate$00.put(113126854, "100%");
        androidx.appcompat.view.menu.s.e(spTemplate$00, 3355, "0ed4d8d5", spTemplate$0, spTemplate$00);
        // Both keys passed to q.a for $000 get the literal "1". $0 has "75" under 579113032 where
        // this node has "1".
        IPropertyCollection spTemplate$000 = androidx.recyclerview.widget.q.a(factory, 623333878, "1", 579113032, "1");
        spTemplate$000.put(3355, "d7e34757");
        spTemplate$000.put(3575610, "view-ability");
        spTemplate$000.put(-1221029593, "100%");
        spTemplate$000.put(1845885014, "${${data.onCardLongPressData}}");
        // refreshMechanismEnable reads a direct child of data, not a nested props object. A
        // missing key therefore depends only on what b.a returns for a two-step path.
        spTemplate$000.putExpr(-1298848381, AOT_d3edc42a::refreshMechanismEnable);
        spTemplate$00.getChildren().add(spTemplate$000);
        IPropertyCollection spTemplate$0000 = androidx.recyclerview.widget.q.a(factory, 1845885014,
                "${${data.onCardLongPressData}}", -1221029593, "100%");
        spTemplate$0000.put(3355, "bd30c349");
        spTemplate$0000.put(623333878, "1");
        spTemplate$0000.put(3575610, "view-ability");
        spTemplate$0000.put(579113032, "75");
        // alwaysTrue returns the String "true", not a Boolean. This innermost view-ability node
        // therefore gets a fixed -1298848381 value, while its two ancestors take theirs from
        // itemVideoProps.valid and refreshMechanismEnable.
        spTemplate$0000.putExpr(-1298848381, AOT_d3edc42a::alwaysTrue);
        // $0000 is the parent of most of the card body: the image block through $00000, then the
        // info sections $00001 to $00004 and the two trailing custom templates $00005 and $00006.
        spTemplate$000.getChildren().add(spTemplate$0000);
        // Like $00 above, $00000 has no getChildren().add of its own; s.e receives it together
        // with $0000, the key 747804969 and "relative".
        IPropertyCollection spTemplate$00000 = androidx.recyclerview.widget.q.a(factory, 3355, "74e95f71", -396426912,
                "3");
        spTemplate$00000.put(3575610, "view");
        spTemplate$00000.put(679766083, "3");
        androidx.appcompat.view.menu.s.e(spTemplate$00000, 747804969, "relative", spTemplate$0000, spTemplate$00000);
        // $000000 pairs a literal white background colour with a computed 437428916, 162135789 and
        // -567450431 trio of "1" values. Its -1662432227 entry comes from itemImageProps.maxWidth,
        // the only use of that field in this class.
        IPropertyCollection spTemplate$000000 = androidx.recyclerview.widget.q.a(factory, 437428916, "1", 162135789,
                "1");
        spTemplate$000000.put(3355, "2944ed6c");
        spTemplate$000000.put(-567450431, "1");
        spTemplate$000000.put(292087426, "#FFFFFF");
        spTemplate$000000.put(747804969, "relative");
        spTemplate$000000.put(3575610, "view");
        spTemplate$000000.putExpr(-1662432227, AOT_d3edc42a::itemImageMaxWidth);
        spTemplate$00000.getChildren().add(spTemplate$000000);
        // $0000000 holds four sibling layers in this order: the placeholder block, the carousel
        // block, the adult mask and the unlisted overlay. The display flags of the placeholder,
        // adult mask and unlisted layers are read separately, so nothing here stops two of them
        // from being "flex" at once.
        IPropertyCollection spTemplate$0000000 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3355,
                "9268bf02");
        spTemplate$0000000.put(405361793, "panX");
        spTemplate$0000000.put(3575610, "view");
        spTemplate$0000000.put(122090044, "center");
        // The size of $0000000 comes from itemImageProps.height and width. Six height methods and
        // six width methods all read those same two paths, one method per node, so changing where
        // the image size comes from means editing all twelve.
        spTemplate$0000000.putExpr(-1221029593, AOT_d3edc42a::itemImageHeight);
        spTemplate$0000000.putExpr(113126854, AOT_d3edc42a::itemImageWidth);
        spTemplate$000000.getChildren().add(spTemplate$0000000);
        // The placeholder wrapper keeps the white colour under 605322756 and is shown or hidden
        // through itemImagePlaceholderDisplay.
        IPropertyCollection spTemplate$00000000 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FFFFFF",
                587430648, "center");
        spTemplate$00000000.put(122090044, "center");
        spTemplate$00000000.put(3355, "d494497e");
        spTemplate$00000000.put(3575610, "view");
        spTemplate$00000000.putExpr(-1221029593, AOT_d3edc42a::itemImageHeightSecond);
        // If data.itemImageProps.shouldShowPlaceholder tests true in c.j, this node gets "flex";
        // otherwise it gets "none". For example, a card whose data leaves the placeholder flag
        // unset goes through whatever c.j answers for a missing key.
        spTemplate$00000000.putExpr(1671764162, AOT_d3edc42a::itemImagePlaceholderDisplay);
        spTemplate$00000000.putExpr(113126854, AOT_d3edc42a::itemImageWidthSecond);
        spTemplate$0000000.getChildren().add(spTemplate$00000000);
        // The placeholder image takes its source and size from the placeholderImage,
        // placeholderImageWidth and placeholderImageHeight fields, not from the shared
        // itemImageProps width and height used by its parent.
        IPropertyCollection spTemplate$000000000 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355,
                "e10e8317");
        spTemplate$000000000.putExpr(111972721, AOT_d3edc42a::placeholderImage);
        spTemplate$000000000.putExpr(113126854, AOT_d3edc42a::placeholderImageWidth);
        spTemplate$000000000.putExpr(-1221029593, AOT_d3edc42a::placeholderImageHeight);
        spTemplate$00000000.getChildren().add(spTemplate$000000000);
        // The carousel wrapper has no putExpr under 1671764162, so its own display does not depend
        // on data. Its two content children, the image holder and the video layer, each carry
        // their own display value instead.
        IPropertyCollection spTemplate$00000001 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 529642498,
                "hidden");
        spTemplate$00000001.put(3355, "057634be");
        spTemplate$00000001.put(587430648, "center");
        spTemplate$00000001.put(405361793, "panX");
        spTemplate$00000001.put(122090044, "center");
        spTemplate$00000001.putExpr(113126854, AOT_d3edc42a::itemImageWidthThird);
        spTemplate$00000001.putExpr(-1221029593, AOT_d3edc42a::itemImageHeightThird);
        spTemplate$0000000.getChildren().add(spTemplate$00000001);
        IPropertyCollection spTemplate$000000010 = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3575610,
                "view");
        // The carousel image holder puts the carouselProps.callbackParams placeholder under
        // 143756103 and 114595. These are the same two keys that hold onCardLongPressData and
        // onCardPress on the root, so presses here carry the carousel parameters rather than the
        // card's.
        spTemplate$000000010.put(143756103, "${${data.itemImageProps.carouselProps.callbackParams}}");
        spTemplate$000000010.put(-62830230, "0");
        spTemplate$000000010.put(3355, "fac83d8f");
        spTemplate$000000010.put(114595, "${${data.itemImageProps.carouselProps.callbackParams}}");
        spTemplate$000000010.put(122090044, "center");
        spTemplate$000000010.put(587430648, "center");
        spTemplate$000000010.put(-1802976921, "1");
        // Unlike the other display methods, carouselImageDisplay does not map a flag to "flex" or
        // "none". It returns whatever h.c yields for carouselProps.imageDisplay, so the data must
        // already hold the final display value.
        spTemplate$000000010.putExpr(1671764162, AOT_d3edc42a::carouselImageDisplay);
        spTemplate$00000001.getChildren().add(spTemplate$000000010);
        IPropertyCollection spTemplate$0000000100 = androidx.recyclerview.widget.q.a(factory, 3355, "7ac0992d", 3575610,
                "image");
        // placeholder passes the single name "placeholder" to x.b with no leading "data" step. It
        // is the only method here that does not start its path at data.
        spTemplate$0000000100.putExpr(598246771, AOT_d3edc42a::placeholder);
        // The carousel image reuses the card's itemImageProps width and height, so it always
        // matches the size of the enclosing image node.
        spTemplate$0000000100.putExpr(-1221029593, AOT_d3edc42a::itemImageHeightFourth);
        spTemplate$0000000100.putExpr(113126854, AOT_d3edc42a::itemImageWidthFourth);
        spTemplate$0000000100.putExpr(111972721, AOT_d3edc42a::carouselImage);
        spTemplate$000000010.getChildren().add(spTemplate$0000000100);
        // The carousel video layer pins four keys to "0" with "absolute" positioning, so it sits
        // over the carousel image holder. Its display follows carouselProps.isVideo.
        IPropertyCollection spTemplate$0000000101 = androidx.recyclerview.widget.q.a(factory, 3317767, "0", 3355,
                "14a0c981");
        spTemplate$0000000101.put(747804969, "absolute");
        spTemplate$0000000101.put(115029, "0");
        spTemplate$0000000101.put(122090044, "center");
        spTemplate$0000000101.put(587430648, "center");
        spTemplate$0000000101.put(3575610, "view");
        spTemplate$0000000101.putExpr(113126854, AOT_d3edc42a::itemImageWidthFifth);
        // carouselVideoDisplay uses ExpRT.isTrue on the isVideo value. For example, if isTrue
        // accepts the stored value the layer gets "flex", and any value it rejects gives "none".
        spTemplate$0000000101.putExpr(1671764162, AOT_d3edc42a::carouselVideoDisplay);
        spTemplate$0000000101.putExpr(-1221029593, AOT_d3edc42a::itemImageHeightFifth);
        spTemplate$000000010.getChildren().add(spTemplate$0000000101);
        // The highlight-video node puts the callbackParams placeholder under three more keys. It
        // takes its five computed entries from carouselProps.itemVideoProps, which is a different
        // object from the top-level data.itemVideoProps read by $0.
        IPropertyCollection spTemplate$00000001010 = androidx.recyclerview.widget.q.a(factory, -1013054029,
                "${${data.itemImageProps.carouselProps.callbackParams}}", 3575610, "highlight-video");
        spTemplate$00000001010.put(-1221029593, "100%");
        spTemplate$00000001010.put(113126854, "100%");
        spTemplate$00000001010.put(1123967826, "${${data.itemImageProps.carouselProps.callbackParams}}");
        spTemplate$00000001010.put(3355, "5bfc1c63");
        spTemplate$00000001010.put(-1349867671, "${${data.itemImageProps.carouselProps.callbackParams}}");
        // The five video methods each build their own ExpRT chain and return the raw value, with
        // no isTrue test, so a missing or null field passes through to the node unchanged.
        spTemplate$00000001010.putExpr(-775536132, AOT_d3edc42a::sceneId);
        spTemplate$00000001010.putExpr(1151339437, AOT_d3edc42a::videoId);
        spTemplate$00000001010.putExpr(-1313911455, AOT_d3edc42a::timeout);
        spTemplate$00000001010.putExpr(-2016561564, AOT_d3edc42a::highlightVideo);
        spTemplate$00000001010.putExpr(-1388659691, AOT_d3edc42a::bizId);
        spTemplate$0000000101.getChildren().add(spTemplate$00000001010);
        // A nested custom template inside the carousel wrapper. It follows the same pattern as
        // every other non-root "dre-template" node: -2125735257 set to "custom" and 111972721
        // bound to a passThrough method.
        IPropertyCollection spTemplate$000000011 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                3355, "8247ca5b");
        spTemplate$000000011.put(-2125735257, "custom");
        spTemplate$000000011.putExpr(111972721, AOT_d3edc42a::passThrough1);
        spTemplate$00000001.getChildren().add(spTemplate$000000011);
        // The adult mask is an absolutely positioned white layer whose visibility follows
        // itemImageProps.needAdultMask. Its image below reuses the card's image size and shows
        // adultImage.
        IPropertyCollection spTemplate$00000002 = androidx.recyclerview.widget.q.a(factory, 587430648, "center", 3355,
                "e5040194");
        spTemplate$00000002.put(747804969, "absolute");
        spTemplate$00000002.put(3575610, "view");
        spTemplate$00000002.put(605322756, "#FFFFFF");
        spTemplate$00000002.put(122090044, "center");
        spTemplate$00000002.put(115029, "0");
        spTemplate$00000002.putExpr(1671764162, AOT_d3edc42a::adultMaskDisplay);
        spTemplate$0000000.getChildren().add(spTemplate$00000002);
        IPropertyCollection spTemplate$000000020 = androidx.recyclerview.widget.q.a(factory, 3355, "f7f2a413", 3575610,
                "image");
        spTemplate$000000020.putExpr(-1221029593, AOT_d3edc42a::itemImageHeightSixth);
        spTemplate$000000020.putExpr(111972721, AOT_d3edc42a::adultImage);
        spTemplate$000000020.putExpr(113126854, AOT_d3edc42a::itemImageWidthSixth);
        spTemplate$00000002.getChildren().add(spTemplate$000000020);
        // The unlisted overlay pins all four of 3317767, -1383228885, 115029 and 108511772 to "0"
        // with "absolute". It is shown only when itemImageProps.unlisted tests true.
        IPropertyCollection spTemplate$00000003 = androidx.recyclerview.widget.q.a(factory, 3317767, "0", 747804969,
                "absolute");
        spTemplate$00000003.put(587430648, "center");
        spTemplate$00000003.put(-1383228885, "0");
        spTemplate$00000003.put(122090044, "center");
        spTemplate$00000003.put(3575610, "view");
        spTemplate$00000003.put(3355, "7b3a6f60");
        spTemplate$00000003.put(115029, "0");
        spTemplate$00000003.put(108511772, "0");
        spTemplate$00000003.putExpr(1671764162, AOT_d3edc42a::unlistedDisplay);
        spTemplate$0000000.getChildren().add(spTemplate$00000003);
        // $000000030 is a fixed 60 by 60 box with the translucent colour "#000000CC" and several
        // "8" entries. None of its size comes from data.
        IPropertyCollection spTemplate$000000030 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -889953653,
                "60");
        spTemplate$000000030.put(143541095, "8");
        spTemplate$000000030.put(881039699, "30");
        spTemplate$000000030.put(605322756, "#000000CC");
        spTemplate$000000030.put(-396426912, "8");
        spTemplate$000000030.put(-1221029593, "60");
        spTemplate$000000030.put(3355, "38d0b1fb");
        spTemplate$000000030.put(122090044, "center");
        spTemplate$000000030.put(-1502084711, "8");
        spTemplate$000000030.put(587430648, "center");
        // As with the other s.e calls, $00000003 and $000000030 are passed together with a key and
        // its string, and $000000030 gets no getChildren().add call here.
        androidx.appcompat.view.menu.s.e(spTemplate$000000030, 679766083, "8", spTemplate$00000003,
                spTemplate$000000030);
        // The unlisted text node sets its white colour directly. Its text value, unlistedText
        // bound to 111972721, is handed to d.e together with the parent $000000030, rather than
        // through putExpr as on the other text nodes.
        IPropertyCollection spTemplate$0000000300 = androidx.recyclerview.widget.q.a(factory, 3575610, "text",
                -1586082113, "12");
        spTemplate$0000000300.put(94842723, "#FFFFFF");
        spTemplate$0000000300.put(3355, "ba0a65b3");
        androidx.appcompat.d.e(spTemplate$0000000300, 111972721, AOT_d3edc42a::unlistedText, spTemplate$000000030,
                spTemplate$0000000300);
        // $000001 is a second absolutely positioned layer inside $00000, added after the image
        // block, so it follows the image in its parent's child list. It holds the clickable-label
        // templates.
        IPropertyCollection spTemplate$000001 = androidx.recyclerview.widget.q.a(factory, 115029, "0", 747804969,
                "absolute");
        spTemplate$000001.put(3355, "3cdecec5");
        spTemplate$000001.put(108511772, "0");
        spTemplate$000001.put(3575610, "view");
        spTemplate$000001.put(3317767, "0");
        spTemplate$000001.put(-1383228885, "0");
        // clickableLabels takes the whole data.clickableLabels value through b.a. The three custom
        // children below receive the full JSONObject from their passThrough methods, not this
        // value.
        spTemplate$000001.putExpr(-1964681502, AOT_d3edc42a::clickableLabels);
        spTemplate$00000.getChildren().add(spTemplate$000001);
        IPropertyCollection spTemplate$0000010 = androidx.recyclerview.widget.q.a(factory, 3355, "cdc59dc8", 3575610,
                "dre-template");
        spTemplate$0000010.put(-2125735257, "custom");
        spTemplate$0000010.putExpr(111972721, AOT_d3edc42a::passThrough2);
        spTemplate$000001.getChildren().add(spTemplate$0000010);
        IPropertyCollection spTemplate$0000011 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom",
                3575610, "dre-template");
        spTemplate$0000011.put(3355, "16e2dc59");
        spTemplate$0000011.putExpr(111972721, AOT_d3edc42a::passThrough3);
        spTemplate$000001.getChildren().add(spTemplate$0000011);
        // $0000012 stacks three custom templates in a column. It is linked to $000001 through s.e
        // rather than getChildren().add, so its place among $000001's children is whatever s.e
        // gives it.
        IPropertyCollection spTemplate$0000012 = androidx.recyclerview.widget.q.a(factory, 3317767, "0", 3575610,
                "view");
        spTemplate$0000012.put(695731883, "column");
        spTemplate$0000012.put(747804969, "absolute");
        spTemplate$0000012.put(3355, "f697bbcf");
        androidx.appcompat.view.menu.s.e(spTemplate$0000012, 115029, "0", spTemplate$000001, spTemplate$0000012);
        IPropertyCollection spTemplate$00000120 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom",
                3575610, "dre-template");
        spTemplate$00000120.put(3355, "c8c3cb64");
        spTemplate$00000120.putExpr(111972721, AOT_d3edc42a::passThrough4);
        spTemplate$0000012.getChildren().add(spTemplate$00000120);
        IPropertyCollection spTemplate$00000121 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                "7a2766c0");
        spTemplate$00000121.put(3575610, "dre-template");
        spTemplate$00000121.putExpr(111972721, AOT_d3edc42a::passThrough5);
        spTemplate$0000012.getChildren().add(spTemplate$00000121);
        IPropertyCollection spTemplate$00000122 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        spTemplate$00000122.put(3355, "e8032148");
        spTemplate$00000122.putExpr(111972721, AOT_d3edc42a::passThrough6);
        spTemplate$0000012.getChildren().add(spTemplate$00000122);
        IPropertyCollection spTemplate$0000013 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom",
                3575610, "dre-template");
        spTemplate$0000013.put(3355, "e1351918");
        spTemplate$0000013.putExpr(111972721, AOT_d3edc42a::passThrough7);
        spTemplate$000001.getChildren().add(spTemplate$0000013);
        // $00001 is the always-present info block; it has no display expression. s.e receives it
        // together with $0000, not $00000, so it belongs beside the image block rather than inside
        // it.
        IPropertyCollection spTemplate$00001 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", 605322756,
                "#FFFFFF");
        spTemplate$00001.put(122090044, "space-between");
        spTemplate$00001.put(-396426912, "8");
        spTemplate$00001.put(3575610, "view");
        spTemplate$00001.put(529642498, "hidden");
        spTemplate$00001.put(-887955139, "3");
        spTemplate$00001.put(-1502084711, "8");
        spTemplate$00001.put(695731883, "column");
        spTemplate$00001.put(679766083, "8");
        spTemplate$00001.put(3355, "601e3d55");
        spTemplate$00001.put(941004998, "3");
        spTemplate$00001.put(-1802976921, "1");
        androidx.appcompat.view.menu.s.e(spTemplate$00001, -1089145580, "stretch", spTemplate$0000, spTemplate$00001);
        IPropertyCollection spTemplate$000010 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                "9537f6fc");
        spTemplate$000010.put(3575610, "dre-template");
        spTemplate$000010.putExpr(111972721, AOT_d3edc42a::passThrough8);
        spTemplate$00001.getChildren().add(spTemplate$000010);
        // $00002 and $00003 hold the same kind of content in "column" and "column-reverse" order.
        // Each is gated by its own flag: with flexDirectionStyleV1 true and V2 false only $00002
        // gets "flex", with both true both do, and with both false neither does.
        IPropertyCollection spTemplate$00002 = androidx.recyclerview.widget.q.a(factory, 529642498, "hidden", 3575610,
                "view");
        spTemplate$00002.put(-887955139, "3");
        spTemplate$00002.put(122090044, "flex-start");
        spTemplate$00002.put(-396426912, "8");
        spTemplate$00002.put(605322756, "#FFFFFF");
        spTemplate$00002.put(695731883, "column");
        spTemplate$00002.put(-1089145580, "stretch");
        spTemplate$00002.put(3355, "4dd5ca43");
        spTemplate$00002.put(941004998, "3");
        spTemplate$00002.put(143541095, "8");
        spTemplate$00002.put(679766083, "8");
        // The V1 flag is read from data.infoSectionProps, the same object that supplies the V2
        // flag on $00003.
        spTemplate$00002.putExpr(1671764162, AOT_d3edc42a::flexDirectionStyleV1Display);
        spTemplate$0000.getChildren().add(spTemplate$00002);
        IPropertyCollection spTemplate$000020 = androidx.recyclerview.widget.q.a(factory, 3355, "2f1218b7", 3575610,
                "dre-template");
        spTemplate$000020.put(-2125735257, "custom");
        spTemplate$000020.putExpr(111972721, AOT_d3edc42a::passThrough9);
        spTemplate$00002.getChildren().add(spTemplate$000020);
        // $000021 is a row holding a custom template followed by a view that is shown only when
        // itemIconProps.showItemIconDefaultPosition tests true.
        IPropertyCollection spTemplate$000021 = androidx.recyclerview.widget.q.a(factory, 3355, "34e6a104", 695731883,
                "row");
        spTemplate$000021.put(1970025654, "4");
        spTemplate$000021.put(3575610, "view");
        androidx.appcompat.view.menu.s.e(spTemplate$000021, 587430648, "center", spTemplate$00002, spTemplate$000021);
        IPropertyCollection spTemplate$0000210 = androidx.recyclerview.widget.q.a(factory, 3355, "927073d4",
                -2125735257, "custom");
        spTemplate$0000210.put(3575610, "dre-template");
        spTemplate$0000210.putExpr(111972721, AOT_d3edc42a::passThrough10);
        spTemplate$000021.getChildren().add(spTemplate$0000210);
        IPropertyCollection spTemplate$0000211 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355,
                "9ec0e213");
        // The same showItemIconDefaultPosition flag also drives $0000311 in the reversed section,
        // so the default icon position is on or off in both layouts together.
        spTemplate$0000211.putExpr(1671764162, AOT_d3edc42a::itemIconDefaultPositionDisplay);
        spTemplate$000021.getChildren().add(spTemplate$0000211);
        IPropertyCollection spTemplate$00002110 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                "742ca93b");
        spTemplate$00002110.put(3575610, "dre-template");
        spTemplate$00002110.putExpr(111972721, AOT_d3edc42a::passThrough11);
        spTemplate$0000211.getChildren().add(spTemplate$00002110);
        // $00003 mirrors $00002 entry for entry except for "column-reverse" and its own V2 flag,
        // so a style change in one usually has to be repeated in the other.
        IPropertyCollection spTemplate$00003 = androidx.recyclerview.widget.q.a(factory, 605322756, "#FFFFFF",
                -396426912, "8");
        spTemplate$00003.put(695731883, "column-reverse");
        spTemplate$00003.put(941004998, "3");
        spTemplate$00003.put(529642498, "hidden");
        spTemplate$00003.put(-1089145580, "stretch");
        spTemplate$00003.put(122090044, "flex-start");
        spTemplate$00003.put(3355, "d7a2789c");
        spTemplate$00003.put(-887955139, "3");
        spTemplate$00003.put(143541095, "8");
        spTemplate$00003.put(3575610, "view");
        spTemplate$00003.put(679766083, "8");
        spTemplate$00003.putExpr(1671764162, AOT_d3edc42a::flexDirectionStyleV2Display);
        spTemplate$0000.getChildren().add(spTemplate$00003);
        IPropertyCollection spTemplate$000030 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom",
                3575610, "dre-template");
        spTemplate$000030.put(3355, "454fbc48");
        spTemplate$000030.putExpr(111972721, AOT_d3edc42a::passThrough12);
        spTemplate$00003.getChildren().add(spTemplate$000030);
        IPropertyCollection spTemplate$000031 = androidx.recyclerview.widget.q.a(factory, 3355, "6360c79c", 587430648,
                "center");
        spTemplate$000031.put(3575610, "view");
        spTemplate$000031.put(1970025654, "4");
        // The s.e call for $000031 pairs it with $00003, just as the call for $000021 pairs it
        // with $00002.
        androidx.appcompat.view.menu.s.e(spTemplate$000031, 695731883, "row", spTemplate$00003, spTemplate$000031);
        IPropertyCollection spTemplate$0000310 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        spTemplate$0000310.put(3355, "0ce017f4");
        spTemplate$0000310.putExpr(111972721, AOT_d3edc42a::passThrough13);
        spTemplate$000031.getChildren().add(spTemplate$0000310);
        IPropertyCollection spTemplate$0000311 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355,
                "74169db6");
        spTemplate$0000311.putExpr(1671764162, AOT_d3edc42a::itemIconDefaultPositionDisplaySecond);
        spTemplate$000031.getChildren().add(spTemplate$0000311);
        IPropertyCollection spTemplate$00003110 = androidx.recyclerview.widget.q.a(factory, 3355, "2705e736",
                -2125735257, "custom");
        spTemplate$00003110.put(3575610, "dre-template");
        spTemplate$00003110.putExpr(111972721, AOT_d3edc42a::passThrough14);
        spTemplate$0000311.getChildren().add(spTemplate$00003110);
        // The bottom section is shown only when bottomSectionProps.showBottomSection tests true.
        // While it is "none" the social row and location rows inside it carry their own flags, but
        // the outer value decides first.
        IPropertyCollection spTemplate$00004 = androidx.recyclerview.widget.q.a(factory, -1089145580, "stretch",
                695731883, "column");
        spTemplate$00004.put(679766083, "8");
        spTemplate$00004.put(605322756, "#FFFFFF");
        spTemplate$00004.put(941004998, "3");
        spTemplate$00004.put(-887955139, "3");
        spTemplate$00004.put(529642498, "hidden");
        spTemplate$00004.put(3575610, "view");
        spTemplate$00004.put(3355, "bc87d871");
        spTemplate$00004.put(-396426912, "8");
        spTemplate$00004.putExpr(1671764162, AOT_d3edc42a::bottomSectionDisplay);
        spTemplate$0000.getChildren().add(spTemplate$00004);
        // The social row has a fixed height of "20" and full width. It spreads its four children
        // with "space-between", and each child has its own display flag.
        IPropertyCollection spTemplate$000040 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", -1221029593,
                "20");
        spTemplate$000040.put(3355, "69f64139");
        spTemplate$000040.put(143541095, "8");
        spTemplate$000040.put(113126854, "100%");
        spTemplate$000040.put(122090044, "space-between");
        spTemplate$000040.put(695731883, "row");
        spTemplate$000040.put(587430648, "center");
        spTemplate$000040.putExpr(1671764162, AOT_d3edc42a::socialRowDisplay);
        spTemplate$00004.getChildren().add(spTemplate$000040);
        IPropertyCollection spTemplate$0000400 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 587430648,
                "center");
        spTemplate$0000400.put(3355, "11c10551");
        spTemplate$0000400.put(695731883, "row");
        // The ratings-and-sold row is gated by showRatingsSoldCountRow, and its sold-count text is
        // gated again by shouldShowSoldCount. Both must test true for that text to be "flex"
        // inside a "flex" row.
        spTemplate$0000400.putExpr(1671764162, AOT_d3edc42a::ratingsSoldCountRowDisplay);
        spTemplate$000040.getChildren().add(spTemplate$0000400);
        IPropertyCollection spTemplate$00004000 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                3355, "288bef90");
        spTemplate$00004000.put(-2125735257, "custom");
        spTemplate$00004000.putExpr(111972721, AOT_d3edc42a::passThrough15);
        spTemplate$0000400.getChildren().add(spTemplate$00004000);
        // The sold-count text uses a literal size of "10" and colour "#000000DE" and allows one
        // line with "ellipsis". Its text is data.soldCountLabelProps.soldCountFormatted as given,
        // with no formatting applied here.
        IPropertyCollection spTemplate$00004001 = androidx.recyclerview.widget.q.a(factory, -1586082113, "10",
                94842723, "#000000DE");
        spTemplate$00004001.put(3575610, "text");
        spTemplate$00004001.put(-1454606755, "1");
        spTemplate$00004001.put(-930515806, "ellipsis");
        spTemplate$00004001.put(3355, "f3be4b57");
        spTemplate$00004001.putExpr(111972721, AOT_d3edc42a::soldCountFormatted);
        spTemplate$00004001.putExpr(1671764162, AOT_d3edc42a::soldCountDisplay);
        spTemplate$0000400.getChildren().add(spTemplate$00004001);
        // The dynamic rating block takes both its display and its width from
        // itemDynamicRatingSoldCountProps, so that props object alone decides whether and how wide
        // this block appears.
        IPropertyCollection spTemplate$0000401 = androidx.recyclerview.widget.q.a(factory, 3355, "cfac5fa5", 3575610,
                "view");
        spTemplate$0000401.put(695731883, "row");
        spTemplate$0000401.put(587430648, "flex-start");
        spTemplate$0000401.putExpr(1671764162, AOT_d3edc42a::dynamicRatingSoldCountDisplay);
        spTemplate$0000401.putExpr(113126854, AOT_d3edc42a::dynamicRatingSoldCountWidth);
        spTemplate$000040.getChildren().add(spTemplate$0000401);
        IPropertyCollection spTemplate$00004010 = androidx.recyclerview.widget.q.a(factory, 3355, "e7694551", 3575610,
                "dre-template");
        spTemplate$00004010.put(-2125735257, "custom");
        spTemplate$00004010.putExpr(111972721, AOT_d3edc42a::passThrough16);
        spTemplate$0000401.getChildren().add(spTemplate$00004010);
        // The food row is shown when isShopeeFood tests true. Its 941004998 entry comes from data,
        // while the info sections above use the literal "3" under the same key.
        IPropertyCollection spTemplate$0000402 = androidx.recyclerview.widget.q.a(factory, 3355, "22e182e3", 695731883,
                "row");
        spTemplate$0000402.put(587430648, "center");
        spTemplate$0000402.put(3575610, "view");
        spTemplate$0000402.putExpr(1671764162, AOT_d3edc42a::shopeeFoodDisplay);
        spTemplate$0000402.putExpr(941004998, AOT_d3edc42a::shopeeFoodRightElementMarginLeft);
        spTemplate$000040.getChildren().add(spTemplate$0000402);
        // A fixed 10 by 10 clock image whose source and visibility both come from
        // bottomSectionProps.
        IPropertyCollection spTemplate$00004020 = androidx.recyclerview.widget.q.a(factory, -1221029593, "10", 3355,
                "98a88538");
        spTemplate$00004020.put(3575610, "image");
        spTemplate$00004020.put(113126854, "10");
        spTemplate$00004020.put(-887955139, "2");
        spTemplate$00004020.putExpr(1671764162, AOT_d3edc42a::clockIconDisplay);
        spTemplate$00004020.putExpr(111972721, AOT_d3edc42a::clockGrayIcon);
        spTemplate$0000402.getChildren().add(spTemplate$00004020);
        // The time text has a literal "12" under -1221029593. Its 111972721 entry is set through
        // putExpr, while its -1586082113 entry, bound to timeTextFontSize, goes to d.e along with
        // the parent $0000402.
        IPropertyCollection spTemplate$00004021 = androidx.recyclerview.widget.q.a(factory, 3575610, "text",
                -1221029593, "12");
        spTemplate$00004021.put(3355, "e788b9bc");
        spTemplate$00004021.put(94842723, "#000000DD");
        spTemplate$00004021.putExpr(111972721, AOT_d3edc42a::timeText);
        androidx.appcompat.d.e(spTemplate$00004021, -1586082113, AOT_d3edc42a::timeTextFontSize, spTemplate$0000402,
                spTemplate$00004021);
        // $0000403 is a row of two icons. The 3575610 "view" entry for it is passed to s.e rather
        // than put directly.
        IPropertyCollection spTemplate$0000403 = androidx.recyclerview.widget.q.a(factory, 587430648, "center",
                695731883, "row");
        spTemplate$0000403.put(3355, "a8f7d8db");
        androidx.appcompat.view.menu.s.e(spTemplate$0000403, 3575610, "view", spTemplate$000040, spTemplate$0000403);
        IPropertyCollection spTemplate$00004030 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355,
                "de2acd89");
        // Both icon nodes in this row read the same itemIconProps.itemIconMarginLeft, through two
        // separate methods with identical bodies.
        spTemplate$00004030.putExpr(941004998, AOT_d3edc42a::itemIconMarginLeft);
        spTemplate$00004030.putExpr(1671764162, AOT_d3edc42a::itemIconOption1PositionDisplay);
        spTemplate$0000403.getChildren().add(spTemplate$00004030);
        IPropertyCollection spTemplate$000040300 = androidx.recyclerview.widget.q.a(factory, 3355, "24d47841", 3575610,
                "dre-template");
        spTemplate$000040300.put(-2125735257, "custom");
        spTemplate$000040300.putExpr(111972721, AOT_d3edc42a::passThrough17);
        spTemplate$00004030.getChildren().add(spTemplate$000040300);
        // The COD label image has a fixed size of 27 by 10. Its source and visibility come from
        // bottomSectionProps.codLabel and shouldDisplayCOD.
        IPropertyCollection spTemplate$00004031 = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 113126854,
                "27");
        spTemplate$00004031.put(3355, "8b060581");
        spTemplate$00004031.put(-1221029593, "10");
        spTemplate$00004031.putExpr(941004998, AOT_d3edc42a::itemIconMarginLeftSecond);
        spTemplate$00004031.putExpr(111972721, AOT_d3edc42a::codLabel);
        spTemplate$00004031.putExpr(1671764162, AOT_d3edc42a::codDisplay);
        spTemplate$0000403.getChildren().add(spTemplate$00004031);
        // The location section's 695731883 entry comes from
        // bottomSectionProps.locationRowflexDirection, while other nodes hold literals such as
        // "row" or "column" under that key. The data must therefore supply a value of that same
        // kind.
        IPropertyCollection spTemplate$000041 = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 587430648,
                "center");
        spTemplate$000041.put(122090044, "space-between");
        spTemplate$000041.put(3355, "cf3d5802");
        spTemplate$000041.put(143541095, "8");
        spTemplate$000041.putExpr(1671764162, AOT_d3edc42a::locationSectionDisplay);
        spTemplate$000041.putExpr(695731883, AOT_d3edc42a::locationRowFlexDirection);
        spTemplate$00004.getChildren().add(spTemplate$000041);
        // showOnlyLocation and showEDTAndLocation are read independently. For example, both true
        // gives two "flex" blocks side by side, and both false leaves only the feedback button.
        IPropertyCollection spTemplate$0000410 = androidx.recyclerview.widget.q.a(factory, -62830230, "0", 3355,
                "27c2516d");
        spTemplate$0000410.put(3575610, "view");
        spTemplate$0000410.put(-1802976921, "1");
        spTemplate$0000410.put(-1454606755, "0");
        spTemplate$0000410.putExpr(1671764162, AOT_d3edc42a::onlyLocationDisplay);
        spTemplate$000041.getChildren().add(spTemplate$0000410);
        IPropertyCollection spTemplate$00004100 = androidx.recyclerview.widget.q.a(factory, 3355, "f72193c6", 3575610,
                "dre-template");
        spTemplate$00004100.put(-2125735257, "custom");
        spTemplate$00004100.putExpr(111972721, AOT_d3edc42a::passThrough18);
        spTemplate$0000410.getChildren().add(spTemplate$00004100);
        IPropertyCollection spTemplate$0000411 = androidx.recyclerview.widget.q.a(factory, 3575610, "view",
                -1454606755, "0");
        spTemplate$0000411.put(-62830230, "0");
        spTemplate$0000411.put(3355, "bc4456be");
        spTemplate$0000411.put(-1802976921, "1");
        spTemplate$0000411.putExpr(1671764162, AOT_d3edc42a::edtAndLocationDisplay);
        spTemplate$000041.getChildren().add(spTemplate$0000411);
        IPropertyCollection spTemplate$00004110 = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template",
                -2125735257, "custom");
        spTemplate$00004110.put(3355, "e2a67604");
        spTemplate$00004110.putExpr(111972721, AOT_d3edc42a::passThrough19);
        spTemplate$0000411.getChildren().add(spTemplate$00004110);
        // The feedback button puts the onEllipsisPressParams placeholder under 114595, the key
        // that holds onCardPress on the root, so pressing it carries its own parameters.
        IPropertyCollection spTemplate$0000412 = androidx.recyclerview.widget.q.a(factory, 3355, "ae4e892a", 114595,
                "${${data.onEllipsisPressParams}}");
        spTemplate$0000412.put(3575610, "view");
        spTemplate$0000412.putExpr(1671764162, AOT_d3edc42a::userFeedbackDisplay);
        spTemplate$000041.getChildren().add(spTemplate$0000412);
        // The ellipsis icon has a fixed size of 14 by 14, "contain" under 3357091, and its source
        // from bottomSectionProps.ellipsisIcon.
        IPropertyCollection spTemplate$00004120 = androidx.recyclerview.widget.q.a(factory, 113126854, "14", 3357091,
                "contain");
        spTemplate$00004120.put(3355, "071e76c9");
        spTemplate$00004120.put(-1221029593, "14");
        spTemplate$00004120.put(3575610, "image");
        spTemplate$00004120.putExpr(111972721, AOT_d3edc42a::ellipsisIcon);
        spTemplate$0000412.getChildren().add(spTemplate$00004120);
        // The last two custom templates are added to $0000 after $00004, so they follow the bottom
        // section among $0000's children.
        IPropertyCollection spTemplate$00005 = androidx.recyclerview.widget.q.a(factory, -2125735257, "custom", 3355,
                "f0913019");
        spTemplate$00005.put(3575610, "dre-template");
        spTemplate$00005.putExpr(111972721, AOT_d3edc42a::passThrough20);
        spTemplate$0000.getChildren().add(spTemplate$00005);
        IPropertyCollection spTemplate$00006 = androidx.recyclerview.widget.q.a(factory, 3355, "e446c8dc", -2125735257,
                "custom");
        spTemplate$00006.put(3575610, "dre-template");
        spTemplate$00006.putExpr(111972721, AOT_d3edc42a::passThrough21);
        spTemplate$0000.getChildren().add(spTemplate$00006);
        // Only the root is returned; every other node is reachable only through the links made
        // above.
        return spTemplate$root;
    }

    /**
     * b.a receives the path as two names, "data" and "width", while session.b.g below takes three
     * and h.c takes four, so the helper depends on the depth of the path.
     */
    private static Object dataWidth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.b.a(json, "data", "width"));
    }

    /**
     * This top-level data.itemVideoProps is a different object from carouselProps.itemVideoProps,
     * which the highlight-video methods read.
     */
    private static Object videoMinimumViewTime(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemVideoProps", "videoMinimumViewTime"));
    }

    private static Object itemVideoValid(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemVideoProps", "valid"));
    }

    private static Object refreshMechanismEnable(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.b.a(json, "data", "refreshMechanismEnable"));
    }

    /**
     * Returns the string "true", not Boolean.TRUE, so the node holds a string and the value does
     * not depend on its input.
     */
    private static Object alwaysTrue(com.alibaba.fastjson.JSONObject json) {
        return "true";
    }

    /**
     * maxWidth is read only here; the other image nodes take the plain width.
     */
    private static Object itemImageMaxWidth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "maxWidth"));
    }

    private static Object itemImageHeight(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    private static Object itemImageWidth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    private static Object itemImageHeightSecond(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    /**
     * Maps the boolean from c.j to "flex" or "none". This is the same mapping used by every other
     * method here that calls c.j.
     */
    private static Object itemImagePlaceholderDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemImageProps", "shouldShowPlaceholder") ? "flex" : "none");
    }

    private static Object itemImageWidthSecond(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    /**
     * The value is returned as found, with no default, so a missing placeholderImage is left for
     * session.b.g to decide.
     */
    private static Object placeholderImage(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "placeholderImage"));
    }

    private static Object placeholderImageWidth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "placeholderImageWidth"));
    }

    private static Object placeholderImageHeight(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "placeholderImageHeight"));
    }

    private static Object itemImageWidthThird(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    private static Object itemImageHeightThird(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    /**
     * Returns the raw imageDisplay value through h.c. There is no "flex"/"none" mapping here,
     * unlike the other display methods.
     */
    private static Object carouselImageDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.widget.h.c(json, "data", "itemImageProps", "carouselProps", "imageDisplay"));
    }

    /**
     * Reads "placeholder" without the "data" prefix; every other lookup here starts from data.
     */
    private static Object placeholder(com.alibaba.fastjson.JSONObject json) {
        return (androidx.room.x.b(json, "placeholder"));
    }

    private static Object itemImageHeightFourth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    private static Object itemImageWidthFourth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    /**
     * The image source comes from carouselProps.image, a different field from placeholderImage and
     * adultImage even though all three are bound to 111972721.
     */
    private static Object carouselImage(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.widget.h.c(json, "data", "itemImageProps", "carouselProps", "image"));
    }

    private static Object itemImageWidthFifth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    /**
     * This is the only display method that uses ExpRT.isTrue in place of c.j. The chain reads
     * data, itemImageProps, carouselProps and isVideo in that order before value() is tested.
     */
    private static Object carouselVideoDisplay(com.alibaba.fastjson.JSONObject json) {
        return (ExpRT.isTrue(ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("isVideo").value()) ? "flex" : "none");
    }

    private static Object itemImageHeightFifth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    /**
     * Returns the value at the end of the ExpRT chain without testing it, so sceneId reaches the
     * node in whatever form the JSON holds it.
     */
    private static Object sceneId(com.alibaba.fastjson.JSONObject json) {
        return ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("itemVideoProps").read("sceneId").value();
    }

    /**
     * Same chain as sceneId, ending at videoId.
     */
    private static Object videoId(com.alibaba.fastjson.JSONObject json) {
        return ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("itemVideoProps").read("videoId").value();
    }

    /**
     * Same chain, ending at timeout; no default is applied if it is absent.
     */
    private static Object timeout(com.alibaba.fastjson.JSONObject json) {
        return ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("itemVideoProps").read("timeout").value();
    }

    /**
     * Same chain, ending at highlightVideo.
     */
    private static Object highlightVideo(com.alibaba.fastjson.JSONObject json) {
        return ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("itemVideoProps").read("highlightVideo").value();
    }

    /**
     * Same chain, ending at bizId.
     */
    private static Object bizId(com.alibaba.fastjson.JSONObject json) {
        return ExpRT.create(json).read("data").read("itemImageProps").read("carouselProps").read("itemVideoProps").read("bizId").value();
    }

    /**
     * needAdultMask decides whether the white mask layer is "flex" or "none".
     */
    private static Object adultMaskDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemImageProps", "needAdultMask") ? "flex" : "none");
    }

    private static Object itemImageHeightSixth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "height"));
    }

    private static Object adultImage(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "adultImage"));
    }

    private static Object itemImageWidthSixth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "width"));
    }

    /**
     * The unlisted flag and unlistedText are separate fields, so the overlay can be shown with
     * whatever text the data holds, including none.
     */
    private static Object unlistedDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemImageProps", "unlisted") ? "flex" : "none");
    }

    private static Object unlistedText(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemImageProps", "unlistedText"));
    }

    private static Object clickableLabels(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.b.a(json, "data", "clickableLabels"));
    }

    /**
     * V1 and V2 come from separate keys of infoSectionProps; nothing here ties them together.
     */
    private static Object flexDirectionStyleV1Display(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "infoSectionProps", "flexDirectionStyleV1") ? "flex" : "none");
    }

    private static Object itemIconDefaultPositionDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemIconProps", "showItemIconDefaultPosition") ? "flex" : "none");
    }

    private static Object flexDirectionStyleV2Display(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "infoSectionProps", "flexDirectionStyleV2") ? "flex" : "none");
    }

    /**
     * Has the same body as itemIconDefaultPositionDisplay; it is bound to the view in the reversed
     * info section.
     */
    private static Object itemIconDefaultPositionDisplaySecond(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemIconProps", "showItemIconDefaultPosition") ? "flex" : "none");
    }

    /**
     * Gates the whole bottom section, including every row bound below it.
     */
    private static Object bottomSectionDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showBottomSection") ? "flex" : "none");
    }

    private static Object socialRowDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showSocialRow") ? "flex" : "none");
    }

    private static Object ratingsSoldCountRowDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showRatingsSoldCountRow") ? "flex" : "none");
    }

    /**
     * Returned as found; any formatting of the number is expected to be done already in the data.
     */
    private static Object soldCountFormatted(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "soldCountLabelProps", "soldCountFormatted"));
    }

    private static Object soldCountDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "soldCountLabelProps", "shouldShowSoldCount") ? "flex" : "none");
    }

    private static Object dynamicRatingSoldCountDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemDynamicRatingSoldCountProps", "show") ? "flex" : "none");
    }

    /**
     * The width comes from the same props object as the dynamic block's display flag.
     */
    private static Object dynamicRatingSoldCountWidth(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemDynamicRatingSoldCountProps", "width"));
    }

    private static Object shopeeFoodDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "isShopeeFood") ? "flex" : "none");
    }

    /**
     * The key string is passed exactly as written here, and this value lands under 941004998 on
     * the food row.
     */
    private static Object shopeeFoodRightElementMarginLeft(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "shopeeFoodRightElementMarginLeft"));
    }

    private static Object clockIconDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showClockIcon") ? "flex" : "none");
    }

    /**
     * The key string passed here starts with a capital C, unlike the other bottomSectionProps
     * keys, and is used exactly as written.
     */
    private static Object clockGrayIcon(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "ClockGrayIcon"));
    }

    private static Object timeText(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "timeText"));
    }

    /**
     * h.c gets a four-step path that ends in timeTextStyle.fontSize, one level deeper than the
     * other bottomSectionProps reads.
     */
    private static Object timeTextFontSize(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.widget.h.c(json, "data", "bottomSectionProps", "timeTextStyle", "fontSize"));
    }

    private static Object itemIconMarginLeft(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemIconProps", "itemIconMarginLeft"));
    }

    /**
     * Gates only the option-1 icon view; the COD image in the same row has its own flag.
     */
    private static Object itemIconOption1PositionDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "itemIconProps", "showItemIconOption1Position") ? "flex" : "none");
    }

    /**
     * Has the same body as itemIconMarginLeft; it is bound to the COD image.
     */
    private static Object itemIconMarginLeftSecond(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "itemIconProps", "itemIconMarginLeft"));
    }

    private static Object codLabel(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "codLabel"));
    }

    private static Object codDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "shouldDisplayCOD") ? "flex" : "none");
    }

    private static Object locationSectionDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showLocationSection") ? "flex" : "none");
    }

    /**
     * The key string uses a lowercase f in "flexDirection", unlike the method name, and is passed
     * exactly as written.
     */
    private static Object locationRowFlexDirection(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "locationRowflexDirection"));
    }

    private static Object onlyLocationDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showOnlyLocation") ? "flex" : "none");
    }

    /**
     * Read independently of showOnlyLocation, as described for the location section.
     */
    private static Object edtAndLocationDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showEDTAndLocation") ? "flex" : "none");
    }

    private static Object userFeedbackDisplay(com.alibaba.fastjson.JSONObject json) {
        return (androidx.appcompat.c.j(json, "data", "bottomSectionProps", "showUserFeedback") ? "flex" : "none");
    }

    /**
     * Gives the ellipsis icon's source; its size is fixed in the node itself.
     */
    private static Object ellipsisIcon(com.alibaba.fastjson.JSONObject json) {
        return (android.support.v4.media.session.b.g(json, "data", "bottomSectionProps", "ellipsisIcon"));
    }

    // Nested custom templates get the whole data object as their value.
    private static Object passThrough1(com.alibaba.fastjson.JSONObject json) {
        // Returns the very JSONObject passed in, not a copy. It is bound only to the custom node
        // 8247ca5b in the carousel wrapper.
        return json;
    }

    /**
     * Bound only to custom node cdc59dc8, the first child of the clickable-labels layer.
     */
    private static Object passThrough2(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 16e2dc59, the second child of the clickable-labels layer.
     */
    private static Object passThrough3(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node c8c3cb64, the first of three in the stacked column $0000012.
     */
    private static Object passThrough4(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 7a2766c0, the second entry in the column $0000012.
     */
    private static Object passThrough5(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node e8032148, the last entry in the column $0000012.
     */
    private static Object passThrough6(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node e1351918, added to the clickable-labels layer after the column.
     */
    private static Object passThrough7(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 9537f6fc, the sole child of the info block $00001.
     */
    private static Object passThrough8(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 2f1218b7, the first child of the V1 info section.
     */
    private static Object passThrough9(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 927073d4 in the V1 icon row.
     */
    private static Object passThrough10(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 742ca93b, inside the default-position icon view of the V1 section.
     */
    private static Object passThrough11(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 454fbc48, the first child of the V2 info section.
     */
    private static Object passThrough12(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 0ce017f4 in the V2 icon row.
     */
    private static Object passThrough13(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 2705e736, inside the default-position icon view of the V2 section.
     */
    private static Object passThrough14(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 288bef90 in the ratings-and-sold row.
     */
    private static Object passThrough15(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node e7694551 in the dynamic rating block.
     */
    private static Object passThrough16(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node 24d47841 in the option-1 icon view.
     */
    private static Object passThrough17(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node f72193c6 in the only-location block.
     */
    private static Object passThrough18(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node e2a67604 in the EDT-and-location block.
     */
    private static Object passThrough19(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node f0913019, added to $0000 after the bottom section.
     */
    private static Object passThrough20(com.alibaba.fastjson.JSONObject json) {
        return json;
    }

    /**
     * Bound only to custom node e446c8dc, the last child added to $0000.
     */
    private static Object passThrough21(com.alibaba.fastjson.JSONObject json) {
        return json;
    }
}
