package com.dalveren.shpssdkbank.core.service.impl;

/**
 * Empty final class with no members.
 */
public final class Placeholder {
}
