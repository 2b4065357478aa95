/*
 * Declares an empty final class that holds no state and has no behavior.
 */
package com.dalveren.bke.lib.biometric.touchid;

public final class TouchIdPlaceholder {
}
