/*
 * Empty final class with no members in the media service package.
 */
package com.dalveren.bke.lib.media.service;

public final class MediaServiceMarker {}
