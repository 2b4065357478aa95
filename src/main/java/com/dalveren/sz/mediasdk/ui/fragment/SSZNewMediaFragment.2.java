package com.dalveren.sz.mediasdk.ui.fragment;

import android.database.Cursor;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.PopupWindow;

import androidx.core.widget.PopupWindowCompat;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.TraceUtils;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.mediacamera.video.resource.mmc.MediaCameraLogHelper;
import com.dalveren.sz.mediaeffect.core.effect.renders.mmc.MediaLogHelper;
import com.dalveren.sz.mediasdk.data.AdaptRegion;
import com.dalveren.sz.mediasdk.external.MediaTrackBridge;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.mediautils.utils.view.TextViewUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ViewUtils;
import com.dalveren.sz.mediasdk.preview.PreviewUtils;
import com.dalveren.sz.mediasdk.track.trackv3.TrackV3Helper;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.view.bottombar.BottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.folderwindow.FolderWindow;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.ui.view.topbar.MediaPickTopBarCallback;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarView;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarViewImpl;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Media picker page built around a top bar. It receives album, folder and part-load callbacks and
 * forwards the media to the album data and the folder window.
 */
public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {

    public static IAFz3z perfEntry;
    public AlbumFragment albumData;
    public Cursor albumCursor;
    public List<SSZLocalMediaFolder> folderList;
    public FolderWindow folderWindow;
    /**
     * Also used as the character limit for the folder title in onPartLoaded.
     */
    public int maxSelectCount = 16;
    public int albumMode = 1;

    public TopBarView topBar;
    public SSZLocalMediaFolder currentFolder;
    public BottomBarView bottomBar;
    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public HashMap<String, String> pathAliasMap = new HashMap<>();
    public AdaptRegion adaptRegion;

    public interface FirstMediaListener {
        void onSelectionChanged(boolean selected);

        void onMediaChecked(SSZLocalMedia media, boolean isChecked);
    }

    @Override
    public View createContentView() {
        // Every override first offers the call to the static entry hook. When the hook reports it
        // handled the call, the body is skipped and any hook result is returned instead.
        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 84, new Class[0], View.class);
        if (model.on) {
            return (View) model.result;
        }
        topBar = new TopBarViewImpl(getContext());
        // albumMode 2 is passed to the top bar here and to the folder window below as the same
        // flag.
        topBar.bind(getPickConfig(), getSelectMode(),
                albumMode == 2, shouldShowTitle(), false);
        topBar.setMediaPickTopBarCallback(new MediaPickTopBarCallback() {
            public static IAFz3z perfEntry;

            @Override
            public void onBackClick() {
                IAFz3z perfEntry1 = perfEntry;
                if (perfEntry1 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry1, false, 1,
                        new Class[0], Void.TYPE)[0]) {
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onBackClick.");
                // The page-show event is tracked before the page is closed, so it is still sent
                // from a live fragment.
                trackPageShow();
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (!ShPerfA.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 15,
                        new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
                    IAFz3z perfEntry2 = SSZNewMediaFragment.perfEntry;
                    if (perfEntry2 == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry2, false,
                            88, new Class[0], Void.TYPE)[0]) {
                        fragment.closePage(true, true);
                    }
                }
            }

            @Override
            public void onLibraryClick() {
                if (ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0],
                        Void.TYPE).on) {
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onLibraryClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                IAFz3z perfEntry2 = SSZNewMediaFragment.perfEntry;
                if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{fragment},
                        null, perfEntry2, true, 16, new Class[]{SSZNewMediaFragment.class},
                        Void.TYPE)[0]) {
                    return;
                }
                IAFz3z perfEntry3 = SSZNewMediaFragment.perfEntry;
                if (perfEntry3 != null && (Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry3, false,
                        94, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                // While the picker is disabled, the click is ignored entirely, including the
                // tracking below.
                if (!fragment.pickerState.enabled) {
                    return;
                }
                // The folder window is built lazily on the first library click, so the cursor and
                // folder list that were loaded earlier are copied into it here. The load callbacks
                // only push to a window that already exists.
                if (fragment.folderWindow == null) {
                    IAFz3z perfEntry4 = SSZNewMediaFragment.perfEntry;
                    if (perfEntry4 == null || !(Boolean) ShPerfB.perf(new Object[0], fragment, perfEntry4,
                            false, 109, new Class[0], Void.TYPE)[0]) {
                        int i = 0;
                        if (fragment.contentView != null && fragment.bottomBarView != null) {
                            // Window height is the content height minus the bottom bar, so the
                            // list stops above the bar, e.g. 1920 - 160 = 1760 px; it stays 0 when
                            // either view is missing.
                            i = fragment.contentView.getHeight() - fragment.bottomBarView.getHeight();
                        }
                        fragment.folderWindow = new FolderWindow(fragment.getContext(), true, fragment.albumMode == 2, i);
                        Cursor cursor = fragment.albumCursor;
                        if (cursor != null) {
                            fragment.folderWindow.setCursor(cursor);
                        }
                        if (fragment.folderList != null) {
                            // The cast requires the loaded folder list to be an ArrayList; any
                            // other List type throws ClassCastException.
                            fragment.folderWindow.setFolders((ArrayList<SSZLocalMediaFolder>) fragment.folderList,
                                    fragment.getPickConfig().getAlbumConfig().getAlbumFolderName());
                        }
                        fragment.folderWindow.setOnDismissListener(new FolderWindowDismissListener(fragment));
                        fragment.folderWindow.selectListener = new FolderWindowSelectListener(fragment);
                    }
                }
                // Each click toggles the window. The title's expanded state is set on both
                // branches so the top bar matches whether the window is shown.
                if (fragment.folderWindow.isShowing()) {
                    fragment.folderWindow.dismiss();
                    if (fragment.topBar != null) {
                        ((TopBarViewImpl) fragment.topBar).setFolderExpanded(false);
                    }
                } else {
                    if (!ShPerfA.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false,
                            156, new Class[0], Void.TYPE).on) {
                        PopupWindow popupWindow = fragment.folderWindow;
                        if (popupWindow != null) {
                            // The content is measured against the window's own width and height
                            // before prepareShow, so the window is sized before it is shown under
                            // the title view.
                            popupWindow.getContentView().measure(ViewUtils.getMeasureSpec(fragment.folderWindow.getWidth()),
                                    ViewUtils.getMeasureSpec(fragment.folderWindow.getHeight()));
                            ResourceUtils.getDimen(com.dalveren.ph.R.dimen.dp5);
                            if (fragment.topBar != null) {
                                ((TopBarViewImpl) fragment.topBar).setFolderExpanded(true);
                            }
                            fragment.folderWindow.prepareShow();
                            PopupWindowCompat.showAsDropDown(fragment.folderWindow, fragment.topBar.getTitleTv(), 0, 0, 8388611);
                        }
                    }
                }
                ((MediaTrackBridge) fragment.trackInterface).reportLibraryClick(fragment.getPickConfig().getJobId(), false, "");
                // The library click is always reported through the bridge. The cluster click is
                // sent only when tracking is enabled for this job.
                if (PreviewUtils.isTrackEnabled(fragment.getPickConfig().getJobId())) {
                    TrackReporter.getInstance().reportClick(
                            TrackUtils.getBusinessName(fragment.getPickConfig().getGeneralConfig().getBusinessId()),
                            "video_library_page",
                            TrackUtils.getPageSource(fragment.getPickConfig().getJobId(), fragment.pageSource),
                            fragment.getPickConfig().getJobId(), "cluster", 0, "");
                }
            }

            @Override
            public void onInformationClick() {
                if (ShPerfC.checkNotNull(perfEntry)
                        && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                    return;
                }
                Logger.info("SSZNewMediaFragment", "MediaPickTopBarCallback onInformationClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment}, null,
                        SSZNewMediaFragment.perfEntry, true, 17, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 17,
                            new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
                } else {
                    if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[0], fragment,
                            SSZNewMediaFragment.perfEntry, false, 101, new Class[0], Void.TYPE)) {
                        ShPerfC.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false, 101, new Class[0],
                                Void.TYPE);
                    } else {
                        fragment.showInformation();
                    }
                }
                // The click is tracked even when a hook handled the information action. Only the
                // hook at the top of the method skips it.
                SSZNewMediaFragment.this.trackClick("click");
            }
        });
        // Apply the region's top margin once the top bar is attached
        this.topBar.getView().post(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                IAFz3z perfEntry1 = perfEntry;
                boolean onMainThread = false;
                if (perfEntry1 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry1, false, 1,
                        new Class[0], Void.TYPE)[0]) {
                    return;
                }
                long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
                if (Looper.getMainLooper() == Looper.myLooper()) {
                    onMainThread = true;
                }
                // Tracing brackets the work only on the main thread. The thread-time start is
                // taken either way and passed to the CPU entry at the end.
                if (onMainThread) {
                    TraceUtils.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9",
                            "runnable");
                }
                // Without a region, the top bar keeps its layout margin.
                if (adaptRegion != null) {
                    ViewUtils.setMarginTop(adaptRegion.getMarginTop(), topBar.getView());
                }
                if (onMainThread) {
                    TraceUtils.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9",
                            "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(currentThreadTimeMillis,
                        "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$9");
            }
        });
        return this.topBar.getView();
    }

    @Override
    public void trackClick(String action) {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{action}, this,
                perfEntry2, false, 148, new Class[]{String.class}, Void.TYPE)[0]) {
            return;
        }
        String jobId = getPickConfig().getJobId();
        TrackV3Helper helper = TrackV3Helper.instance;
        // The page key comes from the page name, and the source comes from the job id plus
        // pageSource.
        String a2 =
                helper.getPageKey(getPageName());
        TrackReporter.getInstance().reportEvent(JobIdUtils.getBusinessId(jobId), a2, helper.getFromSource(jobId, pageSource), jobId, action);
    }

    @Override
    public void onAlbumLoaded(Cursor cursor) {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[]{cursor}, this, perfEntry2, false, 121,
                new Class[]{Cursor.class}, Void.TYPE)[0]) {
            return;
        }
        // Moves to the first row before reading it, so the current folder is built from row 0. The
        // cursor must be non-null.
        cursor.moveToFirst();
        this.albumCursor = cursor;
        currentFolder = SSZLocalMediaFolder.valueOf(cursor);
        MediaCameraLogHelper.appendAndLog(android.support.v4.media.a.a("SSZLoadMediaManager albumLoad isMultiPhotoExport="),
                this.multiPhotoExport, "SSZMediaBaseAlbumFragment");
        // If no window exists yet, the stored cursor is applied when the window is created on the
        // first library click.
        if (folderWindow != null) {
            folderWindow.setCursor(cursor);
        }
        albumData.setCurrentFolder(currentFolder);
    }

    @Override
    public void onLoadStart() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 126, new Class[0], Void.TYPE).on) {
            return;
        }
        // This second hook receives true as its single boolean argument. If it handles the call,
        // loading is not flagged.
        if (ShPerfA.perf(new Object[]{new Byte((byte) 1)}, this, perfEntry, false, 159,
                new Class[]{Boolean.TYPE}, Void.TYPE).on) {
            return;
        }
        // The loading flag is set before the refresh so the bottom bar redraws in its loading
        // state.
        this.albumData.setLoading(true);
        this.bottomBar.refresh();
    }

    @Override
    public void onLoadFinished(String dirName, List<SSZLocalMedia> localMediaList) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{dirName, localMediaList}, this, perfEntry,
                false, 128, new Class[]{String.class, List.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{dirName, localMediaList}, this, perfEntry, false, 128,
                    new Class[]{String.class, List.class}, Void.TYPE);
            return;
        }
        if (dirName != null) {
            MediaLogHelper.logWithPrefix("Override onLoadCallBack: ", dirName, "SSZNewMediaFragment");
        } else {
            Logger.info("SSZNewMediaFragment", "Override onLoadCallBack: null");
        }
        albumData.onLoadFinished(dirName, localMediaList);
    }

    @Override
    public void onFolderListLoaded(List<SSZLocalMediaFolder> folders) {
        if (ShPerfA.perf(new Object[]{folders}, this, perfEntry, false,
                129, new Class[]{List.class}, Void.TYPE).on) {
            return;
        }
        Logger.info("SSZNewMediaFragment", "Override onLoadFolderCallBack.");
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{folders}, this, perfEntry, false, 98,
                new Class[]{List.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{folders}, this, perfEntry, false, 98, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // The list is stored even when null or empty, so a window created later gets the same
        // folders.
        this.folderList = folders;
        if (folderWindow != null) {
            folderWindow.setFolders((ArrayList<SSZLocalMediaFolder>) folders, getPickConfig().getAlbumConfig().getAlbumFolderName());
        }
        // An empty first folder disables the title, so the folder picker cannot be opened. A null
        // or empty list leaves the title as it is.
        if (folders != null && folders.size() > 0 && folders.get(0).getImageNum() == 0) {
            this.topBar.setTitleEnable(false);
        }
    }

    @Override
    public void onPartLoaded(final String dirName, List<SSZLocalMedia> localMediaList,
                             int currentOffset) {
        if (ShPerfA.perf(new Object[]{dirName, localMediaList, new Integer(currentOffset)}, this,
                perfEntry, false, 132, new Class[]{String.class, List.class, Integer.TYPE},
                Void.TYPE).on) {
            return;
        }
        if (dirName != null) {
            MediaLogHelper.logWithPrefix("Override onLoadPartCallBack: ", dirName, "SSZNewMediaFragment");
        } else {
            Logger.info("SSZNewMediaFragment", "Override onLoadPartCallBack: null");
        }
        // The shown title is cut to maxSelectCount characters by the shared limit helper.
        String tempName = TextViewUtils.getLimitString(dirName, this.maxSelectCount);
        this.topBar.getTitleTv().setText(tempName);
        // Maps the shown, possibly shortened title back to the full directory name. A repeated
        // title overwrites the earlier entry.
        pathAliasMap.put(tempName, dirName);
        albumData.onPartLoaded(dirName, localMediaList, currentOffset);
    }

    @Override
    public void resetBottomBar() {
        IAFz3z perfEntry2 = perfEntry;
        if (perfEntry2 != null && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry2, false, 136,
                new Class[0],
                Void.TYPE)[0]) {
            return;
        }
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 158, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 158, new Class[0], Void.TYPE);
            return;
        }
        // Both views are checked because a reset can arrive before they are created.
        BottomBarView mMediaBottomBarView2 = this.bottomBar;
        if (mMediaBottomBarView2 != null) {
            mMediaBottomBarView2.refresh();
        }
        AlbumFragment albumFragment = this.albumData;
        if (albumFragment != null) {
            albumFragment.refresh();
        }
    }
}
