package com.dalveren.shpssdkbank.wwwuvuvuu.core.service.impl;

/**
 * Declares no members; only the implicit constructor exists.
 */
public final class Placeholder {
}
