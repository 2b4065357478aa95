/*
 * Provides two shallow merges. One overwrites the top-level keys of a base JSON object with those
 * of another. The other uses reflection to copy non-null values between same-named declared fields
 * of two objects.
 */
package com.dalveren.bke.lib.config.util;

import java.lang.reflect.Field;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class MergeObjectUtils {
    public static String combineJson(String baseJson, String addJson) throws JSONException {
        if (addJson == null || addJson.isEmpty()) {
            return baseJson;
        }
        // An empty base returns addJson as given, without parsing it; malformed non-empty input
        // throws JSONException.
        if (baseJson == null || baseJson.isEmpty()) {
            return addJson;
        }
        JSONObject jsonBase = new JSONObject(baseJson);
        JSONObject jsonAdd = new JSONObject(addJson);
        jsonBase = combineJson(jsonBase, jsonAdd);
        return jsonBase.toString();
    }

    /**
     * object B一定继承A，或者相同对象，B的字段通常比A多
     */
    public static void mergeObject(Object target, Object source) {
        if (target == null || source == null) {
            return;
        }
        Class souceClazz = source.getClass();
        Class targetClazz = target.getClass();
        // getDeclaredFields covers only the fields declared in each runtime class itself, not
        // inherited ones, and it includes static fields.
        Field[] fromFields = souceClazz.getDeclaredFields();
        Field[] toFields = targetClazz.getDeclaredFields();


        for (int i = 0; i < fromFields.length; i++) {
            Field from = fromFields[i];
            Field to = findField(toFields, from.getName());
            if (to == null) {
                continue;
            }

            from.setAccessible(true);
            to.setAccessible(true);

            try {
                // A null source value never overwrites the target. A type mismatch throws
                // IllegalArgumentException, which is printed, and the remaining fields are still
                // copied.
                if (from.get(source) != null) {
                    to.set(target, from.get(source));
                }
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (IllegalAccessException e) {
                e.printStackTrace();
            }
        }
    }

    private static Field findField(Field[] fields, String name) {
        for (Field field : fields) {
            if (field.getName().equals(name)) {
                return field;
            }
        }
        return null;
    }

    /**
     * 替换key当前的内容(有可能JSONArray)
     */
    public static JSONObject combineJson(JSONObject jsonBase, JSONObject jsonAdd) throws JSONException {

        // Mutates and returns jsonBase, and nested values are replaced whole rather than merged:
        // base {"a":1,"b":{"x":1}} with add {"b":{"y":2}} gives {"a":1,"b":{"y":2}}.
        Iterator<String> it = jsonAdd.keys();
        while (it.hasNext()) {
            String key = it.next();
            jsonBase.put(key, jsonAdd.opt(key));
        }
        return jsonBase;
    }
}
