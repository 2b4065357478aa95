package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOTTemplate file for: 2dde8dae
 */
public final class AOT_2dde8dae {

  /** 获取结构 */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    // 属性键为属性名的 hashCode
    IPropertyCollection templateView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "2dde8dae", 3575610,
        "dre-template");
    // The root holds one expression entry and exactly one child, the icon below.
    templateView.putExpr(1671764162, AOT_2dde8dae::iconDisplayValue);
    IPropertyCollection iconView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "460afb2f", 114595, "@{''}");
    iconView.put(3575610, "image");
    iconView.putExpr(111972721, AOT_2dde8dae::iconValue);
    iconView.putExpr(113126854, AOT_2dde8dae::iconWidthValue);
    iconView.putExpr(-1221029593, AOT_2dde8dae::iconHeightValue);
    templateView.getChildren().add(iconView);
    return templateView;
  }


  /**
   * 获取 iconWidth
   * 
   */
  public static Object getIconWidth(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return iconWidthValue(dataJsonObject);
  }

/** 获取 iconWidth 的值 */
private static Object iconWidthValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// All four icon getters pass index 1 and the path data.itemIconProps.icons. If one index changes
// and the others do not, the node mixes width, height, icon and display from different entries.
return
        // 提取数据node 变量: icons (the 1 item of array)
        androidx.emoji.text.b.a(
                // 提取数组元素
                1, androidx.appcompat.view.menu.d.b(dataJsonObject, "data", "itemIconProps", "icons"), "data", "width");
}

  /**
   * 获取 icon
   * 
   */
  public static Object getIcon(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return iconValue(dataJsonObject);
  }

/** 获取 icon 的值 */
private static Object iconValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据node 变量: icons (the 1 item of array)
        androidx.emoji.text.b.a(
                // 提取数组元素
                1, androidx.appcompat.view.menu.d.b(dataJsonObject, "data", "itemIconProps", "icons"), "data", "icon");
}

  /**
   * 获取 iconDisplay
   * 
   */
  public static Object getIconDisplay(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return iconDisplayValue(dataJsonObject);
  }

/** 获取 iconDisplay 的值 */
private static Object iconDisplayValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // "flex" comes back only when the f.h check on that entry's "type" with "FreeShipping" is
    // true; otherwise "none". Width, height and icon are still read while the entry is hidden.
    if (androidx.appcompat.view.f.h(
            // 提取数据node 变量: icons (the 1 item of array)
            1, androidx.appcompat.view.menu.d.b(dataJsonObject, "data", "itemIconProps", "icons"), "type", "FreeShipping")) {
// 表达式: type
return  "flex"
;
}
return  "none"
;
}

  /**
   * 获取 iconHeight
   * 
   */
  public static Object getIconHeight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return iconHeightValue(dataJsonObject);
  }

/** 获取 iconHeight 的值 */
private static Object iconHeightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据node 变量: icons (the 1 item of array)
        androidx.emoji.text.b.a(
                // 提取数组元素
                1, androidx.appcompat.view.menu.d.b(dataJsonObject, "data", "itemIconProps", "icons"), "data", "height");
}
}
