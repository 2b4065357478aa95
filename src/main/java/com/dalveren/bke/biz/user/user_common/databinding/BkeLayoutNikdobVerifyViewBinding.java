/*
 * Gives callers typed, final references to the root ConstraintLayout of the
 * bke_layout_nikdob_verify_view layout and to nine children inside it: a text-input layout and its
 * edit text, a button, three containers, an image and two text views. Both inflate overloads build
 * the view tree and pass it to bind. bind resolves every child by resource ID and calls the
 * private constructor only after all nine are found, so no instance ever exists with a missing
 * field. getRoot returns the same tree the fields were taken from.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.textfield.TextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutNikdobVerifyViewBinding implements ViewBinding {

    @NonNull
    public static BkeLayoutNikdobVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeLayoutNikdobVerifyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent is passed only so the inflater can build fitting layout params for the root.
        // Attaching is always false here and done explicitly below, so the inflater returns the
        // layout's own root rather than the parent.
        View root = inflater.inflate(R.layout.bke_layout_nikdob_verify_view, parent, false);
        // When attachToParent is true, parent must be non-null; otherwise addView is called on
        // null and throws a NullPointerException.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BkeTextInputLayout bkeVerifyNikNumber;

    @NonNull
    public final Button btnVerifyNikdob;

    @NonNull
    public final TextInputEditText etVerifyNikNumber;

    @NonNull
    public final FrameLayout inputContainer;

    @NonNull
    public final ImageView ivSelection;

    @NonNull
    public final LinearLayout llVrifyNikdob;

    @NonNull
    public final RelativeLayout rlVerifyDobSelectDate;

    @NonNull
    public final TextView tvDobDateHint;

    @NonNull
    public final TextView tvVerifyDobDate;

    private BkeLayoutNikdobVerifyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull BkeTextInputLayout bkeVerifyNikNumber, @NonNull Button btnVerifyNikdob,
            @NonNull TextInputEditText etVerifyNikNumber, @NonNull FrameLayout inputContainer,
            @NonNull ImageView ivSelection, @NonNull LinearLayout llVrifyNikdob,
            @NonNull RelativeLayout rlVerifyDobSelectDate, @NonNull TextView tvDobDateHint,
            @NonNull TextView tvVerifyDobDate) {
        this.rootView = rootView;
        this.bkeVerifyNikNumber = bkeVerifyNikNumber;
        this.btnVerifyNikdob = btnVerifyNikdob;
        this.etVerifyNikNumber = etVerifyNikNumber;
        this.inputContainer = inputContainer;
        this.ivSelection = ivSelection;
        this.llVrifyNikdob = llVrifyNikdob;
        this.rlVerifyDobSelectDate = rlVerifyDobSelectDate;
        this.tvDobDateHint = tvDobDateHint;
        this.tvVerifyDobDate = tvVerifyDobDate;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static BkeLayoutNikdobVerifyViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts with its ID.
        int id;
        // Any break leaves id holding the ID that was not found, and control skips straight to the
        // error path. Check order decides the message: if both btn_verify_nikdob and
        // tv_dob_date_hint are absent, the exception names btn_verify_nikdob, which is checked
        // second, while tv_dob_date_hint is checked eighth.
        missingId: {
            id = R.id.bke_verify_nik_number;
            // If a view exists under this ID but is of another class, the cast throws
            // ClassCastException instead of reaching the missing-view message.
            BkeTextInputLayout bkeVerifyNikNumber = (BkeTextInputLayout) ViewBindings.a(id, rootView);
            if (bkeVerifyNikNumber == null) {
                break missingId;
            }

            id = R.id.btn_verify_nikdob;
            Button btnVerifyNikdob = (Button) ViewBindings.a(id, rootView);
            if (btnVerifyNikdob == null) {
                break missingId;
            }

            id = R.id.et_verify_nik_number;
            TextInputEditText etVerifyNikNumber = (TextInputEditText) ViewBindings.a(id, rootView);
            if (etVerifyNikNumber == null) {
                break missingId;
            }

            id = R.id.input_container;
            FrameLayout inputContainer = (FrameLayout) ViewBindings.a(id, rootView);
            if (inputContainer == null) {
                break missingId;
            }

            id = R.id.iv_selection;
            ImageView ivSelection = (ImageView) ViewBindings.a(id, rootView);
            if (ivSelection == null) {
                break missingId;
            }

            id = R.id.ll_vrify_nikdob;
            LinearLayout llVrifyNikdob = (LinearLayout) ViewBindings.a(id, rootView);
            if (llVrifyNikdob == null) {
                break missingId;
            }

            id = R.id.rl_verify_dob_select_date;
            RelativeLayout rlVerifyDobSelectDate = (RelativeLayout) ViewBindings.a(id, rootView);
            if (rlVerifyDobSelectDate == null) {
                break missingId;
            }

            id = R.id.tv_dob_date_hint;
            TextView tvDobDateHint = (TextView) ViewBindings.a(id, rootView);
            if (tvDobDateHint == null) {
                break missingId;
            }

            id = R.id.tv_verify_dob_date;
            TextView tvVerifyDobDate = (TextView) ViewBindings.a(id, rootView);
            if (tvVerifyDobDate == null) {
                break missingId;
            }

            // This line is reached only when all nine lookups are non-null. The root cast is the
            // final check and fails if the layout's top element is not a ConstraintLayout.
            return new BkeLayoutNikdobVerifyViewBinding((ConstraintLayout) rootView, bkeVerifyNikNumber,
                    btnVerifyNikdob, etVerifyNikNumber, inputContainer, ivSelection, llVrifyNikdob,
                    rlVerifyDobSelectDate, tvDobDateHint, tvVerifyDobDate);
        }
        // id still holds the failing ID here, and getResourceName turns it into its
        // package:type/name form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
