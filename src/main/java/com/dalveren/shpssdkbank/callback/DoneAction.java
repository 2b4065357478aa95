package com.dalveren.shpssdkbank.callback;

/**
 * Callback interface for operations that need to perform an action when done
 */
public interface DoneAction {
    /**
     * Called when an operation is complete
     */
    void onDone();
}
