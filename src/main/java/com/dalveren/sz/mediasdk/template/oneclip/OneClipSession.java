package com.dalveren.sz.mediasdk.template.oneclip;

/** One run of the one-clip template flow. */
public class OneClipSession {
    private final String templateId;
    public String templateType;
    public boolean isPreloaded;

    public OneClipSession(String templateId, String templateType) {
        this.templateId = templateId;
        this.templateType = templateType;
    }

    public String getTemplateId() {
        return templateId;
    }
}
