package com.dalveren.shpssdkbank.core.device.ids;

/**
 * Declares no fields or methods, so it holds no state.
 */
public final class Placeholder {
}
