package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.VoidObject;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.lang.reflect.Type;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * A request of the bank's API whose answer becomes the type that its observer asks for: the
 * request runs on the IO pool, the observer hears on the main thread.
 */
public class SuperSingle<T> {
    private final Single<JsonObject> source;

    public SuperSingle(Single<JsonObject> source) {
        this.source = source;
    }

    public void subscribe(final BaseRespV2Observer<T> observer) {
        single(observer.dataType())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    /** The answer's data as the type, unscheduled. */
    Single<T> single(Type type) {
        return source.map(json -> SuperSingle.<T>unwrap(json, type));
    }

    /** The answer's data as the type, or an ApiV2Error for a code other than "0". */
    @SuppressWarnings("unchecked")
    static <T> T unwrap(JsonObject json, Type type) {
        String code = json.has("code") && !json.get("code").isJsonNull() ? json.get("code").getAsString() : null;
        String msg = json.has("msg") && !json.get("msg").isJsonNull() ? json.get("msg").getAsString() : null;
        if (!"0".equals(code)) {
            throw new ApiV2Error(code, msg);
        }
        JsonElement data = json.get("data");
        if (data == null || data.isJsonNull()) {
            return (T) VoidObject.getInstance();
        }
        if (type == Object.class || type == JsonElement.class) {
            return (T) data;
        }
        if (type == String.class) {
            return (T) (data.isJsonPrimitive() ? data.getAsString() : data.toString());
        }
        return (T) GsonUtils.getGson().fromJson(data, type);
    }
}
