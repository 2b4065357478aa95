package com.dalveren.bke.biz.user.risk.bean;

import android.text.TextUtils;

/** An app found by the risk check, by its package name and label. */
public class PkgNameData {
    public String pkgName;
    public String name;

    /** Orders by package name, so lists from the risk check compare whatever their order. */
    protected int comparePkg(PkgNameData other) {
        String a = pkgName == null ? "" : pkgName;
        String b = other == null || other.pkgName == null ? "" : other.pkgName;
        return a.compareTo(b);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        PkgNameData that = (PkgNameData) o;
        return TextUtils.equals(pkgName, that.pkgName) && TextUtils.equals(name, that.name);
    }

    @Override
    public int hashCode() {
        return (pkgName == null ? 0 : pkgName.hashCode()) * 31 + (name == null ? 0 : name.hashCode());
    }
}
