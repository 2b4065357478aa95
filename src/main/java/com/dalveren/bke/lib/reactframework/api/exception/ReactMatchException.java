package com.dalveren.bke.lib.reactframework.api.exception;

/**
 * Thrown when a version-neutral call is handed an object that is not of the type the build's
 * React Native needs (a context that is no ReactContext, a package of the wrong kind).
 */
public class ReactMatchException extends RuntimeException {

    public ReactMatchException(String message) {
        super(message);
    }
}
