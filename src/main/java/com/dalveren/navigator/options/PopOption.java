package com.dalveren.navigator.options;

import com.google.gson.JsonObject;

/** How a pop runs: the transition, how many pages are closed, and the result handed back. */
public final class PopOption {
    public final int animType;
    public final int popCount;
    public final JsonObject result;

    public PopOption(int animType, int popCount, JsonObject result) {
        this.animType = animType;
        this.popCount = popCount;
        this.result = result;
    }
}
