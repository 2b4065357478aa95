/*
 * Base screen that fixes the order of setup steps for subclasses and routes lifecycle events to an
 * optional AdapterCore activity handler. onCreate applies the theme, then checks the core handlers
 * and finishes at once if either is missing. Otherwise it runs the handler hooks around
 * super.onCreate and builds the view: layout, then toolbar, then initContentView, unless a
 * subclass does this itself. It then inflates a privacy overlay and, on API 35 and later, pads the
 * window for system bars. Back presses from the system and the toolbar may pass through a confirm
 * dialog, and the class also manages a loading dialog and toasts.
 */
package com.dalveren.bke.lib.commonui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Insets;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowInsets;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBar;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.commonui.interfaces.ILoadingView;
import com.dalveren.bke.lib.commonui.interfaces.IToast;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.BkeToolbar;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.LoadingDialog;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardViewManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.listener.PageInterface;
import com.dalveren.bke.sdk.combine.R;
import com.trello.rxlifecycle4.components.support.RxAppCompatActivity;

/**
 * base activity
 */
public abstract class BaseActivity extends RxAppCompatActivity implements ILoadingView, IToast, PageInterface {
    private static final String TAG = "BaseActivity";

    /**
     * Stays null when the layout has no view with id toolbar, or when initViewImplInDerived
     * returns true and the subclass never calls initToolbar.
     */
    protected BkeToolbar mToolbar;

    /**
     * Can be set by a subclass through setConfirmDialog or built lazily by showConfirmDialog;
     * onConfirmDialogDismiss clears it.
     */
    public CommonDialog confirmDialog;
    /**
     * Built lazily and reused for the back-confirmation flow started by needConfirmBack.
     */
    public CommonDialog interConfirmDialog;

    /**
     * Inflated once in onCreate, attached to the decor view by showPrivacyView, and detached by
     * hidePrivacyView or a tap on the overlay itself.
     */
    private View privacyView;
    /**
     * Replaced on every showLoading call after the previous dialog is dismissed.
     */
    private LoadingDialog mLoadingDialog;

    /**
     * init content view layout id
     *
     * @return layout id
     */
    public abstract int initContentViewId();

    /**
     * Called before super.onCreate so the theme is in place before any view is inflated;
     * subclasses override to use another style.
     */
    public void setTheme() {
        setTheme(R.style.Theme_Bke_shopee);
    }

    /**
     * 返回 true 时由子类自行初始化视图
     *
     * @return
     */
    public boolean initViewImplInDerived() {
        // When true, initView is skipped entirely, so the subclass must call setContentView and,
        // if it wants the toolbar, initToolbar.
        return false;
    }

    /**
     * Returning true makes onCreate set up ImmersionBar with a dark status bar font.
     */
    public boolean needAdaptStatusBar() {
        return false;
    }

    /**
     * Runs after setContentView and initToolbar, so subclasses can look up views here.
     */
    public void initContentView(Bundle savedInstanceState) {

    }

    /**
     * Runs first on a toolbar navigation tap; it cannot stop the confirm dialog or finish that
     * follow.
     */
    public void onToolbarBackPressed(){}

    /**
     * 按返回是否弹出二次确认弹窗，确定后关闭当前页面
     *
     * @return
     */
    public boolean needConfirmBack() {
        // Checked by both the toolbar navigation click and onBackPressed, so one override covers
        // both paths.
        return false;
    }


    /**
     * Override this method in subClass
     * to skip fixing the toolbar
     * @return
     */
    public boolean needFixToolbar() {
        // Returning false skips ImmersionBarUtils.fixToolbar for this screen's toolbar.
        return true;
    }

    private void initPrivacyView() {
        try {
            // Inflated with the application context and no parent; a failure is logged and leaves
            // privacyView null, which every privacy method checks.
            privacyView = LayoutInflater.from(AppProxy.getInstance().getApplication()).inflate(R.layout.bke_privacy_background, null);
            privacyView.setOnClickListener(new SeabankClickListener() {
                @Override
                public void onSeabankClick(View v) {
                    // Tapping the overlay removes it from the decor view, dismissing it without
                    // hidePrivacyView.
                    if (privacyView != null) {
                        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                        rootView.removeView(v);
                    }
                }
            });
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
        }
    }

    private void initView(Bundle savedInstanceState) {
        // The layout must be set before initToolbar, because findViewById only finds the toolbar
        // once the content view exists.
        setContentView(initContentViewId());
        this.initToolbar();
        this.initContentView(savedInstanceState);
    }

    public void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        if (mToolbar != null) {
            // 设置应用程序内标题栏
            setSupportActionBar(mToolbar);
            // 清空标题
            setTitle("");
            // Uses the app's back icon in place of the default Up arrow.
            mToolbar.setNavigationIcon(R.mipmap.bke_ic_back);
            mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Unlike onBackPressed, this path does not consult interceptBackPress or check
                    // whether a dialog is already showing.
                    onToolbarBackPressed();
                    if (needConfirmBack()) {
                        showInterConfirmDialog();
                    } else {
                        finish();
                    }
                }
            });

            if (this.needFixToolbar()) {
                ImmersionBarUtils.fixToolbar(this, mToolbar);
            }
        }
    }


    public boolean dispatchKeyEvent(KeyEvent keyCode) {
        // The custom keyboard gets the key event first; if it consumes it, the normal dispatch is
        // skipped.
        return KeyboardViewManager.getInstance().dispatchKeyEvent(this, keyCode) || super.dispatchKeyEvent(keyCode);
    }

    @Override
    public void attachBaseContext(Context newBase) {
        // The activity handler is optional, so every hook is null-checked; one hook runs before
        // super.attachBaseContext and one after it.
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().beforeParentAttachBaseContext(newBase);
        }

        super.attachBaseContext(newBase);
        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().attachBaseContext(newBase);
        }

        // SplitCompat makes code and resources from installed split modules available to this
        // activity; it runs after the base context is attached.
        com.google.android.play.core.splitcompat.SplitCompat.installActivity(this);

    }

    /** Returns true when the screen has handled the back key itself; the default handling is then skipped. */
    public boolean interceptBackPress() {
        return false;
    }

    @Override
    public void onBackPressed() {
        if (interceptBackPress()) {
            return;
        }
        // While either confirm dialog is showing, a back press is ignored here and left to the
        // dialog.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            return;
        }

        if (interConfirmDialog != null && interConfirmDialog.isShowing()) {
            return;
        }

        if (needConfirmBack()) {
            showInterConfirmDialog();
        } else {
            boolean needFinish = false;
            try {
                // Any exception from the default back handling is logged and answered by finish,
                // so the page still closes.
                super.onBackPressed();
            } catch (Exception e) {
                // 默认返回处理失败时直接关闭页面
                AdapterCore.getLogHandler().w(TAG, "onBackPressed Exception,will call finish()");
                AdapterCore.getLogHandler().w(TAG, "onBackPressed is throw:", e);
                needFinish = true;
            }

            if (needFinish) {
                finish();
            }
        }
    }

    public void onConfirmDialogDismiss(CommonDialog dialog) {
        // Clears the field only when the dismissed dialog is the current one; a different dialog
        // is logged and the reference kept.
        if (confirmDialog == dialog) {
            confirmDialog = null;
        } else {
            AdapterCore.getLogHandler().w(TAG,
                    "onConfirmDialogDismiss: confirmDialog is " + dialog + "while this.confirmDialog=" + confirmDialog);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        AdapterCore.getLogHandler().i(TAG, this.getClass().getSimpleName() + ", onCreate");
        // The theme must be set before super.onCreate or it would not apply to this activity's
        // window.
        this.setTheme();

        // Without the router and app-environment handlers the page cannot run: the app proxy is
        // initialized, super.onCreate is still called as Android requires, and the page finishes
        // before any view setup or hooks.
        if (!AdapterCore.isRouterAdapterHandlerAvailable() || !AdapterCore.isAppEnvHandlerAvailable()) {
            AdapterCore.getLogHandler().w(TAG, "Can not open BaseActivity because core handler is not set.");
            AppProxy.getInstance().initFirst(getApplication(), getApplicationContext());
            super.onCreate(savedInstanceState);
            this.finish();
            return;
        }

        if (AdapterCore.getActivityHandler() != null) {
            // beforeParentOnCreate runs before super.onCreate, while the handler's onCreate below
            // runs only after the view and privacy overlay are set up.
            AdapterCore.getActivityHandler().beforeParentOnCreate(savedInstanceState);
        }
        super.onCreate(savedInstanceState);

        if (this.needAdaptStatusBar()) {
            ImmersionBar.with(this)
                    .statusBarDarkFont(true)
                    .init();
        }

        if (!this.initViewImplInDerived()) {
            this.initView(savedInstanceState);
        }

        initPrivacyView();

        if (AdapterCore.getActivityHandler() != null) {
            AdapterCore.getActivityHandler().onCreate(savedInstanceState);
        }

        if (this.needFixNavigationBar()) {
            // On API 35 and later, the decor view is padded right and bottom by the system bar
            // insets; for example, a 63-pixel bottom navigation bar gives bottom padding 63 while
            // left and top stay 0.
            getWindow().getDecorView().setOnApplyWindowInsetsListener(new View.OnApplyWindowInsetsListener() {
                @NonNull
                @Override
                public WindowInsets onApplyWindowInsets(@NonNull View v, @NonNull WindowInsets insets) {
                    // The version check repeats here so that a subclass forcing
                    // needFixNavigationBar to true on older systems only passes insets through
                    // unchanged.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM) {
                        // 为系统栏留出右侧和底部的内边距
                        Insets allInsets = insets.getInsets(WindowInsets.Type.systemBars());
                        getWindow().getDecorView().setPadding(0, 0, allInsets.right, allInsets.bottom);
                    }
                    return insets;
                }
            });
        }
    }

    public boolean needFixNavigationBar() {
        // VANILLA_ICE_CREAM is API level 35, so by default only those devices get the insets
        // listener.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.VANILLA_ICE_CREAM;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (AdapterCore.getActivityHandler() != null) {
            // Results reach the activity handler only after the framework and fragments have seen
            // them through super.
            AdapterCore.getActivityHandler().onActivityResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        // Called on the main thread, so runOnUiThread removes the overlay immediately instead of
        // posting it.
        hidePrivacyView();
        // Cancels either confirm dialog that is still showing, even while the page is finishing.
        if (confirmDialog != null && confirmDialog.isShowing()) {
            // Cancels either confirm dialog that is still showing before the window goes away.
            confirmDialog.cancel();
        }
        if (interConfirmDialog != null && interConfirmDialog.isShowing()) {
            interConfirmDialog.cancel();
        }
        super.onDestroy();

    }

    public void cancelDialog() {
        // Does nothing on a finishing or destroyed page, so setConfirmDialog then swaps the
        // reference without cancelling the old dialog.
        if (this.isFinishing() || this.isDestroyed()) {
            return;
        }
        if (confirmDialog != null && confirmDialog.isShowing()) {
            confirmDialog.cancel();
        }
    }


    public void setConfirmDialog(CommonDialog dialog) {
        // Cancels any confirm dialog still showing before the new one takes its place, so two
        // never stack.
        cancelDialog();
        confirmDialog = dialog;
    }


    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, so the trace-ID prefix always names the most recently resumed
        // page.
        AdapterCore.getTraceIdHandler().setTopPagePrefix(this.getPageName());
    }

    public void sureInterConfirmDialog() {

        // Built once and reused; negative only closes the dialog, while positive closes it and
        // finishes the page.
        if (interConfirmDialog == null) {
            interConfirmDialog = new CommonDialog.Builder(this)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .build();
            interConfirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    interConfirmDialog.cancel();
                }

                @Override
                public void positiveButtonClick() {
                    interConfirmDialog.cancel();
                    finish();
                }
            });
        }
    }

    private void sureConfirmDialog() {
        // Built only when no dialog is set, so a dialog passed through setConfirmDialog keeps its
        // own buttons and callbacks.
        if (confirmDialog == null) {
            confirmDialog = new CommonDialog.Builder(this)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_confirm)
                    .build();

            confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                @Override
                public void negativeButtonClick() {
                    confirmDialog.cancel();

                }

                @Override
                public void positiveButtonClick() {
                    confirmDialog.cancel();
                    finish();
                }
            });
        }
    }

    private boolean isActivityActive() {
        return !isFinishing() && !isDestroyed();
    }

    private void showInterConfirmDialog() {
        // Posted to the UI thread, and the active check runs inside the runnable because the page
        // may finish before it executes.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityActive()) {
                    return;
                }
                sureInterConfirmDialog();
                // Avoids calling show twice when back is pressed again while the dialog is already
                // visible.
                if (!interConfirmDialog.isShowing()) {
                    interConfirmDialog.show();
                }
            }
        });
    }

    public void showConfirmDialog() {
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (!isActivityActive()) {
                    return;
                }
                sureConfirmDialog();
                if (!confirmDialog.isShowing()) {
                    confirmDialog.show();
                }
            }
        });
    }

    public void hidePrivacyView() {
        AdapterCore.getLogHandler().d(TAG, "hidePrivacyView");
        // Posted to the UI thread because showPrivacyView and onDestroy may call this from other
        // paths; the null check covers a failed inflation.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (privacyView != null) {
                    ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                    rootView.removeView(privacyView);
                }
            }
        });
    }

    public void showPrivacyView() {
        AdapterCore.getLogHandler().d(TAG, "showPrivacyView:" + !AppProxy.getInstance().isRunInBackground());
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Acts only when the overlay is not attached; in the foreground it is added to the
                // decor view, in the background only its visibility is set.
                if (privacyView != null && privacyView.getParent() == null) {
                    if (!AppProxy.getInstance().isRunInBackground()) {
                        AdapterCore.getLogHandler().d(TAG, "showPrivacyView addView");
                        hidePrivacyView();
                        ViewGroup rootView = (ViewGroup) getWindow().getDecorView();
                        rootView.addView(privacyView);
                    } else {
                        AdapterCore.getLogHandler().d(TAG, "showPrivacyView setVisibility");
                        privacyView.setVisibility(View.VISIBLE);
                    }

                }
            }
        });
    }


    @Override
    public boolean isLoading() {
        // A dialog counts as loading only while it is showing; a dismissed instance leaves this
        // false.
        return mLoadingDialog != null && mLoadingDialog.isShowing();
    }

    @Override
    public void showLoading() {
        // Dismisses any earlier dialog first so it is not left showing once the field points to
        // the new one.
        hideLoading(); // 如果上一个dialog 没关掉，需要关
        mLoadingDialog = new LoadingDialog(this);
        mLoadingDialog.show();

    }

    public void showLoadingByImmerse() {
        hideLoading(); // 如果上一个dialog 没关掉，需要关
        mLoadingDialog = new LoadingDialog(this);
        // Same replacement step as showLoading, but shown through showByImmerse.
        mLoadingDialog.showByImmerse();


    }

    @Override
    public void hideLoading() {
        if (isLoading()) {
            // Dismisses only a showing dialog, so calling hideLoading with nothing loading is
            // harmless.
            mLoadingDialog.dimiss();
        }
    }

    @Override
    public void showToast(String content) {
        // Every toast from a page goes through ToastUtils with the fixed icon value "no_icon".
        ToastUtils.showToast(new ToastData(content, "no_icon"));
    }

    @Override
    public String getPageName() {
        // The simple class name, also used at onResume as the trace-ID page prefix.
        return this.getClass().getSimpleName();
    }
}
