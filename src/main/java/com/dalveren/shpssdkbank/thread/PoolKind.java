package com.dalveren.shpssdkbank.thread;

/** The kinds of worker pool that WorkerPoolExecutor.create builds (FIXED and DEFAULT: a fixed size). */
public enum PoolKind {
    SINGLE, CACHED, CPU, IO, FIXED, DEFAULT
}
