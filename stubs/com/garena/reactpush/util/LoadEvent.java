package com.garena.reactpush.util;

/**
 * Stand-in for the in-house React bundle loader's (reactpush) load event: what the loader reports
 * to its providers while it loads bundles.
 */
public class LoadEvent {
}
