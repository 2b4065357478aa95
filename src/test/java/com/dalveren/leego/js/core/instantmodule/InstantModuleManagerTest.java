package com.dalveren.leego.js.core.instantmodule;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalveren.leego.annotation.InstantModuleComponent;
import com.dalveren.leego.js.core.engine.binding.DREPromise;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class InstantModuleManagerTest {

    @InstantModuleComponent("TestEcho")
    public static class EchoModule extends InstantModule {
        public EchoModule(InstantModuleContext context) {
            super(context);
        }

        public void echo(String text, DREPromise promise) {
            new PromiseResolver<List<String>>(promise).resolve(Collections.singletonList(text));
        }
    }

    private static final class Answers implements DREPromise {
        final List<Object> values = new ArrayList<>();

        @Override
        public void resolve(Object result) {
            values.add(result);
        }

        @Override
        public void reject(Throwable error) {
            values.add(error);
        }
    }

    @Test
    public void engineFindsTheModuleByNameAndCallsIt() throws Exception {
        InstantModuleRegistry.register(EchoModule.class);
        InstantModuleManager manager = new InstantModuleManager(1L, Runnable::run, Runnable::run, null);

        InstantModule module = manager.getModule("TestEcho");
        assertTrue(module instanceof EchoModule);
        assertSame(module, manager.getModule("TestEcho"));

        Answers answers = new Answers();
        manager.invoke("TestEcho", "echo", "hi", answers);
        assertEquals(Collections.singletonList("[\"hi\"]"), answers.values);
    }

    @Test
    public void unknownOrUnlistedModuleIsNotFound() {
        InstantModuleRegistry.register(EchoModule.class);
        assertNull(new InstantModuleManager(1L, Runnable::run, Runnable::run, null).getModule("NoSuchModule"));
        // a bundle that lists its modules gets only those
        InstantModuleManager listed = new InstantModuleManager(2L, Runnable::run, Runnable::run, Arrays.asList("Other"));
        assertNull(listed.getModule("TestEcho"));
    }
}
