package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.SPIManager;

public class UserBaseViewModel<M extends BaseModel> extends BaseViewModel<M> {

    private static final String TAG = "UserBaseViewModel";

    protected ICommonInterface commonImpl = SPIManager.get().getService(ICommonInterface.class);
    protected Bundle bundle;
    /**
     * Created eagerly, so getBaseModelData never returns null, even before any bundle is set.
     */
    protected BaseModelData baseModelData = new BaseModelData();

    @NonNull
    protected IUserManager userManagerImpl = SPIManager.get().getService(IUserManager.class);
    protected IUserBaseViewModel userBaseViewModelImpl;

    public UserBaseViewModel(){
        userBaseViewModelImpl = SPIManager.get().getService(IUserBaseViewModel.class);
    }

    @NonNull
    public BaseModelData getBaseModelData() {
        return baseModelData;
    }

    public void setBundleData(Bundle bundle) {
        this.bundle = bundle;
        this.baseModelData.wrapData(bundle);

        // source is set after wrapData, so the SPI value always replaces any source the bundle
        // supplied.
        baseModelData.setSource(userBaseViewModelImpl.source());
    }
}
