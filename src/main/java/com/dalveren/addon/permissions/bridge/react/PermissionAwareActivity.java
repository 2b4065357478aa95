package com.dalveren.addon.permissions.bridge.react;

import com.dalveren.addon.permissions.PermissionService;
import com.dalveren.addon.permissions.proto.PermissionRequest;

/** A screen that asks Android for the permissions of a request itself and answers the callback. */
public interface PermissionAwareActivity {
    void requestPermissions(PermissionRequest request, PermissionService.PermissionCallback callback);
}
