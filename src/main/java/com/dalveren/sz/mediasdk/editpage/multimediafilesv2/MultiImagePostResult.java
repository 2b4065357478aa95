package com.dalveren.sz.mediasdk.editpage.multimediafilesv2;

import java.util.ArrayList;
import java.util.List;

/** The images of a job's multi-image post. */
public class MultiImagePostResult {
    public List<MultiImageItem> items = new ArrayList<>();
}
