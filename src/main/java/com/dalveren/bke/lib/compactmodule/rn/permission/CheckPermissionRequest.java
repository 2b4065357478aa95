package com.dalveren.bke.lib.compactmodule.rn.permission;

import java.util.List;

/** The permissions (by the bank's names) whose state JS asks for. */
public class CheckPermissionRequest {
    private List<String> permissionList;

    public List<String> getPermissionList() {
        return permissionList;
    }
}
