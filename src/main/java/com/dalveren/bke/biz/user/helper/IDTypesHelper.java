/*
 * Holds ID document types for the whole process, loaded from StaticInfoResp options and used to
 * validate ID numbers. setIdTypeOptions fills three parallel arrays indexed like the input
 * options. isValid then matches a number against the pattern at the chosen index, and the getters
 * return the name and code arrays for the same indices. Until options are loaded, isValid returns
 * false and the getters return null.
 */
package com.dalveren.bke.biz.user.helper;

import com.dalveren.bke.lib.log.SLog;

public class IDTypesHelper {
    private static final String TAG = "IDTypesHelper";

    /**
     * The holder class creates the single instance the first time it is used.
     */
    public static IDTypesHelper getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Normalizes a number before validation: "ab-12-3" becomes "AB123". Null is returned
     * unchanged.
     */
    public static String filterIdNumber(String idNumber) {
        if (idNumber == null) return idNumber;
        return idNumber.toUpperCase().replaceAll("-", "");
    }

    private IDTypesHelper() {

    }

    public boolean isValid(int idTypeIndex, String idNumber) {
        if (idTypePatterns == null) {
            SLog.d(TAG, "--isValid-- idTypePatterns is null");
            return false;
        }

        // An out-of-range index, a null number or a null pattern (left by a null option entry)
        // each count as invalid.
        if(idNumber == null || idTypeIndex < 0 || idTypeIndex >= idTypePatterns.length
                || idTypePatterns[idTypeIndex] == null){
            SLog.d(TAG, "--isValid-- idNumber:" + idNumber + ", idTypeIndex:"+idTypeIndex );
            return false;
        }

        // String.matches requires the whole number to match, not just a part of it. An empty
        // pattern stored for a missing ext accepts only the empty string.
        return idNumber.matches(idTypePatterns[idTypeIndex]);
    }

    public void setIdTypeOptions(StaticInfoResp.IdTypeOption[] idTypeOptions) {
        // Null or empty input keeps the arrays loaded earlier.
        if (idTypeOptions == null || idTypeOptions.length == 0) {
            return;
        }
        int count = idTypeOptions.length;
        idTypeNames = new String[count];
        idTypePatterns = new String[count];
        idTypeValues = new String[count];
        for (int i = 0; i < count; i++) {
            StaticInfoResp.IdTypeOption idTypeOption = idTypeOptions[i];
            // A null entry leaves all three slots at that index null, so isValid rejects that
            // index.
            if (idTypeOption != null) {
                idTypeNames[i] = idTypeOption.displayName;
                idTypeValues[i] = idTypeOption.code;
                if (idTypeOption.ext != null) {
                    idTypePatterns[i] = idTypeOption.ext.pattern;
                } else {
                    SLog.e(TAG, "idTypeOption.ext is null");
                    idTypePatterns[i] = "";
                }
            } else {
                SLog.e(TAG, "idTypeOption is null");
            }
        }
    }

    /**
     * Returns the internal array itself; its positions line up with the idTypeIndex that isValid
     * takes.
     */
    public String[] getIdTypeNames() {
        return idTypeNames;
    }

    public String[] getIdTypeValues() {
        return idTypeValues;
    }

    private String[] idTypeNames;
    private String[] idTypePatterns;
    private String[] idTypeValues;

    public static class InstanceHolder {
        public static final IDTypesHelper INSTANCE = new IDTypesHelper();

        private InstanceHolder() {
        }
    }
}
