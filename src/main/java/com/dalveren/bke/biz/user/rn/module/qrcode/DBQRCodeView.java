/*
 * Native QR scanner view embedded in React Native pages. It inflates the scanner layout, wires its
 * buttons and delegates scanning to a DBQRCodeHelper built from itself. While attached to a window
 * it observes the host Lifecycle: pause stops scanning, and resume either restarts it or shows the
 * camera-permission message. Clicks are handled natively (flash, album, settings) or forwarded to
 * the QRCodeCallback set by the owner. Scan results arriving through onScanSuccess go out through
 * that same callback. An optional SPIManager service can customise the UI and handle camera-open
 * errors.
 */
package com.dalveren.bke.biz.user.rn.module.qrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.text.Html;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;

import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_extra.databinding.BkeLayoutQrcodeViewBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.reactframework.api.ReactApi;
import com.dalveren.bke.lib.reactframework.api.toolkit.IContextUtils;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.sdk.combine.R;

public class DBQRCodeView extends DBBaseView implements SeabankClickListener, LifecycleObserver {

    public static final String TAG = "DBQRCodeView";

    @NonNull
    private final DBQRCodeHelper mHelper;

    /**
     * Set by the view manager after construction; null until then, so every use is guarded.
     */
    private QRCodeCallback mCallback;

    /**
     * Null when no implementation is registered; each use checks for null.
     */
    private IDBQRCodeView dbQRCodeViewImpl = SPIManager.get().getService(IDBQRCodeView.class);

    /**
     * Stays null when neither the React activity nor the context is a LifecycleOwner; in that case
     * pause and resume never reach this view.
     */
    private Lifecycle mLifecycle;

    @NonNull
    private BkeLayoutQrcodeViewBinding binding;

    public DBQRCodeView(@NonNull Context context) {
        this(context, null);
    }

    public DBQRCodeView(@NonNull Context context, AttributeSet attrs) {

        super(context, attrs);

        IContextUtils contextUtils = ReactApi.getInstance().contextUtils();
        LifecycleOwner lifecycleOwner = null;
        // In a React Native page the context is not the activity itself, so the activity is looked
        // up through the context utilities and preferred as the lifecycle owner.
        if (contextUtils != null && contextUtils.isRnPage(context)) {
            Activity activity = contextUtils.getThemedReactCurrentActivity(context);
            if (activity instanceof LifecycleOwner) {
                lifecycleOwner = (LifecycleOwner) activity;
            } else {
                AdapterCore.getLogHandler().e(TAG, "activity is not LifecycleOwner: " + activity);
            }
        } else {
            AdapterCore.getLogHandler().d(TAG, "context is not ThemedReactContext: " + context);
        }
        // Fallback for non-React contexts, or for a React activity that is not a LifecycleOwner.
        if (lifecycleOwner == null && context instanceof LifecycleOwner) {
            lifecycleOwner = (LifecycleOwner) context;
        }
        if (lifecycleOwner != null) {
            mLifecycle = lifecycleOwner.getLifecycle();
        } else {
            AdapterCore.getLogHandler().e(TAG, "lifecycleOwner is null");
        }
        binding = BkeLayoutQrcodeViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        // The helper must be created after the layout is added, because its init finds the top
        // layout in it and the scan service attaches its scan box to this view.
        mHelper = new DBQRCodeHelper<>(this);
        findViewById(R.id.iv_qrcode_scan_view_back).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_my_qr).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_flash).setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_album).setOnClickListener(this);
        findViewById(R.id.ll_access_camera).setOnClickListener(this);
        binding.ivQrcodeScanViewMenu.setOnClickListener(this);
        findViewById(R.id.rl_qrcode_view_my_qr).setOnTouchListener(new OpacityTouchListener());
        findViewById(R.id.rl_qrcode_view_flash).setOnTouchListener(new OpacityTouchListener());
        findViewById(R.id.rl_qrcode_view_album).setOnTouchListener(new OpacityTouchListener());

        if (dbQRCodeViewImpl != null) {
            // Runs last, so the service sees the fully wired layout.
            dbQRCodeViewImpl.initUi(binding);
        }
    }

    /**
     * 权限动态申请
     */
    private void permissionsCheck() {
        boolean hasPermission = (ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED);
        AdapterCore.getLogHandler().d(TAG, "~~permissionsCheck~~ hasPermission:" + hasPermission);
        // Only triggers the request; the result is handled by the helper's listener, which also
        // opens the camera on a grant.
        if (!hasPermission) {
            mHelper.requestCameraPermission();
        }
    }

    @NonNull
    public BkeLayoutQrcodeViewBinding getViewBinding() {
        return binding;
    }

    @Override
    public void onAttachedToWindow() {
        AdapterCore.getLogHandler().d(TAG, "onAttachedToWindow");
        super.onAttachedToWindow();
        if (mLifecycle != null) {
            // Observing starts only while attached. Adding an observer to a host that is already
            // resumed delivers the missed events, so onHostResume runs at once.
            mLifecycle.addObserver(this);
        }
        // The holder keeps the most recently attached view. It is cleared again when that view
        // detaches.
        DBQRCodeViewHolder.get().setView(this);
        // Checked on each attach; with the permission already granted, scanning is left to
        // onHostResume.
        permissionsCheck();
    }

    @Override
    public void onDetachedFromWindow() {
        AdapterCore.getLogHandler().d(TAG, "onDetachedFromWindow");
        if (mLifecycle != null) {
            mLifecycle.removeObserver(this);
        }
        // Clears the holder only if it still points at this view, so a newer view attached in the
        // meantime keeps its place.
        if (DBQRCodeViewHolder.get().getView() == this) {
            DBQRCodeViewHolder.get().setView(null);
        }
        super.onDetachedFromWindow();
        // Helper teardown comes last, after the observer is removed, so no later pause or resume
        // reaches the destroyed scan object.
        mHelper.onDestroy();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onHostDestroy() {
        AdapterCore.getLogHandler().d(TAG, "onHostDestroy");
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onHostPause() {
        AdapterCore.getLogHandler().d(TAG, "onHostPause");
        // Scanning stops while the host is paused; onHostResume restarts it.
        mHelper.stopScan();
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onHostResume() {
        AdapterCore.getLogHandler().d(TAG, "onHostResume");
        // Rechecked on every resume because the permission can change while the host is away, for
        // example in the settings page opened by the ll_access_camera row.
        boolean hasCameraPermission = ContextCompat.checkSelfPermission(getContext(),
                Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
        if (hasCameraPermission) {
            mHelper.startScan();
            showCameraPermissionFailedMessage(false);
        } else {
            showCameraPermissionFailedMessage(true);
        }
    }

    @Override
    public void onClick(View v) {
        // Every click listener registered in this view is the view itself; the dispatcher receives
        // it as the SeabankClickListener for the click.
        SeabankClickDispatcher.dispatchClick(this, v);
    }

    public void onOpenCameraError() {
        if (dbQRCodeViewImpl != null) {
            dbQRCodeViewImpl.onOpenCameraError(this);
        }

    }

    public void onScanSuccess(String result, int type) {
        if (mCallback != null) {
            // hasQRCode is derived from the text: a null or empty result gives false, so a failed
            // scan still reaches the callback along with its type.
            mCallback.onNext(this, result, !TextUtils.isEmpty(result), type);
        }
    }

    @Override
    public void onSeabankClick(View v) {
        // Flash, album and the settings row are handled natively; back, my-QR, description and
        // menu go to the callback. The description branch is reachable only after setClickableDesc
        // has registered the listener.
        int id = v.getId();
        if (id == R.id.iv_qrcode_scan_view_back) {
            if (mCallback != null) {
                mCallback.onBack(this);
            }
        } else if (id == R.id.rl_qrcode_view_my_qr) {
            if (mCallback != null) {
                mCallback.onTransform(this);
            }
        } else if (id == R.id.rl_qrcode_view_flash) {
            mHelper.clickFlashSwitch();
        } else if (id == R.id.rl_qrcode_view_album) {
            mHelper.jumpToAlbum();
        } else if (id == R.id.ll_access_camera) {
            mHelper.gotoSettingView();
        } else if (id == R.id.rl_qrcode_scan_view_desc) {
            if (mCallback != null) {
                mCallback.onClickDesc(this);
            }
        } else if (id == R.id.iv_qrcode_scan_view_menu) {
            if (mCallback != null) {
                mCallback.onClickMenu(this);
            }
        }
    }

    public void setCallback(QRCodeCallback callback) {
        this.mCallback = callback;
    }

    public void setClickableDesc(String text) {
        // The text is wrapped in an underline tag and parsed as HTML, so markup inside text is
        // interpreted as well.
        binding.tvQrcodeScanViewDesc.setText(Html.fromHtml("<u>" + text + "</u>"));
        binding.ivQrcodeScanViewIcon.setVisibility(View.GONE);
        //扩大下控制区域
        int dp = DensityUtils.dip2px(getContext(), 5.0F);
        // The padding is converted from dp to pixels first; on a screen with density 3.0, each
        // side gets 15 px.
        binding.rlQrcodeScanViewDesc.setPadding(dp, dp, dp, dp);
        binding.rlQrcodeScanViewDesc.setOnClickListener(this);
    }

    public void setTitle(String title) {
        binding.tvQrcodeScanViewTitle.setText(title);
    }

    public void showCameraPermissionFailedMessage(boolean show) {
        // The message comes from an included layout; hiding it uses GONE, so it takes no space.
        View failedMessage = findViewById(R.id.include_qrcode_camera_permission_failed);
        if (show) {
            failedMessage.setVisibility(View.VISIBLE);
        } else {
            failedMessage.setVisibility(View.GONE);
        }
    }

    public void startLoading() {
        mHelper.startLoading();
    }

    public void startSession() {
        mHelper.startSession();
    }

    public void stopLoading() {
        mHelper.stopLoading();
        // Reapplies the hidden system bars once loading ends.
        mHelper.initImmersionBar();
    }

    public void stopSession() {
        mHelper.stopSession();
    }

}
