package com.dalveren.app.ui.common;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.LinearLayout;

/**
 * The chat's text bar: photo, call, the text field and send. SendTextView_ binds the views, the
 * clicks and the bar's slide animations; the host gets what the user does through a Listener.
 */
public class SendTextView extends LinearLayout {

    /** What the bar's host does. */
    public interface Listener {
        void onSend(String text);

        void onPhone();

        void onPhotoAdd();

        /** The user touched the text field (e.g. to close a panel under it). */
        void onEditTouched();
    }

    protected TagEditText chatEdit;
    protected ImageButton sendButton;
    protected ImageButton phoneButton;
    protected ImageButton photoAddButton;

    protected Animation slideInFromUp;
    protected Animation slideOutFromBottom;
    protected Animation slideInFromBottom;
    protected Animation slideOutFromTop;

    private Listener listener;

    public SendTextView(Context context) {
        super(context);
    }

    public SendTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SendTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    protected void afterViews() {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /** Sends the trimmed text and clears the field; an empty text sends nothing. */
    protected void onSendClick() {
        String text = chatEdit.getText() == null ? "" : chatEdit.getText().toString().trim();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        chatEdit.setText("");
        if (listener != null) {
            listener.onSend(text);
        }
    }

    protected void onPhoneClick() {
        if (listener != null) {
            listener.onPhone();
        }
    }

    protected void onPhotoAddClick() {
        if (listener != null) {
            listener.onPhotoAdd();
        }
    }

    /** Passes the touch on to the field (returns false) after telling the host. */
    protected boolean onChatEditTouch(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN && listener != null) {
            listener.onEditTouched();
        }
        return false;
    }

    /** Slides the bar in from below, or out downwards. */
    public void setShown(boolean shown) {
        if (shown == (getVisibility() == VISIBLE)) {
            return;
        }
        startAnimation(shown ? slideInFromBottom : slideOutFromBottom);
        setVisibility(shown ? VISIBLE : GONE);
    }
}
