package com.dalveren.bke.lib.compactmodule.router.core;

import android.content.Intent;

/**
 * The outcome of a route request: the Intent whose extras go to the page.
 */
public class Response {
    private final Intent result;

    public Response(Intent result) {
        this.result = result;
    }

    public Intent getResult() {
        return result;
    }
}
