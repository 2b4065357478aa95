/*
 * Wraps a scan-kit RemoteView and a ScanBoxView overlay in one FrameLayout, and passes scan
 * results on to a ScanListener. The constructors only set up the base FrameLayout. The child views
 * exist only after initWithOption stores the activity and saved state and runs init, which
 * inflates the layout, builds the RemoteView, wires its result callback and attaches both views.
 * The host then forwards its own lifecycle calls so the RemoteView and the box animation follow
 * the activity. Before initWithOption, the lifecycle and light methods find null views and do
 * nothing or return false, and the getters return null.
 */
package com.dalveren.bke.lib.qrcodeplus.view;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.huawei.hms.hmsscankit.OnResultCallback;
import com.huawei.hms.hmsscankit.RemoteView;
import com.huawei.hms.ml.scan.HmsScan;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.qrcodeplus.listener.ScanListener;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.sdk.combine.R;

public class ScanView extends FrameLayout {

    private static final String TAG = "ScanView";

    /**
     * Context given to the RemoteView; it is set by initWithOption, or taken from AppManager's
     * current activity if it is still null when init runs.
     */
    private Activity mActivity;

    /**
     * Saved state handed to RemoteView.onCreate; it starts as an empty Bundle, but initWithOption
     * replaces it with whatever it is given, including null.
     */
    private Bundle mBundle = new Bundle();

    private RemoteView mRemoteView;

    /**
     * Root inflated from bke_scanview_layout; the two containers below are looked up by id inside
     * it.
     */
    private FrameLayout mFrameLayout;

    private FrameLayout mScanBoxViewFrameLayout;
    private FrameLayout mRemoteViewFrameLayout;

    private ScanBoxView mScanBoxView;

    /**
     * The result callback reads this field only when a result arrives, so the listener may be set
     * before or after init.
     */
    private ScanListener mScanListener;

    /**
     * No constructor builds the scanner; initWithOption must be called before the view shows
     * anything.
     */
    public ScanView(@NonNull Context context) {
        this(context, null);
    }

    public ScanView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScanView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScanView(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * Builds the view tree on every call; a second call adds another inflated layout and a new
     * RemoteView without removing the earlier ones.
     */
    private void init(Context context) {
        AdapterCore.getLogHandler().i(TAG, "init scan");

        if (mActivity == null) {
            mActivity = AppManager.getInstance().currentActivity();
        }

        // Inflated with attachToRoot false so it can be added just below with explicit
        // MATCH_PARENT params that fill this view.
        mFrameLayout = (FrameLayout) LayoutInflater.from(context).inflate(R.layout.bke_scanview_layout, this, false);
        LayoutParams layoutParams =
                new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        addView(mFrameLayout, layoutParams);


        mRemoteView = new RemoteView.Builder().setContext(mActivity).setBoundingBox(null).setFormat(0).build();

        // Only the first entry is used: success needs a non-null first scan with non-empty
        // original text; an empty array or blank text goes to onScanFail, and with no listener the
        // result is only logged.
        mRemoteView.setOnResultCallback(new OnResultCallback() {
            @Override
            public void onResult(HmsScan[] hmsScans) {
                AdapterCore.getLogHandler().i(TAG, "scan onResult :" + hmsScans.toString());
                if (mScanListener != null) {
                    if (hmsScans.length > 0 && hmsScans[0] != null && !TextUtils.isEmpty(hmsScans[0].getOriginalValue())) {
                        AdapterCore.getLogHandler().i(TAG, "scan success!");
                        mScanListener.onScanSuccess(hmsScans[0].getOriginalValue());
                    } else {
                        AdapterCore.getLogHandler().i(TAG, "scan fail!");
                        mScanListener.onScanFail("");
                    }
                } else {
                    AdapterCore.getLogHandler().e(TAG, "scanListener is null!");
                }
            }
        });
        // Restores the RemoteView from mBundle before it is placed in its container; the public
        // onCreate passes the same bundle again.
        mRemoteView.onCreate(mBundle);

        mRemoteViewFrameLayout = mFrameLayout.findViewById(R.id.remoteview_layout);
        mRemoteViewFrameLayout.addView(mRemoteView);

        FrameLayout.LayoutParams scanBoxLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mScanBoxViewFrameLayout = mFrameLayout.findViewById(R.id.scanboxview_layout);
        // The overlay is built from the plain context argument and fills its own container.
        mScanBoxView = new ScanBoxView(context);
        mScanBoxViewFrameLayout.addView(mScanBoxView, scanBoxLayoutParams);
    }

    /**
     * Returns false when init has not run; otherwise the RemoteView reports whether the flashlight
     * is on.
     */
    public boolean getLightStatus() {
        if (mRemoteView != null) {
            return mRemoteView.getLightStatus();
        }
        return false;
    }

    public RemoteView getRemoteView() {
        return mRemoteView;
    }

    public ScanBoxView getScanBox() {
        return mScanBoxView;
    }

    /**
     * Stores the activity and state, then builds the views with the activity as context; it must
     * come before the lifecycle calls.
     */
    public void initWithOption(Activity activity, Bundle savedInstanceState) {
        mActivity = activity;
        mBundle = savedInstanceState;
        init(activity);
    }

    /**
     * Also starts the scan-box animation, which onStop stops.
     */
    public void onCreate() {
        AdapterCore.getLogHandler().i(TAG, "onCreate");
        if (mRemoteView != null) {
            mRemoteView.onCreate(mBundle);
        }
        if (mScanBoxView != null) {
            mScanBoxView.startAnim();
        }

    }


    /**
     * Releases both child views, but they stay attached and the fields keep their references.
     */
    public void onDestroy() {
        AdapterCore.getLogHandler().i(TAG, "onDestroy");
        if (mRemoteView != null) {
            mRemoteView.onDestroy();
        }
        if (mScanBoxView != null) {
            mScanBoxView.onDestroy();
        }
    }

    public void onPause() {
        AdapterCore.getLogHandler().i(TAG, "onPause");
        if (mRemoteView != null) {
            mRemoteView.onPause();
        }
    }

    public void onResume() {
        AdapterCore.getLogHandler().i(TAG, "onResume");
        if (mRemoteView != null) {
            mRemoteView.onResume();
        }
    }

    public void onStart() {
        AdapterCore.getLogHandler().i(TAG, "onStart");
        if (mRemoteView != null) {
            mRemoteView.onStart();
        }
    }

    /**
     * The light check sits inside the overlay check, so the flashlight is turned off here only
     * when the ScanBoxView exists.
     */
    public void onStop() {
        AdapterCore.getLogHandler().i(TAG, "onStop");
        if (mRemoteView != null) {
            mRemoteView.onStop();
        }
        if (mScanBoxView != null) {
            mScanBoxView.stopAnim();
            // turn the flashlight off when leaving the scanner
            if (getLightStatus()) {
                // switchLight toggles, so calling it only while the light is on turns it off; when
                // it is already off, no call is made.
                switchLight();
            }
        }
    }

    public void setScanListener(ScanListener scanListener) {
        this.mScanListener = scanListener;
    }

    /**
     * Toggles the flashlight and returns the RemoteView's result; returns false without init.
     */
    public boolean switchLight() {
        if (mRemoteView != null) {
            return mRemoteView.switchLight();
        }
        return false;
    }
}
