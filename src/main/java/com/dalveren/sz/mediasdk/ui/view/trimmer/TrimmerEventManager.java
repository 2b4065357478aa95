package com.dalveren.sz.mediasdk.ui.view.trimmer;

import androidx.fragment.app.FragmentActivity;

import com.dalveren.sz.mediasdk.data.SSZTrimmerEntity;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** The trimmer's callbacks by channel; the trimmer page hands its result to each of a channel's. */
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

    /** True when a callback of the channel handled the result. */
    public boolean dispatchFinish(int channel, FragmentActivity activity, SSZTrimmerEntity entity, Object source) {
        boolean handled = false;
        List<TrimmerController.TrimCallback> list = callbacks.get(channel);
        if (list != null) {
            for (TrimmerController.TrimCallback callback : list) {
                handled = callback.callBackFinish(activity, entity, source) || handled;
            }
        }
        return handled;
    }
}
