package com.dalveren.bke.biz.sdk.container.user.viewmodel;

import com.dalveren.bke.biz.sdk.container.user.net.api.UserApiManager;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.viewmodel.IOneTimeBaseViewModel;

/**
 * The one-time password and PIN pages' service that UserBizLifeCycle registers: each scene checks
 * its code at its own one-time endpoint; another scene has none.
 */
public class OneTimeBaseViewModelImpl implements IOneTimeBaseViewModel {

    @Override
    public String getCheckOneTimeUrl(BaseModelData baseModelData) {
        if ("ONE_TIME_PASSWORD".equals(baseModelData.getScene())) {
            return UserApiManager.getInstance().getOtPwdUrl();
        }
        if ("ONE_TIME_PIN".equals(baseModelData.getScene())) {
            return UserApiManager.getInstance().getOtPinUrl();
        }
        return null;
    }
}
