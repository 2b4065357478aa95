/*
 * Builds a property tree for one template: a row view, an icon image added to the row, a content
 * view, and a rich-text node added to the content view. Almost every setting is a literal set with
 * put; only the icon source and the rich-text content are expression entries, each reading one
 * field under the data key of a fastjson JSONObject. The public getters delegate to those two
 * private methods, and all members are static.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOTTemplate file for: 33967cab
 */
public final class AOT_33967cab {

  /** 获取结构 */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    // 属性键为属性名的 hashCode
    IPropertyCollection templateView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "33967cab", 3575610,
        "dre-template");
    // The row's creation call passes a placeholder string as a plain literal, not as an expression
    // reference.
    IPropertyCollection rowView = androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", 946376719,
        "${${data.impression}}");
    rowView.put(113126854, "100%");
    rowView.put(695731883, "row");
    rowView.put(1970025654, "12");
    rowView.put(-396426912, "8");
    rowView.put(2043213058, "20");
    rowView.put(679766083, "8");
    rowView.put(3355, "2d106401");
    androidx.appcompat.view.menu.s.e(rowView, 2086035242, "4", templateView, rowView);
    IPropertyCollection iconView = androidx.recyclerview.widget.q.a(pcFactory, 3575610, "image", -1221029593, "20");
    iconView.put(-887955139, "4");
    iconView.put(113126854, "15");
    iconView.put(3357091, "contain");
    iconView.put(3355, "323bc813");
    // The icon's only data-driven entry; its height, width, margin and fit stay literal.
    iconView.putExpr(111972721, AOT_33967cab::searchTipsIconValue);
    rowView.getChildren().add(iconView);
    IPropertyCollection contentView = androidx.recyclerview.widget.q.a(pcFactory, 3575610, "view", -62830230, "0");
    contentView.put(-1802976921, "1");
    contentView.put(-1802500706, "wrap");
    contentView.put(695731883, "column");
    contentView.put(3355, "da4c1618");
    androidx.appcompat.view.menu.s.e(contentView, -1454606755, "0", rowView, contentView);
    IPropertyCollection richTextView = androidx.recyclerview.widget.q.a(pcFactory, -1454606755, "1", 102977279, "3");
    richTextView.put(3355, "4f73f65a");
    richTextView.put(1753789151, "@{''}");
    richTextView.put(-62830230, "0");
    richTextView.put(3575610, "richtext");
    richTextView.put(-1802976921, "1");
    // The content is the only data-driven entry of the rich-text node; all its other settings are
    // literals.
    richTextView.putExpr(111972721, AOT_33967cab::richTextNodeValue);
    contentView.getChildren().add(richTextView);
    return templateView;
  }


  /**
   * 获取 richTextNode
   * 
   */
  public static Object getRichTextNode(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // Returns the same value the rich-text node's content entry computes.
    return richTextNodeValue(dataJsonObject);
  }

/** 获取 richTextNode 的值 */
private static Object richTextNodeValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads richTextNode under the data key and returns it without conversion.
return
        // 提取数据对象动态字段: richTextNode
        android.support.v4.media.b.a(dataJsonObject, "data", "richTextNode");
}

  /**
   * 获取 searchTipsIcon
   * 
   */
  public static Object getSearchTipsIcon(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return searchTipsIconValue(dataJsonObject);
  }

/** 获取 searchTipsIcon 的值 */
private static Object searchTipsIconValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads searchTipsIcon under the data key; the icon's source changes with this one field.
return
        // 提取数据对象动态字段: searchTipsIcon
        android.support.v4.media.b.a(dataJsonObject, "data", "searchTipsIcon");
}
}
