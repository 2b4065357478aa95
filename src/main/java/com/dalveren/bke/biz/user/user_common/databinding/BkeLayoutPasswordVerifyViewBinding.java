/*
 * Gives typed, final references to the root ConstraintLayout of the
 * bke_layout_password_verify_view layout and to eight children: a text-input layout with its
 * password edit text and container, a button, a Space, and three text views. The inflate overloads
 * create the tree and hand it to bind. bind requires every one of the eight IDs before the private
 * constructor builds the instance, and the fields are assigned once, tied to that single tree.
 */
package com.dalveren.bke.biz.user.user_common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.lib.commonui.widget.AutoFitSizeTextView;
import com.dalveren.bke.lib.commonui.widget.edittext.DBTextInputEditText;
import com.dalveren.bke.lib.commonui.widget.textinput.BkeTextInputLayout;
import com.dalveren.bke.sdk.combine.R;

public final class BkeLayoutPasswordVerifyViewBinding implements ViewBinding {

    /**
     * Inflates detached and with no parent, so the root carries no container layout params until a
     * caller adds it somewhere.
     */
    @NonNull
    public static BkeLayoutPasswordVerifyViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static BkeLayoutPasswordVerifyViewBinding inflate(@NonNull LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing parent with attach false lets the inflater size the root for that parent while
        // returning the layout's own root for bind to inspect.
        View root = inflater.inflate(R.layout.bke_layout_password_verify_view, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private final ConstraintLayout rootView;

    @NonNull
    public final BkeTextInputLayout bkePwd;

    @NonNull
    public final Button btnSetPassword;

    @NonNull
    public final DBTextInputEditText etPassword;

    @NonNull
    public final FrameLayout pwdContainer;

    @NonNull
    public final Space space;

    @NonNull
    public final TextView tvEnterPasswordDesc;

    @NonNull
    public final AutoFitSizeTextView tvEnterPasswordTitle;

    @NonNull
    public final TextView tvForgot;

    private BkeLayoutPasswordVerifyViewBinding(@NonNull ConstraintLayout rootView,
            @NonNull BkeTextInputLayout bkePwd, @NonNull Button btnSetPassword,
            @NonNull DBTextInputEditText etPassword, @NonNull FrameLayout pwdContainer, @NonNull Space space,
            @NonNull TextView tvEnterPasswordDesc, @NonNull AutoFitSizeTextView tvEnterPasswordTitle,
            @NonNull TextView tvForgot) {
        this.rootView = rootView;
        this.bkePwd = bkePwd;
        this.btnSetPassword = btnSetPassword;
        this.etPassword = etPassword;
        this.pwdContainer = pwdContainer;
        this.space = space;
        this.tvEnterPasswordDesc = tvEnterPasswordDesc;
        this.tvEnterPasswordTitle = tvEnterPasswordTitle;
        this.tvForgot = tvForgot;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * This also works on a tree inflated elsewhere, but rootView must be a ConstraintLayout, and
     * each of the eight IDs must resolve to a view of the cast class.
     */
    @NonNull
    public static BkeLayoutPasswordVerifyViewBinding bind(@NonNull View rootView) {
        // Each required child is looked up in turn; the first missing one aborts with its ID.
        int id;
        // The first null result decides the exception. If bke_pwd and tv_forgot are both absent,
        // only bke_pwd, checked first, is reported; tv_forgot is checked eighth and never reached.
        missingId: {
            id = R.id.bke_pwd;
            BkeTextInputLayout bkePwd = (BkeTextInputLayout) ViewBindings.a(id, rootView);
            if (bkePwd == null) {
                break missingId;
            }

            id = R.id.btn_set_password;
            Button btnSetPassword = (Button) ViewBindings.a(id, rootView);
            if (btnSetPassword == null) {
                break missingId;
            }

            id = R.id.et_password;
            DBTextInputEditText etPassword = (DBTextInputEditText) ViewBindings.a(id, rootView);
            if (etPassword == null) {
                break missingId;
            }

            id = R.id.pwd_container;
            FrameLayout pwdContainer = (FrameLayout) ViewBindings.a(id, rootView);
            if (pwdContainer == null) {
                break missingId;
            }

            id = R.id.space;
            // The Space is required like the visible views; a layout without a view under this ID
            // makes bind throw.
            Space space = (Space) ViewBindings.a(id, rootView);
            if (space == null) {
                break missingId;
            }

            id = R.id.tv_enter_password_desc;
            TextView tvEnterPasswordDesc = (TextView) ViewBindings.a(id, rootView);
            if (tvEnterPasswordDesc == null) {
                break missingId;
            }

            id = R.id.tv_enter_password_title;
            AutoFitSizeTextView tvEnterPasswordTitle = (AutoFitSizeTextView) ViewBindings.a(id, rootView);
            if (tvEnterPasswordTitle == null) {
                break missingId;
            }

            id = R.id.tv_forgot;
            TextView tvForgot = (TextView) ViewBindings.a(id, rootView);
            if (tvForgot == null) {
                break missingId;
            }

            return new BkeLayoutPasswordVerifyViewBinding((ConstraintLayout) rootView, bkePwd, btnSetPassword,
                    etPassword, pwdContainer, space, tvEnterPasswordDesc, tvEnterPasswordTitle, tvForgot);
        }
        // id still holds the failing ID, which getResourceName turns into its package:type/name
        // form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
