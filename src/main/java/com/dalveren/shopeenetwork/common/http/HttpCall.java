package com.dalveren.shopeenetwork.common.http;

import java.io.IOException;

/**
 * One request, run once.
 */
public interface HttpCall {
    HttpResponse execute() throws IOException;

    void cancel();
}
