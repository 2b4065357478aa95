package unnamed;

import com.google.gson.JsonObject;

/** Starts a JSON payload with its first property. */
public final class JsonObjects {
    private JsonObjects() {
    }

    public static JsonObject withProperty(String key, String value) {
        JsonObject object = new JsonObject();
        object.addProperty(key, value);
        return object;
    }
}
