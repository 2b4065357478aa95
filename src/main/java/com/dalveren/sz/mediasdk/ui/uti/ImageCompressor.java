package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;

import com.dalveren.sz.mediasdk.export.ExportEngine;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/** Scales the images of its list down into the target box, then reports the new paths. */
public class ImageCompressor extends MediaProcessor<ExportEngine> {
    public CompressTargetInfo targetInfo;
    public CompressCallback compressCallback;
    private final List<ExportEngine> engines = new ArrayList<>();

    public interface CompressCallback {
        void onCompressComplete(List<String> outputPaths);

        void onCompressError();
    }

    public ImageCompressor(Context context, int processCount, String jobId, boolean showProgress) {
        super(context, processCount, jobId, showProgress);
    }

    @Override
    protected void fillQueues(Queue<ExportEngine> queue, Queue<String> paths) {
        int maxSide = targetInfo == null ? ResolutionUtils.MAX_SIDE : Math.max(targetInfo.maxWidth, targetInfo.maxHeight);
        engines.clear();
        for (SSZLocalMedia media : mediaList) {
            ExportEngine engine = new ExportEngine(media.getPath(), maxSide, ResolutionUtils.outputDir());
            engines.add(engine);
            queue.offer(engine);
            paths.offer(media.getPath());
        }
    }

    @Override
    protected void notifyStart() {
    }

    @Override
    protected void notifyError() {
        if (compressCallback != null) {
            compressCallback.onCompressError();
        }
    }

    @Override
    protected void notifyCancel() {
        notifyError();
    }

    @Override
    protected void notifyComplete() {
        List<String> out = new ArrayList<>();
        for (ExportEngine engine : engines) {
            out.add(engine.outputPath != null ? engine.outputPath : engine.sourcePath);
        }
        if (compressCallback != null) {
            compressCallback.onCompressComplete(out);
        }
    }
}
