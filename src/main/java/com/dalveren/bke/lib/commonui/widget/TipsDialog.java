package com.dalveren.bke.lib.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.dalveren.bke.sdk.combine.R;

/** A message with one "got it" button that closes it. Built by the Builder. */
public class TipsDialog extends Dialog {
    private final TextView msgView;

    private TipsDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bke_dialog_tips);
        msgView = findViewById(R.id.dialog_desc);
        Button gotIt = findViewById(R.id.btn_got_it);
        gotIt.setOnClickListener(v -> cancel());
    }

    public void setMsg(CharSequence msg) {
        msgView.setText(msg);
    }

    public static class Builder {
        private final Context context;
        private CharSequence msg;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public TipsDialog build() {
            TipsDialog dialog = new TipsDialog(context);
            dialog.setMsg(msg);
            return dialog;
        }
    }
}
