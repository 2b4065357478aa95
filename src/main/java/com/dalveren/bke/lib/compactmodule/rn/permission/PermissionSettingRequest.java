package com.dalveren.bke.lib.compactmodule.rn.permission;

/**
 * What JS asks the permission settings view to show: a title, a subtitle and, per permission, the
 * button text while it is off and the text once it is on.
 */
public class PermissionSettingRequest {
    private String title;
    private String subTitle;
    private String[] permissions;
    private String[] permissionEnableTexts;
    private String[] permissionEnabledTexts;

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public String[] getPermissions() {
        return permissions;
    }

    public String[] getPermissionEnableTexts() {
        return permissionEnableTexts;
    }

    public String[] getPermissionEnabledTexts() {
        return permissionEnabledTexts;
    }
}
