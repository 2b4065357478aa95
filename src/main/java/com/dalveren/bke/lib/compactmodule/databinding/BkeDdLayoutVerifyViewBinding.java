/*
 * Binds the views of layout bke_dd_layout_verify_view into typed final fields, so callers reach
 * them without repeated lookups. Both inflate overloads create the view tree and pass its root to
 * bind. bind fetches each of the ten child views by id, null-checks them in a fixed order, and
 * builds the binding only when all are present. A missing view ends in a NullPointerException
 * naming the resource of the first id that failed.
 */
package com.dalveren.bke.lib.compactmodule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.VerifyCodeEditText;
import com.dalveren.bke.lib.commonui.widget.keyboard.KeyboardDigitalNumView;
import com.dalveren.bke.sdk.combine.R;

public final class BkeDdLayoutVerifyViewBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot; the cast in bind requires the layout's root to be
     * a ConstraintLayout.
     */
    @NonNull
    private final ConstraintLayout rootView;
    @NonNull
    public final Button btResendDes;
    @NonNull
    public final KeyboardDigitalNumView keyboardView;
    @NonNull
    public final LinearLayout llLogo;
    @NonNull
    public final LinearLayout llResend;
    @NonNull
    public final ImageView logoBankBke;
    @NonNull
    public final TextView tvVerifyTypeChange;
    @NonNull
    public final TextView tvVerifycodeDes;
    @NonNull
    public final FrameLayout tvVerifycodeDesContainer;
    @NonNull
    public final VerifyCodeEditText verifyCodeView;
    @NonNull
    public final TextView warningTips;

    private BkeDdLayoutVerifyViewBinding(@NonNull ConstraintLayout rootView, @NonNull Button btResendDes,
                                         @NonNull KeyboardDigitalNumView keyboardView, @NonNull LinearLayout llLogo,
                                         @NonNull LinearLayout llResend, @NonNull ImageView logoBankBke,
                                         @NonNull TextView tvVerifyTypeChange, @NonNull TextView tvVerifycodeDes,
                                         @NonNull FrameLayout tvVerifycodeDesContainer,
                                         @NonNull VerifyCodeEditText verifyCodeView, @NonNull TextView warningTips) {
        this.rootView = rootView;
        this.btResendDes = btResendDes;
        this.keyboardView = keyboardView;
        this.llLogo = llLogo;
        this.llResend = llResend;
        this.logoBankBke = logoBankBke;
        this.tvVerifyTypeChange = tvVerifyTypeChange;
        this.tvVerifycodeDes = tvVerifycodeDes;
        this.tvVerifycodeDesContainer = tvVerifycodeDesContainer;
        this.verifyCodeView = verifyCodeView;
        this.warningTips = warningTips;
    }

    @NonNull
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }

    /**
     * Inflates without a parent, so the root gets no layout parameters from a container and is
     * never attached.
     */
    @NonNull
    public static BkeDdLayoutVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeDdLayoutVerifyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent,
                                                       boolean attachToParent) {
        // Always inflates with attachToRoot false and attaches by hand below, so bind receives the
        // layout root itself rather than the parent, while the parent still supplies layout
        // parameters. When attachToParent is true, parent must be non-null or addView throws.
        View root = inflater.inflate(R.layout.bke_dd_layout_verify_view, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static BkeDdLayoutVerifyViewBinding bind(@NonNull View rootView) {
        // Declared outside the labelled block so the id of the failed lookup is still known after
        // the break.
        int id;
        // Leaves the block with the id of the first view that is missing
        missingId: {
            id = R.id.bt_resend_des;
            // Each lookup sets id first, then breaks on null. With all ten views present,
            // execution reaches the constructor. Otherwise it falls through to the throw with id
            // left at the first missing view in this order.
            Button btResendDes = (Button) ViewBindings.a(id, rootView);
            if (btResendDes == null) break missingId;
            id = R.id.keyboardView;
            KeyboardDigitalNumView keyboardView = (KeyboardDigitalNumView) ViewBindings.a(id, rootView);
            if (keyboardView == null) break missingId;
            id = R.id.ll_logo;
            LinearLayout llLogo = (LinearLayout) ViewBindings.a(id, rootView);
            if (llLogo == null) break missingId;
            id = R.id.ll_resend;
            LinearLayout llResend = (LinearLayout) ViewBindings.a(id, rootView);
            if (llResend == null) break missingId;
            id = R.id.logo_bank_bke;
            ImageView logoBankBke = (ImageView) ViewBindings.a(id, rootView);
            if (logoBankBke == null) break missingId;
            id = R.id.tv_verify_type_change;
            TextView tvVerifyTypeChange = (TextView) ViewBindings.a(id, rootView);
            if (tvVerifyTypeChange == null) break missingId;
            id = R.id.tv_verifycode_des;
            TextView tvVerifycodeDes = (TextView) ViewBindings.a(id, rootView);
            if (tvVerifycodeDes == null) break missingId;
            id = R.id.tv_verifycode_des_container;
            FrameLayout tvVerifycodeDesContainer = (FrameLayout) ViewBindings.a(id, rootView);
            if (tvVerifycodeDesContainer == null) break missingId;
            id = R.id.verify_code_view;
            VerifyCodeEditText verifyCodeView = (VerifyCodeEditText) ViewBindings.a(id, rootView);
            if (verifyCodeView == null) break missingId;
            id = R.id.warning_tips;
            TextView warningTips = (TextView) ViewBindings.a(id, rootView);
            if (warningTips == null) break missingId;

            // rootView is cast without a check, so binding a root that is not a ConstraintLayout
            // throws ClassCastException here even when every child was found.
            return new BkeDdLayoutVerifyViewBinding((ConstraintLayout) rootView, btResendDes, keyboardView, llLogo,
                    llResend, logoBankBke, tvVerifyTypeChange, tvVerifycodeDes, tvVerifycodeDesContainer, verifyCodeView,
                    warningTips);
        }
        // Reached only after a break. getResourceName turns the numeric id into its full resource
        // name for the message, so a missing warning_tips view is reported by that name rather
        // than a number.
        String resourceName = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }
}
