/*
 * Holds one compile-time switch, ENABLED, fixed at true.
 */
package com.dalveren.shpssdkbank;

public class FeatureFlags {
   public static final boolean ENABLED = true;
}
