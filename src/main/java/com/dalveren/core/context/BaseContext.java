package com.dalveren.core.context;

/**
 * The context that a plugin (a feature provider) works in: its id names the plugin, and image
 * loading and page tracking key their state by it.
 */
public class BaseContext {
    private final String id;

    public BaseContext(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
