package com.dalveren.addon.permissions.proto;

import java.util.ArrayList;
import java.util.List;

/** The Android permissions that a page asks for together. */
public class PermissionRequest {
    public final List<String> permissions;

    public PermissionRequest(List<String> permissions) {
        this.permissions = new ArrayList<>(permissions);
    }
}
