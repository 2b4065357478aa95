/*
 * Gives typed, final references to the root ConstraintLayout of the bke_layout_pin_verify_view
 * layout and to eleven children. These include a Barrier, a Space, a banner row with its icon and
 * message, a digit keyboard, a code-entry field and several text views. Both inflate paths end in
 * bind, which resolves all eleven IDs in a fixed order before the private constructor runs, so a
 * binding is either complete or never created. getRoot returns the tree the fields belong to.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutPinVerifyViewBinding implements ViewBinding {

    @NonNull
    public static BkeLayoutPinVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent, the root is neither attached nor given container layout params; the
        // caller adds getRoot() to a hierarchy itself.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeLayoutPinVerifyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Attach is always false here, so the inflater returns the layout's own root, the view
        // bind expects, while parent still shapes its layout params.
        View root = inflater.inflate(R.layout.bke_layout_pin_verify_view, parent, false);
        // When attachToParent is true, parent must be non-null, or addView throws
        // NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final Barrier barrier;

    @NonNull
    public final LinearLayout bkeBanner;

    @NonNull
    public final Space guideline;

    @NonNull
    public final ImageView ivBannerNoti;

    @NonNull
    public final KeyboardDigitalNumView keyboardView;

    @NonNull
    public final TextView tvBannerMessage;

    @NonNull
    public final TextView tvForgot;

    @NonNull
    public final TextView tvVerifycodeDes;

    @NonNull
    public final AutoFitSizeTextView tvVerifycodeTitle;

    @NonNull
    public final VerifyCodeEditText verifyCodeView;

    @NonNull
    public final TextView warningTips;

    private BkeLayoutPinVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Barrier barrier,
            @NonNull LinearLayout bkeBanner, @NonNull Space guideline, @NonNull ImageView ivBannerNoti,
            @NonNull KeyboardDigitalNumView keyboardView, @NonNull TextView tvBannerMessage,
            @NonNull TextView tvForgot, @NonNull TextView tvVerifycodeDes,
            @NonNull AutoFitSizeTextView tvVerifycodeTitle, @NonNull VerifyCodeEditText verifyCodeView,
            @NonNull TextView warningTips) {
        this.rootView = rootView;
        this.barrier = barrier;
        this.bkeBanner = bkeBanner;
        this.guideline = guideline;
        this.ivBannerNoti = ivBannerNoti;
        this.keyboardView = keyboardView;
        this.tvBannerMessage = tvBannerMessage;
        this.tvForgot = tvForgot;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.tvVerifycodeTitle = tvVerifycodeTitle;
        this.verifyCodeView = verifyCodeView;
        this.warningTips = warningTips;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * rootView must be a ConstraintLayout containing all eleven IDs with matching classes; a view
     * of the wrong class under an ID throws ClassCastException, not the missing-view message.
     */
    @NonNull
    public static BkeLayoutPinVerifyViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts with its ID.
        int id;
        // Each break leaves id on the lookup that failed. With guideline and warning_tips both
        // absent, the message names guideline, the third of eleven checks, since the block exits
        // before warning_tips, checked last.
        missingId: {
            id = R.id.barrier;
            // The Barrier is a ConstraintLayout helper view, and here it is looked up and required
            // like any drawn child.
            Barrier barrier = (Barrier) ViewBindings.a(id, rootView);
            if (barrier == null) {
                break missingId;
            }

            id = R.id.bke_banner;
            LinearLayout bkeBanner = (LinearLayout) ViewBindings.a(id, rootView);
            if (bkeBanner == null) {
                break missingId;
            }

            id = R.id.guideline;
            // The view with ID guideline must be a Space; any other class under that ID fails this
            // cast.
            Space guideline = (Space) ViewBindings.a(id, rootView);
            if (guideline == null) {
                break missingId;
            }

            id = R.id.iv_banner_noti;
            ImageView ivBannerNoti = (ImageView) ViewBindings.a(id, rootView);
            if (ivBannerNoti == null) {
                break missingId;
            }

            id = R.id.keyboardView;
            KeyboardDigitalNumView keyboardView = (KeyboardDigitalNumView) ViewBindings.a(id, rootView);
            if (keyboardView == null) {
                break missingId;
            }

            id = R.id.tv_banner_message;
            TextView tvBannerMessage = (TextView) ViewBindings.a(id, rootView);
            if (tvBannerMessage == null) {
                break missingId;
            }

            id = R.id.tv_forgot;
            TextView tvForgot = (TextView) ViewBindings.a(id, rootView);
            if (tvForgot == null) {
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

            id = R.id.warning_tips;
            TextView warningTips = (TextView) ViewBindings.a(id, rootView);
            if (warningTips == null) {
                break missingId;
            }

            // This line is reached only after all eleven checks pass. The root cast comes last and
            // fails if the layout's top element is not a ConstraintLayout.
            return new BkeLayoutPinVerifyViewBinding((ConstraintLayout) rootView, barrier, bkeBanner, guideline,
                    ivBannerNoti, keyboardView, tvBannerMessage, tvForgot, tvVerifycodeDes, tvVerifycodeTitle,
                    verifyCodeView, warningTips);
        }
        // getResourceName turns the failing id into package:type/name text, so the exception names
        // the view instead of showing a raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
