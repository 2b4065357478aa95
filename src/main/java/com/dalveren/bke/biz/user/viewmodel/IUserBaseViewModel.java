/*
 * Shared hook contract. Each default passes this instance and its own arguments unchanged to a
 * static UserBaseViewModelHelper method and returns the result. An implementation therefore
 * overrides only the hooks whose behaviour differs.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.IViewModel;
import com.dalveren.bke.biz.user.data.BaseModelData;

/**
 * Base contract extended by every per-flow hook interface in this package; its defaults are
 * UserBaseViewModelHelper's, which the implementations reach through Interface.super.
 */
public interface IUserBaseViewModel extends IViewModel {
    /**
     * The tag comes from the helper, which is given only this instance.
     */
    default String source() {
        return UserBaseViewModelHelper.getUserBaseTag(this);
    }

    default boolean initViewData(ViewModel viewModelStoreOwner, BaseModelData baseModelData) {
        return UserBaseViewModelHelper.isUserBaseStateChanged(this, viewModelStoreOwner, baseModelData);
    }

    //初始化数据
    default boolean initData(BaseModelData baseModelData) {
        return UserBaseViewModelHelper.isUserBaseDataValid(this, baseModelData);
    }

    //判断是否需要显示标题在title部
    default boolean needShowTitleInToolbar(BaseModelData modelData) {
        return UserBaseViewModelHelper.isUserBaseRetryable(this, modelData);
    }

    default String authErrorCode(String errorCode, String refId, String traceId) {
        return UserBaseViewModelHelper.buildUserBaseText(this, errorCode, refId, traceId);
    }

    //业务通过errorCode配置的跳转
    default boolean handleErrorCode(Activity activity, ViewModel viewModelStoreOwner, String errorCode, String errorMsg, String traceId) {
        return UserBaseViewModelHelper.handleUserBaseResult(this, activity, viewModelStoreOwner, errorCode, errorMsg, traceId);
    }

    /**
     * 提供数据给外部访问
     */
    default Object provideData(String params) {
        return UserBaseViewModelHelper.getUserBaseExtra(this, params);
    }
}
