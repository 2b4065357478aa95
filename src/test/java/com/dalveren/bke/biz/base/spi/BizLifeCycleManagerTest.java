package com.dalveren.bke.biz.base.spi;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class BizLifeCycleManagerTest {
    static final List<String> EVENTS = new ArrayList<>();

    static class Module implements IBizLifeCycle {
        private final String name;

        Module(String name) {
            this.name = name;
        }

        @Override
        public void onInit() {
            EVENTS.add("init " + name);
        }

        @Override
        public void unInit() {
            EVENTS.add("unInit " + name);
        }
    }

    @Test
    public void aModuleStartsOnRegister_andOnlyTheRegisteredOneStopsOnUnregister() {
        BizLifeCycleManager manager = BizLifeCycleManager.getInstance();
        Module first = new Module("a");
        Module second = new Module("b");
        manager.register(first);
        manager.register(second);   // the same class replaces the first
        manager.unregister(first);  // no longer registered: not stopped
        manager.unregister(second);
        manager.register(null);
        assertEquals(java.util.Arrays.asList("init a", "init b", "unInit b"), EVENTS);
    }
}
