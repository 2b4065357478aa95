package com.dalveren.bke.biz.sdk.container.user.ui;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.BaseActivityHelper;
import com.dalveren.bke.biz.sdk.container.user.risk.RiskDataManager;
import com.dalveren.bke.biz.user.risk.bean.MalwareData;
import com.dalveren.bke.biz.user.risk.bean.ScreenShareData;
import com.dalveren.bke.biz.user.ui.IRiskDetectedActivity;

import java.util.List;

/**
 * The logic of the risk-detected page (RiskDetectedActivity) that UserBizLifeCycle registers: the
 * risk SDK's findings that RiskDataManager keeps, with the base activity's finish-on-create check.
 */
public class RiskDetectedActivityImpl implements IRiskDetectedActivity {

    @Override
    public boolean isNeedFinishOnCreate(@NonNull Activity activity) {
        return BaseActivityHelper.isNeedFinishOnCreate(this, activity);
    }

    @Override
    public List<MalwareData> getMalwareDataList() {
        return RiskDataManager.getInstance().getMalwareDataList();
    }

    @Override
    public List<ScreenShareData> getScreenShareDataList() {
        return RiskDataManager.getInstance().getScreenShareDataList();
    }
}
