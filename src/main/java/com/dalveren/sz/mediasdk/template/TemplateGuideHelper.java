package com.dalveren.sz.mediasdk.template;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.sz.mediasdk.badge.SSZMediaTemplateCardModel;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Per user: whether the template guide card was clicked or used, and the card chosen last. */
public final class TemplateGuideHelper {
    public static IAFz3z perfEntry;
    public static final TemplateGuideHelper INSTANCE = new TemplateGuideHelper();
    public static final Map<Long, Boolean> guideCardClickedMap = new ConcurrentHashMap<>();
    public static final Map<Long, Boolean> guideCardUsedByUser = new ConcurrentHashMap<>();
    public static SSZMediaTemplateCardModel selectedTemplateCard;

    /** The store key of "the user closed the guide card". */
    public String getClosedKey(long userId) {
        return "key_guide_card_closed_" + userId;
    }
}
