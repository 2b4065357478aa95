package com.dalveren.sz.mediasdk.ui.fragment;

import android.app.Activity;
import android.content.Intent;

import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.editpage.multimediafilesv2.MultiImageItem;
import com.dalveren.sz.mediasdk.export.ExportTask;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessHelper;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessTask;
import com.dalveren.sz.mediasdk.ui.uti.ResolutionUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

/**
 * The images of a multi-image post changed: once the new ones are exported, the post's list is
 * rebuilt in the page's order and the page closes with "changed".
 */
public class MultiPhotoUpdateCallback implements MediaProcessHelper.Callback {
    private final SSZNewMediaFragment fragment;
    private final List<SSZLocalMedia> newMedia;
    private final MediaProcessTask task;
    private final String jobId;
    private final List<SSZLocalMedia> currentList;

    public MultiPhotoUpdateCallback(SSZNewMediaFragment fragment, List<SSZLocalMedia> newMedia, MediaProcessTask task,
            String jobId, List<SSZLocalMedia> currentList) {
        this.fragment = fragment;
        this.newMedia = newMedia;
        this.task = task;
        this.jobId = jobId;
        this.currentList = currentList;
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onFillQueue(Queue<ExportTask> engineQueue, Queue<String> pathQueue) {
        for (SSZLocalMedia media : task.getMediaList()) {
            ExportTask export = ResolutionUtils.buildExportTask(media, false, task);
            if (export != null) {
                engineQueue.offer(export);
                pathQueue.offer(media.getPath());
            }
        }
    }

    @Override
    public void onProgress() {
    }

    @Override
    public void onError() {
        SSZNewMediaFragment.cancelLoadingTrack(fragment);
    }

    @Override
    public void onCancel() {
        SSZNewMediaFragment.cancelLoadingTrack(fragment);
    }

    @Override
    public void onComplete() {
        List<MultiImageItem> items = new ArrayList<>();
        for (int i = 0; i < currentList.size(); i++) {
            MultiImageItem item = new MultiImageItem();
            item.path = currentList.get(i).getPath();
            item.index = i;
            items.add(item);
        }
        SSZMediaManager.getInstance().getMultiImagePostResult(jobId).items = items;
        Activity activity = fragment.getActivity();
        if (activity != null && !activity.isFinishing()) {
            activity.setResult(Activity.RESULT_OK, new Intent().putExtra("multi_photo_info_change", true)
                    .putExtra("multi_photo_update_result", !newMedia.isEmpty() || !items.isEmpty()));
            activity.finish();
        }
    }
}
