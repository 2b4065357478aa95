package com.dalveren.android.pluginchat.ui.setting.messageshortcut;

import com.google.gson.JsonObject;

/** Puts an error's code and message into a JSON payload under the given keys. */
public final class JsonErrorHelper {
    private JsonErrorHelper() {
    }

    public static void addCodeAndMessage(int code, JsonObject target, String codeKey, String messageKey, String message) {
        target.addProperty(codeKey, code);
        target.addProperty(messageKey, message);
    }
}
