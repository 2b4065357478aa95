package com.dalveren.navigator;

import android.content.Intent;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Reads the jump that Navigator.jump put into a page's intent. */
public class JumpIntentParser {
    public static final String JUMP_FLAG_INTENT_KEY = "JUMP_FLAG_INTENT_KEY";
    public static final String JUMP_PATH_INTENT_KEY = "JUMP_PATH_INTENT_KEY";
    public static final String JUMP_PARAMS_INTENT_KEY = "JUMP_PARAMS_INTENT_KEY";
    public static final String JUMP_OPTION_INTENT_KEY = "JUMP_OPTION_INTENT_KEY";

    private final Intent intent;

    public JumpIntentParser(Intent intent) {
        this.intent = intent;
    }

    public Intent getIntent() {
        return intent;
    }

    public NavigationPath getNavigationPath() {
        return NavigationPath.fromUrl(intent.getStringExtra(JUMP_PATH_INTENT_KEY));
    }

    public JsonObject getParams() {
        String data = intent.getStringExtra(JUMP_PARAMS_INTENT_KEY);
        return data == null ? new JsonObject() : JsonParser.parseString(data).getAsJsonObject();
    }
}
