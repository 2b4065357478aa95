/*
 * Base view model for user screens, holding services looked up through SPIManager, the incoming
 * Bundle and a BaseModelData shared with subclasses. setBundleData copies the bundle into that
 * data and sets the source, so subclasses call it before building requests. It also caches one
 * BaseModel per class, made by reflection on first request and cleared together with this view
 * model.
 */
package com.dalveren.bke.biz.user.viewmodel;

import android.os.Bundle;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.mvvm.BaseModel;
import com.dalveren.bke.biz.base.mvvm.BaseViewModel;
import com.dalveren.bke.biz.user.data.BaseModelData;
import com.dalveren.bke.biz.user.rn.helper.ICommonInterface;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.spi.SPIManager;

import java.util.HashMap;
import java.util.Map;

public class UserBaseViewModel<M extends BaseModel> extends BaseViewModel<M> {

    private static final String TAG = "UserBaseViewModel";

    protected ICommonInterface commonImpl = SPIManager.get().getService(ICommonInterface.class);
    protected Bundle bundle;
    /**
     * Created with the view model and never reassigned, so getBaseModelData never returns null and
     * all callers share one instance.
     */
    protected BaseModelData baseModelData = new BaseModelData();

    @NonNull
    protected IUserManager userManagerImpl = SPIManager.get().getService(IUserManager.class);
    protected IUserBaseViewModel userBaseViewModelImpl;

    /**
     * Holds one instance per requested class.
     */
    private final Map<Class<?>, BaseModel> models = new HashMap<>();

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

        baseModelData.setSource(userBaseViewModelImpl.source());
    }

    /**
     * The model of the given class (it holds that screen's requests), made on first use and kept
     * until this view model is cleared.
     */
    public BaseModel getModel(Class<? extends BaseModel> modelClass) {
        BaseModel m = models.get(modelClass);
        if (m == null) {
            try {
                // Needs a no-argument constructor reachable from here; a missing or throwing one
                // surfaces as IllegalArgumentException naming the class.
                m = modelClass.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("no model " + modelClass.getName(), e);
            }
            models.put(modelClass, m);
        }
        return m;
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        for (BaseModel m : models.values()) {
            // Each cached model is cleared before the map is emptied, so a later getModel call
            // builds a fresh instance.
            m.onCleared();
        }
        models.clear();
    }
}
