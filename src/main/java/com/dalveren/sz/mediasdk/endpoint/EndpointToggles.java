package com.dalveren.sz.mediasdk.endpoint;

/** Which progress dialog the one-clip flow shows: the older loading dialog here. */
public final class EndpointToggles {
    private EndpointToggles() {
    }

    public static boolean isNewProgressDialogEnabled() {
        return false;
    }
}
