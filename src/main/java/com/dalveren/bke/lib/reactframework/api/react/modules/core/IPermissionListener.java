package com.dalveren.bke.lib.reactframework.api.react.modules.core;

/**
 * Told the result of a permission request; returns true when it handled the result.
 */
public interface IPermissionListener {
    boolean onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);
}
