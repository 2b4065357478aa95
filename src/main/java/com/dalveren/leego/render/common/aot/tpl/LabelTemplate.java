/*
 * Builds a four-node property tree: a root with two child boxes, one holding the label text and
 * one holding the caption text. Every resolver reads one field directly under data, and several
 * fields are shared. data.primaryColor feeds three places (root, label box and caption text), and
 * data.fontSize and data.fontWeight each feed both texts, so changing one JSON field restyles both
 * sides at once. All fixed values are strings, numbers included. The class holds no state: each
 * getProperty call takes every node from the factory, and the get methods expose each resolver for
 * direct use.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * Property tree of template ac8bfd6f: a row holding a coloured label box and a caption.
 */
public final class LabelTemplate {

  /** Allocate a fresh tree. */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory factory) {
    IPropertyCollection root = androidx.recyclerview.widget.q.a(factory, 529642498, "hidden", 310371557, "0.33");
    root.put(3575610, "dre-template");
    root.put(587430648, "center");
    root.put(695731883, "row");
    root.put(881039699, "1");
    root.put(3355, "ac8bfd6f");
    root.put(-1454606755, "1");
    root.put(122090044, "center");
    // These three root values are method references over d, so nothing is resolved while the tree
    // is built.
    root.putExpr(-1221029593, LabelTemplate::resolveLabelHeight);
    root.putExpr(292087426, LabelTemplate::resolveBadgeColor);
    root.putExpr(-887955139, LabelTemplate::resolveGapSize);

    IPropertyCollection labelBox = androidx.recyclerview.widget.q.a(factory, 3575610, "view", 3355, "dd61c85f");
    labelBox.put(-1089145580, "flex-start");
    labelBox.put(122090044, "flex-start");
    // Reads the same data.primaryColor as the root's resolveBadgeColor and the caption's
    // resolvePrimaryColorValue.
    labelBox.putExpr(605322756, LabelTemplate::resolveAccentColor);
    // This node takes its -1454606755 value from data.captionFlexShrink, while root and captionBox
    // put the fixed string "1" under that same key.
    labelBox.putExpr(-1454606755, LabelTemplate::resolveCaptionFlexShrink);

    // labelBox is added to root before captionBox is built.
    root.getChildren().add(labelBox);

    // labelText hangs under labelBox, not root. Its size and weight resolvers read the same fields
    // as captionText's, so both texts get identical values for them.
    IPropertyCollection labelText = androidx.recyclerview.widget.q.a(factory, 102977279, "1", -1502084711, "1");
    labelText.put(143541095, "1");
    labelText.put(-887955139, "4");
    labelText.put(94842723, "#FFFFFF");
    labelText.put(3575610, "text");
    labelText.put(3355, "73078739");
    labelText.put(941004998, "4");
    labelText.putExpr(-1586082113, LabelTemplate::resolveLabelFontSize);
    labelText.putExpr(598800822, LabelTemplate::resolveLabelFontWeight);
    labelText.putExpr(111972721, LabelTemplate::resolveLabel);

    labelBox.getChildren().add(labelText);

    IPropertyCollection captionBox = androidx.recyclerview.widget.q.a(factory, 587430648, "center", -396426912, "2");
    captionBox.put(-1454606755, "1");
    captionBox.put(3355, "12a819b8");
    captionBox.put(679766083, "2");
    captionBox.put(3575610, "view");
    // As in the other templates, captionBox is passed together with root to this helper rather
    // than through a getChildren().add call; captionText is attached to captionBox below.
    androidx.appcompat.view.menu.s.e(captionBox, 122090044, "center", root, captionBox);

    IPropertyCollection captionText = androidx.recyclerview.widget.q.a(factory, 3355, "221f2059", 3575610, "text");
    captionText.put(102977279, "1");
    captionText.putExpr(598800822, LabelTemplate::resolveFontWeight);
    captionText.putExpr(94842723, LabelTemplate::resolvePrimaryColorValue);
    captionText.putExpr(-1586082113, LabelTemplate::resolveFontSizeValue);
    captionText.putExpr(111972721, LabelTemplate::resolveTenure);

    captionBox.getChildren().add(captionText);

    return root;

  }

  /** data.fontWeight */
  private static Object resolveFontWeight(com.alibaba.fastjson.JSONObject d) {
    // Each resolver here passes d and a two-step path to the same helper. Unlike the list-based
    // templates, no entry index is involved.
    return android.support.v4.media.b.a(d, "data", "fontWeight");
  }

  /** data.labelHeight */
  private static Object resolveLabelHeight(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "labelHeight");
  }

  /** data.fontSize */
  private static Object resolveFontSizeValue(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "fontSize");
  }

  /** data.gapSize */
  private static Object resolveGapSize(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "gapSize");
  }

  /** data.primaryColor */
  private static Object resolvePrimaryColorValue(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "primaryColor");
  }

  /** data.tenure */
  private static Object resolveTenure(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "tenure");
  }

  /** data.fontSize */
  private static Object resolveLabelFontSize(com.alibaba.fastjson.JSONObject d) {
    // Reads the same field as resolveFontSizeValue; the two differ only in which node stores them.
    return android.support.v4.media.b.a(d, "data", "fontSize");
  }

  /** data.primaryColor */
  private static Object resolveBadgeColor(com.alibaba.fastjson.JSONObject d) {
    // One of three resolvers over data.primaryColor, together with resolvePrimaryColorValue and
    // resolveAccentColor.
    return android.support.v4.media.b.a(d, "data", "primaryColor");
  }

  /** data.fontWeight */
  private static Object resolveLabelFontWeight(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "fontWeight");
  }

  /** data.captionFlexShrink */
  private static Object resolveCaptionFlexShrink(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "captionFlexShrink");
  }

  /** data.primaryColor */
  private static Object resolveAccentColor(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "primaryColor");
  }

  /** data.label */
  private static Object resolveLabel(com.alibaba.fastjson.JSONObject d) {
    return android.support.v4.media.b.a(d, "data", "label");
  }

  /* Public accessors for the expression resolvers. */
  public static Object getFontWeight(com.alibaba.fastjson.JSONObject d) { return resolveFontWeight(d); }

  public static Object getLabelHeight(com.alibaba.fastjson.JSONObject d) { return resolveLabelHeight(d); }

  public static Object getFontSizeValue(com.alibaba.fastjson.JSONObject d) { return resolveFontSizeValue(d); }

  public static Object getGapSize(com.alibaba.fastjson.JSONObject d) { return resolveGapSize(d); }

  public static Object getPrimaryColorValue(com.alibaba.fastjson.JSONObject d) { return resolvePrimaryColorValue(d); }

  public static Object getTenure(com.alibaba.fastjson.JSONObject d) { return resolveTenure(d); }

  public static Object getLabelFontSize(com.alibaba.fastjson.JSONObject d) { return resolveLabelFontSize(d); }

  public static Object getBadgeColor(com.alibaba.fastjson.JSONObject d) { return resolveBadgeColor(d); }

  public static Object getLabelFontWeight(com.alibaba.fastjson.JSONObject d) { return resolveLabelFontWeight(d); }

  public static Object getCaptionFlexShrink(com.alibaba.fastjson.JSONObject d) { return resolveCaptionFlexShrink(d); }

  public static Object getAccentColor(com.alibaba.fastjson.JSONObject d) { return resolveAccentColor(d); }

  /**
   * Delegates without change, so it returns what the label text expression yields for the same d.
   */
  public static Object getLabel(com.alibaba.fastjson.JSONObject d) { return resolveLabel(d); }
}
