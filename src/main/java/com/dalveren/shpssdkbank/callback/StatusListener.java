package com.dalveren.shpssdkbank.callback;

/**
 * Lifecycle hooks for an operation: its start, message updates, and errors carrying a numeric
 * code.
 */
public interface StatusListener {
    // Called when operation starts
    void onStart();

    // Status update with a message
    void onMessage(String message);
    
    // Called when an error occurs
    void onError(int operationCode, String operationMessage);
}
