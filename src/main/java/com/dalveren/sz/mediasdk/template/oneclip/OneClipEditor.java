package com.dalveren.sz.mediasdk.template.oneclip;

import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.template.TemplateGuideHelper;
import com.dalveren.sz.mediasdk.template.oneclip.interceptors.OneClipInterceptor;

import java.util.List;

/**
 * Starts the one-clip template flow on the selected media with the template chosen on the guide
 * card. This app has no template renderer, so a run reports failure (event 7) at once.
 */
public class OneClipEditor {
    public static final int EVENT_FAILED = 7;
    private final SSZMediaGlobalConfig config;
    private final List<SSZLocalMedia> media;
    private final OneClipInterceptor interceptor;

    public OneClipEditor(SSZMediaGlobalConfig config, List<SSZLocalMedia> media, OneClipInterceptor interceptor) {
        this.config = config;
        this.media = media;
        this.interceptor = interceptor;
    }

    public OneClipSession start(String entrance, boolean showProgress, MusicInfo musicInfo, Object extra1,
            Object extra2, Object extra3) {
        SSZMediaTemplateCardModel card = TemplateGuideHelper.selectedTemplateCard;
        OneClipSession session = new OneClipSession(card == null ? null : card.getTemplateId(), "one_clip");
        interceptor.onEvent(EVENT_FAILED);
        return session;
    }
}
