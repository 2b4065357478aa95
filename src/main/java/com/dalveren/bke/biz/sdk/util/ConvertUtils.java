/*
 * Builds a Gson whose deserializer for the response wrapper BaseV2Resp picks a parsing path from
 * the wrapper's first type argument. The adapter never parses by itself: it hands the work to the
 * plain shared assistGson, which has no adapter registered, so the adapter is not re-entered. A
 * Void payload is parsed as declared, VoidObject keeps only code and msg, String turns any data
 * into text, JsonElement wraps the raw tree, and any other type is parsed by its declared type
 * with an untyped fallback. Afterwards a null data is replaced by an empty collection, a singleton
 * or a new instance where one can be made.
 */
package com.dalveren.bke.biz.sdk.util;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collections;
import java.util.List;
import java.util.Set;

public class ConvertUtils {
    private static final String TAG = ConvertUtils.class.getSimpleName();

    /**
     * Each call builds a new Gson. The type being read must be parameterized, such as
     * BaseV2Resp<List<Foo>>, because a raw BaseV2Resp would fail the ParameterizedType cast below.
     */
    public static Gson getConvertGson() {
        GsonBuilder builder = new GsonBuilder();
        GsonBuilder registerTypeAdapter = builder.registerTypeAdapter(BaseV2Resp.class,
                new JsonDeserializer<BaseV2Resp>() {
                    @Override
                    public BaseV2Resp deserialize(
                            JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
                        BaseV2Resp rst = null;
                        // For BaseV2Resp<List<Foo>> the argument List<Foo> is itself
                        // parameterized, so its raw type is taken and cz becomes List.class. Only
                        // the outer class drives the choices below.
                        Type ta =
                                ((ParameterizedType) typeOfT).getActualTypeArguments()[0];
                        Class cz = null;
                        if(!(ta instanceof Class)) {
                            cz = (Class)((ParameterizedType) ta).getRawType();
                        } else {
                            cz = (Class)ta;
                        }
                        if (cz == Void.class) {
                            // The full generic type goes to assistGson, which has no adapter for
                            // BaseV2Resp, so this does not loop back into this deserializer.
                            rst = (BaseV2Resp)assistGson.fromJson(json, typeOfT);
                        } else if (cz == VoidObject.class) {
                            // Only code and msg are kept from this parse. Whatever the body held
                            // in data is dropped and replaced by the VoidObject singleton.
                            BaseV2Resp model = assistGson.fromJson(json, BaseV2Resp.class);
                            rst = new BaseV2Resp();
                            rst.data = VoidObject.getInstance();
                            rst.code = model.code;
                            rst.msg = model.msg;
                        } else if(cz == String.class) {
                            // An untyped parse leaves data as whatever Gson picks without type
                            // information: a String, a Double for numbers, a map for objects or a
                            // list for arrays. Only a String is kept as it is.
                            rst = assistGson.fromJson(json, BaseV2Resp.class);
                            if (rst.data != null
                                    && rst.data instanceof String) {
                                //do nothing
                            } else {
                                // Rebuilds the response from the raw tree so that data that is not
                                // a string is turned into its JSON text rather than a map or a
                                // number.
                                BaseV2Resp model = new BaseV2Resp();
                                boolean forceToString = false;
                                try {
                                    JsonObject object = json.getAsJsonObject();
                                    JsonElement data = object.get("data");
                                    if (data != null && !data.isJsonNull()) {
                                        // A data object {"a":1} becomes the String {"a":1}, and a
                                        // missing or null data becomes "". The code is read as its plain
                                        // value, so a string code "0" and a numeric 0 both
                                        // become 0.
                                        model.data = data.toString();
                                    } else {
                                        model.data = "";
                                    }
                                    JsonElement code = object.get("code");
                                    if (code != null) {
                                        model.code = code.getAsString();
                                    } else {
                                        // A missing code becomes "-1".
                                        model.code = Integer.toString(-1);
                                    }
                                    if (object.get("msg") != null) {
                                        model.msg = object.get("msg").getAsString();
                                    } else {
                                        model.msg = "";
                                    }
                                } catch (Exception e) {
                                    SLog.w(TAG, "Exception:", e);
                                    // Reached when the body is not a JSON object or msg cannot be
                                    // read as a string; the fields from the plain parse are used
                                    // instead, with data written back out as JSON ("" when null).
                                    forceToString = true;
                                }
                                if (forceToString) {
                                    model.data = rst.data == null ? "" : assistGson.toJson(rst.data);
                                    model.code = rst.code;
                                    model.msg = rst.msg;
                                }
                                rst = model;
                            }
                        } else if (cz == JsonElement.class) {
                            // The whole body, including its own code and msg, becomes data. Code
                            // "0" and msg "JsonElement" are fixed values, not read from the body.
                            rst = new BaseV2Resp();
                            rst.data = json;
                            rst.code = "0";
                            rst.msg = "JsonElement";
                        } else {
                            boolean forceToObj = false;
                            try {
                                // When the JSON shape does not fit the declared payload type, Gson
                                // throws JsonSyntaxException. The untyped parse below then still
                                // yields code and msg, with data as a generic map or list. Other
                                // exceptions are not caught here.
                                rst = (BaseV2Resp)assistGson.fromJson(json, typeOfT);
                            } catch (JsonSyntaxException exception) {
                                SLog.w(TAG, "JsonSyntaxException:", exception);
                                rst = null;
                                forceToObj = true;
                            }
                            if (forceToObj) {
                                rst = assistGson.fromJson(json, BaseV2Resp.class);
                            }
                        }
                        // Fills a null data so callers of list or set payloads get an empty,
                        // immutable collection. For example, {"code":"0"} read as
                        // BaseV2Resp<List<Foo>> ends with data = emptyList().
                        if(rst.data == null) {
                            if (cz == List.class) {
                                rst.data = Collections.emptyList();
                            } else if (cz == Set.class) {
                                rst.data = Collections.emptySet();
                            } else if (cz == VoidObject.class) {
                                rst.data = VoidObject.getInstance();
                            } else if (cz == Void.class) {
                                // Void has no public constructor, so reflection opens its private
                                // one. If that fails, the error is logged and data stays null.
                                try {
                                    Constructor<Void> constructor = Void.class.getDeclaredConstructor();
                                    constructor.setAccessible(true);
                                    rst.data = constructor.newInstance();
                                } catch (Exception e) {
                                    SLog.w(TAG, "Exception:", e);
                                    e.printStackTrace();
                                }
                            } else {
                                try {
                                    // This needs an accessible no-argument constructor. An
                                    // interface such as Map, or a class without such a
                                    // constructor, is logged and leaves data null.
                                    rst.data = cz.newInstance();
                                } catch (InstantiationException e) {
                                    SLog.w(TAG, "InstantiationException:", e);
                                } catch (IllegalAccessException e) {
                                    SLog.w(TAG, "IllegalAccessException:", e);
                                }
                            }
                        }
                        return rst;
                    }
                });
        return registerTypeAdapter.create();
    }

    /**
     * A plain Gson with default settings is shared by every adapter call. It is a static field, so
     * it is set when the class loads, before any deserializer built here can run.
     */
    final static Gson assistGson = new Gson();
}
