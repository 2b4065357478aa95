package com.dalveren.sz.mediasdk.badge;

/** Where the album page gets its template guide card. */
public final class TemplateCardRepository {
    private TemplateCardRepository() {
    }

    public interface TemplateCardCallback {
        void onTemplateCardReady(SSZMediaTemplateCardModel data);

        void onTemplateCardError(int code, String message);
    }
}
