/*
 * Shows the face-verification camera screen as a custom view. The constructor inflates the layout
 * binding and sizes a circular camera frame at 64% of the screen width. It then creates a
 * DBFacialVerifyHelper, which owns the camera view and its frame processor. Callers drive the tips
 * text and image, the outline state, the loading ring and the interaction animation through
 * setters. Setting fvVersion or the interaction flag rebuilds the helper's frame processor.
 * Detaching from the window stops the animations and destroys the helper.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.facial;

import android.content.Context;
import android.graphics.Outline;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.rn.module.scene.FacialData;
import com.dalveren.bke.biz.user.user_facial.databinding.BkeLayoutFacialVerifyViewBinding;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.DensityUtils;
import com.dalveren.bke.lib.toolkit.util.ScreenUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.HashMap;

public class DBFacialVerifyView extends DBBaseView {

    /**
     * setCallback passes the listener straight to DBFacialVerifyHelper instead of keeping it in
     * this view, so this view never calls these methods itself.
     */
    public interface Callback {
        void onNext(DBFacialVerifyView view, FacialData result);

        /**
         * color is a packed Android color int; the React manager keeps only its low 24 bits when
         * it forwards it.
         */
        void onFlashScene(DBFacialVerifyView view, int color);
    }

    /**
     * State of the face outline drawn over the camera preview.
     */
    public enum OutLineStatus {
        ERROR,
        FLASH,
        STABLE
    }

    public static String TAG = "DBFacialVerifyView";
    /**
     * Looked up through SPIManager; initUI calls idbFacialVerifyViewImpl only when the lookup
     * returned non-null.
     */
    private IDBFacialVerifyView idbFacialVerifyViewImpl;
    private IFacailVerify facailVerifyImpl;

    private final DBFacialVerifyHelper mHelper;
    private final BkeLayoutFacialVerifyViewBinding binding;
    private String fvVersion;

    public String getFvVersion() {
        return fvVersion;
    }

    /**
     * Rebuilds the helper's frame processor so that later frames use the new version; the helper
     * is checked before use.
     */
    public void setFvVersion(String fvVersion) {
        this.fvVersion = fvVersion;
        if (mHelper != null) {
            mHelper.resetFrameProcessor();
        }
    }

    public DBFacialVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBFacialVerifyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        idbFacialVerifyViewImpl = SPIManager.get().getService(IDBFacialVerifyView.class);
        facailVerifyImpl = SPIManager.get().getService(IFacailVerify.class);
        // Inflated without a parent and attached by addView at the end of the constructor; initUI
        // must run after this line because it reads the binding's views.
        binding = BkeLayoutFacialVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        initUI();
        // The helper is created only after initUI, so initUI cannot use it; initCameraView
        // receives the camera view whose circular outline initUI has already set.
        mHelper = new DBFacialVerifyHelper(this);
        mHelper.initCameraView(binding.cvFacialVerification);
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
    }

    private void initUI() {
        int screen_width = ScreenUtils.getScreenWidth2(getContext());

        int faceRadiu = AppProxy.getInstance().getApplication().getResources()
                .getDimensionPixelSize(R.dimen.bke_camera_layout_inner_padding);
        // With a 1080 px wide screen, 1080 * 0.64 = 691.2 truncates to 691. The frame adds the
        // inner padding on both sides, so a 20 px padding makes flFacial 731 px square.
        int srcSize = Double.valueOf(screen_width * 0.64).intValue();
        ViewGroup.LayoutParams params = binding.flFacial.getLayoutParams();
        params.height = params.width = srcSize + faceRadiu * 2;
        binding.flFacial.setLayoutParams(params);
        binding.flFacial.setInnerPadding(faceRadiu);

        binding.cvFacialVerification.setOutlineProvider(viewOutlineProvider);

        // minimum height so the camera circle and the tips always fit
        final int titleTopMargin = DensityUtils.dp2px(80);
        final int tipPaddingBottom = DensityUtils.dp2px(100);
        // Reserves room below the camera circle equal to four times the title text size.
        final int cameraPaddingBottom = (int) (binding.tvTipsTitle.getTextSize() * 4);
        // Sums the circle diameter, the fixed margins and 5 dp of slack, so the root layout never
        // gets shorter than its content.
        int rlAllMinHeight = srcSize + titleTopMargin + tipPaddingBottom + cameraPaddingBottom + DensityUtils.dp2px(5f);
        // setMinimumHeight is only called when the value actually changes.
        if (binding.rlFacialAll.getMinimumHeight() != rlAllMinHeight) {
            binding.rlFacialAll.setMinimumHeight(rlAllMinHeight);
        }
        if (idbFacialVerifyViewImpl != null) {
            // The SPI hook gets the binding after the default sizing, so anything it changes
            // overrides the values set above.
            idbFacialVerifyViewImpl.initUi(binding);
        }
    }

    public DBFacialVerifyHelper getHelper() {
        return mHelper;
    }

    /**
     * The outline image is changed inside a Runnable passed to ThreadManager.runOnUiThread, so
     * callers off the UI thread can use this method. FLASH pulses the normal outline, STABLE shows
     * it still, and ERROR swaps in the red outline with no animation.
     */
    public void changeOutLineStatus(OutLineStatus status) {
        ThreadManager.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                switch (status) {
                    case FLASH:
                        binding.icOutlineFace.setImageResource(R.drawable.bke_ic_face_outline);
                        Animation animation = AnimationUtils.loadAnimation(AppProxy.getInstance().getApplication(),
                                R.anim.bke_facial_flash);
                        binding.icOutlineFace.startAnimation(animation);
                        break;
                    case STABLE:
                        binding.icOutlineFace.setImageResource(R.drawable.bke_ic_face_outline);
                        binding.icOutlineFace.clearAnimation();
                        break;
                    case ERROR:
                        binding.icOutlineFace.setImageResource(R.drawable.bke_ic_face_outline_red);
                        binding.icOutlineFace.clearAnimation();
                        break;
                    default:
                        AdapterCore.getLogHandler().d(TAG, "un Excepted enum type");
                        break;
                }
            }
        });

    }

    public void setCallback(Callback callback) {
        mHelper.setCallback(callback);
    }

    public void setTipsImage(Drawable drawable) {
        // A null drawable hides the image, and the title then moves up to a 56 dp top margin; with
        // an image the margin is 20 dp.
        binding.ivTipsImage.setVisibility(drawable == null ? GONE : VISIBLE);
        binding.ivTipsImage.setImageDrawable(drawable);

        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) binding.tvTipsTitle.getLayoutParams();
        if (drawable == null) {
            params.topMargin = DensityUtils.dp2px(56);
        } else {
            params.topMargin = DensityUtils.dp2px(20);
        }
        binding.tvTipsTitle.setLayoutParams(params);
    }


    public void setTipsTitle(CharSequence title) {
        binding.tvTipsTitle.setText(title);
    }


    public void setTipsTitleColor(int color) {
        binding.tvTipsTitle.setTextColor(color);
    }

    public void setTipsDesc(CharSequence desc) {
        binding.tvTipsDesc.setText(desc);
    }

    /**
     * Writes the flag into the helper's parameter map under the "enableInteraction" key, then
     * rebuilds the frame processor with that map. A null map is replaced by one holding only this
     * flag.
     */
    public void setEnableInteraction(boolean isEnableInteraction) {
        if (mHelper == null) {
            return;
        }
        HashMap<String, Object> facialParamMaps = mHelper.getFacialParamMaps();
        if (facialParamMaps == null) {
            facialParamMaps = new HashMap<>();
        }
        facialParamMaps.put(FacialConstant.INTERACTION_CHECK, isEnableInteraction);
        mHelper.resetFrameProcessor(facialParamMaps);
    }

    /**
     * Shows and loops the given Lottie animation, or hides the view when it is empty.
     */
    public void setInteractionJsonConfig(String localLottieName) {
        if (TextUtils.isEmpty(localLottieName)) {
            binding.lavInteractionView.setVisibility(GONE);
        } else {
            binding.lavInteractionView.setVisibility(VISIBLE);
            binding.lavInteractionView.setAnimation(localLottieName);
            binding.lavInteractionView.setRepeatCount(-1);
            binding.lavInteractionView.setRepeatMode(1);
            binding.lavInteractionView.playAnimation();
        }
    }

    public void startLoading() {
        // Skipped when loading is already running, so repeated calls do not restart it.
        if (!binding.flFacial.isLoading()) {
            binding.flFacial.startLoading();
        }
    }


    public void stopLoading() {
        binding.flFacial.stopLoading();
    }

    /**
     * Unlike startLoading, this always restarts the loading, using the given duration.
     */
    public void restartLoading(long duration) {
        binding.flFacial.restartLoading(duration);
    }

    @Override
    public void onDetachedFromWindow() {
        // Animations are stopped before super runs; the helper is destroyed last, after the view
        // has detached.
        stopLoading();
        binding.icOutlineFace.clearAnimation();
        super.onDetachedFromWindow();
        mHelper.onDestroy();
    }

    // clips the camera preview to a circle
    public ViewOutlineProvider viewOutlineProvider = new ViewOutlineProvider() {
        @Override
        public void getOutline(View view, Outline outline) {
            // Once laid out, the clip is a square with a side of 64% of the screen width and a
            // corner radius of half that side, which gives a circle the same size as srcSize in
            // initUI. Before layout it falls back to the measured size.
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                int width = Double.valueOf(ScreenUtils.getScreenWidth2(getContext()) * 0.64).intValue();
                outline.setRoundRect(new Rect(0, 0, width, width), width / 2);

            } else {
                outline.setRoundRect(new Rect(0, 0,
                        view.getMeasuredWidth(),
                        view.getMeasuredHeight()),
                        view.getMeasuredWidth() / 2);
            }
        }
    };
}
