package com.dalveren.bke.biz.user.risk.bean;

import android.text.TextUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * An app that shares or controls the screen, as the risk check found it: a JSON array of
 * {"pkgName", "name"} objects, with the kind of finding (extInfoType) for all of them.
 */
public class ScreenShareData extends PkgNameData implements Comparable<ScreenShareData> {
    public int type;

    /** The apps in extInfo; an empty list when there are none or extInfo can't be read. */
    public static List<ScreenShareData> listFromData(int extInfoType, String extInfo) {
        List<ScreenShareData> list = new ArrayList<>();
        if (TextUtils.isEmpty(extInfo)) {
            return list;
        }
        try {
            JSONArray array = new JSONArray(extInfo);
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.optJSONObject(i);
                if (obj == null || TextUtils.isEmpty(obj.optString("pkgName"))) {
                    continue;
                }
                ScreenShareData data = new ScreenShareData();
                data.type = extInfoType;
                data.pkgName = obj.optString("pkgName");
                data.name = obj.optString("name", data.pkgName);
                list.add(data);
            }
        } catch (JSONException e) {
            list.clear();
        }
        return list;
    }

    @Override
    public int compareTo(ScreenShareData other) {
        return comparePkg(other);
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && type == ((ScreenShareData) o).type;
    }

    @Override
    public int hashCode() {
        return super.hashCode() * 31 + type;
    }
}
