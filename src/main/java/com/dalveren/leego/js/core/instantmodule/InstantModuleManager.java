package com.dalveren.leego.js.core.instantmodule;

import android.content.Intent;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

/**
 * The instant modules of one DRE engine. getModule(name) makes the module on first use from the
 * engine's own registrations (registerModule) or the app's (InstantModuleRegistry) and keeps it;
 * a bundle that lists its modules (instantModuleList) gets only those. invoke calls a module's
 * method by name for the engine.
 */
public class InstantModuleManager {

    /** Makes a module for an engine. */
    public interface Provider {
        InstantModule get(InstantModuleContext context);
    }

    private final Object identify;
    private final Executor jsExecutor;
    private final Executor instantModuleExecutor;
    private final List<String> instantModuleList;
    private final Map<String, Provider> providers = new ConcurrentHashMap<>();
    private final Map<String, InstantModule> modules = new ConcurrentHashMap<>();
    private InstantModuleContext coreContext;
    private WorkletModule.WorkletModuleCallBack workletModuleCallBack;

    public InstantModuleManager(Object identify, Executor jsExecutor, Executor instantModuleExecutor,
            List<String> instantModuleList) {
        this.identify = identify;
        this.jsExecutor = jsExecutor;
        this.instantModuleExecutor = instantModuleExecutor;
        this.instantModuleList = instantModuleList;
    }

    public void setDRECoreContext(InstantModuleContext context) {
        this.coreContext = context;
    }

    public Object getIdentify() {
        return identify;
    }

    public Executor getJsExecutor() {
        return jsExecutor;
    }

    public Executor getInstantModuleExecutor() {
        return instantModuleExecutor;
    }

    public void setWorkletModuleCallBack(WorkletModule.WorkletModuleCallBack callBack) {
        this.workletModuleCallBack = callBack;
    }

    public WorkletModule.WorkletModuleCallBack getWorkletModuleCallBack() {
        return workletModuleCallBack;
    }

    public void registerModule(Class<? extends InstantModule> type, Provider provider) {
        if (type == null || provider == null) {
            return;
        }
        String name = InstantModule.nameOf(type);
        if (name != null) {
            providers.put(name, provider);
            modules.remove(name);
        }
    }

    /** The module of this name, or null when no module has it or the bundle does not list it. */
    public synchronized InstantModule getModule(String name) {
        if (name == null) {
            return null;
        }
        InstantModule module = modules.get(name);
        if (module != null) {
            return module;
        }
        if (instantModuleList != null && !instantModuleList.isEmpty() && !instantModuleList.contains(name)) {
            return null;
        }
        Provider provider = providers.get(name);
        if (provider == null) {
            provider = InstantModuleRegistry.find(name);
        }
        if (provider == null) {
            return null;
        }
        module = provider.get(coreContext);
        modules.put(name, module);
        return module;
    }

    /** The names of the modules that getModule can make: the engine's and the app's, within the bundle's list when it has one. */
    public Set<String> getModuleNames() {
        Set<String> names = new TreeSet<>(providers.keySet());
        names.addAll(InstantModuleRegistry.names());
        if (instantModuleList != null && !instantModuleList.isEmpty()) {
            names.retainAll(instantModuleList);
        }
        return names;
    }

    /** Calls the module's public method of this name with these arguments. */
    public Object invoke(String moduleName, String methodName, Object... args) throws InvocationTargetException {
        InstantModule module = getModule(moduleName);
        if (module == null) {
            throw new IllegalArgumentException("no instant module named " + moduleName);
        }
        for (Method method : module.getClass().getMethods()) {
            if (method.getName().equals(methodName) && method.getParameterTypes().length == args.length) {
                try {
                    return method.invoke(module, args);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        throw new IllegalArgumentException("instant module " + moduleName + " has no method " + methodName);
    }

    /** Hands the result of a screen that the engine's page started to the modules that take results. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (InstantModule module : modules.values()) {
            if (module instanceof IActivityResult) {
                ((IActivityResult) module).onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void onDestroy() {
        for (InstantModule module : modules.values()) {
            module.onDestroy();
        }
        modules.clear();
    }
}
