package com.dalveren.bke.biz.base.mvvm.bus;

import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * A small message bus between view models: a receiver registers an action under a token, send
 * calls every action of that token, and unregister drops all of a receiver's actions.
 */
public class Messenger {
    private static final Messenger DEFAULT = new Messenger();

    private final Map<Object, Map<Object, CopyOnWriteArrayList<Runnable>>> receivers = new WeakHashMap<>();

    public static Messenger getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object recipient, Object token, Runnable action) {
        if (recipient == null || action == null) {
            return;
        }
        Map<Object, CopyOnWriteArrayList<Runnable>> actions = receivers.get(recipient);
        if (actions == null) {
            actions = new java.util.HashMap<>();
            receivers.put(recipient, actions);
        }
        CopyOnWriteArrayList<Runnable> list = actions.get(token);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            actions.put(token, list);
        }
        list.add(action);
    }

    public void send(Object token) {
        CopyOnWriteArrayList<Runnable> all = new CopyOnWriteArrayList<>();
        synchronized (this) {
            for (Map<Object, CopyOnWriteArrayList<Runnable>> actions : receivers.values()) {
                CopyOnWriteArrayList<Runnable> list = actions.get(token);
                if (list != null) {
                    all.addAll(list);
                }
            }
        }
        for (Iterator<Runnable> it = all.iterator(); it.hasNext(); ) {
            it.next().run();
        }
    }

    public synchronized void unregister(Object recipient) {
        if (recipient != null) {
            receivers.remove(recipient);
        }
    }
}
