/*
 * Converts arbitrary objects into org.json values and string forms for display or logging.
 * toJsonValue is the recursive dispatcher that the other helpers feed into: collections and arrays
 * become JSONArray, maps become JSONObject, boxed primitives and strings pass through, objects
 * from two package prefixes become their toString(), and any other object is reflected into a
 * JSONObject of its NameAlias-annotated instance fields. The public string helpers call
 * toJsonValue and fall back to a fixed or empty string when it yields null or throws. All members
 * are static and no state is shared.
 */
package com.dalveren.shpssdkbank.support;

import android.text.TextUtils;

import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.annotations.NameAlias;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
    /**
     * Each value is converted recursively. Entries with a null key are skipped, and a
     * JSONException on one entry is logged without stopping the loop. A null map yields null.
     */
    private static JSONObject mapToJson(Map<String, Object> map) {
        if (map == null) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        Iterator<Map.Entry<String, Object>> entryIter = map.entrySet().iterator();
        while (entryIter.hasNext()) {
            Map.Entry<String, Object> entry = entryIter.next();
            String key = entry.getKey();
            if (key != null) {
                try {
                    jsonObj.put(key, toJsonValue(entry.getValue()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }
        return jsonObj;
    }

    private static JSONArray collectionToJsonArray(Collection coll) {
        if (coll == null) {
            return null;
        }
        JSONArray json = new JSONArray();
        Iterator iter = coll.iterator();
        while (iter.hasNext()) {
            Object val = iter.next();
            json.put(toJsonValue(val));
        }
        return json;
    }

    public static String charSequenceToString(CharSequence charSequence) {
        return (charSequence == null) ? "" : charSequence.toString();
    }

    /**
     * A null or zero-length array never reaches the serializer and returns an encoded constant
     * instead.
     */
    public static String arrayToString(String[] array) {
        if ((array == null) || (array.length <= 0)) {
            return HexCodec.xorHexDecode("2E2B","uvuwuuuvu");
        }
        return toDisplayString(array);
    }

    /**
     * When conversion yields null, as for null input or an object that cannot be converted, an
     * encoded fallback is returned, so callers never receive null.
     */
    public static String toDisplayString(Object obj) {
        try {
            Object val = toJsonValue(obj);
            if (val != null) {
                return val.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return HexCodec.xorHexDecode("0E0A","uwwwuuwvu");
    }

    /**
     * JSON types are returned unchanged so they are not wrapped again. Any Throwable raised while
     * converting, including reflection failures, is swallowed and gives null.
     */
    private static Object toJsonValue(Object object) {
        if (object == null) {
            return null;
        } else if ((object instanceof JSONArray) || (object instanceof JSONObject)) {
            return object;
        } else {
            try {
                if (object instanceof Collection) {
                    return collectionToJsonArray((Collection) object);
                } else if (object.getClass().isArray()) {
                    return arrayToJsonArray(object);
                } else if (object instanceof Map) {
                    return mapToJson((Map<String, Object>) object);
                } else if ((object instanceof Boolean) || (object instanceof Byte) || (object instanceof Character) || (object instanceof Double) || (object instanceof Float) || (object instanceof Integer) || (object instanceof Long) || (object instanceof Short) || (object instanceof String)) {
                    return object;
                } else {
                    /* Objects from the listed packages are rendered with toString() */
                    Package clzPackage = object.getClass().getPackage();
                    if (clzPackage != null) {
                        String pkgName = clzPackage.getName();
                        // Both prefixes are matched against the runtime class's package name, so
                        // subpackages also take the toString() path.
                        if (!TextUtils.isEmpty(pkgName) && (pkgName.startsWith(HexCodec.xorHexDecode("1D1603145B","wwuuuwwvw")) || pkgName.startsWith(HexCodec.xorHexDecode("161813051A1E115B","wvwwuwuuv")))) {
                            return object.toString();
                        }
                    }
                    /* Other objects are serialized through their annotated fields */
                    return annotatedFieldsToJson(object);
                }
            } catch (Throwable ignored) {
            }
        }
        return null;
    }

    /**
     * Same conversion as toDisplayString, but the fallback is the empty string.
     */
    public static String toSafeString(Object object) {
        try {
            Object val = toJsonValue(object);
            if (val != null) {
                return val.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * With a cause, the result joins both messages around an encoded separator. For example,
     * message "a" with cause message "b" gives "a" + separator + "b". Either message may be null
     * and then appears as the text "null".
     */
    public static String getErrorMessage(Throwable ex) {
        if (ex == null) {
            return HexCodec.xorHexDecode("18021919","vwuuwvwuv");
        }
        String errorMsg = ex.getMessage();
        Throwable cause = ex.getCause();
        if (cause != null) {
            return errorMsg + HexCodec.xorHexDecode("0B","wuuuvwuww") + cause.getMessage();
        }
        return errorMsg;
    }

    /**
     * Only fields declared by the runtime class itself are read, so inherited fields are ignored.
     * A class with no declared fields yields null, while one whose fields are all unannotated
     * yields an empty JSONObject. A failure on one field is logged and that field is skipped.
     */
    private static JSONObject annotatedFieldsToJson(Object obj) {
        Field[] fields = obj.getClass().getDeclaredFields();
        if (fields.length <= 0) {
            return null;
        }
        JSONObject jsonObj = new JSONObject();
        for (int i = 0; i < fields.length; i++) {
            Field field = fields[i];
            try {
                if (Modifier.isStatic(field.getModifiers()) && Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                NameAlias an = (NameAlias) field.getAnnotation(NameAlias.class);
                if (an != null) {
                    String name = an.primaryName();
                    // An empty primaryName falls back to the Java field name.
                    if (TextUtils.isEmpty(name)) {
                        name = field.getName();
                    }
                    if (name != null) {
                        jsonObj.put(name, toJsonValue(field.get(obj)));
                    }
                }
            } catch (Throwable ignored) {
                ignored.printStackTrace();
            }
        }
        return jsonObj;
    }

    /**
     * java.lang.reflect.Array is used so that primitive arrays such as int[] also work, with each
     * element boxed before conversion. Input that is not an array gives null.
     */
    private static JSONArray arrayToJsonArray(Object array) {
        if ((array != null) && (array.getClass().isArray())) {
            int length = Array.getLength(array);
            JSONArray json = new JSONArray();
            for (int i = 0; i < length; i++) {
                Object val = Array.get(array, i);
                json.put(toJsonValue(val));
            }
            return json;
        }
        return null;
    }
}
