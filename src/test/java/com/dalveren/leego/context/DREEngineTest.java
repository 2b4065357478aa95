package com.dalveren.leego.context;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.dalveren.leego.DynamicRenderingEngineSDK;
import com.dalveren.leego.adapter.navigator.NavPage;
import com.dalveren.leego.annotation.InstantModuleComponent;
import com.dalveren.leego.js.core.instantmodule.InstantModule;
import com.dalveren.leego.js.core.instantmodule.InstantModuleContext;
import com.dalveren.leego.js.core.instantmodule.InstantModuleRegistry;
import com.dalveren.leego.packagemanager.model.DREBundleInfo;
import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class DREEngineTest {

    @InstantModuleComponent("TestToast")
    public static class ToastModule extends InstantModule {
        public ToastModule(InstantModuleContext context) {
            super(context);
        }
    }

    @InstantModuleComponent("TestStorage")
    public static class StorageModule extends InstantModule {
        public StorageModule(InstantModuleContext context) {
            super(context);
        }
    }

    private static final String BUNDLE = String.join("\n",
            "var PageRegistry = { render: function(page) { return { title: 'T:' + page.url }; } };",
            "var Bridge = { add: function(a, b) { Native.record(a + b); },",
            "               fail: function() { throw new Error('boom'); } };",
            "var DREEventEmitter = { emit: function(name, info) { Native.record(name + '|' + info); } };");

    @Test
    public void runsABundleAndFindsItsModules() throws Exception {
        DynamicRenderingEngineSDK.setAppContext(RuntimeEnvironment.getApplication());
        File dir = Files.createTempDirectory("bundle").toFile();
        File js = new File(dir, "testBundle.js");
        Files.write(js.toPath(), BUNDLE.getBytes(StandardCharsets.UTF_8));
        Executor direct = Runnable::run;
        DREEngine engine = new DREEngine(direct, new DREBundleInfo(null, "testBundle", 1, js.getPath(), dir.getPath(), false));
        assertEquals(EngineStatus.EngineStateReady, engine.getEngineStatus());
        assertTrue(engine.loadBusinessJs(DREEngine.FROM_DRE_PAGE));

        List<Object> recorded = new ArrayList<>();
        engine.registerJSFunction("Native", "record", params -> recorded.add(params[0]));
        engine.callJsFunction("Bridge", "add", 2, 3);
        assertEquals(5, ((Number) recorded.get(0)).intValue());

        // A JS error reaches the engine's exception callback, which emits it back to the bundle.
        engine.callJsFunction("Bridge", "fail");
        assertTrue(String.valueOf(recorded.get(1)), String.valueOf(recorded.get(1)).startsWith("getBreadcrumbs|"));
        assertTrue(String.valueOf(recorded.get(1)).contains("boom"));

        NavPage page = new NavPage("/home", new java.util.HashMap<>());
        DREContext context = new DREContext(RuntimeEnvironment.getApplication());
        engine.render(page, context);
        assertEquals("T:/home", context.getRenderedTree().get("title"));

        // Modules come from the DRE module registry, or from the engine's own registration.
        InstantModuleRegistry.register(ToastModule.class);
        InstantModule toast = engine.getInstantModule("TestToast");
        assertTrue(toast instanceof ToastModule);
        assertSame(engine, toast.getInstantModuleContext());
        assertSame(toast, engine.getInstantModule("TestToast"));
        assertNull(engine.getInstantModule("TestStorage"));
        engine.registerModule(StorageModule.class, StorageModule::new);
        assertTrue(engine.getInstantModule("TestStorage") instanceof StorageModule);

        engine.releaseEngine();
        engine.callJsFunction("Bridge", "add", 1, 1);
        assertEquals(2, recorded.size());
    }
}
