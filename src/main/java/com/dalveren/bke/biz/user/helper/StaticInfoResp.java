/*
 * Gson model for a list of ID document types. Each option carries a code, a display name and an
 * ext object whose pattern IDTypesHelper uses as a validation regex.
 */
package com.dalveren.bke.biz.user.helper;

import com.google.gson.annotations.SerializedName;

public class StaticInfoResp {
    public static class IdTypeOption {
        @SerializedName("code")
        public String code;
        @SerializedName("displayName")
        public String displayName;
        @SerializedName("ext")
        public Ext ext;
        public static class Ext {
            @SerializedName("pattern")
            public String pattern;
        }
    }

    @SerializedName("idTypeOptions")
    public IdTypeOption[] idTypeOptions;
}
