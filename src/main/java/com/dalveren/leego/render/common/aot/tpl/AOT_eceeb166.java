/*
 * Builds a swipe-hint overlay template tree and returns its root. Most expressions read a field
 * through the same lookup: d.b on data along "data", "itemOverlayProps", "itemOverlayImages", then
 * b.a with 0 and "data" plus one field name. The view is linked to the root through s.e, and two
 * image nodes and a positioned container are added to the view. A second container, also linked
 * through s.e, holds a text label.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_eceeb166 {

  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection property = androidx.recyclerview.widget.q.a(factory, 3575610, "dre-template", 605322756, "#00000099");
    property.put(3355, "eceeb166");
    property.put(587430648, "stretch");
    property.put(122090044, "center");
    // The root reads "width" for both this key and 113126854, so with a width of 80 both keys get
    // 80.
    property.putExpr(-1221029593, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width"));
    property.putExpr(113126854, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width"));
    // The field "type" and the string "SwipeHintOverlay" go to f.h; the root gets "flex" when f.h
    // returns true and "none" otherwise.
    property.putExpr(1671764162, data -> androidx.appcompat.view.f.h(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "type",
        "SwipeHintOverlay") ? "flex" : "none");
    IPropertyCollection view = androidx.recyclerview.widget.q.a(factory, 3355, "2221ce21", 122090044, "center");
    view.put(587430648, "center");
    androidx.appcompat.view.menu.s.e(view, 3575610, "view", property, view);
    IPropertyCollection overlayContainer = androidx.recyclerview.widget.q.a(factory, 3355, "638926e2", 747804969, "absolute");
    overlayContainer.put(3317767, "12");
    overlayContainer.put(108511772, "12");
    overlayContainer.put(3575610, "view");
    overlayContainer.putExpr(113126854, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "width"));
    // Unlike the root, this container takes key -1221029593 from "animationHeight" and not from
    // "width".
    overlayContainer.putExpr(-1221029593, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data",
        "animationHeight"));
    overlayContainer.putExpr(115029, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "top"));
    view.getChildren().add(overlayContainer);
    // The first image has fixed size and offset values, and only its content, taken from
    // "swipeArrow", varies with data.
    IPropertyCollection overlayImage = androidx.recyclerview.widget.q.a(factory, 113126854, "23", 3575610, "image");
    overlayImage.put(-1221029593, "9");
    overlayImage.put(3355, "867ed44c");
    overlayImage.put(2086035242, "5");
    overlayImage.putExpr(111972721, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data",
        "swipeArrow"));
    view.getChildren().add(overlayImage);
    // The variable is reused; this second image sets no fixed size, and its content comes from
    // "swipeHand".
    overlayImage = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 3355, "d83126cc");
    overlayImage.putExpr(111972721, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data",
        "swipeHand"));
    view.getChildren().add(overlayImage);
    // The second container is reassigned before use, and its link into the tree is made inside the
    // s.e call below rather than by a getChildren().add.
    overlayContainer = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "54e42b1f");
    overlayContainer.put(-396426912, "13");
    overlayContainer.put(679766083, "13");
    androidx.appcompat.view.menu.s.e(overlayContainer, -1502084711, "10", property, overlayContainer);
    IPropertyCollection overlayLabel = androidx.recyclerview.widget.q.a(factory, -930515806, "ellipsis", 3575610, "text");
    overlayLabel.put(-1586082113, "13");
    overlayLabel.put(3355, "4b35dd35");
    overlayLabel.put(102977279, "2");
    overlayLabel.put(94842723, "#FFFFFF");
    overlayLabel.putExpr(111972721, data -> androidx.emoji.text.b.a(0,
        androidx.appcompat.view.menu.d.b(data, "data", "itemOverlayProps", "itemOverlayImages"), "data", "text"));
    // The label is added to the second container, not to the view, so it sits inside that
    // container.
    overlayContainer.getChildren().add(overlayLabel);
    return property;
  }
}
