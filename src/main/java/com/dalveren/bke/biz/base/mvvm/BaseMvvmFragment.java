package com.dalveren.bke.biz.base.mvvm;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.trello.rxlifecycle4.components.support.RxFragment;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * The fragment counterpart of BaseMvvmActivity: it inflates the data-bound layout that
 * initContentView names, makes the view model of its second type argument, binds it under
 * getVariableId and hands it this fragment as its lifecycle provider.
 */
public abstract class BaseMvvmFragment<V extends ViewDataBinding, VM extends BaseViewModel> extends RxFragment
        implements IBaseView {
    private static final String TAG = "BaseMvvmFragment";

    protected V binding;
    protected VM viewModel;

    /** The layout of the fragment. */
    public abstract int initContentView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    /** The id of the layout's view-model variable. */
    public abstract int getVariableId();

    @Override
    public void initContentView(Bundle savedInstanceState) {
    }

    @Override
    public boolean initViewImplInDerived() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = DataBindingUtil.inflate(inflater, initContentView(inflater, container, savedInstanceState), container, false, null);
        return binding == null ? null : binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewModel = createViewModel();
        if (binding != null) {
            binding.setVariable(getVariableId(), viewModel);
            binding.setLifecycleOwner(this);
        }
        getLifecycle().addObserver(viewModel);
        viewModel.injectLifecycleProvider(this);
        viewModel.registerRxBus();
        initContentView(savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (viewModel != null) {
            viewModel.removeRxBus();
        }
        if (binding != null) {
            binding.unbind();
        }
    }

    /** The view model of the second type argument, kept in this fragment's store. */
    @SuppressWarnings("unchecked")
    private VM createViewModel() {
        Type type = getClass().getGenericSuperclass();
        Class<? extends BaseViewModel> modelClass = BaseViewModel.class;
        if (type instanceof ParameterizedType) {
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[1];
            if (arg instanceof ParameterizedType) {
                arg = ((ParameterizedType) arg).getRawType();
            }
            if (arg instanceof Class) {
                modelClass = (Class<? extends BaseViewModel>) arg;
            }
        } else {
            AdapterCore.getLogHandler().w(TAG, "no view model type on " + getClass().getName());
        }
        return (VM) new ViewModelProvider(this).get(modelClass);
    }
}
