package com.dalveren.bke.lib.commonui.widget.keyboard;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;

import com.dalveren.bke.sdk.combine.R;

/**
 * The keyboard of a type: 0 digits (the default), 1 digits with ".", 2 digits with "X" (ID
 * numbers), 4 the symbols, 3 and up the secure keyboard of digits and letters. With animate
 * set, show() and hide() slide it in and out.
 */
public class KeyboardView extends KeyboardBaseView {
    public static final int TYPE_DIGITAL = 0;
    public static final int TYPE_DECIMAL = 1;
    public static final int TYPE_ID_CARD = 2;
    public static final int TYPE_SECURE = 3;
    /** The symbols of the secure keyboard (its "#+=" key). */
    public static final int TYPE_SPECIAL = 4;

    private final boolean animate;
    private int keyBoardType = -1;

    public KeyboardView(Context context, AttributeSet attrs, boolean animate) {
        super(context, attrs);
        this.animate = animate;
        setKeyBoardType(TYPE_DIGITAL);
    }

    public int getKeyBoardType() {
        return keyBoardType;
    }

    public void setKeyBoardType(int type) {
        if (type == keyBoardType) {
            return;
        }
        keyBoardType = type;
        switch (type) {
            case TYPE_DIGITAL:
                buildKeys(new String[][]{
                        {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {KEY_DELETE, "0", KEY_CONFIRM}});
                break;
            case TYPE_DECIMAL:
                buildKeys(new String[][]{
                        {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {".", "0", KEY_DELETE}, {KEY_CONFIRM}});
                break;
            case TYPE_ID_CARD:
                buildKeys(new String[][]{
                        {"1", "2", "3"}, {"4", "5", "6"}, {"7", "8", "9"}, {"X", "0", KEY_DELETE}, {KEY_CONFIRM}});
                break;
            case TYPE_SPECIAL:
                buildKeys(new String[][]{
                        {"!", "@", "#", "$", "%", "^", "&", "*", "(", ")"},
                        {"-", "_", "=", "+", "[", "]", "{", "}", ";", ":"},
                        {"'", "\"", ",", ".", "<", ">", "/", "?", "~"},
                        {KEY_CHAR, "\\", "|", "`", KEY_DELETE},
                        {KEY_CONFIRM}});
                break;
            default:
                buildKeys(new String[][]{
                        {"1", "2", "3", "4", "5", "6", "7", "8", "9", "0"},
                        {"q", "w", "e", "r", "t", "y", "u", "i", "o", "p"},
                        {"a", "s", "d", "f", "g", "h", "j", "k", "l"},
                        {KEY_SPECIAL, "z", "x", "c", "v", "b", "n", "m", KEY_DELETE},
                        {KEY_CONFIRM}});
                break;
        }
    }

    public void show() {
        setVisibility(VISIBLE);
        if (animate) {
            startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.bke_kbd_down_to_up));
        }
    }

    public void hide() {
        if (!animate) {
            setVisibility(GONE);
            return;
        }
        Animation out = AnimationUtils.loadAnimation(getContext(), R.anim.bke_kbd_up_to_hide);
        out.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
        startAnimation(out);
    }
}
