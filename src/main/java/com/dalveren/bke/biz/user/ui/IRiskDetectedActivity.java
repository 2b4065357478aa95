package com.dalveren.bke.biz.user.ui;

import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;

import java.util.Collections;
import java.util.List;

/** The risk page: what the risk check found, and its tracking. */
public interface IRiskDetectedActivity extends IPortalActivity {

    default List<MalwareData> getMalwareDataList() {
        return Collections.emptyList();
    }

    default List<ScreenShareData> getScreenShareDataList() {
        return Collections.emptyList();
    }

    /** The page that explains the malware check, or null for none. */
    default String getLearnMoreUrl() {
        return null;
    }

    default void trackingMalware() {
    }

    default void trackingScreenShare() {
    }
}
