package com.dalveren.sz.mediasdk.badge;

/** The guide provider's answer to one card request, handed to the page's card handler. */
public class GuideCardCallback {
    public final LibraryPageCardRequester requester;
    private final TemplateCardRepository.TemplateCardCallback callback;

    public GuideCardCallback(LibraryPageCardRequester requester, TemplateCardRepository.TemplateCardCallback callback) {
        this.requester = requester;
        this.callback = callback;
    }

    public void onSuccess(SSZMediaTemplateCardModel card) {
        if (card == null) {
            callback.onTemplateCardError(-1, "no card");
        } else {
            callback.onTemplateCardReady(card);
        }
    }

    public void onError(int code, String message) {
        callback.onTemplateCardError(code, message);
    }
}
