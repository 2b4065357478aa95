package com.dalveren.sz.mediasdk.ui.view.trimmer;

/** The trimmer's callback registry as the pages that leave it see it (TrimmerEventManager's). */
public final class TrimmerCallbackManager {
    private static final TrimmerCallbackManager INSTANCE = new TrimmerCallbackManager();

    public static TrimmerCallbackManager getInstance() {
        return INSTANCE;
    }

    public void removeCallback(int channel, TrimmerController.TrimCallback callback) {
        TrimmerEventManager.getInstance().removeCallback(channel, callback);
    }
}
