package com.dalveren.sz.mediasdk.editpage.compress;

/** A run that prepares picked media for the next page (the media processors are ones). */
public interface MediaCompressor {
    void start();
}
