package com.dalveren.bke.biz.sdk.container.user.rn.ui.verify.dd;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.lib.compactmodule.databinding.BkeDdLayoutVerifyViewBinding;
import com.dalveren.bke.sdk.combine.R;

/**
 * The digital verify view for React Native: one code typed on the digit keyboard, read as an OTP
 * (verify type 0, with a resend countdown) or as the card's PIN (other types), with a link that
 * switches the way of verifying and a line for errors.
 */
public class DDVerifyView extends DBBaseView {

    private final BkeDdLayoutVerifyViewBinding binding;
    private Callback mCallback;
    private int verifyType;
    private String pan = "";
    /** Seconds before an OTP can be sent again. */
    private int expirationTime;
    private CountDownTimer mTimer;

    public DDVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DDVerifyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BkeDdLayoutVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        binding.btResendDes.setText(R.string.bke_bt_resend);
        binding.btResendDes.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRetry(DDVerifyView.this);
            }
        });
        binding.tvVerifyTypeChange.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onTransform(DDVerifyView.this);
            }
        });
        binding.verifyCodeView.setOnCompleteInputListener(view -> {
            if (mCallback != null) {
                mCallback.onNext(DDVerifyView.this, view.getText());
            }
        });
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public int getVerifyType() {
        return verifyType;
    }

    /** 0 is an OTP, which can be sent again; a PIN has no resend button. */
    public void setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        binding.btResendDes.setVisibility(verifyType == 0 ? VISIBLE : GONE);
    }

    public String getPan() {
        return pan;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }

    public void setExpirationTime(int time) {
        expirationTime = time;
        restartCountdown();
    }

    private void restartCountdown() {
        if (mTimer != null) {
            mTimer.cancel();
        }
        binding.btResendDes.setEnabled(false);
        final String countdownText = getContext().getString(R.string.bke_text_user_resend_countdown);
        mTimer = new CountDownTimer(expirationTime * 1000L, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                binding.btResendDes.setText(String.format(countdownText, millisUntilFinished / 1000));
            }

            @Override
            public void onFinish() {
                binding.btResendDes.setEnabled(true);
                binding.btResendDes.setText(R.string.bke_bt_resend);
            }
        }.start();
    }

    /** A new OTP was sent: the input and the error go, and the countdown starts again. */
    public void onRetryDone() {
        clearInput();
        setWarningTips("");
        restartCountdown();
    }

    public void setWarningTips(String text) {
        binding.warningTips.setText(text);
        binding.warningTips.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setMessage(CharSequence message) {
        binding.tvVerifycodeDes.setText(message);
    }

    public void setTransformText(String text) {
        binding.tvVerifyTypeChange.setText(text);
        binding.tvVerifyTypeChange.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
    }

    public interface Callback {
        void onNext(DDVerifyView view, String next);

        void onRetry(DDVerifyView view);

        void onTransform(DDVerifyView view);
    }
}
