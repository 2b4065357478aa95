/*
 * Builds the chat input bar. It inflates chat_text_bar_layout into this view, binds the text field
 * and the send, phone and photo buttons, and forwards their clicks and the text field's touches to
 * inherited handlers. The four slide animations are loaded in the constructor, before inflation,
 * so afterViews and the handlers find them ready. The first onFinishInflate inflates the layout
 * and fires the view's own notifier, which runs onViewChanged and then afterViews.
 */
package com.dalveren.app.ui.common;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageButton;

import com.dalveren.ph.R;

import org.androidannotations.api.view.HasViews;
import org.androidannotations.api.view.OnViewChangedListener;
import org.androidannotations.api.view.OnViewChangedNotifier;

public final class SendTextView_ extends SendTextView
        implements HasViews, OnViewChangedListener
{

    public SendTextView_(Context context)
    {
        super(context);
        initialized = false;
        initView();
    }

    public SendTextView_(Context context, AttributeSet attributeset)
    {
        super(context, attributeset);
        initialized = false;
        initView();
    }

    public SendTextView_(Context context, AttributeSet attributeset, int defStyleAttr)
    {
        super(context, attributeset, defStyleAttr);
        initialized = false;
        initView();
    }

    private void initView()
    {
        // Registration must happen while this view's notifier is current; the previous notifier is
        // restored at the end of the method.
        OnViewChangedNotifier previousNotifier = OnViewChangedNotifier.replaceNotifier(annotationHelper);
        OnViewChangedNotifier.registerOnViewChangedListener(this);
        // Each call loads a fresh Animation object, so this view shares no animation state with
        // other instances.
        slideInFromUp = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_up);
        slideOutFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_bottom);
        slideInFromBottom = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_from_bottom);
        slideOutFromTop = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_from_top);
        OnViewChangedNotifier.replaceNotifier(previousNotifier);
    }

    @Override
    public <T extends View> T internalFindViewById(int i)
    {
        return findViewById(i);
    }

    @Override
    public void onFinishInflate()
    {
        if (!initialized)
        {
            initialized = true;
            // Runs only on the first call, so the bar's views are added once.
            inflate(getContext(), R.layout.chat_text_bar_layout, this);
            annotationHelper.notifyViewChanged(this);
        }
        super.onFinishInflate();
    }

    @Override
    public void onViewChanged(HasViews hasViews)
    {
        chatEdit = (TagEditText)hasViews.internalFindViewById(R.id.chat_edit);
        sendButton = (ImageButton)hasViews.internalFindViewById(R.id.send_btn);
        phoneButton = (ImageButton)hasViews.internalFindViewById(R.id.phone_btn);
        photoAddButton = (ImageButton)hasViews.internalFindViewById(R.id.photo_add);
        // Each listener is attached only if its view exists in the layout; a missing button is
        // skipped without error.
        if (sendButton != null)
        {
            sendButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onSendClick();
                }

            });
        }
        if (phoneButton != null)
        {
            phoneButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPhoneClick();
                }

            });
        }
        if (photoAddButton != null)
        {
            photoAddButton.setOnClickListener(new android.view.View.OnClickListener() {

                @Override
                public void onClick(View view)
                {
                    onPhotoAddClick();
                }

            });
        }
        if (chatEdit != null)
        {
            // If onChatEditTouch returns true, the touch is consumed and the text field's own
            // handling, such as focus and cursor placement, is skipped. Returning false lets the
            // field handle the touch normally.
            chatEdit.setOnTouchListener(new android.view.View.OnTouchListener() {

                @Override
                public boolean onTouch(View view, MotionEvent motionevent)
                {
                    return onChatEditTouch(motionevent);
                }

            });
        }
        // Runs after every listener is attached.
        afterViews();
    }

    private boolean initialized;
    private final OnViewChangedNotifier annotationHelper = new OnViewChangedNotifier();
}
