package com.dalveren.sz.mediasdk.badge;

/** The album page's template guide card: which template it offers and how it looks. */
public class SSZMediaTemplateCardModel {
    private final String cardId;
    private final String templateId;
    private final String cardTitle;
    private final String cardSlogan;
    private final String cardCoverUrl;

    public SSZMediaTemplateCardModel(String cardId, String templateId, String cardTitle, String cardSlogan,
            String cardCoverUrl) {
        this.cardId = cardId;
        this.templateId = templateId;
        this.cardTitle = cardTitle;
        this.cardSlogan = cardSlogan;
        this.cardCoverUrl = cardCoverUrl;
    }

    public String getCardId() {
        return cardId;
    }

    public String getTemplateId() {
        return templateId;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public String getCardSlogan() {
        return cardSlogan;
    }

    public String getCardCoverUrl() {
        return cardCoverUrl;
    }
}
