package com.dalveren.sz.mediasdk.ui.fragment;

import android.database.Cursor;
import android.database.MatrixCursor;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.loader.SSZMediaImageLoader;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The album grid of the media pick page: the current folder's media, newest first. A click on an
 * item selects or unselects it through the callback (checked by the page first), or, when only
 * one item may be picked, hands it to the page (preview or edit).
 */
public class AlbumFragment extends Fragment {
    public MediaAlbumCallBack callback;
    public long lastLoadTime = -1L;
    public boolean mixMode;
    public boolean multiSelect = true;
    public boolean showMultipleMode;
    private SSZMediaAlbumConfig albumConfig;
    private SSZMediaGlobalConfig globalConfig;
    private int mediaType;
    private String pageSource;
    private int maxSelectable;
    private boolean templateAlbum;
    private int defaultTabIndex;
    private final List<SSZLocalMedia> mediaList = new ArrayList<>();
    private ArrayList<SSZLocalMedia> selectedList = new ArrayList<>();
    private SSZLocalMediaFolder currentFolder;
    private Cursor cursor;
    private boolean loading;
    private boolean enabled = true;
    private RecyclerView recyclerView;
    private final MediaAdapter adapter = new MediaAdapter();

    /** What the album asks of the page that hosts it. */
    public interface MediaAlbumCallBack {
        void refreshAlbumState(boolean ready);

        boolean checkIsContain(String mediaPath);

        int indexOfSelected(String mediaPath);

        int getTotalSelectCount();

        boolean checkBeforeSelect(SSZLocalMedia media);

        String getTitle();

        void onMediaAlbumLoad(boolean isNeedFirst);

        void onFolderChanged(SSZLocalMediaFolder currentFolder, List<SSZLocalMedia> localMediaList, int bucketId,
                SSZLocalMedia firstMedia);

        void onFolderSwitchEnabled();

        void onFolderSwitchDisabled();

        void onCheckSelectList();

        void onMediaAlbumGetFirstMedia(SSZLocalMedia localMedia);

        void onCursorUpdated();

        int getMaxSelectNum();

        long getGalleryViewMaxDuration();

        long getGalleryViewMinDuration();

        String getTemplateId();

        void notifyAlbumState(boolean needDispatch);

        void onMediaAlbumUnSelectMedia(int index, SSZLocalMedia unSelectMedia);

        void onMediaAlbumSelectMedia(int index, SSZLocalMedia localMedia);

        SSZLocalMediaFolder getFolder(String folderPath);
    }

    public static AlbumFragment newInstance(SSZMediaAlbumConfig albumConfig, SSZMediaGlobalConfig globalConfig,
            int mediaType, String pageSource, int maxSelectable, boolean templateAlbum, int defaultTabIndex) {
        AlbumFragment fragment = new AlbumFragment();
        fragment.globalConfig = globalConfig;
        fragment.albumConfig = albumConfig != null ? albumConfig
                : globalConfig != null ? globalConfig.getAlbumConfig() : new SSZMediaAlbumConfig();
        fragment.mediaType = mediaType;
        fragment.pageSource = pageSource;
        fragment.maxSelectable = maxSelectable;
        fragment.templateAlbum = templateAlbum;
        fragment.defaultTabIndex = defaultTabIndex;
        return fragment;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setId(R.id.media_album_list);
        recyclerView.setLayoutManager(new GridLayoutManager(inflater.getContext(), 4));
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }

    public Cursor getCursor() {
        return cursor;
    }

    public ArrayList<SSZLocalMedia> getSelectedList() {
        return selectedList;
    }

    public void setSelectedList(List<SSZLocalMedia> list) {
        selectedList = list instanceof ArrayList ? (ArrayList<SSZLocalMedia>) list : new ArrayList<>(list);
    }

    /** The media listed now (the current folder's). */
    public List<SSZLocalMedia> getMediaList() {
        return mediaList;
    }

    public void setCurrentFolder(SSZLocalMediaFolder folder) {
        currentFolder = folder;
    }

    public void setLoading(boolean loading) {
        this.loading = loading;
    }

    public void onBeginLoad(boolean reload) {
        loading = true;
        if (callback != null) {
            callback.refreshAlbumState(false);
        }
    }

    public void onPartLoaded(String dirName, List<SSZLocalMedia> list, int offset) {
        if (offset == 0) {
            mediaList.clear();
        }
        mediaList.addAll(list);
        adapter.notifyDataSetChanged();
    }

    public void onLoadFinished(String dirName, List<SSZLocalMedia> list) {
        loading = false;
        lastLoadTime = System.currentTimeMillis();
        mediaList.clear();
        mediaList.addAll(list);
        MatrixCursor mediaCursor = new MatrixCursor(new String[]{"_data"});
        for (SSZLocalMedia media : list) {
            mediaCursor.addRow(new Object[]{media.getPath()});
        }
        cursor = mediaCursor;
        adapter.notifyDataSetChanged();
        if (callback == null) {
            return;
        }
        SSZLocalMedia first = list.isEmpty() ? null : list.get(0);
        callback.onFolderChanged(currentFolder, list, currentFolder == null ? -1 : currentFolder.getBucketId(), first);
        if (first != null) {
            callback.onMediaAlbumGetFirstMedia(first);
            callback.onFolderSwitchDisabled();
        } else {
            callback.onFolderSwitchEnabled();
        }
        callback.onCursorUpdated();
        callback.notifyAlbumState(true);
    }

    public void checkSelectList() {
        if (callback != null) {
            callback.onCheckSelectList();
        }
    }

    public void notifySelectChanged() {
        adapter.notifyDataSetChanged();
    }

    public void refresh() {
        adapter.notifyDataSetChanged();
    }

    public void refreshAlbum() {
        if (callback != null) {
            callback.onMediaAlbumLoad(true);
        }
    }

    public void refreshPageState() {
        if (callback != null) {
            callback.refreshAlbumState(!loading);
        }
    }

    public void onEnableChanged(boolean enabled) {
        this.enabled = enabled;
    }

    public void handleTemplateGuideShow() {
        enabled = false;
    }

    public void handleTemplateGuideDismiss() {
        enabled = true;
    }

    /** A click on the item at the position: select/unselect it, or hand it to the page. */
    public void onItemClick(int position) {
        if (!enabled || callback == null || position < 0 || position >= mediaList.size()) {
            return;
        }
        SSZLocalMedia media = mediaList.get(position);
        if (!multiSelect || callback.getMaxSelectNum() == 1) {
            Fragment parent = getParentFragment();
            if (parent instanceof BaseMediaFragment) {
                ((BaseMediaFragment) parent).handleAlbumFolderSelect(currentFolder, mediaList, selectedList, media,
                        position, "album");
            }
            return;
        }
        int index = callback.indexOfSelected(media.getPath());
        if (index >= 0) {
            callback.onMediaAlbumUnSelectMedia(index, media);
        } else if (callback.checkBeforeSelect(media)) {
            callback.onMediaAlbumSelectMedia(callback.getTotalSelectCount(), media);
        }
    }

    class MediaAdapter extends RecyclerView.Adapter<MediaHolder> {
        @NonNull
        @Override
        public MediaHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new MediaHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.media_sdk_item_album_media, parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull MediaHolder holder, int position) {
            SSZLocalMedia media = mediaList.get(position);
            SSZMediaImageLoader.with(holder.itemView.getContext()).load(media.getPath())
                    .placeholder(R.drawable.media_sdk_ic_media_placeholder).into(holder.cover);
            holder.duration.setVisibility(media.isVideo() ? View.VISIBLE : View.GONE);
            long seconds = media.getDuration() / 1000;
            holder.duration.setText(String.format(Locale.US, "%d:%02d", seconds / 60, seconds % 60));
            int index = callback == null ? -1 : callback.indexOfSelected(media.getPath());
            holder.index.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
            holder.index.setText(String.valueOf(index + 1));
            holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
        }

        @Override
        public int getItemCount() {
            return mediaList.size();
        }
    }

    static class MediaHolder extends RecyclerView.ViewHolder {
        final ImageView cover;
        final TextView duration;
        final TextView index;

        MediaHolder(View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_media_cover);
            duration = itemView.findViewById(R.id.tv_media_duration);
            index = itemView.findViewById(R.id.tv_media_select_index);
        }
    }
}
