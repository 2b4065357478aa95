package com.dalveren.sz.mediasdk.template.oneclip;

import android.widget.FrameLayout;

/** The tip over the one-clip button; shown only where one-clip templates are on (not in this app). */
public class OneClipGuide {
    public static final Companion Companion = new Companion();
    public FrameLayout container;

    public static final class Companion {
        /** The guide, or null when one-clip templates are off. */
        public OneClipGuide getInstance() {
            return null;
        }
    }
}
