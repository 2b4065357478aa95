package com.dalveren.wrapperview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.HashMap;
import java.util.HashSet;

/**
 * Shows the videos of the users who go live together with the host (interact users), one view
 * per uid. A user is an interact user while their view is in the container.
 */
public class InteractViewContainer extends LinearLayout {
    private final HashSet<Long> interactUsers = new HashSet<>();
    private final HashMap<Long, View> interactViews = new HashMap<>();

    public InteractViewContainer(Context context) {
        this(context, null);
    }

    public InteractViewContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public boolean isInteractUser(long uid) {
        return interactUsers.contains(uid);
    }

    public boolean hasInteractView(long uid) {
        return interactViews.containsKey(uid);
    }

    public void addInteractView(View view, long uid, int index) {
        removeInteractView(uid);
        if (view.getParent() instanceof android.view.ViewGroup) {
            ((android.view.ViewGroup) view.getParent()).removeView(view);
        }
        addView(view, Math.min(index, getChildCount()),
                new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        interactUsers.add(uid);
        interactViews.put(uid, view);
    }

    public void removeInteractView(long uid) {
        View view = interactViews.remove(uid);
        if (view != null) {
            removeView(view);
        }
        interactUsers.remove(uid);
    }
}
