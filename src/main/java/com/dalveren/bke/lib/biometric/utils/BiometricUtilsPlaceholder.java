/*
 * Declares an empty final class with no members and no behavior.
 */
package com.dalveren.bke.lib.biometric.utils;

public final class BiometricUtilsPlaceholder {
}
