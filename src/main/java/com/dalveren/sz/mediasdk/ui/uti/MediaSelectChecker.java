package com.dalveren.sz.mediasdk.ui.uti;

import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.garena.android.appkit.tools.ResourceUtils;

import java.util.List;
import java.util.Map;

/** The multi-video album's checks of a medium before it is selected, and of a whole selection. */
public final class MediaSelectChecker {
    private MediaSelectChecker() {
    }

    /** The page's answers to the checks; showToast tells the user why a medium was refused. */
    public interface Callback {
        default boolean isAbnormalRatio() {
            return false;
        }

        default boolean isSelected() {
            return false;
        }

        default int getVideoMaxSize() {
            return 0;
        }

        default long getLimit() {
            return Long.MAX_VALUE;
        }

        void showToast(String msg);
    }

    /**
     * A selected medium may always be unselected. A new one is refused when the count with the
     * earlier clips (alreadyCount) reaches the album's max, when a video's duration is outside the
     * album's range, its file above the size limit (0: none) or its ratio abnormal.
     */
    public static boolean checkSelectable(int selectedCount, SSZLocalMedia media, SSZMediaAlbumConfig config,
            int alreadyCount, Map<String, Object> extras, Callback callback) {
        if (callback.isSelected()) {
            return true;
        }
        if (selectedCount + alreadyCount >= config.getMaxCount()) {
            callback.showToast(ResourceUtils.getString(R.string.media_sdk_toast_max_count, config.getMaxCount()));
            return false;
        }
        if (media.isVideo()) {
            if (media.getDuration() < config.getMinDuration() || media.getDuration() > config.getMaxDuration()) {
                callback.showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_duration,
                        config.getMinDuration() / 1000, config.getMaxDuration() / 1000));
                return false;
            }
            int maxSize = callback.getVideoMaxSize();
            if (maxSize > 0 && new java.io.File(media.getPath()).length() > maxSize) {
                callback.showToast("This video is too large");
                return false;
            }
            if (callback.isAbnormalRatio()) {
                callback.showToast(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_ratio));
                return false;
            }
        }
        return true;
    }

    /** The selection's total duration must stay within the limit. */
    public static boolean checkMediaList(List<SSZLocalMedia> list, String jobId, Map<String, Object> extras,
            Callback callback) {
        long total = MediaSelectUtils.sumDuration(list, 0);
        if (total > callback.getLimit()) {
            callback.showToast("The selected videos are longer than " + callback.getLimit() / 1000 + " seconds");
            return false;
        }
        return true;
    }

    public static long calcLimit(SSZMediaGlobalConfig config) {
        return config.getAlbumConfig().getMaxDuration();
    }
}
