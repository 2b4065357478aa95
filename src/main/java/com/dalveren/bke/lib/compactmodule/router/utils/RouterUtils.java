package com.dalveren.bke.lib.compactmodule.router.utils;

import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

/**
 * Page parameters go between a Bundle and JSON text: routes and RN pass JSON, Activities read
 * extras.
 */
public final class RouterUtils {
    private RouterUtils() {
    }

    /** The bundle's values as a JSON object; nested bundles become nested objects. */
    public static JsonObject getJsonObjectFromBundle(Bundle bundle) {
        // the router's callers read the page data as a Gson object
        return JsonParser.parseString(toJson(bundle).toString()).getAsJsonObject();
    }

    private static JSONObject toJson(Bundle bundle) {
        JSONObject json = new JSONObject();
        if (bundle == null) {
            return json;
        }
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            try {
                json.put(key, value instanceof Bundle ? toJson((Bundle) value) : JSONObject.wrap(value));
            } catch (JSONException ignored) {
                // a value that JSON can't hold (NaN) is left out
            }
        }
        return json;
    }

    /** The JSON object's values as extras: strings, booleans, ints, longs, doubles, nested bundles. */
    public static Bundle getBundleFromJsonObject(String json) {
        Bundle bundle = new Bundle();
        if (TextUtils.isEmpty(json)) {
            return bundle;
        }
        try {
            fill(bundle, new JSONObject(json));
        } catch (JSONException ignored) {
            // not a JSON object: no extras
        }
        return bundle;
    }

    /**
     * A page's parameters however it was opened: the app router's JSON text in "PUSH_DATA_KEY"
     * as extras, else the intent's own extras (the bank router's push).
     */
    public static Bundle adaptShopeeRouterBundle(android.content.Intent intent) {
        if (intent == null) {
            return new Bundle();
        }
        String data = intent.getStringExtra("PUSH_DATA_KEY");
        if (!TextUtils.isEmpty(data)) {
            return getBundleFromJsonObject(data);
        }
        return intent.getExtras() == null ? new Bundle() : intent.getExtras();
    }

    private static void fill(Bundle bundle, JSONObject json) {
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            Object value = json.opt(key);
            if (value instanceof JSONObject) {
                Bundle child = new Bundle();
                fill(child, (JSONObject) value);
                bundle.putBundle(key, child);
            } else if (value instanceof Boolean) {
                bundle.putBoolean(key, (Boolean) value);
            } else if (value instanceof Integer) {
                bundle.putInt(key, (Integer) value);
            } else if (value instanceof Long) {
                bundle.putLong(key, (Long) value);
            } else if (value instanceof Number) {
                bundle.putDouble(key, ((Number) value).doubleValue());
            } else if (value instanceof JSONArray) {
                bundle.putString(key, value.toString());
            } else if (value != null && value != JSONObject.NULL) {
                bundle.putString(key, value.toString());
            }
        }
    }
}
