package com.dalveren.sz.mediasdk.ui.view.trimmer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The trimmer's callbacks by channel, as the pages register and remove them. */
public final class TrimmerEventManager {
    private static final TrimmerEventManager INSTANCE = new TrimmerEventManager();
    private final Map<Integer, List<TrimmerController.TrimCallback>> callbacks = new ConcurrentHashMap<>();

    public static TrimmerEventManager getInstance() {
        return INSTANCE;
    }

    public void addCallback(int channel, TrimmerController.TrimCallback callback) {
        List<TrimmerController.TrimCallback> list = callbacks.computeIfAbsent(channel, k -> new CopyOnWriteArrayList<>());
        if (!list.contains(callback)) {
            list.add(callback);
        }
    }

    public void removeCallback(int channel, TrimmerController.TrimCallback callback) {
        List<TrimmerController.TrimCallback> list = callbacks.get(channel);
        if (list != null) {
            list.remove(callback);
        }
    }
}
