package com.dalveren.bke.biz.user.viewmodel;

import android.app.Activity;

import androidx.lifecycle.ViewModel;

import com.dalveren.bke.biz.base.spi.IViewModel;
import com.dalveren.bke.biz.user.data.BaseModelData;

/**
 * Base contract extended by every per-flow hook interface in this package.
 */
public interface IUserBaseViewModel extends IViewModel {
    String source();

    /**
     * Receives the view model store owner along with the flow's model data.
     */
    boolean initViewData(ViewModel viewModelStoreOwner, BaseModelData baseModelData);

    //初始化数据
    boolean initData(BaseModelData baseModelData);

    //判断是否需要显示标题在title部
    boolean needShowTitleInToolbar(BaseModelData modelData);

    String authErrorCode(String errorCode, String refId, String traceId);

    //业务通过errorCode配置的跳转
    boolean handleErrorCode(Activity activity, ViewModel viewModelStoreOwner, String errorCode, String errorMsg, String traceId);

    /**
     * 提供数据给外部访问
     */
    Object provideData(String params);
}
