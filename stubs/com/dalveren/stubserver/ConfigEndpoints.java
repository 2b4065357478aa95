package com.dalveren.stubserver;

import com.google.gson.JsonObject;

/**
 * Stand-in for the app's config server, on StubServer: the remote config that the app downloads at
 * its start, {"toggles": {key: value}, "modules": {module: {key: value}}}. It serves the fields below,
 * which a run may change; register() again serves an empty config.
 */
public final class ConfigEndpoints {
    public static final String CONFIG = "/ccms/app/remote_config.json";

    /** The feature toggles, and each module's switches and values. */
    public final JsonObject toggles = new JsonObject();
    public final JsonObject modules = new JsonObject();

    public static ConfigEndpoints register(StubServer server) {
        ConfigEndpoints endpoints = new ConfigEndpoints();
        server.register("GET", CONFIG, request -> {
            JsonObject config = new JsonObject();
            config.add("toggles", endpoints.toggles);
            config.add("modules", endpoints.modules);
            return StubServer.Response.json(config.toString());
        });
        return endpoints;
    }

    /** The config of one module, added when it has none yet. */
    public JsonObject module(String name) {
        if (!modules.has(name)) {
            modules.add(name, new JsonObject());
        }
        return modules.getAsJsonObject(name);
    }
}
