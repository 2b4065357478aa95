/*
 * Keeps one process-wide registry of IBizLifeCycle objects: register stores an object and then
 * calls its onInit, and unregister removes it and calls unInit only if it was still stored.
 */
package com.dalveren.bke.biz.base.spi;

import java.util.HashMap;

public class BizLifeCycleManager {

    private BizLifeCycleManager() {
    }

    /**
     * Holder idiom: INSTANCE is created when this nested class is first loaded, which happens on
     * the first getInstance call.
     */
    public static class InstanceHolder {
        private static final BizLifeCycleManager INSTANCE = new BizLifeCycleManager();

        public static BizLifeCycleManager getInstance2() {
            return INSTANCE;
        }
    }

    public static BizLifeCycleManager getInstance() {
        return BizLifeCycleManager.InstanceHolder.getInstance2();
    }


    private HashMap<String, IBizLifeCycle> bizLifeCycleHashMap = new HashMap<String, IBizLifeCycle>();

    public void register(IBizLifeCycle bizLifeCycle) {
        if (bizLifeCycle == null) {
            return;
        }
        // The key is the class's canonical name, so a second object of the same class replaces the
        // first; classes with no canonical name, such as anonymous ones, all share the null key.
        bizLifeCycleHashMap.put(bizLifeCycle.getClass().getCanonicalName(), bizLifeCycle);
        bizLifeCycle.onInit();
    }

    public void unregister(IBizLifeCycle bizLifeCycle) {
        if (bizLifeCycle == null) {
            return;
        }
        if (bizLifeCycleHashMap.containsValue(bizLifeCycle)) {
            // entries are keyed by class name, so remove by value
            bizLifeCycleHashMap.values().remove(bizLifeCycle);
            bizLifeCycle.unInit();
        }
    }
}
