package com.dalveren.bke.biz.user.rn.ui.verify.otp;

import android.content.Context;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;

import com.dalveren.bke.biz.base.util.UiUtils;
import com.dalveren.bke.biz.base.widget.DBBaseView;
import com.dalveren.bke.biz.user.user_common.databinding.BkeLayoutOtpVerifyViewBinding;
import com.dalveren.bke.sdk.combine.R;

/**
 * OTP input view for React Native: a code typed on the digit keyboard, a resend button that
 * counts down the code's expiration time, and a link to another way of verifying.
 */
public class DBOTPVerifyView extends DBBaseView {

    private final BkeLayoutOtpVerifyViewBinding binding;
    private Callback mCallback;
    /** Seconds before the code can be sent again. */
    private int expirationTime;
    private CountDownTimer mTimer;

    public DBOTPVerifyView(@NonNull Context context) {
        this(context, null);
    }

    public DBOTPVerifyView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = BkeLayoutOtpVerifyViewBinding.inflate(LayoutInflater.from(getContext()));
        addView(binding.getRoot());
        setAllowRequestLayoutHack(true);
        binding.btResendDes.setText(R.string.bke_bt_resend);
        binding.btResendDes.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onRetry(DBOTPVerifyView.this);
            }
        });
        binding.tvVerifycodeCannotReceive.setOnClickListener(v -> {
            if (mCallback != null) {
                mCallback.onTransform(DBOTPVerifyView.this);
            }
        });
        binding.tvVerifycodeCannotReceive.setVisibility(GONE);
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
        binding.verifyCodeView.setOnCompleteInputListener(view -> {
            if (mCallback != null) {
                mCallback.onNext(DBOTPVerifyView.this, view.getText());
            }
        });
        binding.verifyCodeView.bindWithKeyboardView(binding.keyboardView);
    }

    /** Starts the resend countdown over this many seconds. */
    public void setExpirationTime(int time) {
        expirationTime = time;
        restartCountdown();
    }

    public void restartCountdown() {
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

    /** A new code was sent: the old input goes and the countdown starts again. */
    public void onRetryDone() {
        clearInput();
        restartCountdown();
    }

    public void setTransformText(String text) {
        binding.tvVerifycodeCannotReceive.setText(text);
        binding.tvVerifycodeCannotReceive.setVisibility(TextUtils.isEmpty(text) ? GONE : VISIBLE);
    }

    public void setTitle(String title) {
        binding.tvVerifycodeTitle.setText(title);
        binding.tvVerifycodeTitle.setVisibility(TextUtils.isEmpty(title) ? GONE : VISIBLE);
    }

    public void setMessage(CharSequence message) {
        binding.tvVerifycodeDes.setText(message);
    }

    /** Fills the code, e.g. from a retrieved SMS; a full code goes on as onNext. */
    public void setInputText(String text) {
        binding.verifyCodeView.setText(text);
    }

    public void clearInput() {
        binding.verifyCodeView.setText("");
    }

    public void measureHalfScreenHeight() {
        int height = UiUtils.measureHalfScreenHeight(binding.getRoot());
        if (mCallback != null) {
            mCallback.onHalfHeight(DBOTPVerifyView.this, height);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (mTimer != null) {
            mTimer.cancel();
        }
        if (mCallback != null) {
            mCallback.onDetachedFromWindow();
        }
    }

    public interface Callback {
        void onRetry(DBOTPVerifyView view);

        void onTransform(DBOTPVerifyView view);

        void onNext(DBOTPVerifyView view, String message);

        void onHalfHeight(DBOTPVerifyView view, int height);

        void onDetachedFromWindow();
    }
}
