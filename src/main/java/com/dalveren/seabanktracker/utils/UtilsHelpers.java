package com.dalveren.seabanktracker.utils;

/**
 * Final class with no members, so it offers nothing to call.
 */
public final class UtilsHelpers {
}
