/*
 * Fingerprint prompt built as a DialogFragment. It inflates a layout with a fingerprint icon, a
 * tip line and a cancel button, applies optional colours from FingerDialogStyle, and reports
 * cancel taps and dismissal to an OnDialogActionListener. setDialogStyle and setActionListener
 * must be called before the view is created for the style to apply. setTip changes the tip only
 * while the fragment is attached. show sets two DialogFragment fields by reflection and then adds
 * the fragment with a commit that tolerates state loss.
 */
package com.dalveren.bke.lib.biometric.touchid;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.sdk.combine.R;

import java.lang.reflect.Field;

import org.jetbrains.annotations.NotNull;

public class CustomFingerDialog extends DialogFragment {

    private static final String TAG = "CustomFingerDialog";

    private TextView tv_tip;

    private TextView tv_cancel;

    private ImageView iv_fingerprint;

    private OnDialogActionListener actionListener;

    private FingerDialogStyle fingerDialogStyle;

    /**
     * Allowing state loss keeps a dismiss after the host has saved its state from throwing.
     * Listeners are then told through onDismiss; FingerprintAndrM cancels its scan there.
     */
    @Override
    public void dismiss() {
        dismissAllowingStateLoss();
        if (actionListener != null) {
            actionListener.onDismiss();
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Back presses and outside touches cannot close the dialog. FingerprintAndrM's cancel
        // listener dismisses only while isCancelable() is false, so this call is what lets it
        // close the dialog.
        setCancelable(false);
        View view = inflater.inflate(R.layout.bke_fingerprint_dialog, container);
        iv_fingerprint = view.findViewById(R.id.iv_fingerprint);
        tv_tip = view.findViewById(R.id.tv_tip);

        tv_cancel = view.findViewById(R.id.tv_cancel);
        // A tap only notifies the listener and does not dismiss. In FingerprintAndrM, onCancel
        // leads to onDismiss, which cancels the signal, whose listener then dismisses the dialog.
        tv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (actionListener != null) {
                    actionListener.onCancel();
                }
            }
        });

        if (fingerDialogStyle != null) {
            // The style's colours default to 0, which is treated as unset and leaves the layout's
            // own colour.
            if (fingerDialogStyle.getCancelTextColor() != 0) {
                tv_cancel.setTextColor(fingerDialogStyle.getCancelTextColor());
            }
            if (fingerDialogStyle.getFingerprintColor() != 0) {
                iv_fingerprint.getDrawable().setTint(fingerDialogStyle.getFingerprintColor());
            }
        }
        return view;
    }

    public interface OnDialogActionListener {
        /** 取消 */
        void onCancel();

        /** 弹框消失 */
        void onDismiss();
    }

    public void setActionListener(OnDialogActionListener actionListener) {
        this.actionListener = actionListener;
    }

    public void setDialogStyle(FingerDialogStyle dialogStyle) {
        fingerDialogStyle = dialogStyle;
    }

    /**
     * 设置底部提示信息
     *
     * @param tv tipString
     * @param colorId color
     */
    public void setTip(String tv, int colorId) {
        // Before onCreateView or after detach, this does nothing. colorId is a colour resource id,
        // resolved through getResources().
        if (tv_tip != null && isAdded()) {
            tv_tip.setText(tv);
            tv_tip.setTextColor(getResources().getColor(colorId));
        }
    }

    /**
     * 通过反射重置 mDismissed 和 mShownByMe 后，将弹框添加到 FragmentManager
     *
     * @param manager FragmentManager
     * @param tag tag
     */
    @Override
    public void show(@NotNull FragmentManager manager, String tag) {
        // Sets mDismissed and mShownByMe to false before adding. If the reflection throws, the
        // error is only logged and the fragment is still added below.
        try {
            Field dismissedField = DialogFragment.class.getDeclaredField("mDismissed");
            dismissedField.setAccessible(true);
            dismissedField.set(this, false);
            Field shownByMeField = DialogFragment.class.getDeclaredField("mShownByMe");
            shownByMeField.setAccessible(true);
            shownByMeField.set(this, false);
        } catch (Exception e) {
            AdapterCore.getLogHandler().w(TAG, "" + Log.getStackTraceString(e));
        }
        // Adds the fragment without a back stack entry, and the commit tolerates state loss.
        androidx.fragment.app.FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
