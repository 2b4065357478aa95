package com.dalveren.sz.mediasdk.ui.fragment;

import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import androidx.annotation.NonNull;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.garena.android.appkit.thread.ThreadExecutor;
import com.dalveren.luban.module.cpu.business.CpuAsmEntry;
import com.dalveren.monitor.trace.RunnableTracer;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.mediacamera.apis.cameraview.component.LogHelper;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.editpage.SSZMultipleEditActivity;
import com.dalveren.sz.mediasdk.event.MediaPickResultEvent;
import com.dalveren.sz.mediasdk.export.ExportTask;
import com.dalveren.sz.mediasdk.keyevent.KeyEventHelper;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.preview.PreviewUtils;
import com.dalveren.sz.mediasdk.track.trackv3.TrackV3Helper;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaEditActivity;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessFinishTask;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessHelper;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectChecker;
import com.dalveren.sz.mediasdk.ui.uti.ResolutionUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.BottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryMediaCache;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.MultipleEditUtils;
import com.dalveren.sz.mediasdk.util.track.TrackBaseInfoTask;
import com.dalveren.sz.mediasdk.util.track.TrackLibraryPageViewTask;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import com.dalveren.sz.mediauicomponent.dialog.ConfirmDialog;
import com.dalveren.sz.mediauicomponent.dialog.LoadingDialog;
import com.dalveren.sz.mediauicomponent.dialog.ProgressDialog;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Queue;
import java.util.Set;

public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {
    public static IAFz3z perfEntry;
    public AlbumFragment albumData;
    public BottomBarView bottomBar;
    public ConfirmDialog confirmDialog;
    public LoadingDialog loadingDialog;
    public View bottomBarView;

    public MusicInfo musicInfo;
    public List<SSZLocalMedia> selectedMedia;

    public int maxSelectCount = 16;
    public boolean enableSelect = true;
    public boolean autoSelect = true;
    public Map<String, Integer> mediaPositionMap = new HashMap<>();
    public int albumMode = 1;

    public GalleryView<MediaEditBottomBarEntity> galleryView;

    /**
     * Closes at most one dialog per call. A showing loading dialog wins and returns early, so a
     * confirm dialog is left open until the next call. A dialog that is not showing keeps its
     * reference.
     */
    public final void dismissDialogs() {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 107, new Class[0], Void.TYPE)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 107, new Class[0], Void.TYPE);
            return;
        }
        LoadingDialog loadingDialog2 = this.loadingDialog;
        if (loadingDialog2 != null && loadingDialog2.isShowing()) {
            this.loadingDialog.dismiss();
            this.loadingDialog = null;
            return;
        }
        ProgressDialog progressDialog = this.confirmDialog;
        if (progressDialog != null && progressDialog.isShowing()) {
            this.confirmDialog.dismiss();
            this.confirmDialog = null;
        }
    }

    /**
     * Matches by path, not by object identity, so a different SSZLocalMedia instance for the same
     * file counts as selected. selectedMedia and media's path must be non-null.
     */
    public final boolean isMediaSelected(SSZLocalMedia media) {
        IAFz3z entry = perfEntry;
        if (entry != null) {
            Object[] result = ShPerfB.perf(new Object[]{media}, this, entry, false, 112, new Class[]{SSZLocalMedia.class}, Boolean.TYPE);
            if (((Boolean) result[0]).booleanValue()) {
                return ((Boolean) result[1]).booleanValue();
            }
        }
        Iterator it = this.selectedMedia.iterator();
        while (it.hasNext()) {
            if (media.getPath().equals(((SSZLocalMedia) it.next()).getPath())) {
                return true;
            }
        }
        return false;
    }

    public final void jump2EditPage(final ArrayList<SSZLocalMedia> mediaList) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{mediaList}, this, perfEntry, false, 116, new Class[]{ArrayList.class}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{mediaList}, this, perfEntry, false, 116, new Class[]{ArrayList.class}, Void.TYPE);
            return;
        }
        Logger.log("SSZNewMediaFragment", "Fragment jump2EditPage.");
        final String jobId = this.getMediaConfig().getJobId();
        // The count and limit check only runs when multiple edit is enabled for this job. If it
        // fails, nothing is processed and no page opens. Any message goes out through showToast.
        if (MultipleEditUtils.INSTANCE.isEnabled(jobId) && !MediaSelectChecker.checkMediaList(mediaList, jobId, buildAlbumExtras(), new MediaSelectChecker.Callback() {
            public static IAFz3z perfEntry;

            @Override
            public long getLimit() {
                IAFz3z entry = perfEntry;
                if (entry == null || !ShPerfC.on(new Object[0], this, entry, false, 2, new Class[0], Long.TYPE)) {
                    return MediaSelectChecker.calcLimit(SSZNewMediaFragment.this.getMediaConfig());
                }
                return ((Long) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Long.TYPE)).longValue();
            }

            @Override
            public void showToast(String str) {
                IAFz3z entry = perfEntry;
                if (entry != null && ((Boolean) ShPerfB.perf(new Object[]{str}, this, entry, false, 1, new Class[]{String.class}, Void.TYPE)[0]).booleanValue()) {
                    return;
                }
                SSZNewMediaFragment.this.showToastMessage(str);
            }
        })) {
            return;
        }
        // Cleared before processing starts, so key events recorded earlier don't carry into the
        // edit flow.
        KeyEventHelper.INSTANCE.clear();
        ArrayList<SSZLocalMedia> pendingList = new ArrayList<>();
        int processCount = 0;
        // The two tests are independent. An item can raise processCount without being queued in
        // pendingList, and the reverse. A null or empty list leaves processCount at 0 and
        // pendingList empty.
        if (mediaList != null && mediaList.size() > 0) {
            for (int i2 = 0; i2 < mediaList.size(); i2++) {
                if (ResolutionUtils.needsProcessing(mediaList.get(i2), false)) {
                    processCount++;
                }
                if (ResolutionUtils.needsLowResolution(jobId, mediaList.get(i2))) {
                    pendingList.add(mediaList.get(i2));
                }
            }
        }
        final MediaProcessHelper processHelper = new MediaProcessHelper(getContext(), processCount, jobId, true);
        // Assigned before start(), so no callback fired by start() is missed.
        processHelper.callback = new MediaProcessHelper.Callback() {
            public static IAFz3z perfEntry;

            @Override
            public void onProgress() {
            }

            @Override
            public void onError() {
            }

            @Override
            public void onCancel() {
                IAFz3z entry = perfEntry;
                if (entry == null || !((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                    // Cancelling only reports the cancelled loading. No page opens and the picker
                    // stays.
                    SSZNewMediaFragment.cancelLoadingTrack(SSZNewMediaFragment.this);
                }
            }

            @Override
            public void onComplete() {
                if (!ShPerfC.checkNotNull(perfEntry) || !ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    // Tagged before branching, so every route below carries the same source.
                    MusicInfo musicInfo = SSZNewMediaFragment.this.musicInfo;
                    if (musicInfo != null) {
                        musicInfo.fromSource = "media_edit";
                    }
                    // In mode 3 the picker returns its result over EventBus and closes its
                    // activity. No edit page is launched.
                    if (SSZNewMediaFragment.this.albumMode == 3) {
                        EventBus.getDefault().g(new MediaPickResultEvent(mediaList));
                        // The finish task is posted only in mode 3. The edit-page routes never
                        // post it here.
                        if (!ShPerfA.perf(new Object[0], processHelper, MediaProcessHelper.perfEntry, false, 18, new Class[0], Void.TYPE).on) {
                            ThreadExecutor.getInstance().post(new MediaProcessFinishTask(processHelper));
                        }
                        if (SSZNewMediaFragment.this.getActivity() != null) {
                            SSZNewMediaFragment.this.getActivity().finish();
                        }
                    } else if (MultipleEditUtils.INSTANCE.isEnabled(jobId) || MultipleEditUtils.isGlobalEnabled()) {
                        Logger.log("SSZNewMediaFragment", "jump2EditPage: SSZMultipleEditActivity");
                        SSZMultipleEditActivity.Companion.launch(SSZNewMediaFragment.this.getActivity(), mediaList, SSZNewMediaFragment.this.getMediaConfig(), SSZNewMediaFragment.this.musicInfo, "SSZNewMediaFragment", null);
                    } else {
                        Logger.log("SSZNewMediaFragment", "jump2EditPage: SSZMediaEditActivity");
                        SSZMediaEditActivity.launch(SSZNewMediaFragment.this.getActivity(), mediaList, SSZNewMediaFragment.this.getMediaConfig(), null, SSZNewMediaFragment.this.musicInfo, "SSZNewMediaFragment");
                    }
                } else {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                }
            }

            @Override
            public void onStart() {
            }

            @Override
            public void onFillQueue(@NonNull Queue<ExportTask> engineQueue, @NonNull Queue<String> pathQueue) {
                if (ShPerfA.perf(new Object[]{engineQueue, pathQueue}, this, perfEntry, false, 3, new Class[]{Queue.class, Queue.class}, Void.TYPE).on) {
                    return;
                }
                // Walks the full mediaList, not only pendingList. Items whose buildExportTask
                // returns null are skipped. For each kept item the path and the task are offered
                // together, so the two queues stay the same length and in the same order.
                if (mediaList != null && mediaList.size() > 0) {
                    for (int i2 = 0; i2 < mediaList.size(); i2++) {
                        ExportTask task = ResolutionUtils.buildExportTask((SSZLocalMedia) mediaList.get(i2), false, processHelper);
                        if (task != null) {
                            StringBuilder builder = android.support.v4.media.a.a("Path Queue insert success: ");
                            builder.append(pathQueue.offer(((SSZLocalMedia) mediaList.get(i2)).getPath()));
                            Logger.log("LowResolutionHelper", builder.toString());
                            Logger.log("LowResolutionHelper", "Engine Queue insert success: " + engineQueue.offer(task));
                        }
                    }
                }
            }
        };
        processHelper.setMediaList(pendingList);
        processHelper.start();
    }

    @Override
    public void beginLoadCallBack(boolean reload) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 62, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{new Byte(reload ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 62, new Class[]{Boolean.TYPE}, Void.TYPE);
            return;
        }
        LogHelper.logWithFlag("Override beginLoadCallBack: ", reload, "SSZNewMediaFragment");
        // albumData and bottomBar must already exist when loading begins.
        this.albumData.onBeginLoad(reload);
        this.bottomBar.refresh();
    }

    @Override
    public void checkSelectList() {
        IAFz3z entry = perfEntry;
        if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 67, new Class[0], Void.TYPE)[0]).booleanValue()) {
            return;
        }
        Logger.log("SSZNewMediaFragment", "checkSelectList");
        // The file checks run off the main thread. Only the UI refresh is posted back.
        runInBackground(new Runnable() {
            public static IAFz3z perfEntry;

            @Override
            public void run() {
                IAFz3z entry = perfEntry;
                if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                    return;
                }
                // This is CPU time of the current thread, not wall time. It is what gets reported
                // to CpuAsmEntry at the end.
                long startTime = SystemClock.currentThreadTimeMillis();
                // Tracing begins only on the main thread, and the same flag decides the matching
                // end call, so begin and end stay paired.
                boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                if (onMainThread) {
                    RunnableTracer.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2", "runnable");
                }
                // Drop selected media whose file is gone or no longer in the gallery
                Iterator iterator = SSZNewMediaFragment.getSelectedMedia(SSZNewMediaFragment.this).iterator();
                while (iterator.hasNext()) {
                    SSZLocalMedia media = (SSZLocalMedia) iterator.next();
                    // File normalizes the path, for example by dropping a trailing separator. The
                    // cache lookup below uses that normalized form, not the raw media path.
                    File file = new File(media.getPath());
                    if (file.exists()) {
                        Set<String> mediaPaths = GalleryMediaCache.getInstance().mediaPaths;
                        if (mediaPaths.contains(file.getPath())) {
                            continue;
                        }
                    }
                    // Removes in place through the iterator. The list shared with galleryView and
                    // the bottom bar shrinks with it.
                    iterator.remove();
                }
                SSZNewMediaFragment.this.runOnMainThread(new Runnable() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void run() {
                        IAFz3z entry = perfEntry;
                        if (entry != null && ((Boolean) ShPerfB.perf(new Object[0], this, entry, false, 1, new Class[0], Void.TYPE)[0]).booleanValue()) {
                            return;
                        }
                        long startTime = SystemClock.currentThreadTimeMillis();
                        boolean onMainThread = Looper.getMainLooper() == Looper.myLooper();
                        if (onMainThread) {
                            RunnableTracer.begin("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1", "runnable");
                        }
                        SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                        // The bottom bar gets the pruned selection before the gallery refresh
                        // runs.
                        fragment.bottomBar.setSelectedMedia(SSZNewMediaFragment.getSelectedMedia(fragment), SSZNewMediaFragment.this.getMediaConfig());
                        SSZNewMediaFragment fragment1 = SSZNewMediaFragment.this;
                        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{fragment1}, null, SSZNewMediaFragment.perfEntry, true, 38, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)) {
                            ShPerfC.perf(new Object[]{fragment1}, null, SSZNewMediaFragment.perfEntry, true, 38, new Class[]{SSZNewMediaFragment.class}, Void.TYPE);
                        } else {
                            fragment1.refreshGallery();
                        }
                        if (onMainThread) {
                            RunnableTracer.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1", "runnable");
                        }
                        CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2$1");
                    }
                });
                if (onMainThread) {
                    RunnableTracer.end("run", "com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2", "runnable");
                }
                CpuAsmEntry.asmRunnableEntry(startTime, "java/lang/Object-com/dalveren/sz/mediasdk/ui/fragment/SSZNewMediaFragment$2");
            }
        });
    }

    public final void refreshGallery() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 120, new Class[0], Void.TYPE).on) {
            return;
        }
        // Assigns the same list reference, so the gallery and selectedMedia stay one list.
        this.galleryView.dataList = this.selectedMedia;
        this.albumData.setSelectedList(this.selectedMedia);
        this.albumData.notifySelectChanged();
        // The bottom bar only toggles in auto-select mode and once its view exists. An empty
        // selection hides it.
        if (this.bottomBarView != null && this.autoSelect) {
            if (this.selectedMedia.isEmpty()) {
                hideBottomBar();
            } else {
                showBottomBar();
            }
        }
    }

    public final void preparePreview(int i) {
        // Does nothing without albumData or with no selection, so list.get(0) below always has an
        // element.
        if (ShPerfA.perf(new Object[]{new Integer(i)}, this, perfEntry, false, 138, new Class[]{Integer.TYPE}, Void.TYPE).on || this.albumData == null || this.selectedMedia == null || this.selectedMedia.size() == 0) {
            return;
        }
        // Saves each item's old position under its path, then renumbers the selection 0..n-1. For
        // example, positions 7, 2, 12 become 0, 1, 2, and the map keeps {a:7, b:2, c:12}. If a
        // path appears twice, the later item's old position overwrites the earlier one in the map.
        this.mediaPositionMap.clear();
        Iterator<SSZLocalMedia> it = this.selectedMedia.iterator();
        int i2 = 0;
        while (it.hasNext()) {
            SSZLocalMedia next = it.next();
            this.mediaPositionMap.put(next.getPath(), next.position);
            next.position = i2;
            i2++;
        }
        List<SSZLocalMedia> list = this.selectedMedia;
        // The selection serves as both lists, and its first item is the start item for the
        // preview.
        handleAlbumFolderSelect(null, list, list, list.get(0), i, "preview");
    }

    public void trackPageShow() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 144, new Class[0], Void.TYPE).on) {
            return;
        }
        // The page view is sent every time. One of the two reports below follows.
        TrackReporter.getInstance().trackPageView(JobIdUtils.getTrackBusinessId(getMediaConfig().getJobId()), "video_library_page", TrackUtils.getFromPage(getMediaConfig().getJobId(), this.pageSource), getMediaConfig().getJobId(), TrackUtils.getSelectModeParam(getSelectMode()));
        if (PreviewUtils.isPreviewEnabled(getMediaConfig().getJobId())) {
            TrackReporter reporter = TrackReporter.getInstance();
            int businessId = TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(getMediaConfig().getJobId()));
            TrackV3Helper trackV3 = TrackV3Helper.INSTANCE;
            String pageName = trackV3.mapPageName(getPageName());
            String fromPage = trackV3.getFromPage(getMediaConfig().getJobId(), this.pageSource);
            String jobId = getMediaConfig().getJobId();
            String trackSource = getTrackSource();
            // The base-info task and the page-view task are submitted together in this order.
            if (!ShPerfA.perf(new Object[]{new Integer(businessId), pageName, fromPage, jobId, trackSource}, reporter, TrackReporter.perfEntry, false, 198, new Class[]{Integer.TYPE, String.class, String.class, String.class, String.class}, Void.TYPE).on) {
                reporter.submit(new TrackBaseInfoTask(reporter), new TrackLibraryPageViewTask(reporter, businessId, pageName, fromPage, jobId, trackSource));
            }
            // Returning here keeps the exposure report below from also firing when preview is
            // enabled.
            return;
        }
        // The exposure report uses an empty string for the extra parameter.
        TrackReporter reporter2 = TrackReporter.getInstance();
        int businessId2 = TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(getMediaConfig().getJobId()));
        TrackV3Helper trackV32 = TrackV3Helper.INSTANCE;
        reporter2.trackPageExposure(businessId2, trackV32.mapPageName(getPageName()), trackV32.getFromPage(getMediaConfig().getJobId(), this.pageSource), getMediaConfig().getJobId(), "", getTrackSource());
    }

    public void setMultiSelect(boolean multiSelect) {
        if (!ShPerfC.checkNotNull(perfEntry) || !ShPerfC.on(new Object[]{new Byte(multiSelect ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 152, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            AlbumFragment albumFragment = this.albumData;
            // This is a no-op until albumData exists.
            if (albumFragment != null) {
                albumFragment.multiSelect = multiSelect;
            }
        } else {
            ShPerfC.perf(new Object[]{new Byte(multiSelect ? (byte) 1 : (byte) 0)}, this, perfEntry, false, 152, new Class[]{Boolean.TYPE}, Void.TYPE);
        }
    }

    public void trackPageVisibility(boolean visible) {
        IAFz3z entry = perfEntry;
        if (entry == null || !((Boolean) ShPerfB.perf(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, entry, false, 154, new Class[]{Boolean.TYPE}, Void.TYPE)[0]).booleanValue()) {
            // The hidden-page handling runs before the null checks, so it fires even without a
            // root view or config.
            if (!visible) {
                onPageHidden();
            }
            if (this.rootView != null && this.getMediaConfig() != null) {
                String s2 = TrackUtils.getFromPage(this.getMediaConfig().getJobId(), this.pageSource);
                // In mode 3 the source page is always reported as "trimmer_edit_page", whatever
                // the computed value.
                if (this.albumMode == 3) {
                    s2 = "trimmer_edit_page";
                }
                TrackReporter.getInstance().trackPageVisibility(this.getMediaConfig().getGeneralConfig().getBusinessId(), "video_library_page", s2, this.getMediaConfig().getJobId(), visible, !visible, TrackUtils.getMediaTypeParam(this.getSelectMode()), TrackUtils.getIntegrationTypeParam(this.getMediaConfig().getGeneralConfig().getIntegrationType()), "", "video_create_page_library");
                // enableSelect works as a one-shot flag. The impression is sent on the first pass
                // only, and the flag is then cleared for later visibility changes.
                if (this.enableSelect) {
                    if (PreviewUtils.isPreviewEnabled(this.getMediaConfig().getJobId())) {
                        TrackReporter.getInstance().trackPreviewPageImpression(TrackUtils.parseBusinessId(this.getMediaConfig().getGeneralConfig().getBusinessId()), "video_library_page", TrackUtils.getFromPage(this.getMediaConfig().getJobId(), this.pageSource), this.getMediaConfig().getJobId(), this.getTrackSource(), this.getTrackExtra());
                    } else {
                        SSZMediaAlbumConfig albumConfig = JobIdUtils.getAlbumConfig(this.getMediaConfig().getJobId());
                        TrackReporter reporter = TrackReporter.getInstance();
                        int businessId = TrackUtils.parseBusinessId(this.getMediaConfig().getGeneralConfig().getBusinessId());
                        // Only a photo-only album config switches the page name. A null config
                        // falls back to the video page.
                        String str = (albumConfig == null || !MediaTypeUtils.isPhotoOnly(albumConfig.getMediaType())) ? "video_library_page" : "photo_library_page";
                        reporter.trackPageImpression(businessId, str, TrackV3Helper.INSTANCE.getFromPage(this.getMediaConfig().getJobId(), this.pageSource), this.getMediaConfig().getJobId(), this.getTrackSource(), this.getTrackExtra());
                    }
                    this.enableSelect = false;
                }
                AlbumFragment albumFragment = this.albumData;
                if (albumFragment != null) {
                    albumFragment.refreshPageState();
                }
                this.albumData.refreshAlbum();
            }
        }
    }
}
