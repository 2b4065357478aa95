/*
 * Builds a property tree of a root with three children: an image node and two boxes that each hold
 * one text node. Every resolver reads under relatedSearchQuery.data rather than data. The two
 * boxes have separate flags: isIOS drives one box's visibility and isAndroid the other's, and each
 * yields "flex" or "none". Both text resolvers read relatedSearchQuery.data.text, so the two text
 * nodes differ only in their 3355 values and in which flag shows them. The get methods expose each
 * resolver.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template ad83dfc0: an image followed by two platform-specific text blocks.
 */
public final class RelatedSearchTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, -1454606755, "1", 3355, "ad83dfc0");
    root.put(-1802976921, "1");
    root.put(-62830230, "0");
    root.put(-1221029593, "100%");
    root.put(3575610, "dre-template");
    root.put(587430648, "center");
    root.put(-396426912, "8");
    root.put(419144785, "#00000017");
    // Stored through put, not putExpr, so this method attaches no resolver to it and the tree
    // holds the literal string as written.
    root.put(114595, "${${relatedSearchQuery.data.clickParams}}");
    root.put(679766083, "8");
    root.put(122090044, "center");
    // The only computed value on root; it reads relatedSearchQuery.data.borderRightWidth.
    root.putExpr(437428916, RelatedSearchTemplate::resolveBorderRightWidth);

    IPropertyCollection image = androidx.recyclerview.widget.q.a(factory, 3575610, "image", 881039699, "4");
    image.put(3355, "2004d20f");
    image.put(-1221029593, "71.5");
    image.put(2086035242, "4");
    image.put(113126854, "71.5");
    image.putExpr(111972721, RelatedSearchTemplate::resolveImage);

    root.getChildren().add(image);

    IPropertyCollection iosBox = androidx.recyclerview.widget.q.a(factory, 695731883, "row", 3575610, "view");
    iosBox.put(122090044, "center");
    iosBox.put(3355, "17365269");
    iosBox.put(587430648, "flex-start");
    iosBox.put(-1221029593, "32");
    // The two checks are independent. If isIOS is true and isAndroid false, iosBox gets "flex" and
    // androidBox "none"; if both flags are true, both boxes get "flex"; if neither is, both get
    // "none".
    iosBox.putExpr(1671764162, RelatedSearchTemplate::resolveIosVisibility);

    root.getChildren().add(iosBox);

    IPropertyCollection iosText = androidx.recyclerview.widget.q.a(factory, -1586082113, "12", 3355, "f2c92f7c");
    iosText.put(746232421, "center");
    iosText.put(94842723, "#000000DE");
    iosText.put(3575610, "text");
    iosText.put(-1215680224, "14");
    iosText.put(102977279, "2");
    // Reads the same field as androidText's resolveSubtitleText.
    iosText.putExpr(111972721, RelatedSearchTemplate::resolveTitleText);

    iosBox.getChildren().add(iosText);

    IPropertyCollection androidBox = androidx.recyclerview.widget.q.a(factory, 3355, "b64a6f96", 3575610, "view");
    androidBox.putExpr(1671764162, RelatedSearchTemplate::resolveAndroidVisibility);

    root.getChildren().add(androidBox);

    IPropertyCollection androidText = androidx.recyclerview.widget.q.a(factory, 3355, "80d7a52a", 3575610, "text");
    androidText.put(94842723, "#000000DE");
    androidText.put(102977279, "2");
    androidText.put(-1586082113, "12");
    androidText.put(-1215680224, "14");
    androidText.put(746232421, "center");
    // Apart from its 3355 value, androidText puts the same fixed values as iosText in a different
    // order; only the parent box and its flag set the two apart.
    androidText.putExpr(111972721, RelatedSearchTemplate::resolveSubtitleText);

    androidBox.getChildren().add(androidText);

    return root;

  }

  /** relatedSearchQuery.data.borderRightWidth */
  private static Object resolveBorderRightWidth(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.session.b.g(d, "relatedSearchQuery", "data", "borderRightWidth");
  }

  /** relatedSearchQuery.data.isIOS ? "flex" : "none" */
  private static Object resolveIosVisibility(com.alibaba.fastjson.JSONObject d) {
    // A true helper result gives "flex"; any false result gives "none".
    return androidx.appcompat.c.j(d, "relatedSearchQuery", "data", "isIOS") ? "flex" : "none";
  }

  /** relatedSearchQuery.data.text */
  private static Object resolveSubtitleText(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.session.b.g(d, "relatedSearchQuery", "data", "text");
  }

  /** relatedSearchQuery.data.isAndroid ? "flex" : "none" */
  private static Object resolveAndroidVisibility(com.alibaba.fastjson.JSONObject d) {
    return androidx.appcompat.c.j(d, "relatedSearchQuery", "data", "isAndroid") ? "flex" : "none";
  }

  /** relatedSearchQuery.data.image */
  private static Object resolveImage(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.session.b.g(d, "relatedSearchQuery", "data", "image");
  }

  /** relatedSearchQuery.data.text */
  private static Object resolveTitleText(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.session.b.g(d, "relatedSearchQuery", "data", "text");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getImage(com.alibaba.fastjson.JSONObject d) { return resolveImage(d); }

  public static Object getBorderRightWidth(com.alibaba.fastjson.JSONObject d) { return resolveBorderRightWidth(d); }

  public static Object getTitleText(com.alibaba.fastjson.JSONObject d) { return resolveTitleText(d); }

  public static Object getIosVisibility(com.alibaba.fastjson.JSONObject d) { return resolveIosVisibility(d); }

  public static Object getSubtitleText(com.alibaba.fastjson.JSONObject d) { return resolveSubtitleText(d); }

  /**
   * Delegates without change to resolveAndroidVisibility.
   */
  public static Object getAndroidVisibility(com.alibaba.fastjson.JSONObject d) { return resolveAndroidVisibility(d); }
}
