package com.dalveren.app.commonbiz.baseui.ui.product.scam;

import android.content.Context;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.materialdialogs.MaterialDialog;
import com.dalveren.ph.R;

/**
 * The warning about scam listings that a seller sees before editing a product; its button closes
 * the dialog that shows it. The text is the message given, else the standard warning.
 */
public class ScamAlertView extends LinearLayout {
    private final String message;
    private MaterialDialog dialog;

    public ScamAlertView(Context context, String message) {
        super(context);
        this.message = message;
        setOrientation(VERTICAL);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        TextView text = new TextView(getContext());
        text.setText(message == null || message.isEmpty() ? getContext().getString(R.string.sp_scam_alert_message) : message);
        addView(text);
        Button ok = new Button(getContext());
        ok.setText(R.string.sp_label_ok);
        ok.setOnClickListener(v -> {
            if (dialog != null) {
                dialog.dismiss();
            }
        });
        addView(ok);
    }

    public void setDialog(MaterialDialog dialog) {
        this.dialog = dialog;
    }
}
