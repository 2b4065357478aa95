package com.dalveren.sz.mediasdk.ui.view.gallery;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectUtils;
import com.garena.android.appkit.tools.ResourceUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker's selection: the selected media in pick order (dataList, the page's own list), the
 * checks before an item is added and the tips when one is refused. T is the bottom bar's entity.
 */
public class GalleryView<T> {
    public static IAFz3z perfEntry;
    public List<SSZLocalMedia> dataList = new ArrayList<>();
    public SSZMediaAlbumConfig albumConfig;
    public int selectMode;
    public ItemCallback itemCallback;
    public TouchCallback touchCallback;
    public TipListener tipListener;
    public SSZLocalMediaFolder currentFolder;

    /** The page's side of the selection. */
    public interface ItemCallback {
        boolean canSelect(SSZLocalMedia media);

        void onSelectChanged(SSZLocalMedia media, boolean selected);

        int getMaxSelectNum();

        void showTip(String message);
    }

    /** A drag in the selected list moved an item. */
    public interface TouchCallback {
        void onItemMoved(int from, int to);
    }

    /** Refusals that the page shows its own way. */
    public interface TipListener {
        void onVideoSizeOverLimit(int maxSize);
    }

    public boolean checkIsContain(String path) {
        return MediaSelectUtils.indexOfPath(dataList, path) >= 0;
    }

    public int getTotalSelectCount() {
        return dataList.size();
    }

    public int getMaxSelectNum() {
        return itemCallback == null ? 1 : itemCallback.getMaxSelectNum();
    }

    /** Refuses a new item when the list is full or the page's checks fail. */
    public boolean checkBeforeSelect(SSZLocalMedia media) {
        if (!checkIsContain(media.getPath()) && dataList.size() >= getMaxSelectNum()) {
            showMaxCountToast(getMaxSelectNum());
            return false;
        }
        return itemCallback == null || itemCallback.canSelect(media);
    }

    public void onSelectMedia(int index, SSZLocalMedia media) {
        if (checkIsContain(media.getPath())) {
            return;
        }
        dataList.add(Math.max(0, Math.min(index, dataList.size())), media);
        if (itemCallback != null) {
            itemCallback.onSelectChanged(media, true);
        }
    }

    public void onUnSelectMedia(int index, SSZLocalMedia media) {
        int at = MediaSelectUtils.indexOfPath(dataList, media.getPath());
        if (at < 0) {
            return;
        }
        dataList.remove(at);
        if (itemCallback != null) {
            itemCallback.onSelectChanged(media, false);
        }
    }

    public void onFolderMediaLoaded(SSZLocalMediaFolder folder, List<SSZLocalMedia> selected,
            SSZLocalMedia firstMedia, int bucketId) {
        currentFolder = folder;
        dataList = selected;
    }

    public void showMaxCountToast(int maxCount) {
        if (itemCallback != null) {
            itemCallback.showTip(ResourceUtils.getString(R.string.media_sdk_toast_max_count, maxCount));
        }
    }

    public void showDurationLimitToast(long minSeconds, long maxSeconds) {
        if (itemCallback != null) {
            itemCallback.showTip(ResourceUtils.getString(R.string.media_sdk_toast_video_duration, minSeconds, maxSeconds));
        }
    }
}
