/*
 * Gives typed, final references to the root ConstraintLayout of the bke_layout_otp_verify_view
 * layout and to seven children: a resend button and its row, a digit keyboard view, a code-entry
 * field, and three text views. Inflating always ends in bind, which checks all seven IDs before
 * the private constructor runs. Because of this, every public field is non-null for the binding's
 * whole life.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutOtpVerifyViewBinding implements ViewBinding {

    @NonNull
    public static BkeLayoutOtpVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is not attached; the
        // caller must place getRoot() in a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeLayoutOtpVerifyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View root = inflater.inflate(R.layout.bke_layout_otp_verify_view, parent, false);
        // Attaching happens only after inflation with attach set to false, so bind always receives
        // the inflated root, never the parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * The root is private and reached through getRoot, which returns the concrete ConstraintLayout
     * type instead of a plain View.
     */
    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Button btResendDes;

    @NonNull
    public final KeyboardDigitalNumView keyboardView;

    @NonNull
    public final LinearLayout llResend;

    @NonNull
    public final TextView tvVerifycodeCannotReceive;

    @NonNull
    public final TextView tvVerifycodeDes;

    @NonNull
    public final AutoFitSizeTextView tvVerifycodeTitle;

    @NonNull
    public final VerifyCodeEditText verifyCodeView;

    private BkeLayoutOtpVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btResendDes,
            @NonNull KeyboardDigitalNumView keyboardView, @NonNull LinearLayout llResend,
            @NonNull TextView tvVerifycodeCannotReceive, @NonNull TextView tvVerifycodeDes,
            @NonNull AutoFitSizeTextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView) {
        this.rootView = rootView;
        this.btResendDes = btResendDes;
        this.keyboardView = keyboardView;
        this.llResend = llResend;
        this.tvVerifycodeCannotReceive = tvVerifycodeCannotReceive;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.tvVerifycodeTitle = tvVerifycodeTitle;
        this.verifyCodeView = verifyCodeView;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BkeLayoutOtpVerifyViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts with its ID.
        int id;
        // A break jumps past the return with id set to the failing lookup. If both keyboardView
        // and verify_code_view are absent, the message names keyboardView, the second of seven
        // checks, and never reaches the seventh.
        missingId: {
            id = R.id.bt_resend_des;
            Button btResendDes = (Button) ViewBindings.a(id, rootView);
            if (btResendDes == null) {
                break missingId;
            }

            id = R.id.keyboardView;
            KeyboardDigitalNumView keyboardView = (KeyboardDigitalNumView) ViewBindings.a(id, rootView);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.ll_resend;
            LinearLayout llResend = (LinearLayout) ViewBindings.a(id, rootView);
            if (llResend == null) {
                break missingId;
            }

            id = R.id.tv_verifycode_cannot_receive;
            TextView tvVerifycodeCannotReceive = (TextView) ViewBindings.a(id, rootView);
            if (tvVerifycodeCannotReceive == null) {
                break missingId;
            }

            id = R.id.tv_verifycode_des;
            TextView tvVerifycodeDes = (TextView) ViewBindings.a(id, rootView);
            if (tvVerifycodeDes == null) {
                break missingId;
            }

            id = R.id.tv_verifycode_title;
            AutoFitSizeTextView tvVerifycodeTitle = (AutoFitSizeTextView) ViewBindings.a(id, rootView);
            if (tvVerifycodeTitle == null) {
                break missingId;
            }

            id = R.id.verify_code_view;
            VerifyCodeEditText verifyCodeView = (VerifyCodeEditText) ViewBindings.a(id, rootView);
            if (verifyCodeView == null) {
                break missingId;
            }

            // The root cast runs last, so a layout whose top element is not a ConstraintLayout
            // fails here with ClassCastException even when every child was found.
            return new BkeLayoutOtpVerifyViewBinding((ConstraintLayout) rootView, btResendDes, keyboardView,
                    llResend, tvVerifycodeCannotReceive, tvVerifycodeDes, tvVerifycodeTitle, verifyCodeView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        // A missing view surfaces as an unchecked NullPointerException carrying the resource name,
        // so callers get no checked exception to handle.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
