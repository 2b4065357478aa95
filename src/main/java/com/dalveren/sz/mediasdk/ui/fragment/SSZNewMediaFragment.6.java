package com.dalveren.sz.mediasdk.ui.fragment;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.sz.mediasdk.MediaJobManager;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.editpage.multimediafilesv2.MultiImageItem;
import com.dalveren.sz.mediasdk.endpoint.EndpointToggles;
import com.dalveren.sz.mediasdk.external.MediaTrackBridge;
import com.dalveren.sz.mediasdk.keyevent.KeyEventReporter;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.VideoMetadataUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.ScaleUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.preview.PreviewHelper;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipEditor;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipGuide;
import com.dalveren.sz.mediasdk.template.oneclip.OneClipSession;
import com.dalveren.sz.mediasdk.template.oneclip.interceptors.OneClipInterceptor;
import com.dalveren.sz.mediasdk.track.trackv3.MediaTrackStats;
import com.dalveren.sz.mediasdk.track.trackv3.TrackParamsHelper;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessTask;
import com.dalveren.sz.mediasdk.ui.uti.MediaProcessUtils;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.AlternateBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.BottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.DefaultBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.bottombar.OnBottomEventCallBack;
import com.dalveren.sz.mediasdk.ui.view.bottombar.PreviewBottomBarView;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.util.FeatureToggles;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.MediaTypeUtils;
import com.dalveren.sz.mediasdk.util.track.LibraryNextClickTrackAction;
import com.dalveren.sz.mediasdk.util.track.MediaListTrackAction;
import com.dalveren.sz.mediasdk.util.track.OneClipTrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;
import com.dalveren.sz.mediauicomponent.dialog.ConfirmDialog;
import com.dalveren.sz.mediauicomponent.dialog.LoadingDialog;
import com.dalveren.sz.mediauicomponent.dialog.MediaDialog;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

/**
 * Album picking fragment whose bottom bar drives removing picks, previewing them, one-click
 * template creation, and moving on to editing or returning multi-photo results.
 */
public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {
    public static IAFz3z perfEntry;
    public BottomBarView bottomBar;
    public AlbumData albumData;
    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public List<SSZLocalMedia> selectedMedia;
    public MusicInfo musicInfo;
    public LoadingDialog loadingDialog;
    public ConfirmDialog confirmDialog;
    public Runnable pendingAction;
    public int maxCount;
    public boolean autoSelect = true;
    public int albumMode = 1;
    public String sourcePage = "";
    public MediaDialog loadingDialog2 = null;
    public FrameLayout containerLayout = null;
    public OneClipSession oneClipSession = null;
    public long videoDurationLimit = 600000L;
    public long totalDurationLimit = 600000L;
    public boolean isFinishing = false;

    /**
     * Reports both the overall selected state and each item being selected or deselected.
     */
    public interface MediaSelectListener {
        void onSelectStateChanged(boolean selected);

        void onMediaSelectChanged(SSZLocalMedia media, boolean selected);
    }

    @Override
    public View createBottomView() {
        // When perfEntry is set and claims the call, its result is returned in place of the body.
        // The same pattern guards each method below.
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 74, new Class[0], View.class)) {
            return (View) ShPerfC.perf(new Object[0], this, perfEntry, false, 74, new Class[0], View.class);
        }
        // Multi-video is off in multi-photo edit mode. The one-click guide is off in that mode and
        // also in album mode 3.
        boolean isMultiVideo = FeatureToggles.Companion.isMultiVideoEnabled(getGlobalConfig().getJobId()) && !isMultiPhotoEditMode();
        boolean showOneClipGuide = FeatureToggles.isOneClipEnabled(getGlobalConfig().getJobId()) && !isMultiPhotoEditMode() && albumMode != 3;

        BottomBarView bar;
        createBar:
        {
            if (ShPerfC.checkNotNull(perfEntry)) {
                Object[] args = {new Byte((byte) (showOneClipGuide ? 1 : 0))};
                IAFz3z entry = perfEntry;
                Class[] types = new Class[1];
                Class cls = Boolean.TYPE;
                types[0] = cls;
                if (ShPerfC.on(args, this, entry, false, 71, types, BottomBarView.class)) {
                    bar = (BottomBarView) ShPerfC.perf(new Object[]{new Byte((byte) (showOneClipGuide ? 1 : 0))}, this, perfEntry, false, 71, new Class[]{cls}, BottomBarView.class);
                    break createBar;
                }
            }

            // The bar is chosen in order: a preview job wins over album mode 2, and every other
            // case gets the default bar. Only the default bar can carry the one-click guide.
            if (getGlobalConfig() != null && PreviewHelper.isPreviewJob(getGlobalConfig().getJobId())) {
                bar = new PreviewBottomBarView(getContext());
            } else if (albumMode == 2) {
                bar = new AlternateBottomBarView(getContext());
            } else {
                DefaultBottomBarView defaultBar = new DefaultBottomBarView(getContext());
                if (showOneClipGuide) {
                    OneClipGuide guide = OneClipGuide.Companion.getInstance();
                    if (guide != null) {
                        // Tool tip container is inflated lazily from its stub
                        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 78, new Class[0], FrameLayout.class);
                        FrameLayout layout;
                        if (model.on) {
                            layout = (FrameLayout) model.result;
                        } else {
                            if (containerLayout == null) {
                                View rootView = getView();
                                if (rootView != null) {
                                    containerLayout = (FrameLayout) ((ViewStub) rootView.findViewById(com.dalveren.ph.R.id.vs_tool_tip_container)).inflate();
                                }
                            }
                            layout = containerLayout;
                        }
                        guide.container = layout;
                        defaultBar.setTemplateOneClipButtonGuideHelper(guide);
                    }
                }
                bar = defaultBar;
            }
        }
        bottomBar = bar;
        Logger.i("SSZNewMediaFragment", String.format(Locale.CHINA, "create MediaPickMediaBottomBarView by mediaType: %d, maxCount: %d, isMultiVideo: %d", Integer.valueOf(getSelectMode()), Integer.valueOf(getMaxSelectableCount()), Integer.valueOf(isMultiVideo ? 1 : 0)));
        bottomBar.initData(albumMode, getSelectMode(), getMaxSelectableCount(), this.maxCount, isMultiVideo, showOneClipGuide, isMultiPhotoEditMode(), getGlobalConfig(), trackSessionId);
        bottomBar.setOnBottomEventCallBack(new OnBottomEventCallBack() {
            public static IAFz3z perfEntry;

            public void onRemoveMediaItem(MediaEditBottomBarEntity entity, int position) {
                if (ShPerfA.perf(new Object[]{entity, new Integer(position)}, this, perfEntry, false, 6, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on) {
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onRemoveMediaItem: " + position + " MediaEditBottomBarEntity: " + entity.toString());
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                // If either guard claims the call, it ends before any tracking or list change.
                if (ShPerfA.perf(new Object[]{fragment, entity, new Integer(position)}, null, SSZNewMediaFragment.perfEntry, true, 27, new Class[]{SSZNewMediaFragment.class, MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on || ShPerfA.perf(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 93, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE).on) {
                    return;
                }

                // The media type comes from the MIME prefix, so anything not starting with "image"
                // is tracked as a video.
                String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                String jobId = fragment.getGlobalConfig().getJobId();
                ((MediaTrackBridge) fragment.trackHelper).trackBottomMediaRemove(jobId, mediaType, "");
                // The index is looked up before the item is removed from selectedMedia below.
                // After removal the path would no longer be found.
                TrackReporter.getInstance().trackBottomCancelClick(TrackUtils.parseBusinessId(JobIdUtils.getBusinessId(fragment.getGlobalConfig().getJobId())), TrackParamsHelper.INSTANCE.convertPageName(fragment.getPageName()), TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId), jobId, (int) entity.getDuration(), "bottom_cancel_click", MediaSelectUtils.indexOfPath(fragment.selectedMedia, entity.getPath()), mediaType);

                String path = entity.getPath();
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{path}, fragment, SSZNewMediaFragment.perfEntry, false, 143, new Class[]{String.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{path}, fragment, SSZNewMediaFragment.perfEntry, false, 143, new Class[]{String.class}, Void.TYPE);
                } else {
                    // selectedMedia is cast to ArrayList here and throughout this callback, so it
                    // must hold an ArrayList or these casts throw ClassCastException. Only the
                    // first entry with a matching path is removed. A path not in the list leaves
                    // it unchanged.
                    Iterator it = ((ArrayList) fragment.selectedMedia).iterator();
                    while (true) {
                        if (!it.hasNext()) {
                            break;
                        } else if (((SSZLocalMedia) it.next()).getPath().equals(path)) {
                            it.remove();
                            break;
                        }
                    }
                }
                // The gallery and the bottom bar both redraw from the already shortened list, so
                // their selection states match.
                fragment.refreshGallery();
                fragment.bottomBar.updateMediaList(fragment.selectedMedia, fragment.getGlobalConfig());
            }

            public void onMediaItemClick(MediaEditBottomBarEntity entity, int position) {
                if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{entity, new Integer(position)}, this, perfEntry, false, 1, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE)[0]) {
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onMediaItemClick: " + position + " MediaEditBottomBarEntity: " + entity.toString());
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)) {
                    Object[] args = {fragment, entity, new Integer(position)};
                    IAFz3z entry = SSZNewMediaFragment.perfEntry;
                    Class[] types = new Class[3];
                    types[0] = SSZNewMediaFragment.class;
                    types[1] = MediaEditBottomBarEntity.class;
                    Class cls = Integer.TYPE;
                    types[2] = cls;
                    if (ShPerfC.on(args, null, entry, true, 26, types, Void.TYPE)) {
                        ShPerfC.perf(new Object[]{fragment, entity, new Integer(position)}, null, SSZNewMediaFragment.perfEntry, true, 26, new Class[]{SSZNewMediaFragment.class, MediaEditBottomBarEntity.class, cls}, Void.TYPE);
                        return;
                    }
                }
                if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 92, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{entity, new Integer(position)}, fragment, SSZNewMediaFragment.perfEntry, false, 92, new Class[]{MediaEditBottomBarEntity.class, Integer.TYPE}, Void.TYPE);
                } else {
                    String mediaType = entity.getPictureType().startsWith("image") ? "photo" : "video";
                    ((MediaTrackBridge) fragment.trackHelper).trackBottomMediaClick(fragment.getGlobalConfig().getJobId(), mediaType, "", true);
                    fragment.preparePreview(position);
                }
            }

            public void onOneClipClick() {
                if (ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0], Void.TYPE).on) {
                    return;
                }
                SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
                Iterator it = ((ArrayList) SSZNewMediaFragment.this.selectedMedia).iterator();
                int videoCount = 0;
                int imageCount = 0;
                // Every item that is not a video is counted as an image.
                while (it.hasNext()) {
                    if (((SSZLocalMedia) it.next()).isVideo()) {
                        videoCount++;
                    } else {
                        imageCount++;
                    }
                }

                String[] counts = new String[2];
                String emptyEntrance = "";
                counts[0] = imageCount + "";
                counts[1] = videoCount + "";
                // The report lists the image count first and the video count second.
                KeyEventReporter.INSTANCE.report("FinishSelectAssets", counts);
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;

                OneClipInterceptor oneClipInterceptor = new OneClipInterceptor() {
                    public static IAFz3z perfEntry;

                    @Override
                    public void onEvent(int event, Object... data) {
                        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{new Integer(event), data}, this, perfEntry, false, 1, new Class[]{Integer.TYPE, Object[].class}, Void.TYPE)[0]) {
                            return;
                        }
                        float start = 0.4f;
                        switch (event) {
                            case 1: {
                                SSZMediaGlobalConfig eventConfig = SSZNewMediaFragment.this.getGlobalConfig();
                                if (eventConfig != null) {
                                    OneClipTrackReporter.Holder.INSTANCE.trackOneClipStart(eventConfig.getJobId(), "");
                                }
                                SSZNewMediaFragment owner = SSZNewMediaFragment.this;
                                IAFz3z entry = SSZNewMediaFragment.perfEntry;
                                if (entry == null || !(Boolean) ShPerfB.perf(new Object[]{owner}, null, entry, true, 37, new Class[]{SSZNewMediaFragment.class}, Void.TYPE)[0]) {
                                    if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[0], owner, SSZNewMediaFragment.perfEntry, false, 161, new Class[0], Void.TYPE)) {
                                        ShPerfC.perf(new Object[0], owner, SSZNewMediaFragment.perfEntry, false, 161, new Class[0], Void.TYPE);
                                    } else {
                                        Context context = owner.getContext();
                                        if (context != null) {
                                            if (EndpointToggles.isNewProgressDialogEnabled()) {
                                                // The dialog is created once and reused on later
                                                // runs. The showing check keeps a repeated start
                                                // event from showing it twice.
                                                if (owner.confirmDialog == null) {
                                                    owner.confirmDialog = new ConfirmDialog(context);
                                                    owner.confirmDialog.setListener(new ConfirmDialogListener(owner));
                                                }
                                                if (!owner.confirmDialog.isShowing()) {
                                                    owner.confirmDialog.show();
                                                }
                                            } else {
                                                if (owner.loadingDialog == null) {
                                                    owner.loadingDialog = new LoadingDialog(context);
                                                    owner.loadingDialog.setListener(new LoadingDialogListener(owner));
                                                }
                                                // The media list and the 0.4 starting progress are
                                                // set only when the dialog is newly shown, so a
                                                // start event arriving while it is visible does not
                                                // reset the bar.
                                                if (!owner.loadingDialog.isShowing()) {
                                                    owner.loadingDialog.setMediaList(owner.selectedMedia);
                                                    owner.loadingDialog.setProgress(0.4F);
                                                    owner.loadingDialog.show();
                                                }
                                            }
                                        }
                                    }
                                }
                                break;
                            }
                            case 3: {
                                SSZNewMediaFragment owner = SSZNewMediaFragment.this;
                                OneClipSession session = owner.oneClipSession;
                                // A session that was not preloaded drops the bar to 0.2, the base
                                // that case 5 then scales from.
                                if (session != null && !session.isPreloaded) {
                                    SSZNewMediaFragment.updateProgress(owner, 0.2f);
                                }
                                break;
                            }
                            case 5: {
                                OneClipSession session = SSZNewMediaFragment.this.oneClipSession;
                                boolean preloaded = session != null && session.isPreloaded;
                                // Progress events with no payload, more than one value, or a
                                // non-Integer value are ignored and leave the bar unchanged.
                                if (data != null && data.length == 1 && (data[0] instanceof Integer)) {
                                    if (!preloaded) {
                                        start = 0.2f;
                                    }
                                    // The payload is read as a percentage, clamped to 0..1, then
                                    // mapped onto the part of the bar above start. When not
                                    // preloaded, start is 0.2, so 50 gives 0.8 * 0.5 + 0.2 = 0.6.
                                    // When preloaded, start stays 0.4, so 50 gives 0.6 * 0.5 + 0.4
                                    // = 0.7. Any value of 100 or more reaches 1.0, and negative
                                    // values stay at start.
                                    float max = Math.max(0.0f, Math.min(1.0f, ((Integer) data[0]).intValue() / 100.0f));
                                    SSZNewMediaFragment.updateProgress(SSZNewMediaFragment.this, (1.0f - start) * max + start);
                                }
                                break;
                            }
                            case 7:
                                // Both failure events close the progress dialog first and then
                                // toast a message. Events 7 and 8 differ only in the text shown.
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                showError(ResourceUtils.getString(com.dalveren.ph.R.string.media_sdk_proceeding_failed));
                                break;
                            case 8:
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                showError(ResourceUtils.getString(com.dalveren.ph.R.string.media_sdk_tip_network_error));
                                break;
                            case 9: {
                                SSZMediaGlobalConfig eventConfig = SSZNewMediaFragment.this.getGlobalConfig();
                                if (eventConfig != null) {
                                    String jobId = eventConfig.getJobId();
                                    OneClipTrackReporter tracker = OneClipTrackReporter.Holder.INSTANCE;
                                    OneClipSession session = SSZNewMediaFragment.this.oneClipSession;
                                    String templateId = session == null ? null : session.getTemplateId();
                                    TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                                    String pageName = helper.convertPageName(SSZNewMediaFragment.this.getPageName());
                                    String fromSource = helper.getFromSource(jobId, SSZNewMediaFragment.this.trackSessionId);
                                    OneClipSession session2 = SSZNewMediaFragment.this.oneClipSession;
                                    // The result is always reported as a success here. templateId
                                    // and templateType are passed as null when there is no
                                    // session.
                                    tracker.trackOneClipResult(jobId, templateId, pageName, fromSource, session2 == null ? null : session2.templateType, true);
                                }
                                break;
                            }
                            case 11:
                                // Only a single Runnable payload is kept, and it replaces any
                                // earlier pendingAction. Any other payload is ignored.
                                if (data != null && data.length == 1 && (data[0] instanceof Runnable)) {
                                    SSZNewMediaFragment.this.pendingAction = (Runnable) data[0];
                                }
                                break;
                            case 13:
                                SSZNewMediaFragment.dismissOneClipProgress(SSZNewMediaFragment.this);
                                // The flag is set after the progress dialog is dismissed, and
                                // nothing in this listener clears it again.
                                SSZNewMediaFragment.this.isFinishing = true;
                                break;
                            default:
                                break;
                        }
                    }

                    public final void showError(String msg) {
                        IAFz3z entry = perfEntry;
                        if (entry != null && (Boolean) ShPerfB.perf(new Object[]{msg}, this, entry, false, 4, new Class[]{String.class}, Void.TYPE)[0]) {
                            return;
                        }
                        SSZNewMediaFragment.this.showToast(msg);
                    }

                    @Override
                    public FragmentActivity getActivity() {
                        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], FragmentActivity.class)) {
                            return (FragmentActivity) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], FragmentActivity.class);
                        } else {
                            // Returns the host fragment's activity, which is null while the
                            // fragment is not attached.
                            return SSZNewMediaFragment.this.getActivity();
                        }
                    }

                    @Override
                    public boolean isPageHidden() {
                        AFz2aModel model = ShPerfA.perf(new Object[0], this, perfEntry, false, 3, new Class[0], boolean.class);
                        if (model.on) {
                            return (Boolean) model.result;
                        }
                        // Paused or stopped counts as hidden. Only the resumed state is treated as
                        // visible.
                        return !SSZNewMediaFragment.this.isResumed();
                    }
                };
                OneClipEditor editor = new OneClipEditor(config, fragment.selectedMedia, oneClipInterceptor);
                // Album mode 2 starts the editor with an empty entrance name and without the
                // chosen music.
                boolean isModeTwo = fragment.albumMode == 2;
                // oneClipSession is assigned only after start returns. Until then, interceptor
                // events still read the previous session or null, so case 3 skips its update and
                // case 5 uses the 0.2 start.
                fragment.oneClipSession = editor.start(
                        isModeTwo ? emptyEntrance : "SSZNewMediaFragment",
                        true,
                        isModeTwo ? null : fragment.musicInfo,
                        null,
                        null,
                        null);

                if (config != null) {
                    TrackReporter reporter = TrackReporter.getInstance();
                    int businessType = JobIdUtils.getTrackBusinessId(config.getJobId());
                    TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                    String pageName = helper.convertPageName(SSZNewMediaFragment.this.getPageName());
                    String fromSource = helper.getFromSource(config.getJobId(), SSZNewMediaFragment.this.trackSessionId);
                    String jobId = config.getJobId();
                    List<SSZLocalMedia> list = SSZNewMediaFragment.this.selectedMedia;
                    reporter.trackOneClipClick(
                            businessType,
                            pageName,
                            fromSource,
                            jobId,
                            list == null ? 0 : ((ArrayList) list).size(),
                            SSZNewMediaFragment.this.sourcePage);
                }
            }

            public void onNextClick() {
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE)) {
                    ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0], Void.TYPE);
                    return;
                }
                Logger.i("SSZNewMediaFragment", "OnBottomEventCallBack onNextClick.");
                SSZNewMediaFragment fragment = SSZNewMediaFragment.this;
                if (ShPerfA.perf(new Object[]{fragment}, null, SSZNewMediaFragment.perfEntry, true, 24, new Class[]{SSZNewMediaFragment.class}, Void.TYPE).on) {
                    return;
                }
                IAFz3z fragmentEntry = SSZNewMediaFragment.perfEntry;
                if (fragmentEntry != null && (Boolean) ShPerfB.perf(new Object[0], fragment, fragmentEntry, false, 91, new Class[0], Void.TYPE)[0]) {
                    return;
                }
                if (!ShPerfA.perf(new Object[0], fragment, SSZNewMediaFragment.perfEntry, false, 147, new Class[0], Void.TYPE).on) {
                    JsonArray jsonArray = new JsonArray();
                    Iterator it = ((ArrayList) fragment.selectedMedia).iterator();
                    while (it.hasNext()) {
                        SSZLocalMedia media = (SSZLocalMedia) it.next();
                        JsonObject item = new JsonObject();
                        item.addProperty("media_type", media.getPictureType().startsWith("image") ? "image" : "video");
                        item.addProperty("video_duration", media.getDuration());
                        // A negative rotation is treated as unknown. The real value is read from
                        // the file's metadata and stored back on the media, so later reads reuse
                        // it.
                        if (media.getPictureType().startsWith("video") && media.getRotation() < 0) {
                            media.setRotation(VideoMetadataUtils.getVideoInfo(media.getPath()).rotation);
                        }
                        item.addProperty("media_scale", ScaleUtils.getMediaScale(media.getPictureType(), media.getWidth(), media.getHeight(), media.getRotation()));
                        jsonArray.add(item);
                    }
                    String jobId = fragment.getGlobalConfig().getJobId();
                    SSZMediaAlbumConfig albumConfig = JobIdUtils.getAlbumConfig(jobId);
                    // Without an album config, the page is reported as the video library.
                    String str = (albumConfig != null && MediaTypeUtils.isImageType(albumConfig.getMediaType())) ? "photo_library_page" : "video_library_page";
                    SSZMediaGeneralConfig generalConfig = JobIdUtils.getGeneralConfig(jobId);
                    SSZMediaJob job = MediaJobManager.getInstance().getJob(jobId);
                    int userStickerCount = 0;
                    int useTextCount = 0;
                    // With no job for this id, the text and sticker counts are reported as 0.
                    if (job != null) {
                        useTextCount = job.getUseTextCount();
                        userStickerCount = job.getUserStickerCount();
                    }
                    // The media-list and library-next events are skipped for business id 1003. The
                    // next-click event below is still sent for every business.
                    if (!"1003".equals(fragment.getGlobalConfig().getGeneralConfig().getBusinessId())) {
                        TrackReporter reporter = TrackReporter.getInstance();
                        String businessId = fragment.getGlobalConfig().getGeneralConfig().getBusinessId();
                        String fromSource = TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId);
                        int size = ((ArrayList) fragment.selectedMedia).size();
                        String shopId = generalConfig.getShopID();
                        int accountType = generalConfig.getAccountType();
                        long userId = generalConfig.getUserID();
                        long sellerUserId = generalConfig.getSellerUserID();
                        if (!ShPerfA.perf(new Object[]{businessId, str, fromSource, jobId, jsonArray, new Integer(size), shopId, new Integer(accountType), new Integer(useTextCount), new Integer(userStickerCount), new Long(userId), new Long(sellerUserId)}, reporter, TrackReporter.perfEntry, false, 393, new Class[]{String.class, String.class, String.class, String.class, JsonArray.class, Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Long.TYPE, Long.TYPE}, Void.TYPE).on) {
                            // Both actions are queued together in a single runAsync call.
                            reporter.runAsync(new MediaListTrackAction(reporter, jobId, jsonArray), new LibraryNextClickTrackAction(reporter, businessId, str, fromSource, jobId, size, useTextCount, userStickerCount, shopId, accountType, userId, sellerUserId));
                        }
                    }

                    TrackReporter reporter2 = TrackReporter.getInstance();
                    int businessType = JobIdUtils.getTrackBusinessId(jobId);
                    String fromSource2 = TrackParamsHelper.INSTANCE.getFromSource(jobId, fragment.trackSessionId);
                    // The summed duration is cast to int, dropping any fraction.
                    int totalDuration = (int) MediaSelectUtils.sumDuration(fragment.selectedMedia, MediaSelectUtils.getDurationType(fragment.getGlobalConfig()));
                    int size2 = ((ArrayList) fragment.selectedMedia).size();
                    MediaTrackStats stats = MediaTrackStats.INSTANCE;
                    reporter2.trackNextClick(businessType, str, fromSource2, jobId, totalDuration, size2, stats.getMediaTypes(fragment.selectedMedia), stats.getMediaDurations(fragment.selectedMedia), fragment.getTrackSource());
                }

                if (fragment.isMultiPhotoEditMode()) {
                    IAFz3z entry = SSZNewMediaFragment.perfEntry;
                    if (entry != null && (Boolean) ShPerfB.perf(new Object[0], fragment, entry, false, 85, new Class[0], Void.TYPE)[0]) {
                        return;
                    }

                    String jobId2 = fragment.getGlobalConfig().getJobId();
                    ArrayList<SSZLocalMedia> currentList = fragment.albumData.selectedList;
                    boolean changed = false;
                    ArrayList changeNewMedia = new ArrayList<>();
                    // Each selected item is compared with the stored multi-image result. A
                    // different count, an item whose position differs from its stored index, or a
                    // path missing from the stored result marks the selection as changed. Missing
                    // paths are collected as new media.
                    if (currentList.size() > -fragment.maxCount) {
                        List<MultiImageItem> items = SSZMediaManager.getInstance().getMultiImagePostResult(fragment.getGlobalConfig().getJobId()).items;
                        ArrayList<MultiImageItem> multiImageList = (ArrayList) items;
                        // Items dropped from the selection show up only here, as a count
                        // difference. The loop below finds added and moved items.
                        if (currentList.size() != multiImageList.size()) {
                            Logger.w("SSZNewMediaFragment", "multi photo info change,size change ,new size:" + currentList.size() + ",old size:" + multiImageList.size());
                            changed = true;
                        }

                        if (currentList.size() > 0) {
                            for (SSZLocalMedia media : currentList) {
                                String path = media.getPath();
                                int position = media.position;
                                Iterator<MultiImageItem> iterator = multiImageList.iterator();
                                boolean found = false;
                                while (iterator.hasNext()) {
                                    MultiImageItem multiImageItem = iterator.next();
                                    if (Objects.equals(multiImageItem.path, path)) {
                                        if (position != multiImageItem.index) {
                                            Logger.w("SSZNewMediaFragment", "multi photo info change index,path:" + path + ",new index:" + position + ",old index:" + multiImageItem.index);
                                            changed = true;
                                        }
                                        found = true;
                                        break;
                                    }
                                }
                                if (!found) {
                                    Logger.w("SSZNewMediaFragment", "multi photo info change add new path:" + path);
                                    changeNewMedia.add(media);
                                    changed = true;
                                }
                            }
                        }
                    }

                    // With nothing changed, the activity returns RESULT_OK (-1) with
                    // multi_photo_info_change false and closes. This only happens while it is
                    // neither finishing nor destroyed; otherwise nothing is done.
                    if (!changed) {
                        Intent intent = new Intent();
                        intent.putExtra("multi_photo_info_change", false);
                        intent.putExtra("multi_photo_update_result", true);
                        Activity activity = fragment.getActivity();
                        if (activity != null && !activity.isDestroyed() && !activity.isFinishing()) {
                            activity.setResult(-1, intent);
                            activity.finish();
                        }
                    } else {
                        // The event bus is unregistered before the task starts and is not
                        // registered again in this method.
                        fragment.unregisterEventBus();
                        ArrayList<SSZLocalMedia> processList = new ArrayList<>();
                        int compressCount = 0;
                        // Only newly added media are checked. compressCount counts those needing
                        // compression, while processList keeps those needing processing. The
                        // callback still receives every new item and the full current list.
                        if (changeNewMedia.size() > 0) {
                            for (int index = 0; index < changeNewMedia.size(); index++) {
                                if (MediaProcessUtils.needsCompress((SSZLocalMedia) changeNewMedia.get(index), false)) {
                                    compressCount++;
                                }
                                if (MediaProcessUtils.needsProcess(jobId2, (SSZLocalMedia) changeNewMedia.get(index))) {
                                    processList.add((SSZLocalMedia) changeNewMedia.get(index));
                                }
                            }
                        }

                        MediaProcessTask task = new MediaProcessTask(fragment.getContext(), compressCount, jobId2, true);
                        task.callback = new MultiPhotoUpdateCallback(fragment, changeNewMedia, task, jobId2, currentList);
                        task.setMediaList(processList);
                        task.start();
                    }
                } else {
                    // Outside multi-photo edit mode, the whole current selection goes straight to
                    // the edit page.
                    fragment.jump2EditPage(fragment.albumData.selectedList);
                }
            }

            public void onOneClipButtonShow() {
                IAFz3z entry = perfEntry;
                if (entry == null || !(Boolean) ShPerfB.perf(new Object[0], this, entry, false, 4, new Class[0], Void.TYPE)[0]) {
                    SSZMediaGlobalConfig config = SSZNewMediaFragment.this.getGlobalConfig();
                    if (config != null) {
                        TrackReporter reporter = TrackReporter.getInstance();
                        int businessType = JobIdUtils.getTrackBusinessId(config.getJobId());
                        TrackParamsHelper helper = TrackParamsHelper.INSTANCE;
                        reporter.trackOneClipImpression(businessType, helper.convertPageName(SSZNewMediaFragment.this.getPageName()), helper.getFromSource(config.getJobId(), SSZNewMediaFragment.this.trackSessionId), config.getJobId(), SSZNewMediaFragment.this.sourcePage);
                    }
                }
            }
        });

        // Single-media mode hides the bar with GONE (8), but the bar is still set up and its view
        // returned.
        if (isSingleMediaMode()) {
            bottomBar.getView().setVisibility(8);
        }
        bottomBar.setNextText(0);
        bottomBar.refreshView();
        return bottomBar.getView();
    }
}
