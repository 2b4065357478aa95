package com.dalveren.sz.mediasdk.ui.fragment;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipEditor;
import com.dalveren.sz.mediasdk.template.oneclip.interceptors.OneClipInterceptor;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ToastUtils;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryMediaCache;
import com.dalveren.sz.mediasdk.util.track.TrackInterface;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The media pick page's base: lays out the top bar, the album fragments and the bottom bar that
 * the subclass creates, loads the device's media store (images and videos, newest first) into
 * folders off the main thread, notes the loaded paths in GalleryMediaCache and hands the result to
 * the subclass's load callbacks.
 * Arguments: "job_id" (a job of MediaJobManager), "page_source", "entrance", "hide_bottom_panel",
 * "from_multi_image_edit".
 */
public abstract class BaseMediaFragment extends Fragment {
    public static IAFz3z perfEntry;
    static final ExecutorService LOADER = Executors.newSingleThreadExecutor();
    static final String ALL_MEDIA = "All";

    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public SSZMediaGlobalConfig globalConfig;
    public String entrance = "";
    public String pageSource = "";
    public String trackSessionId = "";
    public String pageName = "SSZNewMediaFragment";
    public TrackInterface trackInterface = new com.dalveren.sz.mediasdk.external.MediaTrackBridge();
    public TrackInterface trackHelper = trackInterface;
    public TrackInterface mediaTracker = trackInterface;
    public View rootView;
    public View contentView;
    /** The album's container, hidden while there is nothing to pick (the no-media text shows then). */
    public View emptyView;
    public boolean multiPhotoExport;
    public boolean singleMode;
    public boolean isStopped;
    public boolean previewFlag;
    public volatile boolean destroyed;
    public final PickerState pickerState = new PickerState();
    public final PageRouter pageRouter = new PageRouter();
    public AlbumLoadCallback albumLoadCallback = (isNeedFirst, reload) -> loadAlbum(reload);

    /** Whether the picker takes clicks. */
    public static class PickerState {
        public boolean enabled = true;
    }

    /** Refreshes the page after a reload: the loading state and the selection (drops deleted items). */
    public class PageRouter {
        public void refresh(boolean showLoading, boolean checkSelection) {
            if (showLoading) {
                onLoadStart();
            }
            if (checkSelection) {
                checkSelectList();
            }
        }
    }

    /** The story flow's picker host: closes the picker (true: the whole flow). */
    public interface IPickStoryMedia {
        void close(boolean closeFlow);
    }

    public interface AlbumLoadCallback {
        void onAlbumLoaded(boolean isNeedFirst, boolean reload);
    }

    public abstract View createContentView();

    public abstract View createBottomView();

    public abstract ArrayList<Fragment> createFragments();

    public abstract void initData();

    public abstract void initView();

    public abstract void trackClick(String action);

    public abstract void onAlbumLoaded(Cursor folderCursor);

    public abstract void onLoadStart();

    public abstract void beginLoadCallBack(boolean reload);

    public abstract void onFolderListLoaded(List<SSZLocalMediaFolder> folders);

    public abstract void onPartLoaded(String dirName, List<SSZLocalMedia> localMediaList, int currentOffset);

    public abstract void onLoadFinished(String dirName, List<SSZLocalMedia> localMediaList);

    public abstract void checkSelectList();

    public abstract boolean handleMediaClick(SSZLocalMediaFolder folder, List<SSZLocalMedia> mediaList,
            List<SSZLocalMedia> selectedList, SSZLocalMedia localMedia, int position, String fromSource);

    public abstract void turnToMediaEditPage(SSZLocalMedia media);

    public abstract void jump2EditPage(ArrayList<SSZLocalMedia> mediaList);

    public abstract void closeAlbum(boolean reportEvent, boolean closeFlag);

    public abstract void dismissDialogs();

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        com.dalveren.sz.mediasdk.MediaSdk.getInstance().init(getContext());
        Bundle args = getArguments();
        if (args != null) {
            pageSource = args.getString("page_source", pageSource);
            entrance = args.getString("entrance", entrance);
        }
        trackSessionId = getGlobalConfig().getJobId() + "_" + System.currentTimeMillis();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.media_sdk_fragment_media_pick, container, false);
        contentView = rootView.findViewById(R.id.media_pick_content);
        // shown while the album has media to pick and folders to switch between
        emptyView = contentView;
        return rootView;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
        ((FrameLayout) view.findViewById(R.id.media_pick_top)).addView(createContentView());
        for (Fragment fragment : createFragments()) {
            getChildFragmentManager().beginTransaction().add(R.id.media_pick_content, fragment).commitNow();
        }
        View bottom = createBottomView();
        if (bottom != null) {
            ((FrameLayout) view.findViewById(R.id.media_pick_bottom)).addView(bottom);
        }
        initView();
        loadAlbum(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        isStopped = false;
    }

    @Override
    public void onStop() {
        super.onStop();
        isStopped = true;
    }

    @Override
    public void onDestroy() {
        destroyed = true;
        super.onDestroy();
    }

    /** The job's config; a page without a job works on a default one. */
    public SSZMediaGlobalConfig getGlobalConfig() {
        if (globalConfig == null) {
            Bundle args = getArguments();
            SSZMediaJob job = MediaJobManager.getInstance().getJob(args == null ? null : args.getString("job_id"));
            globalConfig = job != null ? job.getGlobalConfig() : new SSZMediaGlobalConfig();
        }
        return globalConfig;
    }

    public SSZMediaGlobalConfig getMediaConfig() {
        return getGlobalConfig();
    }

    public SSZMediaGlobalConfig getPickConfig() {
        return getGlobalConfig();
    }

    public SSZMediaAlbumConfig getSelectLimitConfig() {
        return getGlobalConfig().getAlbumConfig();
    }

    public String getPageName() {
        return pageName;
    }

    public String getPageSource() {
        return pageSource;
    }

    public String getTrackSource() {
        return entrance;
    }

    public String getTrackExtra() {
        return "";
    }

    public String getPreviewTrackSource() {
        return getTrackSource();
    }

    public String getPreviewTrackExtra() {
        return getTrackExtra();
    }

    /** 1 images only, 3 videos only, 0 both (from the album config's media type). */
    public int getSelectMode() {
        int mediaType = getGlobalConfig().getAlbumConfig().getMediaType();
        return mediaType == 1 ? 1 : mediaType == 2 ? 3 : 0;
    }

    public boolean isPhotoSelectMode() {
        return getGlobalConfig().getAlbumConfig().getMediaType() == 1;
    }

    public boolean isHideBottomPanel() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("hide_bottom_panel", false);
    }

    public boolean isFromMultiImageEdit() {
        Bundle args = getArguments();
        return args != null && args.getBoolean("from_multi_image_edit", false);
    }

    public boolean isMultiPhotoEditMode() {
        return isFromMultiImageEdit();
    }

    public boolean shouldShowTitle() {
        return true;
    }

    public boolean handleAlbumFolderSelect(SSZLocalMediaFolder folder, List<SSZLocalMedia> mediaList,
            List<SSZLocalMedia> selectedList, SSZLocalMedia localMedia, int position, String fromSource) {
        return handleMediaClick(folder, mediaList, selectedList, localMedia, position, fromSource);
    }

    public void openMediaEdit(SSZLocalMedia media) {
        turnToMediaEditPage(media);
    }

    public void jumpToEditPage(ArrayList<SSZLocalMedia> mediaList) {
        jump2EditPage(mediaList);
    }

    public void closePage(boolean reportEvent, boolean closeFlag) {
        closeAlbum(reportEvent, closeFlag);
    }

    public void showBottomBar() {
        View bottom = rootView == null ? null : rootView.findViewById(R.id.media_pick_bottom);
        if (bottom != null) {
            bottom.setVisibility(View.VISIBLE);
        }
    }

    public void showInformation() {
        showToastMessage(getString(R.string.media_sdk_album_information));
    }

    /** Why a video was refused: its file is gone (status 2 of VideoCheckUtils) or can't be used. */
    public void showVideoStatusToast(int status) {
        showToastMessage(getString(status == 2 ? R.string.media_sdk_toast_file_deleted : R.string.media_sdk_toast_video_unsupported));
    }

    public void showToast(String msg) {
        showToastMessage(msg);
    }

    public void showToastMessage(String msg) {
        if (getContext() != null) {
            ToastUtils.show(getContext(), msg);
        }
    }

    public void onAlbumStateChanged(boolean ready) {
        pickerState.enabled = ready;
    }

    public void onPageHidden() {
        Logger.i("BaseMediaFragment", "page hidden: " + getPageName());
    }

    /**
     * Applies the chosen template card: the picker hands the selection to the one-clip template
     * flow, and a failed run closes its progress and toasts as the bottom bar's one-clip run does.
     */
    public void applyTemplateCard(boolean fromGuide, boolean autoSelect) {
        List<SSZLocalMedia> selected = this instanceof SSZNewMediaFragment ? ((SSZNewMediaFragment) this).selectedMedia : null;
        new OneClipEditor(getGlobalConfig(), selected == null ? new ArrayList<>() : selected, new OneClipInterceptor() {
            @Override
            public void onEvent(int event, Object... data) {
                if (event == OneClipEditor.EVENT_FAILED) {
                    dismissOneClipProgress(BaseMediaFragment.this);
                    showToastMessage(getString(R.string.media_sdk_proceeding_failed));
                }
            }

            @Override
            public FragmentActivity getActivity() {
                return BaseMediaFragment.this.getActivity();
            }

            @Override
            public boolean isPageHidden() {
                return !isResumed();
            }
        }).start(entrance, true, null, null, null, null);
    }

    /** Removes the preview surface that plays the first media behind the guide card. */
    public static void deleteTextureView(BaseMediaFragment fragment) {
        if (fragment.contentView instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) fragment.contentView;
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (group.getChildAt(i) instanceof TextureView) {
                    group.removeViewAt(i);
                }
            }
        }
    }

    public static void dismissOneClipProgress(BaseMediaFragment fragment) {
        fragment.dismissDialogs();
    }

    public void runDelayed(Runnable runnable, long delayMs) {
        mainHandler.postDelayed(runnable, delayMs);
    }

    /** "photo" for an image MIME type, else "video". */
    public String getMediaTypeString(String pictureType) {
        return pictureType != null && pictureType.startsWith("image") ? "photo" : "video";
    }

    public void runInBackground(Runnable runnable) {
        LOADER.execute(runnable);
    }

    public void runOnMainThread(Runnable runnable) {
        mainHandler.post(runnable);
    }

    public void reloadAlbumData() {
        loadAlbum(true);
    }

    /** Loads the media store off the main thread, then reports folders and media on it. */
    public void loadAlbum(boolean reload) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        onLoadStart();
        beginLoadCallBack(reload);
        final ContentResolver resolver = context.getApplicationContext().getContentResolver();
        final int selectMode = getSelectMode();
        runInBackground(() -> {
            final List<SSZLocalMedia> all = queryMedia(resolver, selectMode);
            Set<String> loaded = GalleryMediaCache.getInstance().mediaPaths;
            synchronized (loaded) {
                loaded.clear();
                for (SSZLocalMedia media : all) {
                    loaded.add(media.getPath());
                }
            }
            runOnMainThread(() -> {
                if (destroyed) {
                    return;
                }
                if (rootView != null) {
                    rootView.findViewById(R.id.media_pick_empty).setVisibility(all.isEmpty() ? View.VISIBLE : View.GONE);
                }
                Map<Integer, SSZLocalMediaFolder> folders = new LinkedHashMap<>();
                SSZLocalMediaFolder allFolder = new SSZLocalMediaFolder(ALL_MEDIA, -1);
                folders.put(-1, allFolder);
                for (SSZLocalMedia media : all) {
                    allFolder.add(media);
                    SSZLocalMediaFolder folder = folders.get(media.getBucketId());
                    if (folder == null) {
                        folder = new SSZLocalMediaFolder(media.getBucketName(), media.getBucketId());
                        folders.put(media.getBucketId(), folder);
                    }
                    folder.add(media);
                }
                MatrixCursor cursor = new MatrixCursor(SSZLocalMediaFolder.COLUMNS);
                for (SSZLocalMediaFolder folder : folders.values()) {
                    cursor.addRow(new Object[]{folder.getName(), folder.getBucketId(), folder.getImageNum(),
                            folder.getFirstImagePath()});
                }
                onAlbumLoaded(cursor);
                onFolderListLoaded(new ArrayList<>(folders.values()));
                onPartLoaded(ALL_MEDIA, allFolder.images, 0);
                onLoadFinished(ALL_MEDIA, allFolder.images);
            });
        });
    }

    /** The images and videos of the media store that the select mode lists, newest first. */
    static List<SSZLocalMedia> queryMedia(ContentResolver resolver, int selectMode) {
        List<SSZLocalMedia> result = new ArrayList<>();
        Uri uri = MediaStore.Files.getContentUri("external");
        String[] projection = {MediaStore.MediaColumns._ID, MediaStore.MediaColumns.DATA,
                MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.WIDTH, MediaStore.MediaColumns.HEIGHT,
                MediaStore.Video.VideoColumns.DURATION, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME,
                MediaStore.MediaColumns.BUCKET_ID};
        String selection = MediaStore.Files.FileColumns.MEDIA_TYPE + "=?";
        String[] args;
        if (selectMode == 1) {
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE)};
        } else if (selectMode == 3) {
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        } else {
            selection = selection + " OR " + selection;
            args = new String[]{String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE),
                    String.valueOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO)};
        }
        try (Cursor c = resolver.query(uri, projection, selection, args,
                MediaStore.MediaColumns.DATE_MODIFIED + " DESC")) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.MIME_TYPE));
                boolean video = mime != null && mime.startsWith("video");
                if ((selectMode == 1 && video) || (selectMode == 3 && !video)) {
                    continue;
                }
                result.add(new SSZLocalMedia(c.getLong(c.getColumnIndexOrThrow(MediaStore.MediaColumns._ID)),
                        c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)), mime,
                        c.getLong(c.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DURATION)),
                        c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns.WIDTH)),
                        c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns.HEIGHT)),
                        c.getString(c.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_DISPLAY_NAME)),
                        c.getInt(c.getColumnIndexOrThrow(MediaStore.MediaColumns.BUCKET_ID))));
            }
        } catch (RuntimeException e) {
            Logger.w("BaseMediaFragment", "media store query failed: " + e);
        }
        return result;
    }
}
