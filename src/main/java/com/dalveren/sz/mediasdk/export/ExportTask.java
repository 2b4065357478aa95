package com.dalveren.sz.mediasdk.export;

import java.io.File;

/** An export queued by the media process helper. */
public class ExportTask extends ExportEngine {
    public ExportTask(String sourcePath, int maxSide, File outputDir) {
        super(sourcePath, maxSide, outputDir);
    }
}
