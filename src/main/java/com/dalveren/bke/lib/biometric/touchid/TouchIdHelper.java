/*
 * Empty final class with no members, holding no state or behaviour.
 */
package com.dalveren.bke.lib.biometric.touchid;

public final class TouchIdHelper {}
