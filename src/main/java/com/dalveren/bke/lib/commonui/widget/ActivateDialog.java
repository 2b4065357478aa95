package com.dalveren.bke.lib.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;

import com.dalveren.bke.sdk.combine.R;

/**
 * Offers to turn on fingerprint sign-in: "later" and "activate" buttons, each told to the
 * DialogClickCallback. Built by the Builder.
 */
public class ActivateDialog extends Dialog {

    public interface DialogClickCallback {
        void negativeClick();

        void positiveClick();
    }

    private DialogClickCallback dialogClickCallback;

    private ActivateDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bke_dialog_activate);
        Button later = findViewById(R.id.btn_dialog_cancel);
        Button activate = findViewById(R.id.btn_dialog_confirm);
        later.setOnClickListener(v -> {
            if (dialogClickCallback != null) {
                dialogClickCallback.negativeClick();
            }
        });
        activate.setOnClickListener(v -> {
            if (dialogClickCallback != null) {
                dialogClickCallback.positiveClick();
            }
        });
    }

    public void setDialogClickCallback(DialogClickCallback callback) {
        this.dialogClickCallback = callback;
    }

    public static class Builder {
        private final Context context;

        public Builder(Context context) {
            this.context = context;
        }

        public ActivateDialog build() {
            return new ActivateDialog(context);
        }
    }
}
