package com.dalveren.bke.lib.reactframework.api.react.modules.core;

/**
 * An Activity that asks for permissions on behalf of others and hands the result to their
 * listener.
 */
public interface PermissionAwareActivity {
    void requestPermissions(String[] permissions, int requestCode, IPermissionListener listener);
}
