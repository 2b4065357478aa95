package com.dalveren.bke.lib.compactmodule.rn.helper;

public class MediaConstants {
    /**
     * Distinct request codes, so an activity result can be matched to the request that started it.
     */
    public static final int REQ_TAKE_PHOTO   = 1000;
    public static final int REQ_SELECTED_IMG = 1001;
    public static final int REQ_CROP         = 1002;

    /** file select activity result code */
    public static final int RESULT_CODE_SELECT_FILE_PREVIEW = 1006;
    /** file select activity result data key */
    public static final String RESULT_DATA_SELECT_FILE_PREVIEW_OK = "resultOK";
}
