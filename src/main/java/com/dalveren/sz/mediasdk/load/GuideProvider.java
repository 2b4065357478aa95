package com.dalveren.sz.mediasdk.load;

import com.dalveren.sz.mediasdk.badge.GuideCardCallback;

/** The host's source of the album page's guide card; it answers through the callback. */
public interface GuideProvider {
    void requestGuideCard(GuideCardCallback callback);
}
