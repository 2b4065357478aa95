/*
 * Makeup product categories, each tied by a Gson SerializedName to a prefixed string, so JSON
 * carries that string rather than the Java constant name.
 */
package com.selverel.mfemakeupkit.effects;

import com.google.gson.annotations.SerializedName;

public enum MFEMakeupProductCategory {
    /**
     * Java constants can be renamed without changing JSON, but editing an annotation string
     * changes what is written and read.
     */
    @SerializedName("MFEMakeupProductCategoryUndefined") Undefined,
    @SerializedName("MFEMakeupProductCategoryLip") Lip,
    @SerializedName("MFEMakeupProductCategoryLipLiner") LipLiner,
    @SerializedName("MFEMakeupProductCategoryBlush") Blush,
    @SerializedName("MFEMakeupProductCategoryHighlight") Highlight,
    @SerializedName("MFEMakeupProductCategoryContour") Contour,
    @SerializedName("MFEMakeupProductCategoryConcealer") Concealer,
    @SerializedName("MFEMakeupProductCategoryEyeLiner") EyeLiner,
    @SerializedName("MFEMakeupProductCategoryMascara") Mascara,
    @SerializedName("MFEMakeupProductCategoryEyeShadow") EyeShadow,
    @SerializedName("MFEMakeupProductCategoryFoundation") Foundation,
    @SerializedName("MFEMakeupProductCategoryBrow") Brow
}
