package com.dalveren.bke.lib.reactframework.impl.v063.react.common;

import com.dalveren.bke.lib.reactframework.api.react.common.IByteStreams;

/**
 * This version's IByteStreams; the version-neutral API names no member of it yet.
 */
public class ByteStreamImpl implements IByteStreams {
}
