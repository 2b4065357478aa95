package com.dalveren.sz.mediasdk.ui.uti;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dalveren.sz.mediasdk.MediaSdk;
import com.dalveren.sz.mediasdk.editpage.compress.MediaCompressor;
import com.dalveren.sz.mediasdk.export.ExportEngine;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs the exports of a list of picked media before the next page: the subclass's callback fills
 * the queues, the exports run one by one off the main thread (each media of the list whose path
 * was queued gets the export's file as its compress path), and start, progress, error and
 * complete are reported on the main thread. With nothing queued it completes at once.
 */
public abstract class MediaProcessor<E extends ExportEngine> implements MediaCompressor {
    private static final ExecutorService EXPORTS = Executors.newSingleThreadExecutor();
    protected final Handler main = new Handler(Looper.getMainLooper());
    protected final Context context;
    protected final int processCount;
    protected final String jobId;
    protected final boolean showProgress;
    protected final List<SSZLocalMedia> mediaList = new ArrayList<>();
    private volatile boolean cancelled;

    protected MediaProcessor(Context context, int processCount, String jobId, boolean showProgress) {
        this.context = context;
        this.processCount = processCount;
        this.jobId = jobId;
        this.showProgress = showProgress;
        MediaSdk.getInstance().init(context);
    }

    public synchronized void setMediaList(ArrayList<SSZLocalMedia> list) {
        mediaList.clear();
        if (list != null) {
            mediaList.addAll(list);
        }
    }

    public List<SSZLocalMedia> getMediaList() {
        return mediaList;
    }

    /** Drops the media list once the next page has them. */
    public synchronized void release() {
        mediaList.clear();
    }

    public void cancel() {
        cancelled = true;
        main.post(this::notifyCancel);
    }

    @Override
    public void start() {
        cancelled = false;
        notifyStart();
        final Queue<E> engines = new ArrayDeque<>();
        final Queue<String> paths = new ArrayDeque<>();
        fillQueues(engines, paths);
        if (engines.isEmpty()) {
            main.post(this::notifyComplete);
            return;
        }
        EXPORTS.execute(() -> {
            try {
                while (!engines.isEmpty() && !cancelled) {
                    String output = engines.poll().export();
                    String source = paths.poll();
                    synchronized (MediaProcessor.this) {
                        for (SSZLocalMedia media : mediaList) {
                            if (media.getPath().equals(source)) {
                                media.setCompressPath(output);
                            }
                        }
                    }
                    main.post(this::notifyProgress);
                }
                if (!cancelled) {
                    main.post(this::notifyComplete);
                }
            } catch (RuntimeException e) {
                main.post(this::notifyError);
            }
        });
    }

    protected abstract void fillQueues(Queue<E> engines, Queue<String> paths);

    protected abstract void notifyStart();

    protected void notifyProgress() {
    }

    protected abstract void notifyError();

    protected abstract void notifyCancel();

    protected abstract void notifyComplete();
}
