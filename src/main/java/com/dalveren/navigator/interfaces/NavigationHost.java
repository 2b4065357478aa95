package com.dalveren.navigator.interfaces;

import com.dalveren.navigator.NavigationPath;
import com.dalveren.navigator.options.JumpOption;
import com.google.gson.JsonObject;

/** A page that a jump lands on (JumpIntentParser reads the jump from its intent). */
public interface NavigationHost {
    void onNavigate(NavigationPath path, JsonObject params, JumpOption option);
}
