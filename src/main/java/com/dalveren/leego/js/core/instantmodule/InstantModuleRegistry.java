package com.dalveren.leego.js.core.instantmodule;

import android.util.Log;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's instant modules by name (the value of each one's InstantModuleComponent): every DRE
 * engine's InstantModuleManager asks here for a module it has no registration of its own for.
 * APP_MODULES are the app's modules that are made from the engine's context alone; a module that
 * needs more is registered with a provider.
 */
public final class InstantModuleRegistry {
    private static final String TAG = "InstantModuleRegistry";

    static final String[] APP_MODULES = {
            "com.dalveren.app.dre.instantmodule.DREDialogModule",
            "com.dalveren.app.dre.instantmodule.DRELoginModule",
            "com.dalveren.app.dre.instantmodule.DRENotiRegisterImpl",
            "com.dalveren.app.dre.instantmodule.codepush.CPActionsModule",
            "com.dalveren.app.dre.instantmodule.codepush.CPFileManagerModule",
            "com.dalveren.app.bridges.dre.statusbar.DREStatusBarModule",
            "com.dalveren.app.bridges.dre.qrcode.DREQRCodeExtractor",
    };

    private static final Map<String, InstantModuleManager.Provider> PROVIDERS = new ConcurrentHashMap<>();
    private static volatile boolean appModulesLoaded;

    private InstantModuleRegistry() {
    }

    /** Registers a module class that has a constructor taking the InstantModuleContext. */
    public static void register(Class<? extends InstantModule> type) {
        register(type, new ConstructorProvider(type));
    }

    public static void register(Class<? extends InstantModule> type, InstantModuleManager.Provider provider) {
        String name = InstantModule.nameOf(type);
        if (name == null) {
            throw new IllegalArgumentException(type.getName() + " has no @InstantModuleComponent");
        }
        PROVIDERS.put(name, provider);
    }

    /** The provider of the module of this name, or null when no module has it. */
    public static InstantModuleManager.Provider find(String name) {
        loadAppModules();
        return name == null ? null : PROVIDERS.get(name);
    }

    /** The names of the modules registered here. */
    public static Set<String> names() {
        loadAppModules();
        return PROVIDERS.keySet();
    }

    private static synchronized void loadAppModules() {
        if (appModulesLoaded) {
            return;
        }
        appModulesLoaded = true;
        for (String className : APP_MODULES) {
            try {
                Class<? extends InstantModule> type = Class.forName(className).asSubclass(InstantModule.class);
                if (!PROVIDERS.containsKey(InstantModule.nameOf(type))) {
                    register(type);
                }
            } catch (ClassNotFoundException e) {
                Log.i(TAG, className + " is not in the build");
            }
        }
    }

    static final class ConstructorProvider implements InstantModuleManager.Provider {
        private final Class<? extends InstantModule> type;

        ConstructorProvider(Class<? extends InstantModule> type) {
            this.type = type;
        }

        @Override
        public InstantModule get(InstantModuleContext context) {
            try {
                return type.getConstructor(InstantModuleContext.class).newInstance(context);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("cannot create instant module " + type.getName(), e);
            }
        }
    }
}
