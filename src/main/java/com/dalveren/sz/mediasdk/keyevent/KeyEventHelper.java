package com.dalveren.sz.mediasdk.keyevent;

import java.util.ArrayList;
import java.util.List;

/** The key events of one pass through the media flow; cleared when the selection goes to the editor. */
public final class KeyEventHelper {
    public static final KeyEventHelper INSTANCE = new KeyEventHelper();
    public final List<String> events = new ArrayList<>();

    public synchronized void add(String event) {
        events.add(event);
    }

    public synchronized void clear() {
        events.clear();
    }
}
