package com.dalveren.sz.mediauicomponent.dialog;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** A dialog with a progress bar (0 to 1) and a cancel button that tells the listener. */
public class ProgressDialog extends MediaDialog {
    private final ProgressBar bar;
    private Listener listener;

    public interface Listener {
        void onCancel();
    }

    public ProgressDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        bar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setMax(100);
        layout.addView(bar);
        TextView cancel = new TextView(context);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.onCancel();
            }
        });
        layout.addView(cancel);
        dialog.setContentView(layout);
        dialog.setCancelable(false);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    public void setProgress(float progress) {
        bar.setProgress(Math.round(Math.max(0f, Math.min(1f, progress)) * 100));
    }
}
