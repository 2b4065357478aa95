package com.dalveren.bke.biz.user.user.spi;

import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** Keeps the listeners of each user service. */
public final class UserManagerHelper {
    private static final Map<IUserManager, List<IUserManager.IUserListener>> LISTENERS = new WeakHashMap<>();

    private UserManagerHelper() {
    }

    public static synchronized void addUserListener(IUserManager manager, IUserManager.IUserListener listener) {
        if (manager == null || listener == null) {
            return;
        }
        List<IUserManager.IUserListener> list = LISTENERS.get(manager);
        if (list == null) {
            list = new CopyOnWriteArrayList<>();
            LISTENERS.put(manager, list);
        }
        if (!list.contains(listener)) {
            list.add(listener);
        }
    }
}
