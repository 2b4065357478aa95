package com.dalveren.sz.mediasdk;

import java.io.Serializable;

/** A composed and uploaded post: the uploaded video and cover. */
public class SSZMediaComposeModel implements Serializable {
    public String videoUrl;
    public String coverUrl;
}
