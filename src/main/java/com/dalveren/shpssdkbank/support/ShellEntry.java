package com.dalveren.shpssdkbank.support;

/**
 * The class that ShellExecutor.runDexOpt names in its shell command (the app's code path, this
 * class and the arguments); the command's format is empty in this build, so no command starts it.
 */
public final class ShellEntry {
    private ShellEntry() {
    }
}
