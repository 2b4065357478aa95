/*
 * Builds a fixed tree of property collections for one template, and supplies the functions that
 * later fill its data-driven values from a JSON context. getProperty creates each node through the
 * factory f. It stores literal strings under integer keys with put and registers method references
 * with putExpr. Those references point at the public get methods. Each get method forwards to a
 * private resolve method that reads one field under "data", or turns a check into "flex" or
 * "none". The class has no fields, so separate calls share no state.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

public final class AOT_ccfc6460 {

  public static IPropertyCollection getProperty(final IPropertyCollectionFactory f) {
    // Root node. The "${${ubtImpression}}" value here and "${${data.clickEventKey}}" below are
    // stored by put as literal text; nothing in this class substitutes the ${...} parts.
    final IPropertyCollection property = androidx.recyclerview.widget.q.a(f, 946376719, "${${ubtImpression}}",
        -889953653, "64");
    property.put(310371557, "1");
    property.put(1466337535, "2");
    property.put(679766083, "8");
    property.put(2086035242, "8");
    property.put(-1820411228, "2");
    property.put(3575610, "dre-template");
    property.put(114595, "${${data.clickEventKey}}");
    property.put(-1221029593, "36");
    property.put(122090044, "center");
    property.put(609634231, "2");
    property.put(-1032412580, "2");
    property.put(-396426912, "8");
    property.put(3355, "ccfc6460");
    property.put(587430648, "center");
    // Border and background colour are registered with putExpr rather than put. Their values
    // therefore come from the JSON context given to getBorderColor and getBackgroundColor, not
    // from a string fixed in this template.
    property.putExpr(292087426, AOT_ccfc6460::getBorderColor);
    property.putExpr(605322756, AOT_ccfc6460::getBackgroundColor);

    // Icon-and-text row. No getChildren().add call here attaches this node to property. It is
    // handed to s.e together with property, and its two children are added to it only after that
    // call.
    final IPropertyCollection lvl1_children_json8 = androidx.recyclerview.widget.q.a(f, 3575610, "view", 3355,
        "8de1c3b9");
    androidx.appcompat.view.menu.s.e(lvl1_children_json8, 695731883, "row", property, lvl1_children_json8);

    // Shortcut icon image. Its 1671764162 entry is the same key the selected-state node uses for
    // its flex/none value; here the value is driven by hasShortcutIcon.
    final IPropertyCollection lvl1_children_json8_children_json20 = androidx.recyclerview.widget.q.a(f, 113126854,
        "20", 3355, "dbaf08f6");
    lvl1_children_json8_children_json20.put(3357091, "contain");
    lvl1_children_json8_children_json20.put(-1221029593, "20");
    lvl1_children_json8_children_json20.put(3575610, "image");
    lvl1_children_json8_children_json20.putExpr(1671764162, AOT_ccfc6460::getShortcutIconDisplay);
    lvl1_children_json8_children_json20.putExpr(111972721, AOT_ccfc6460::getShortcutIcon);
    lvl1_children_json8.getChildren().add(lvl1_children_json8_children_json20);

    // Text label. Both its content and its colour are expressions read from "text" and "textColor"
    // under "data". Its 3355 id is set by a separate put because the q.a call takes the other two
    // pairs.
    final IPropertyCollection lvl1_children_json8_children_text = androidx.recyclerview.widget.q.a(f, 3575610, "text",
        -1586082113, "12");
    lvl1_children_json8_children_text.put(3355, "16978e6e");
    lvl1_children_json8_children_text.putExpr(111972721, AOT_ccfc6460::getText);
    lvl1_children_json8_children_text.putExpr(94842723, AOT_ccfc6460::getTextColor);
    lvl1_children_json8.getChildren().add(lvl1_children_json8_children_text);

    // Selected-state node. Unlike the row above, it is appended straight to property's children,
    // and the tick image created next goes into its own children. Its 1671764162 value follows the
    // isSelected check.
    final IPropertyCollection lvl1_children_image = androidx.recyclerview.widget.q.a(f, 747804969, "absolute",
        -1221029593, "16");
    lvl1_children_image.put(3317767, "0");
    lvl1_children_image.put(115029, "0");
    lvl1_children_image.put(3355, "1e8faf5d");
    lvl1_children_image.put(113126854, "16");
    lvl1_children_image.put(3575610, "view");
    lvl1_children_image.putExpr(1671764162, AOT_ccfc6460::getSelectedDisplay);
    property.getChildren().add(lvl1_children_image);

    final IPropertyCollection lvl1_children_image_children_json16 = androidx.recyclerview.widget.q.a(f, 113126854,
        "16", 3575610, "image");
    lvl1_children_image_children_json16.put(3355, "468bc23d");
    lvl1_children_image_children_json16.put(-1221029593, "16");
    // The tick image's colour and source are both bound to the context, under "themeColor" and
    // "tickIcon".
    lvl1_children_image_children_json16.putExpr(1860054545, AOT_ccfc6460::getThemeColor);
    lvl1_children_image_children_json16.putExpr(111972721, AOT_ccfc6460::getTickIcon);
    lvl1_children_image.getChildren().add(lvl1_children_image_children_json16);
    return property;
  }

  /**
   * Each resolve method that reads a value passes the context, "data" and one field name to b.a
   * and returns that result unchanged. A context without the field gets whatever b.a gives for
   * those arguments.
   */
  private static Object resolveBorderColor(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "borderColor");
  }

  private static Object resolveBackgroundColor(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "backgroundColor");
  }

  private static Object resolveShortcutIconDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Maps the boolean from d.h, called with "data" and "hasShortcutIcon", to "flex" when true and
    // "none" when false. resolveSelectedDisplay follows the same pattern with "isSelected".
    return androidx.appcompat.d.h(__context, "data", "hasShortcutIcon") ? "flex" : "none";
  }

  private static Object resolveShortcutIcon(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "shortcutIcon");
  }

  private static Object resolveText(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "text");
  }

  private static Object resolveTextColor(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "textColor");
  }

  private static Object resolveSelectedDisplay(final com.alibaba.fastjson.JSONObject __context) {
    // Same true/false mapping as the shortcut icon. Both strings are literal, so the expression
    // never yields anything other than "flex" or "none".
    return androidx.appcompat.d.h(__context, "data", "isSelected") ? "flex" : "none";
  }

  private static Object resolveThemeColor(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "themeColor");
  }

  private static Object resolveTickIcon(final com.alibaba.fastjson.JSONObject __context) {
    return android.support.v4.media.b.a(__context, "data", "tickIcon");
  }

  /**
   * The public getters from here down are the targets of the putExpr method references in
   * getProperty. Renaming or removing one breaks the matching reference at compile time.
   */
  public static Object getSelectedDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveSelectedDisplay(__context);
  }

  public static Object getBorderColor(final com.alibaba.fastjson.JSONObject __context) {
    return resolveBorderColor(__context);
  }

  public static Object getText(final com.alibaba.fastjson.JSONObject __context) {
    return resolveText(__context);
  }

  public static Object getTickIcon(final com.alibaba.fastjson.JSONObject __context) {
    return resolveTickIcon(__context);
  }

  public static Object getShortcutIcon(final com.alibaba.fastjson.JSONObject __context) {
    return resolveShortcutIcon(__context);
  }

  public static Object getBackgroundColor(final com.alibaba.fastjson.JSONObject __context) {
    return resolveBackgroundColor(__context);
  }

  public static Object getTextColor(final com.alibaba.fastjson.JSONObject __context) {
    return resolveTextColor(__context);
  }

  public static Object getThemeColor(final com.alibaba.fastjson.JSONObject __context) {
    return resolveThemeColor(__context);
  }

  public static Object getShortcutIconDisplay(final com.alibaba.fastjson.JSONObject __context) {
    return resolveShortcutIconDisplay(__context);
  }
}
