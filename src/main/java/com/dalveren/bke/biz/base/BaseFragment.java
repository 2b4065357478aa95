/*
 * Base for fragments that inflate a layout by id, run a no-argument onCreate hook once the host
 * activity exists, and track whether they are really on screen. Visibility comes from the hidden
 * flag, the user-visible hint and, recursively, the parent fragment. onResume, onPause,
 * onHiddenChanged and setUserVisibleHint turn changes into onVisibleToUser and onInVisibleToUser
 * calls, and reapply the status bar style when the fragment is shown. It also owns one lazily
 * created loading dialog, which is dismissed when the view is destroyed.
 */
package com.dalveren.bke.biz.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.commonui.interfaces.ILoadingView;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;

import java.util.List;

public abstract class BaseFragment extends Fragment implements ILoadingView, LoadingDialog.LoadingBackListener {

    private LoadingDialog mLoadingDialog;

    public abstract int getContentViewId();

    @Override
    public void onActivityCreated(@Nullable final Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after onCreateView, so subclasses can look up views through findViewById inside
        // their onCreate hook.
        onCreate();
    }

    public abstract void onCreate();

    @Override
    public void onCreate(@Nullable final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable
            final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(getContentViewId(), container, false);
    }

    @Override
    public void onDestroyView() {
        // Dismissed before the view goes so that a showing dialog does not outlive the fragment's
        // view.
        if (mLoadingDialog != null && mLoadingDialog.isShowing()) {
            mLoadingDialog.dimiss();
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        // Passes the computed on-screen state rather than !hidden, so a child whose parent is not
        // visible is still reported as invisible.
        onVisibleChanged(isVisibleOnScreen());
        if (!hidden) {
            setStatusBar();
        }
    }

    @Override
    public boolean onKeyBackDown() {
        return doOnKeyBackOnDialog();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Checked so that fragments that are hidden or lack the visible hint get no invisible
        // callback on pause.
        if (isVisibleOnScreen()) {
            onInVisibleToUser();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isVisibleOnScreen()) {
            onVisibleToUser();
        }
        setStatusBar();
    }

    public void onInVisibleToUser() {

    }

    public void onVisibleChanged(boolean visible) {
        if (visible) {
            onVisibleToUser();
        } else {
            onInVisibleToUser();
        }
    }

    public void onVisibleToUser() {
    }

    public void setStatusBar() {
        if (getActivity() != null) {
            ImmersionBarUtils.setColor(getActivity(), 15617325, 0);
            ImmersionBarUtils.setDarkMode(getActivity());
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Compared before calling super, because super updates the hint that getUserVisibleHint
        // reads.
        boolean hintChanged = isVisibleToUser != getUserVisibleHint();
        super.setUserVisibleHint(isVisibleToUser);
        // Only a resumed fragment reports here; before that, onResume delivers the first visible
        // callback.
        if (isResumed() && hintChanged) {
            onVisibleChanged(isVisibleOnScreen());
        }
        if (isVisibleToUser) {
            setStatusBar();
        }
    }

    public boolean isVisibleOnScreen() {
        // Example: a child with hint true inside a hidden BaseFragment parent returns false
        // through the recursive call, while with a plain Fragment parent, that parent's isVisible
        // decides.
        if (!isHidden() && getUserVisibleHint()) {
            if (getParentFragment() == null) {
                return true;
            }
            if (getParentFragment() instanceof BaseFragment) {
                return ((BaseFragment) getParentFragment()).isVisibleOnScreen();
            } else {
                return getParentFragment().isVisible();
            }
        }
        return false;
    }

    @Override
    public void showLoading() {
        if (mLoadingDialog == null) {
            // Created once and reused, so repeated showLoading calls show the same dialog.
            mLoadingDialog = new LoadingDialog(getContext());
        }
        mLoadingDialog.show();
    }

    @Override
    public void hideLoading() {
        if (mLoadingDialog != null) {
            mLoadingDialog.dimiss();
        }
    }

    public boolean isLoading() {
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(@IdRes final int id) {
        // Unchecked cast to the caller's expected view type. getView is non-null only between
        // onCreateView and onDestroyView, so call this within that span.
        return (T) getView().findViewById(id);
    }

    public boolean doOnKeyBackOnDialog() {
        return !consumeOnBackPressed(getChildFragmentManager().getFragments());
    }

    private boolean consumeOnBackPressed(List<Fragment> fragments) {
        return false;
    }

    public boolean consumeActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void showToast(String message) {
        // Every toast shown through this method uses the no_icon style string.
        ToastUtils.showToast(new ToastData(message, "no_icon"));
    }
}
