package com.dalveren.livetechsdk.trackreport;

import java.util.concurrent.ConcurrentLinkedQueue;

/** A thread-safe FIFO of records that wait for the next report. */
public class SimpleCacheQueue<T> extends ConcurrentLinkedQueue<T> {
}
