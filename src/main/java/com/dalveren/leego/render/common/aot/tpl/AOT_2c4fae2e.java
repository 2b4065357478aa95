/*
 * Builds a property tree for a two-part label: a root in row direction holding a left label node
 * and a right label node, each with a text child. Literal layout values are set with put, and
 * every data-dependent entry is registered with putExpr as a reference to a private xValue method
 * that reads one field under the data key of a fastjson JSONObject. Several value methods read the
 * same field: four read labelBorderRadius, two read leftFillColor and two read rightPadding, so
 * one data field can drive entries on more than one node. The public getters only delegate, and
 * all members are static with no shared state.
 */
package com.dalveren.leego.render.common.aot.tpl;

import com.dalveren.leego.render.common.IPropertyCollection;
import com.dalveren.leego.render.common.IPropertyCollectionFactory;

/**
 * AOTTemplate file for: 2c4fae2e
 */
public final class AOT_2c4fae2e {

  /** 获取结构 */
  public static IPropertyCollection getProperty(IPropertyCollectionFactory pcFactory) {
    // 属性键为属性名的 hashCode
    IPropertyCollection templateView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "2c4fae2e", 3575610,
        "dre-template");
    // Root literals are set first; the three expression entries that follow make the root's max
    // width, flex shrink and right margin come from the data rather than from fixed values.
    templateView.put(122090044, "center");
    templateView.put(695731883, "row");
    templateView.put(-1089145580, "flex-start");
    templateView.put(-1221029593, "16");
    templateView.putExpr(-1662432227, AOT_2c4fae2e::labelMaxWidthValue);
    templateView.putExpr(-1454606755, AOT_2c4fae2e::labelFlexShrinkValue);
    templateView.putExpr(-887955139, AOT_2c4fae2e::labelMarginRightValue);
    // The left label's two radius entries both read labelBorderRadius, and its fill entry reads
    // leftFillColor.
    IPropertyCollection leftLabelView = androidx.recyclerview.widget.q.a(pcFactory, 122090044, "center", -396426912,
        "4");
    leftLabelView.put(3355, "b1f957d1");
    leftLabelView.put(3575610, "view");
    leftLabelView.put(-1454606755, "1");
    leftLabelView.put(679766083, "4");
    leftLabelView.putExpr(1466337535, AOT_2c4fae2e::labelBorderRadiusValue);
    leftLabelView.putExpr(609634231, AOT_2c4fae2e::labelBorderRadiusOuterValue);
    leftLabelView.putExpr(605322756, AOT_2c4fae2e::leftFillColorValue);
    // The order of the add calls fixes the root's children: the left label first, then the right
    // label.
    templateView.getChildren().add(leftLabelView);
    // Every left-text entry after its two literals comes from the data, so with no data fields set
    // only the literal line value and ellipsis remain.
    IPropertyCollection leftTextView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "24d77d57", 3575610, "text");
    leftTextView.put(102977279, "1");
    leftTextView.put(-930515806, "ellipsis");
    leftTextView.putExpr(94842723, AOT_2c4fae2e::leftTextColorValue);
    leftTextView.putExpr(598800822, AOT_2c4fae2e::leftFontWeightValue);
    leftTextView.putExpr(111972721, AOT_2c4fae2e::leftTextValue);
    leftTextView.putExpr(-1586082113, AOT_2c4fae2e::leftFontSizeValue);
    // The left text sits inside the left label, not the root, so it belongs to the label's own
    // child list.
    leftLabelView.getChildren().add(leftTextView);
    // Of the right label's six expression entries, two read labelBorderRadius, two read
    // rightPadding and one reads leftFillColor, so the right label shares its radius and its fill
    // source with the left label.
    IPropertyCollection rightLabelView = androidx.recyclerview.widget.q.a(pcFactory, 3355, "5e19a12b", 3575610, "view");
    rightLabelView.put(122090044, "center");
    rightLabelView.put(-1454606755, "1");
    rightLabelView.putExpr(310371557, AOT_2c4fae2e::labelBorderWidthValue);
    rightLabelView.putExpr(679766083, AOT_2c4fae2e::rightPaddingValue);
    rightLabelView.putExpr(-1032412580, AOT_2c4fae2e::labelBorderRadiusInnerValue);
    // leftFillColorAltValue reads leftFillColor, so this entry on the right label changes whenever
    // the left label's fill field changes.
    rightLabelView.putExpr(292087426, AOT_2c4fae2e::leftFillColorAltValue);
    rightLabelView.putExpr(-396426912, AOT_2c4fae2e::rightPaddingOuterValue);
    rightLabelView.putExpr(-1820411228, AOT_2c4fae2e::labelBorderRadiusAltValue);
    templateView.getChildren().add(rightLabelView);
    // The creation call passes key 102977279 with "1", the same key and value the left text node
    // sets with put, so both text nodes carry that setting.
    IPropertyCollection rightTextView = androidx.recyclerview.widget.q.a(pcFactory, 102977279, "1", 3355, "a1e60103");
    rightTextView.put(-930515806, "ellipsis");
    rightTextView.put(3575610, "text");
    rightTextView.putExpr(111972721, AOT_2c4fae2e::rightTextValue);
    rightTextView.putExpr(-1586082113, AOT_2c4fae2e::rightFontSizeValue);
    rightTextView.putExpr(94842723, AOT_2c4fae2e::rightTextColorValue);
    rightTextView.putExpr(598800822, AOT_2c4fae2e::rightFontWeightValue);
    // The right text is attached to the right label, mirroring how the left text hangs from the
    // left label.
    rightLabelView.getChildren().add(rightTextView);
    return templateView;
  }


  /**
   * 获取 rightFontWeight
   * 
   */
  public static Object getRightFontWeight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // Returns the same value the right text node's font weight entry computes, for callers that
    // need it outside the tree.
    return rightFontWeightValue(dataJsonObject);
  }

/** 获取 rightFontWeight 的值 */
private static Object rightFontWeightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: rightFontWeight
        android.support.v4.media.b.a(dataJsonObject, "data", "rightFontWeight");
}

  /**
   * 获取 labelBorderRadius
   * 
   */
  public static Object getLabelBorderRadius(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelBorderRadiusValue(dataJsonObject);
  }

/** 获取 labelBorderRadius 的值 */
private static Object labelBorderRadiusValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// One of four methods reading labelBorderRadius; this one feeds the left label's 1466337535 entry.
return
        // 提取数据对象动态字段: labelBorderRadius
        android.support.v4.media.b.a(dataJsonObject, "data", "labelBorderRadius");
}

  /**
   * 获取 leftFontSize
   * 
   */
  public static Object getLeftFontSize(com.alibaba.fastjson.JSONObject dataJsonObject) {
    // Same result as the left text's font size entry; the data field is read again on every call.
    return leftFontSizeValue(dataJsonObject);
  }

/** 获取 leftFontSize 的值 */
private static Object leftFontSizeValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取动态属性
        android.support.v4.media.b.a(dataJsonObject, "data", "leftFontSize");
}

  /**
   * 获取 leftFillColor
   * 
   */
  public static Object getLeftFillColor(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return leftFillColorValue(dataJsonObject);
  }

/** 获取 leftFillColor 的值 */
private static Object leftFillColorValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the left label's fill entry; leftFillColorAltValue reads this same field for the right
// label.
return
        // 提取动态属性
        android.support.v4.media.b.a(dataJsonObject, "data", "leftFillColor");
}

  /**
   * 获取 labelMarginRight
   * 
   */
  public static Object getLabelMarginRight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelMarginRightValue(dataJsonObject);
  }

/** 获取 labelMarginRight 的值 */
private static Object labelMarginRightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the root's right margin, which sets the spacing after the whole label rather than after
// either half.
return
        // 提取数据对象动态字段: labelMarginRight
        android.support.v4.media.b.a(dataJsonObject, "data", "labelMarginRight");
}

  /**
   * 获取 labelBorderRadiusOuter
   * 
   */
  public static Object getLabelBorderRadiusOuter(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelBorderRadiusOuterValue(dataJsonObject);
  }

/** 获取 labelBorderRadiusOuter 的值 */
private static Object labelBorderRadiusOuterValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads labelBorderRadius, the same field as labelBorderRadiusValue, and feeds the left label's
// 609634231 entry.
return
        // 提取数据对象动态字段: labelBorderRadius
        android.support.v4.media.b.a(dataJsonObject, "data", "labelBorderRadius");
}

  /**
   * 获取 labelBorderRadiusInner
   * 
   */
  public static Object getLabelBorderRadiusInner(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelBorderRadiusInnerValue(dataJsonObject);
  }

/** 获取 labelBorderRadiusInner 的值 */
private static Object labelBorderRadiusInnerValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads labelBorderRadius and feeds the right label's -1032412580 entry, so it changes with the
// left label's radius.
return
        // 提取数据对象动态字段: labelBorderRadius
        android.support.v4.media.b.a(dataJsonObject, "data", "labelBorderRadius");
}

  /**
   * 获取 rightText
   * 
   */
  public static Object getRightText(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return rightTextValue(dataJsonObject);
  }

/** 获取 rightText 的值 */
private static Object rightTextValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the right text node's text entry; the left text reads leftText separately.
return
        // 提取数据对象动态字段: rightText
        android.support.v4.media.b.a(dataJsonObject, "data", "rightText");
}

  /**
   * 获取 labelBorderRadiusAlt
   * 
   */
  public static Object getLabelBorderRadiusAlt(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelBorderRadiusAltValue(dataJsonObject);
  }

/** 获取 labelBorderRadiusAlt 的值 */
private static Object labelBorderRadiusAltValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// The fourth reader of labelBorderRadius; it feeds the right label's -1820411228 entry.
return
        // 提取数据对象动态字段: labelBorderRadius
        android.support.v4.media.b.a(dataJsonObject, "data", "labelBorderRadius");
}

  /**
   * 获取 rightPadding
   * 
   */
  public static Object getRightPadding(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return rightPaddingValue(dataJsonObject);
  }

/** 获取 rightPadding 的值 */
private static Object rightPaddingValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the right label's 679766083 entry; rightPaddingOuterValue reads the same field for the
// -396426912 entry.
return
        // 提取数据对象动态字段: rightPadding
        android.support.v4.media.b.a(dataJsonObject, "data", "rightPadding");
}

  /**
   * 获取 labelBorderWidth
   * 
   */
  public static Object getLabelBorderWidth(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelBorderWidthValue(dataJsonObject);
  }

/** 获取 labelBorderWidth 的值 */
private static Object labelBorderWidthValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Border width is read only for the right label; the left label has no border width entry.
return
        // 提取数据对象动态字段: labelBorderWidth
        android.support.v4.media.b.a(dataJsonObject, "data", "labelBorderWidth");
}

  /**
   * 获取 leftFontWeight
   * 
   */
  public static Object getLeftFontWeight(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return leftFontWeightValue(dataJsonObject);
  }

/** 获取 leftFontWeight 的值 */
private static Object leftFontWeightValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: leftFontWeight
        android.support.v4.media.b.a(dataJsonObject, "data", "leftFontWeight");
}

  /**
   * 获取 labelFlexShrink
   * 
   */
  public static Object getLabelFlexShrink(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelFlexShrinkValue(dataJsonObject);
  }

/** 获取 labelFlexShrink 的值 */
private static Object labelFlexShrinkValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the root's flex shrink, while both labels keep a literal "1" under the same key.
return
        // 提取数据对象动态字段: labelFlexShrink
        android.support.v4.media.b.a(dataJsonObject, "data", "labelFlexShrink");
}

  /**
   * 获取 rightPaddingOuter
   * 
   */
  public static Object getRightPaddingOuter(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return rightPaddingOuterValue(dataJsonObject);
  }

/** 获取 rightPaddingOuter 的值 */
private static Object rightPaddingOuterValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Reads rightPadding like rightPaddingValue, so one data value fills both padding entries of the
// right label; for example, rightPadding 6 puts 6 under both keys.
return
        // 提取数据对象动态字段: rightPadding
        android.support.v4.media.b.a(dataJsonObject, "data", "rightPadding");
}

  /**
   * 获取 rightTextColor
   * 
   */
  public static Object getRightTextColor(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return rightTextColorValue(dataJsonObject);
  }

/** 获取 rightTextColor 的值 */
private static Object rightTextColorValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: rightTextColor
        android.support.v4.media.b.a(dataJsonObject, "data", "rightTextColor");
}

  /**
   * 获取 labelMaxWidth
   * 
   */
  public static Object getLabelMaxWidth(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return labelMaxWidthValue(dataJsonObject);
  }

/** 获取 labelMaxWidth 的值 */
private static Object labelMaxWidthValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the root's max width entry; this is the only width limit that comes from the data.
return
        // 提取数据对象动态字段: labelMaxWidth
        android.support.v4.media.b.a(dataJsonObject, "data", "labelMaxWidth");
}

  /**
   * 获取 leftTextColor
   * 
   */
  public static Object getLeftTextColor(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return leftTextColorValue(dataJsonObject);
  }

/** 获取 leftTextColor 的值 */
private static Object leftTextColorValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
return
        // 提取数据对象动态字段: leftTextColor
        android.support.v4.media.b.a(dataJsonObject, "data", "leftTextColor");
}

  /**
   * 获取 leftText
   * 
   */
  public static Object getLeftText(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return leftTextValue(dataJsonObject);
  }

/** 获取 leftText 的值 */
private static Object leftTextValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the left text node's text entry.
return
        // 提取数据对象动态字段: leftText
        android.support.v4.media.b.a(dataJsonObject, "data", "leftText");
}

  /**
   * 获取 rightFontSize
   * 
   */
  public static Object getRightFontSize(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return rightFontSizeValue(dataJsonObject);
  }

/** 获取 rightFontSize 的值 */
private static Object rightFontSizeValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Feeds the right text's font size; the left text reads leftFontSize instead.
return
        // 提取数据对象动态字段: rightFontSize
        android.support.v4.media.b.a(dataJsonObject, "data", "rightFontSize");
}

  /**
   * 获取 leftFillColorAlt
   * 
   */
  public static Object getLeftFillColorAlt(com.alibaba.fastjson.JSONObject dataJsonObject) {
    return leftFillColorAltValue(dataJsonObject);
  }

/** 获取 leftFillColorAlt 的值 */
private static Object leftFillColorAltValue(com.alibaba.fastjson.JSONObject dataJsonObject) {
// Despite the method's own name, the field read is leftFillColor, the same one leftFillColorValue
// reads.
return
        // 提取数据对象动态字段: leftFillColor
        android.support.v4.media.b.a(dataJsonObject, "data", "leftFillColor");
}
}
