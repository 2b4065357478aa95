package com.dalveren.shpssdkbank.core.runtime;

/** The virtual machine the app runs on: its name and version, as the runtime reports them. */
public final class RuntimeProbe {
    private RuntimeProbe() {
    }

    public static String readValue() {
        return System.getProperty("java.vm.name", "") + " " + System.getProperty("java.vm.version", "");
    }
}
