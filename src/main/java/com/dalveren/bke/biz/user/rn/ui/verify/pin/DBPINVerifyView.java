/*
 * Hosts a PIN entry field tied to an on-screen keyboard, with an optional title, message, warning
 * and "forgot" link, and reports user actions through a Callback. The layout comes from a view
 * binding inflated in the constructor. An optional service found through SPIManager may adjust
 * that layout and take over the create-PIN display. Input handling is wired only in setCallback,
 * so a completed PIN or a tap on the link reaches no one until it is called. The pan and the
 * create flag are stored here so the callback owner can read them back when a PIN is completed.
 */
package com.dalveren.bke.biz.user.rn.ui.verify.pin;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.spi.IView;
import com.dalveren.bke.biz.base.util.OpacityTouchListener;
import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutPinVerifyViewBinding;
import com.dalveren.bke.biz.user.util.FormatViewClickAreaUtil;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.mask.MaskUtil;
import com.dalveren.bke.sdk.combine.R;

/**
 * PIN input view with a keyboard and a "forgot PIN" link.
 */
public class DBPINVerifyView extends DBBaseView implements SeabankClickListener {

    private static final String TAG = "DBPINVerifyView";

    /**
     * Read back through isCreatePIN by whoever handles onNext, to decide what to send along with a
     * completed PIN.
     */
    private boolean isCreatePIN = false;
    /**
     * Null when no implementation is registered, and every use checks for that.
     */
    private IDBPinVerifyView dbPinVerifyViewImpl;
    /**
     * Starts empty, but setPan stores whatever it is given, including null.
     */
    private String pan = "";
    private Callback mCallback;

    private final BkeLayoutPinVerifyViewBinding binding;

    public DBPINVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBPINVerifyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);

        dbPinVerifyViewImpl = SPIManager.get().getService(IDBPinVerifyView.class);
        binding = BkeLayoutPinVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());

        setAllowRequestLayoutHack(true);

        // When present, the service adjusts the freshly inflated layout before the touch listener
        // is attached.
        IView viewImpl = dbPinVerifyViewImpl;
        if (viewImpl != null) {
            viewImpl.initUi(binding);
        }

        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());
    }

    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    public String getPan() {
        return pan;
    }

    public boolean isCreatePIN() {
        return isCreatePIN;
    }

    public void measureHalfScreenHeight() {
        // The guideline is hidden before measuring so the reported height leaves it out, and it is
        // not shown again afterwards.
        binding.guideline.setVisibility(GONE);
        int height = UiUtils.measureHalfScreenHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(DBPINVerifyView.this, height);
        }
    }

    @Override
    public void onClick(View v) {
        SeabankClickDispatcher.dispatchClick(this, v);
    }

    @Override
    public void onSeabankClick(View v) {
        int id = v.getId();
        // Only the forgot link reacts here, and other ids are ignored.
        if (R.id.tv_forgot == id) {
            if (mCallback != null) {
                mCallback.onTransform(DBPINVerifyView.this);
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    public void setCallback(Callback callback) {
        mCallback = callback;
        // Fires once the field is full, and the PIN is logged only in masked form.
        binding.verifyCodeView.setOnCompleteInputListener((VerifyCodeEditText verifyCodeEditText) -> {
            String pin = verifyCodeEditText.getText();
            AdapterCore.getLogHandler().d(TAG, "pin: " + MaskUtil.mask(pin));
            if (mCallback != null) {
                mCallback.onNext(DBPINVerifyView.this, pin);
            }
        });
        // The keyboard is bound to the field only here, so this method has to be called before the
        // view is usable.
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
        binding.tvForgot.setOnClickListener(this);
        binding.tvForgot.setOnTouchListener(new OpacityTouchListener());

        FormatViewClickAreaUtil.formatViewClickArea(binding.tvForgot);
    }

    public void setForgotContent(CharSequence content) {
        binding.tvForgot.setText(content);
        // Null or empty text hides the link entirely rather than leaving an empty tappable area.
        binding.tvForgot.setVisibility(TextUtils.isEmpty(content) ? GONE : VISIBLE);
    }

    public void setIsCreatePIN(boolean createPIN) {
        isCreatePIN = createPIN;
        if (dbPinVerifyViewImpl != null) {
            // A true return means the service handled the state itself, so the default banner
            // toggle below is skipped, while the flag is stored in every case.
            if (dbPinVerifyViewImpl.updateIsCreatePIN(binding, DBPINVerifyView.this, createPIN)) {
                return;
            }
        }

        if (createPIN) {
            binding.bkeBanner.setVisibility(VISIBLE);
        } else {
            binding.bkeBanner.setVisibility(GONE);
        }
    }

    public void setMessage(CharSequence content) {
        binding.tvVerifycodeDes.setText(content);
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setTitle(CharSequence title) {
        binding.tvVerifycodeTitle.setText(title);
        binding.tvVerifycodeTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setWarningTips(CharSequence content) {
        binding.warningTips.setText(content);
    }

    public interface Callback {
        void onNext(DBPINVerifyView view, String pin);

        void onHalfHeight(DBPINVerifyView view, int height);

        void onTransform(DBPINVerifyView view);
    }
}
