/*
 * Holds one node's flexbox layout settings for a Yoga-based layout. Fixed pixel sizes and the edge
 * sets for margin and border width are stored as typed values. The Yoga properties are kept as raw
 * strings (sizes, position offsets, margin, border, padding, flex basis) or as boxed enum codes
 * and numbers, where null means the property was never set. toString prints only the properties
 * that are set, and the padding accessors parse the stored padding strings through
 * DREFlexLayoutInside.parseInt to give integers.
 */
package com.dalveren.leego.renderv2.vaf.virtualview.core;

import android.text.TextUtils;

import com.facebook.yoga.YogaNode;
import com.dalveren.leego.renderv2.vaf.virtualview.helper.EdgeValue;
import com.dalveren.leego.renderv2.vaf.virtualview.layout.DREFlexLayoutInside;

public class FlexModel {

    public static final String TAG = "VV-FlexModel";

    /**
     * Both start at -1, which lies outside the range of real pixel sizes, and toString always
     * prints them, as layout(-1, -1) for a fresh model.
     */
    public int layoutWidth = -1;
    public int layoutHeight = -1;

    public EdgeValue<Integer> layoutMargin = new EdgeValue<>(0);// 这里记录的是 com.dalveren.leego.renderv2.vaf.virtualview.helper.EdgeValue, 不是Edge.Value

    /**
     * Size values stay as the text they were given and are parsed later, so a model can hold forms
     * other than plain integers; null and "" both count as unset in toString.
     */
    public String yogaWidth = null;
    public String yogaHeight = null;
    public String yogaMinWidth = null;
    public String yogaMaxWidth = null;
    public String yogaMinHeight = null;
    public String yogaMaxHeight = null;
    /**
     * Boxed Float and Integer types let null stand for unset, so an explicit 0 stays different
     * from a missing value.
     */
    public Float yogaAspectRatio = null;
    public Integer yogaDirection = null;

    public Integer yogaPositionType = null; //此类型指的是YogaPositionType
    /**
     * Offsets for a positioned node, stored as strings in the same way as the sizes.
     */
    public String yogaPositionTop = null;
    public String yogaPositionLeft = null;
    public String yogaPositionBottom = null;
    public String yogaPositionRight = null;

    /**
     * Yoga margin strings, kept apart from the integer layoutMargin edges above.
     */
    public String yogaMarginTop = null;
    public String yogaMarginLeft = null;
    public String yogaMarginBottom = null;
    public String yogaMarginRight = null;

    public String yogaBorderTop = null;
    public String yogaBorderLeft = null;
    public String yogaBorderBottom = null;
    public String yogaBorderRight = null;

    /**
     * Only these four padding strings feed paddingLeft/Top/Right/Bottom below.
     */
    public String yogaPaddingTop = null;
    public String yogaPaddingLeft = null;
    public String yogaPaddingBottom = null;
    public String yogaPaddingRight = null;

    /**
     * Integer codes for Yoga enums, printed by toString as raw numbers and not as names.
     */
    public Integer yogaFlexDirection = null;
    public Integer yogaJustifyContent = null;
    public Integer yogaFlexWrap = null;
    public Integer yogaAlignContent = null;
    public Integer yogaAlignItems = null;
    public Integer yogaAlignSelf = null;
    /**
     * Grow and shrink factors stay null until set, so null and 0 are never confused.
     */
    public Float yogaFlexGrow = null;
    public Float yogaFlexShrink = null;//Float
    public String yogaFlexBasis = null;
    public Integer yogaOverflow = null;//Overflow
    public Integer yogaDisplay = null;//Display
    /**
     * Null until a Yoga node is attached to this model.
     */
    public YogaNode yogaNode = null;
    public boolean dirty = true; //是否需要重新计算尺寸

    public final EdgeValue<Integer> borderWidth = new EdgeValue<>(0); //这个不能为null

    @Override
    public String toString() {
        // Builds a one-line dump that skips unset properties: with only yogaWidth = "100" set, the
        // text after layout(-1, -1) holds ", yogaWidth='100'" and no other yoga size fields.
        final StringBuilder sb = new StringBuilder("FlexModel{");
        sb.append("layout(").append(layoutWidth).append(", ").append(layoutHeight).append(")");
        //yoga
        if (!TextUtils.isEmpty(yogaWidth)) {
            sb.append(", yogaWidth='").append(yogaWidth).append('\'');
        }
        if (!TextUtils.isEmpty(yogaHeight)) {
            sb.append(", yogaHeight='").append(yogaHeight).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMinWidth)) {
            sb.append(", yogaMinWidth='").append(yogaMinWidth).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMaxWidth)) {
            sb.append(", yogaMaxWidth='").append(yogaMaxWidth).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMinHeight)) {
            sb.append(", yogaMinHeight='").append(yogaMinHeight).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMaxHeight)) {
            sb.append(", yogaMaxHeight='").append(yogaMaxHeight).append('\'');
        }
        // layoutMargin is not final, so it is checked for null before it is printed.
        if (layoutMargin != null) {
            sb.append(", layoutMargin='").append(layoutMargin).append('\'');
        }
        // Boxed fields are tested only against null, so any set value, including 0, is printed.
        if (yogaAspectRatio != null) {
            sb.append(", yogaAspectRatio='").append(yogaAspectRatio).append('\'');
        }
        if (yogaDirection != null) {
            sb.append(", yogaDirection='").append(yogaDirection).append('\'');
        }
        if (yogaPositionType != null) {
            sb.append(", yogaPositionType='").append(yogaPositionType).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPositionTop)) {
            sb.append(", yogaPositionTop='").append(yogaPositionTop).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPositionLeft)) {
            sb.append(", yogaPositionLeft='").append(yogaPositionLeft).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPositionBottom)) {
            sb.append(", yogaPositionBottom='").append(yogaPositionBottom).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPositionRight)) {
            sb.append(", yogaPositionRight='").append(yogaPositionRight).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMarginTop)) {
            sb.append(", yogaMarginTop='").append(yogaMarginTop).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMarginLeft)) {
            sb.append(", yogaMarginLeft='").append(yogaMarginLeft).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMarginBottom)) {
            sb.append(", yogaMarginBottom='").append(yogaMarginBottom).append('\'');
        }
        if (!TextUtils.isEmpty(yogaMarginRight)) {
            sb.append(", yogaMarginRight='").append(yogaMarginRight).append('\'');
        }
        if (!TextUtils.isEmpty(yogaBorderTop)) {
            sb.append(", yogaBorderTop='").append(yogaBorderTop).append('\'');
        }
        if (!TextUtils.isEmpty(yogaBorderLeft)) {
            sb.append(", yogaBorderLeft='").append(yogaBorderLeft).append('\'');
        }
        if (!TextUtils.isEmpty(yogaBorderBottom)) {
            sb.append(", yogaBorderBottom='").append(yogaBorderBottom).append('\'');
        }
        if (!TextUtils.isEmpty(yogaBorderRight)) {
            sb.append(", yogaBorderRight='").append(yogaBorderRight).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPaddingTop)) {
            sb.append(", yogaPaddingTop='").append(yogaPaddingTop).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPaddingLeft)) {
            sb.append(", yogaPaddingLeft='").append(yogaPaddingLeft).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPaddingBottom)) {
            sb.append(", yogaPaddingBottom='").append(yogaPaddingBottom).append('\'');
        }
        if (!TextUtils.isEmpty(yogaPaddingRight)) {
            sb.append(", yogaPaddingRight='").append(yogaPaddingRight).append('\'');
        }
        if (yogaFlexDirection != null) {
            sb.append(", yogaFlexDirection='").append(yogaFlexDirection).append('\'');
        }
        if (yogaJustifyContent != null) {
            sb.append(", yogaJustifyContent='").append(yogaJustifyContent).append('\'');
        }
        if (yogaFlexWrap != null) {
            sb.append(", yogaFlexWrap='").append(yogaFlexWrap).append('\'');
        }
        if (yogaAlignContent != null) {
            sb.append(", yogaAlignContent='").append(yogaAlignContent).append('\'');
        }
        if (yogaAlignItems != null) {
            sb.append(", yogaAlignItems='").append(yogaAlignItems).append('\'');
        }
        if (yogaAlignSelf != null) {
            sb.append(", yogaAlignSelf='").append(yogaAlignSelf).append('\'');
        }
        if (yogaFlexGrow != null) {
            sb.append(", yogaFlexGrow='").append(yogaFlexGrow).append('\'');
        }
        if (yogaFlexShrink != null) {
            sb.append(", yogaFlexShrink='").append(yogaFlexShrink).append('\'');
        }

        // Unlike the other string fields, flex basis is only checked for null, so an empty basis
        // still prints as yogaFlexBasis=''.
        if (yogaFlexBasis != null) {
            sb.append(", yogaFlexBasis='").append(yogaFlexBasis).append('\'');
        }
        if (yogaOverflow != null) {
            sb.append(", yogaOverflow='").append(yogaOverflow).append('\'');
        }
        if (yogaDisplay != null) {
            sb.append(", yogaDisplay='").append(yogaDisplay).append('\'');
        }
        if (borderWidth != null) {
            sb.append(", borderWidth='").append(borderWidth).append('\'');
        }
        // dirty has no condition and is always printed last.
        sb.append(", dirty='").append(dirty).append('}');
        return sb.toString();
    }

    /**
     * Reads the Yoga padding string, not layoutMargin or borderWidth; what a null or non-numeric
     * string gives back is decided by DREFlexLayoutInside.parseInt.
     */
    public int paddingLeft() {
        return DREFlexLayoutInside.parseInt(yogaPaddingLeft);
    }

    /**
     * Parses yogaPaddingTop the same way paddingLeft parses its side.
     */
    public int paddingTop() {
        return DREFlexLayoutInside.parseInt(yogaPaddingTop);
    }

    /**
     * Parses yogaPaddingRight through the same helper.
     */
    public int paddingRight() {
        return DREFlexLayoutInside.parseInt(yogaPaddingRight);
    }

    /**
     * Parses yogaPaddingBottom through the same helper.
     */
    public int paddingBottom() {
        return DREFlexLayoutInside.parseInt(yogaPaddingBottom);
    }
}
