/*
 * Declares an empty final class that holds no fields or methods.
 */
package com.dalveren.bke.lib.toolkit.util;

public final class ReservedUtil {
}
