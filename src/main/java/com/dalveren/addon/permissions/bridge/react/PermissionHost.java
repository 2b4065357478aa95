package com.dalveren.addon.permissions.bridge.react;

import com.dalveren.addon.permissions.PermissionManager;
import com.dalveren.addon.permissions.proto.PermissionRequest;

/** A screen that asks Android for permissions on behalf of the pages in it. */
public interface PermissionHost {
    void requestPermissions(PermissionRequest request, PermissionManager.Callback callback);
}
