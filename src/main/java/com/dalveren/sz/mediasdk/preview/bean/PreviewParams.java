package com.dalveren.sz.mediasdk.preview.bean;

import android.content.Context;

import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** What the preview page opens with: the list, the position and the pick page's extras. */
public class PreviewParams {
    public final Context context;
    public final String jobId;
    public final SSZLocalMediaFolder folder;
    public final List<SSZLocalMedia> mediaList;
    public final List<SSZLocalMedia> selectedList;
    public final int position;
    public final int pageType;
    public final boolean previewFlag;
    public final Map<String, Object> extras;

    PreviewParams(Builder b) {
        context = b.context;
        jobId = b.jobId;
        folder = b.folder;
        mediaList = b.mediaList;
        selectedList = b.selectedList;
        position = b.position;
        pageType = b.pageType;
        previewFlag = b.previewFlag;
        extras = b.extras;
    }

    public static class Builder {
        final Context context;
        final String jobId;
        public SSZLocalMediaFolder folder;
        public List<SSZLocalMedia> mediaList;
        public List<SSZLocalMedia> selectedList;
        public int position;
        public int pageType;
        public boolean previewFlag;
        final Map<String, Object> extras = new HashMap<>();

        public Builder(Context context, String jobId) {
            this.context = context;
            this.jobId = jobId;
        }

        public Builder put(String key, Object value) {
            extras.put(key, value);
            return this;
        }

        public PreviewParams build() {
            return new PreviewParams(this);
        }
    }
}
