package com.dalveren.sz.mediasdk.template.oneclip.interceptors;

import androidx.fragment.app.FragmentActivity;

/** The page's side of a one-clip run: its events (7 failed, 13 finished ...), its activity, whether it is hidden. */
public interface OneClipInterceptor {
    void onEvent(int event, Object... data);

    FragmentActivity getActivity();

    boolean isPageHidden();
}
