package com.dalveren.shpssdkbank.holder;

import com.dalveren.shpssdkbank.callback.BooleanCallback;

/**
 * State Holder.
 *
 * Holds a single {@link BooleanCallback}.
 *
 * Usage:
 * <pre>
 *   StateHolder holder = new StateHolder();
 *   holder.setState(callback);
 *   BooleanCallback state = holder.getState();
 * </pre>
 */
public class StateHolder {

    /* ══════════════════════════════════════════════════════════
     * Fields
     * ══════════════════════════════════════════════════════════ */

    private BooleanCallback state;

    /* ══════════════════════════════════════════════════════════
     * Accessors
     * ══════════════════════════════════════════════════════════ */

    public BooleanCallback getState() {
        return this.state;
    }

    /**
     * Accepts null, and getState returns whatever was last set. There is no synchronization, so
     * calls from several threads need outside guarding.
     */
    public void setState(BooleanCallback state) {
        this.state = state;
    }

}
