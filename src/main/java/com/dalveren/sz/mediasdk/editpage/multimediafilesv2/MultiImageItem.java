package com.dalveren.sz.mediasdk.editpage.multimediafilesv2;

import java.io.Serializable;

/** One image of a multi-image post: its path, its index, its type (1: not an image) and whether it is left out. */
public class MultiImageItem implements Serializable {
    public String path;
    public int index;
    public int type;
    public boolean excluded;
}
