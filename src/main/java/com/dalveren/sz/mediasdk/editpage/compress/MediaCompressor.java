package com.dalveren.sz.mediasdk.editpage.compress;

public class MediaCompressor {
}
