package com.dalveren.bke.lib.commonui.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dalveren.bke.sdk.combine.R;

/**
 * The bank's alert: a title, a message or a custom view, and a cancel and a confirm button that
 * call the CommonDialogClickCallback. A button without text is not shown. Built by the Builder.
 */
public class CommonDialog extends Dialog {

    public interface CommonDialogClickCallback {
        default void positiveButtonClick() {
        }

        default void negativeButtonClick() {
        }
    }

    private CommonDialogClickCallback commonDialogClickCallback;
    private TextView titleView;
    private TextView descView;
    private FrameLayout customView;
    private LinearLayout btnLayout;
    private Button cancelButton;
    private Button confirmButton;

    private CharSequence title;
    private CharSequence msg;
    private CharSequence positive;
    private CharSequence negative;
    private boolean hasTitle = true;
    private boolean verticalBtn;
    private int titleGravity = -1;
    private View view;

    public CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.bke_dialog_common);
        titleView = findViewById(R.id.dialog_title);
        descView = findViewById(R.id.dialog_desc);
        customView = findViewById(R.id.dialog_custom);
        btnLayout = findViewById(R.id.btnLayout);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        confirmButton = findViewById(R.id.btn_dialog_confirm);
        cancelButton.setOnClickListener(v -> {
            if (commonDialogClickCallback != null) {
                commonDialogClickCallback.negativeButtonClick();
            }
        });
        confirmButton.setOnClickListener(v -> {
            if (commonDialogClickCallback != null) {
                commonDialogClickCallback.positiveButtonClick();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        refresh();
    }

    private void refresh() {
        titleView.setText(title);
        titleView.setVisibility(hasTitle && !TextUtils.isEmpty(title) ? View.VISIBLE : View.GONE);
        if (titleGravity != -1) {
            titleView.setGravity(titleGravity);
        }
        descView.setText(msg);
        descView.setVisibility(TextUtils.isEmpty(msg) ? View.GONE : View.VISIBLE);
        customView.removeAllViews();
        if (view != null) {
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            customView.addView(view);
        }
        customView.setVisibility(view != null ? View.VISIBLE : View.GONE);
        cancelButton.setText(negative);
        cancelButton.setVisibility(TextUtils.isEmpty(negative) ? View.GONE : View.VISIBLE);
        confirmButton.setText(positive);
        confirmButton.setVisibility(TextUtils.isEmpty(positive) ? View.GONE : View.VISIBLE);
        btnLayout.setOrientation(verticalBtn ? LinearLayout.VERTICAL : LinearLayout.HORIZONTAL);
    }

    public CommonDialogClickCallback getCommonDialogClickCallback() {
        return commonDialogClickCallback;
    }

    public void setCommonDialogClickCallback(CommonDialogClickCallback callback) {
        this.commonDialogClickCallback = callback;
    }

    public void setTitleMsg(CharSequence title) {
        this.title = title;
        refresh();
    }

    public CommonDialog setTitleId(int titleId) {
        setTitleMsg(getContext().getString(titleId));
        return this;
    }

    public void setTitleGravity(int gravity) {
        this.titleGravity = gravity;
        refresh();
    }

    /** Shows or hides the title. */
    public void hashTitle(boolean hasTitle) {
        this.hasTitle = hasTitle;
        refresh();
    }

    public void setMsg(CharSequence msg) {
        this.msg = msg;
        refresh();
    }

    public CommonDialog setMsgId(int msgId) {
        setMsg(getContext().getString(msgId));
        return this;
    }

    public void setPositive(CharSequence positive) {
        this.positive = positive;
        refresh();
    }

    public CommonDialog setPositiveId(int positiveId) {
        setPositive(getContext().getString(positiveId));
        return this;
    }

    public void setNegative(CharSequence negative) {
        this.negative = negative;
        refresh();
    }

    public CommonDialog setNegativeId(int negativeId) {
        setNegative(getContext().getString(negativeId));
        return this;
    }

    /** A custom content view, shown under the message. */
    public void setView(View view) {
        this.view = view;
        refresh();
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence msg;
        private CharSequence positive;
        private CharSequence negative;
        private boolean hasTitle = true;
        private boolean verticalBtn;
        private IAdjustBtnOrientation adjuster;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitleId(int titleId) {
            this.title = context.getString(titleId);
            return this;
        }

        public Builder setTitleMsg(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMsgId(int msgId) {
            this.msg = context.getString(msgId);
            return this;
        }

        public Builder setMsg(CharSequence msg) {
            this.msg = msg;
            return this;
        }

        public Builder setSpannableStringBuilderMsg(SpannableStringBuilder msg) {
            this.msg = msg;
            return this;
        }

        public Builder setPositiveId(int positiveId) {
            this.positive = context.getString(positiveId);
            return this;
        }

        public Builder setPositive(CharSequence positive) {
            this.positive = positive;
            return this;
        }

        public Builder setNegativeId(int negativeId) {
            this.negative = context.getString(negativeId);
            return this;
        }

        public Builder setNegative(CharSequence negative) {
            this.negative = negative;
            return this;
        }

        public Builder setHasTitle(boolean hasTitle) {
            this.hasTitle = hasTitle;
            return this;
        }

        /** Puts the buttons one under the other. */
        public Builder verticalBtn(boolean verticalBtn) {
            this.verticalBtn = verticalBtn;
            return this;
        }

        /** Decides, when the dialog is built, whether its buttons stand one under the other. */
        public interface IAdjustBtnOrientation {
            boolean isVertical();
        }

        public Builder setAdjustBtnOrientation(IAdjustBtnOrientation adjuster) {
            this.adjuster = adjuster;
            return this;
        }

        public CommonDialog build() {
            CommonDialog dialog = new CommonDialog(context);
            dialog.title = title;
            dialog.msg = msg;
            dialog.positive = positive;
            dialog.negative = negative;
            dialog.hasTitle = hasTitle;
            dialog.verticalBtn = adjuster != null ? adjuster.isVertical() : verticalBtn;
            dialog.refresh();
            return dialog;
        }
    }
}
