/*
 * A clickable toggle that inflates a layout holding one image and flips its checked flag on every
 * click anywhere on the layout. The image follows the flag: unchecked shows the sound-on drawable
 * and checked shows the sound-off drawable. A registered listener hears each real change, whether
 * it came from a click or from setChecked.
 */
package com.dalveren.feeds.feedlibrary.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.garena.android.appkit.tools.AppResources;
import com.dalveren.feeds.feedlibrary.R;

/**
 * 通用选择button
 */
public class CommonCheckButton extends RelativeLayout implements View.OnClickListener {
    private ImageView iconView;

    private boolean checked;

    private int offIconRes;
    private int onIconRes;

    private CheckChangeListener checkListener;

    public CommonCheckButton(final Context context) {
        this(context, null);
    }

    public CommonCheckButton(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonCheckButton(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        offIconRes = R.drawable.feeds_ic_sound_off;
        onIconRes = R.drawable.feeds_ic_sound_on;

        final View view = LayoutInflater.from(context).inflate(R.layout.feeds_layout_common_check_button, this, true);
        iconView = view.findViewById(R.id.iv_check);
        // The flag starts false, so this initial image matches the unchecked state; no listener is
        // called during construction.
        iconView.setImageDrawable(AppResources.getDrawable(onIconRes));

        this.setOnClickListener(this);
    }

    @Override
    public void onClick(final View v) {
        setChecked(!checked);
    }

    public void setCheckListener(final CheckChangeListener listener) {
        this.checkListener = listener;
    }

    public void setChecked(final boolean check) {
        // Setting the current value again returns early, so neither the image nor the listener is
        // touched.
        if (this.checked == check) {
            return;
        }

        this.checked = check;

        // The drawable is looked up from its resource id on every change rather than kept.
        iconView.setImageDrawable(AppResources.getDrawable(this.checked ? offIconRes : onIconRes));

        if (this.checkListener != null) {
            this.checkListener.onCheckedChanged(this.checked);
        }
    }

    public boolean isChecked() {
        return this.checked;
    }

    public interface CheckChangeListener {
        void onCheckedChanged(boolean checked);
    }

}
