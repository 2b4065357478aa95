package com.dalveren.sz.mediasdk.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Pair;
import android.view.View;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.ph.R;
import com.dalveren.sz.mediasdk.album.preview.repo.AlbumPreviewRepository;
import com.dalveren.sz.mediasdk.config.SSZMediaAlbumConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.MusicInfo;
import com.dalveren.sz.mediasdk.data.SSZTrimEntranceBean;
import com.dalveren.sz.mediasdk.editor.EditorEventHelper;
import com.dalveren.sz.mediasdk.event.MusicResultEvent;
import com.dalveren.sz.mediasdk.external.MediaTrackBridge;
import com.dalveren.sz.mediasdk.fittingroom.bean.SSZMediaFittingRoomCropData;
import com.dalveren.sz.mediasdk.fittingroom.crop.SSZMediaFittingRoomCropActivity;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.media.SSZLocalMediaFolder;
import com.dalveren.sz.mediasdk.mediautils.utils.album.AlbumCallback;
import com.dalveren.sz.mediasdk.mediautils.utils.album.AlbumMediaUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.mediautils.utils.view.ToastUtils;
import com.dalveren.sz.mediasdk.photo.config.SSZPhotoPickerConfig;
import com.dalveren.sz.mediasdk.photo.picker.PhotoPickerConfigCache;
import com.dalveren.sz.mediasdk.preview.PreviewHelper;
import com.dalveren.sz.mediasdk.preview.PreviewLauncher;
import com.dalveren.sz.mediasdk.preview.bean.PreviewParams;
import com.dalveren.sz.mediasdk.ui.activity.album.SSZMediaAlbumAddClipActivity;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.uti.CompressTargetInfo;
import com.dalveren.sz.mediasdk.ui.uti.ImageCompressor;
import com.dalveren.sz.mediasdk.ui.uti.MediaNavigator;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimmerCallbackManager;
import com.dalveren.sz.mediasdk.util.JobConfigUtils;
import com.dalveren.sz.mediasdk.util.MediaSdkSwitches;
import com.dalveren.sz.mediasdk.util.track.TrackInterface;
import com.dalveren.sz.mediauicomponent.dialog.MediaDialog;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {
    public static IAFz3z perfEntry;
    public AlbumFragment albumData;
    public SSZNewMediaFragment.IPickStoryMedia pickStoryMedia;
    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public MusicInfo musicInfo;
    public View bottomBarView;
    public Runnable pendingAction;
    public int previewPageType;
    public AlbumCallback albumCallback;
    public boolean autoSelect = true;
    public int albumMode = 1;
    public String sourcePage = "";
    public MediaDialog loadingDialog2 = null;
    /**
     * Duration limits are in milliseconds. 600000 ms is 10 minutes.
     */
    public long totalDurationLimit = 600000L;
    public long eachImportDurationLimit = 600000L;
    public long allAssetMaxDuration = 600000L;
    public ArrayList<String> pathList = new ArrayList<>();
    public boolean isFinishing = false;

    public final void closeAlbum(boolean reportEvent, boolean closeFlag) {
        // If perfEntry is set and ShPerfC.on accepts call 89, ShPerfC.perf handles the call and
        // the body is skipped. Booleans travel as Byte 1 or 0.
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)) {
            Object[] os = {new Byte(reportEvent ? (byte) 1 : (byte) 0), new Byte(closeFlag ? (byte) 1 : (byte) 0)};
            IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
            Class[] cs = new Class[2];
            Class<Boolean> booleanClass = boolean.class;
            cs[0] = booleanClass;
            cs[1] = booleanClass;
            if (ShPerfC.on(os, this, perfEntry, false, 89, cs, void.class)) {
                ShPerfC.perf(new Object[]{new Byte(reportEvent ? (byte) 1 : (byte) 0),
                        new Byte(closeFlag ? (byte) 1 : (byte) 0)}, this, SSZNewMediaFragment.perfEntry, false, 89,
                        new Class[]{booleanClass, booleanClass}, void.class);
                return;
            }
        }
        SSZMediaGlobalConfig config = getGlobalConfig();
        // The close-album editor event is sent only in album mode 1 with a non-empty job id.
        if (config != null && this.albumMode == 1) {
            String jobId = config.getJobId();
            if (!TextUtils.isEmpty(jobId)) {
                EditorEventHelper.sendEvent(jobId, "event_close_album");
            }
        }
        int albumMode;
        String action;
        // Integration type 2 or album mode 2 or 3 finishes the host activity and reports "close".
        // Every other case hands off to pickStoryMedia, if set, and reports "back".
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() != 2 && (albumMode = this.albumMode) != 2
                && albumMode != 3) {
            if (pickStoryMedia != null) {
                Logger.i("SSZNewMediaFragment", "IPickStoryMedia close.");
                pickStoryMedia.close(closeFlag);
            }
            action = "back";
        } else {
            if (getActivity() != null) {
                getActivity().finish();
            }
            action = "close";
        }
        if (reportEvent) {
            TrackInterface trackInterface = this.trackInterface;
            String jobId = getGlobalConfig().getJobId();
            ((MediaTrackBridge) trackInterface).reportCloseClick(jobId, action, "");
        }
    }

    @Override
    public boolean onBackPressed(boolean systemBack) {
        Object[] os = {new Byte(systemBack ? (byte) 1 : (byte) 0)};
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        Class[] cs = new Class[1];
        // When the returned model is on, its result replaces the whole method.
        AFz2aModel model = ShPerfA.perf(os, this, perfEntry, false, 72, cs, cs[0] = boolean.class);
        if (model.on) {
            return (Boolean) model.result;
        }
        // Dialogs, the shared preview data and the add-clip activity's select callback are
        // cleared, so nothing from this page reacts after it is left. Back is always consumed.
        dismissDialogs();
        dismissLoadingDialog();
        AlbumPreviewRepository.instance.setPreviewData(null);
        FragmentActivity activity = getActivity();
        if (activity instanceof SSZMediaAlbumAddClipActivity) {
            ((SSZMediaAlbumAddClipActivity) activity).selectCallback = null;
        }
        return true;
    }

    /**
     * A non-null folder and localMedia are expected, since the type checks read localMedia's
     * picture type without a null check.
     */
    public final boolean handleMediaClick(SSZLocalMediaFolder folder, List<SSZLocalMedia> mediaList,
            List<SSZLocalMedia> selectedList, SSZLocalMedia localMedia, int position, String fromSource) {
        Object[] os = {folder, mediaList, selectedList, localMedia, new Integer(position), fromSource};
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        Class[] cs = new Class[6];
        cs[0] = SSZLocalMediaFolder.class;
        cs[1] = List.class;
        cs[2] = List.class;
        cs[3] = SSZLocalMedia.class;
        Class intClass = cs[4] = int.class;
        cs[5] = String.class;
        Class<Boolean> booleanClass = boolean.class;
        AFz2aModel model = ShPerfA.perf(os, this, perfEntry, false, 96, cs, booleanClass);
        if (model.on) {
            return (Boolean) model.result;
        }
        boolean enterPreview;
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)
                && ShPerfC.on(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 113, new Class[0],
                booleanClass)) {
            enterPreview = (Boolean) ShPerfC.perf(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 113,
                    new Class[0], booleanClass);
        } else {
            SSZMediaGlobalConfig config = getGlobalConfig();
            String jobId = config != null ? config.getJobId() : "";
            // Multi-select always previews. Single mode previews only when PreviewHelper allows it
            // for this job; otherwise the click is routed to the trimmer, the crop page or the
            // editor.
            enterPreview = !isSingleMediaMode() || PreviewHelper.supportSinglePreview(jobId);
        }
        if (enterPreview) {
            int previewAlbumMode = 1;
            if (!ShPerfA.perf(new Object[]{localMedia}, this, SSZNewMediaFragment.perfEntry, false, 162,
                    new Class[]{SSZLocalMedia.class}, void.class).on) {
                // Any MIME type not starting with "image" is tracked as "video". Preview clicks
                // are tracked only outside single mode.
                String mediaType = localMedia.getPictureType().startsWith("image") ? "photo" : "video";
                if (!isSingleMediaMode()) {
                    TrackInterface trackInterface = this.trackInterface;
                    String jobId = getGlobalConfig().getJobId();
                    ((MediaTrackBridge) trackInterface).reportMediaPreviewClick(jobId, mediaType, "");
                }
            }
            // Without a context no preview is launched, yet the click still counts as handled.
            if (getContext() == null) {
                return true;
            }
            SSZMediaGlobalConfig config = getGlobalConfig();
            String jobId = config != null ? config.getJobId() : "";
            int albumMode = this.albumMode;
            // Album modes 2 and 3 keep their value for the preview. Any other mode previews as
            // mode 1.
            if (albumMode != 2) {
                if (albumMode == 3) {
                    previewAlbumMode = 3;
                }
            } else {
                previewAlbumMode = 2;
            }
            // The preview gets an empty page name in mode 2, the multiple-trimmer page in mode 3,
            // and this fragment otherwise.
            String prePageName = albumMode == 2 ? ""
                    : albumMode == 3 ? "SSZMultipleTrimmerNewActivity" : "SSZNewMediaFragment";
            PreviewParams.Builder builder = new PreviewParams.Builder(getContext(), jobId);
            builder.folder = folder;
            builder.mediaList = mediaList;
            builder.selectedList = selectedList;
            builder.position = position;
            builder.pageType = previewPageType;
            PreviewParams.Builder paramsBuilder = builder.put("KEY_MEDIA_INFO", localMedia)
                    .put("KEY_MUSIC_INFO", musicInfo)
                    .put("KEY_FROM_SOURCE", fromSource).put("KEY_HIDE_BOTTOM_PANEL", isHideBottomPanel())
                    .put("KEY_ALBUM_MODE", previewAlbumMode)
                    .put("key_total_duration_limit", totalDurationLimit)
                    .put("trimmer_all_asset_max_duration", allAssetMaxDuration)
                    .put("trimmer_selected_assets", pathList)
                    .put("key_each_import_duration_limit", eachImportDurationLimit)
                    .put("key_min_duration", getGlobalConfig().getAlbumConfig().getMinDuration())
                    .put("key_max_duration", getGlobalConfig().getAlbumConfig().getMaxDuration())
                    .put("key_max_count", getGlobalConfig().getAlbumConfig().getMaxCount())
                    .put("pre_sub_page_name", prePageName);
            paramsBuilder.previewFlag = previewFlag;
            PreviewLauncher.launch(paramsBuilder.build());
            Logger.i("SSZNewMediaFragment", "enter preview page by media folder");
        } else if (isSingleMediaMode()) {
            int toTrimmerPage;
            if (ShPerfC.checkNotNull(BaseMediaFragment.perfEntry) && ShPerfC.on(new Object[]{localMedia}, this,
                    BaseMediaFragment.perfEntry, false, 14, new Class[]{SSZLocalMedia.class}, booleanClass)) {
                toTrimmerPage = ((Boolean) ShPerfC.perf(new Object[]{localMedia}, this, BaseMediaFragment.perfEntry,
                        false, 14, new Class[]{SSZLocalMedia.class}, booleanClass)).booleanValue() ? 1 : 0;
            } else if (localMedia.getPictureType().startsWith("video")
                    && JobConfigUtils.supportTrimmer(globalConfig.getJobId())
                    && localMedia.getDuration() > globalConfig.getAlbumConfig().getMaxDuration()
                    && localMedia.getDuration() <= 600000L && !MediaSdkSwitches.isTrimmerDisabled()) {
                toTrimmerPage = 1;
            } else {
                toTrimmerPage = 0;
            }
            SSZMediaGlobalConfig config = getGlobalConfig();
            int toFittingRoomCrop;
            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{config}, this,
                    SSZNewMediaFragment.perfEntry, false, 68, new Class[]{SSZMediaGlobalConfig.class},
                    booleanClass)) {
                toFittingRoomCrop = ((Boolean) ShPerfC.perf(new Object[]{config}, this,
                        SSZNewMediaFragment.perfEntry, false, 68, new Class[]{SSZMediaGlobalConfig.class},
                        booleanClass)).booleanValue() ? 1 : 0;
            } else {
                SSZMediaAlbumConfig albumConfig = config.getAlbumConfig();
                if (albumConfig != null && albumConfig.getSelectMediaVCProcessingPageType() == 1) {
                    toFittingRoomCrop = 1;
                } else {
                    toFittingRoomCrop = 0;
                }
            }
            // Both routing flags are already computed, but an unavailable media stops here and
            // reports the click as handled.
            if (!checkMediaAvailable(localMedia)) {
                return true;
            }
            if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry) && ShPerfC.on(new Object[]{localMedia,
                    new Byte((byte) toTrimmerPage), new Byte((byte) toFittingRoomCrop)}, this,
                    SSZNewMediaFragment.perfEntry, false, 86,
                    new Class[]{SSZLocalMedia.class, booleanClass, booleanClass}, void.class)) {
                ShPerfC.perf(new Object[]{localMedia, new Byte((byte) toTrimmerPage),
                        new Byte((byte) toFittingRoomCrop)}, this, SSZNewMediaFragment.perfEntry, false, 86,
                        new Class[]{SSZLocalMedia.class, booleanClass, booleanClass}, void.class);
            } else {
                Logger.i("SSZNewMediaFragment",
                        "handleAlbumSingleSelectImageClick, toTrimmerPage: " + (toTrimmerPage != 0)
                        + "  checkToFittingRoomCropPage = " + (toFittingRoomCrop != 0));
                // The trimmer wins over the fitting-room crop when both flags are set; with
                // neither set, the media opens in the editor.
                if (toTrimmerPage != 0) {
                    SSZTrimEntranceBean bean = new SSZTrimEntranceBean();
                    bean.localMedia = localMedia;
                    bean.fromSource = 1;
                    bean.trackFromSource = 0;
                    bean.minDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
                    bean.maxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
                    bean.jobId = getGlobalConfig().getJobId();
                    bean.subPageName = "SSZNewMediaFragment";
                    bean.leftResId = R.drawable.media_sdk_ic_library_back_red;
                    MediaNavigator.openTrimmer(getActivity(), bean);
                } else if (toFittingRoomCrop != 0) {
                    SSZMediaFittingRoomCropData data = new SSZMediaFittingRoomCropData();
                    data.setImgPath(localMedia.getPath());
                    if (getActivity() != null) {
                        IAFz3z perfEntry1 = SSZNewMediaFragment.perfEntry;
                        if (perfEntry1 == null || !(Boolean) ShPerfB.perf(new Object[]{localMedia, data, ""}, this,
                                perfEntry1, false, 64,
                                new Class[]{SSZLocalMedia.class, SSZMediaFittingRoomCropData.class, String.class},
                                void.class)[0]) {
                            SSZPhotoPickerConfig pickerConfig = PhotoPickerConfigCache.get(getGlobalConfig().getJobId());
                            // A maxLength of zero or less means no size limit. With maxLength
                            // 1080, a 1920x1080 image is compressed first, while a 1080x1080 image
                            // goes straight to the crop page.
                            if (pickerConfig != null && pickerConfig.getMaxLength() > 0 && (localMedia.getWidth()
                                    > pickerConfig.getMaxLength()
                                    || localMedia.getHeight() > pickerConfig.getMaxLength())) {
                                int maxLength = pickerConfig.getMaxLength();
                                if (SSZNewMediaFragment.perfEntry == null
                                        || !(Boolean) ShPerfB.perf(new Object[]{localMedia, data,
                                        new Integer(maxLength), ""}, this, SSZNewMediaFragment.perfEntry, false, 70,
                                        new Class[]{SSZLocalMedia.class, SSZMediaFittingRoomCropData.class, intClass,
                                        String.class}, void.class)[0]) {
                                    // Oversized images are compressed before they are cropped
                                    ArrayList<SSZLocalMedia> list = new ArrayList<>();
                                    list.add(localMedia);
                                    ImageCompressor compressor = new ImageCompressor(getActivity(), 0,
                                            getGlobalConfig().getJobId(), true);
                                    compressor.compressCallback = new FittingRoomCompressListener(this, data,
                                            localMedia);
                                    compressor.setMediaList(list);
                                    // The suffix carries the limit, so a 1080 limit gives "_1080".
                                    String suffix = "_" + maxLength;
                                    compressor.targetInfo = new CompressTargetInfo(maxLength, maxLength,
                                            maxLength + 2, "", true, suffix);
                                    compressor.start();
                                }
                            } else {
                                SSZMediaFittingRoomCropActivity.Companion.start(getActivity(), data,
                                        getGlobalConfig(), "photo_library_page");
                            }
                        }
                    }
                } else {
                    openMediaEdit(localMedia);
                }
            }
        }
        // False is returned whenever the click was routed, or when single-media handling did not
        // apply. True comes only from the early exits above.
        return false;
    }

    /**
     * Returns false only when a low-resolution tip is shown or scheduled. Every skipped or passing
     * case returns true.
     */
    public final boolean handleSelectMediaLowResolutionTip(SSZLocalMedia media, boolean isSelect, int delayMs) {
        if (SSZNewMediaFragment.perfEntry != null) {
            Object[] os = {media, new Byte(isSelect ? (byte) 1 : (byte) 0), new Integer(delayMs)};
            IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
            Class[] cs = new Class[3];
            cs[0] = SSZLocalMedia.class;
            Class booleanClass = cs[1] = boolean.class;
            cs[2] = int.class;
            Object[] result = ShPerfB.perf(os, this, perfEntry, false, 100, cs, booleanClass);
            if ((Boolean) result[0]) {
                return (Boolean) result[1];
            }
        }
        if (media == null) {
            return true;
        }
        if (!media.isVideo()) {
            return true;
        }
        if (!getGlobalConfig().getAlbumConfig().isShowLowResolutionTip()) {
            return true;
        }
        // Tapping an item that is already selected while more than one item may be picked never
        // shows the tip again.
        if (isSelect && getGlobalConfig().getAlbumConfig().getMaxCount() > 1 && isMediaSelected(media)) {
            Logger.w("SSZNewMediaFragment", "handleSelectMediaLowResolutionTip, getMaxCount: "
                    + getGlobalConfig().getAlbumConfig().getMaxCount());
            return true;
        }
        Logger.i("SSZNewMediaFragment", "handleSelectMediaLowResolutionTip, path: " + media.getPath()
                + ", width: " + media.getWidth() + ", height: " + media.getHeight());
        // A zero width or height skips the resolution check, so no tip is shown for such media.
        if (media.getWidth() != 0 && media.getHeight() != 0) {
            Pair pair = AlbumMediaUtils.checkLowResolution(media);
            if ((Boolean) pair.first) {
                // A delay of zero or less shows the toast at once. A positive delay posts it
                // through runDelayed. pair.second fills the string's format argument.
                if (delayMs <= 0) {
                    ToastUtils.show(getContext(),
                            ResourceUtils.getString(R.string.media_sdk_toast_library_low_resolution_new, pair.second));
                } else {
                    runDelayed(new LowResolutionToastTask(this, pair), delayMs);
                }
                return false;
            }
        }
        return true;
    }

    public final void dismissLoadingDialog() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 104, new Class[0], void.class)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 104, new Class[0], void.class);
            return;
        }
        MediaDialog loadingDialog2 = this.loadingDialog2;
        if (loadingDialog2 != null) {
            loadingDialog2.dismiss();
        }
    }

    public final void hideBottomBar() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 106, new Class[0], void.class)[0]) {
            return;
        }
        View bottomBarView = this.bottomBarView;
        if (bottomBarView != null) {
            bottomBarView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onAttach(@NonNull Context context) {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{context}, this, perfEntry, false, 122,
                new Class[]{Context.class}, void.class)) {
            ShPerfC.perf(new Object[]{context}, this, perfEntry, false, 122, new Class[]{Context.class}, void.class);
            return;
        }
        super.onAttach(context);
        try {
            // A host that does not implement AlbumCallback leaves albumCallback null, and onResume
            // then skips the reload check.
            albumCallback = (AlbumCallback) context;
        } catch (ClassCastException e) {
            // The host does not provide album callbacks
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{bundle}, this, perfEntry, false, 124,
                new Class[]{Bundle.class}, void.class)[0]) {
            return;
        }
        Logger.i("SSZNewMediaFragment", "Fragment onCreate.");
        // Without arguments the field defaults stay in place, including 600000 ms for
        // eachImportDurationLimit. With arguments, a missing each-import key gives 300000 ms
        // instead.
        Bundle arguments = getArguments();
        if (arguments != null) {
            albumMode = arguments.getInt("key_album_mode", 1);
            sourcePage = arguments.getString("trigger_mode", "");
            totalDurationLimit = arguments.getLong("total_duration_limit", 600000L);
            eachImportDurationLimit = arguments.getLong("each_import_duration_limit", 300000L);
            allAssetMaxDuration = arguments.getLong("trimmer_all_asset_max_duration", 600000L);
            ArrayList<String> stringArrayList = arguments.getStringArrayList("trimmer_selected_assets");
            if (stringArrayList != null && !stringArrayList.isEmpty()) {
                // Paths are appended, so any entries already in pathList are kept.
                pathList.addAll(stringArrayList);
            }
            // singleMode follows album mode 2 only when arguments exist.
            this.singleMode = albumMode == 2;
        }
        // Arguments are read first, because previewFlag and the gallery's select mode both depend
        // on them.
        previewFlag = isHideBottomPanel() || MediaSdkSwitches.forcePreview(getGlobalConfig().getJobId());
        if (ShPerfC.checkNotNull(SSZNewMediaFragment.perfEntry)
                && ShPerfC.on(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 110, new Class[0],
                void.class)) {
            ShPerfC.perf(new Object[0], this, SSZNewMediaFragment.perfEntry, false, 110, new Class[0], void.class);
        } else {
            GalleryView<MediaEditBottomBarEntity> gallery = new GalleryView<>();
            galleryView = gallery;
            // Album mode 2 uses gallery select mode 2; every other mode uses 0.
            gallery.selectMode = albumMode == 2 ? 2 : 0;
            gallery.itemCallback = new AlbumGalleryItemCallback(this);
            gallery.touchCallback = new AlbumGalleryTouchCallback(this);
        }
        super.onCreate(bundle);
        // Set after super.onCreate, so any page name assigned there is replaced.
        if (isHideBottomPanel()) {
            pageName = "SSZMediaAlbumChoiceActivity";
        }
    }

    @Override
    public void onDestroyView() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 125, new Class[0], void.class)) {
            ShPerfC.perf(new Object[0], this, perfEntry, false, 125, new Class[0], void.class);
            return;
        }
        Logger.i("SSZNewMediaFragment", "Fragment onDestroyView.");
        // Event bus and trimmer callbacks are removed before the view goes away, so no result
        // arrives for a destroyed view.
        unregisterEventBus();
        TrimmerCallbackManager.getInstance().removeCallback(1, trimmerCallback);
        super.onDestroyView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Keep
    public void onMusicResultEvent(MusicResultEvent event) {
        if (ShPerfA.perf(new Object[]{event}, this, perfEntry, false, 135,
                new Class[]{MusicResultEvent.class}, void.class).on) {
            return;
        }
        // Only type 1 events are handled. A null MusicInfo clears the stored music, and the next
        // preview then carries no music.
        if (event.type == 1) {
            MusicInfo info = event.musicInfo;
            if (info != null) {
                musicInfo = info;
                Logger.i("SSZNewMediaFragment", "Fragment get MusicInfo: " + info.toString());
            } else {
                musicInfo = null;
                Logger.i("SSZNewMediaFragment", "Fragment get MusicInfo: null");
            }
        }
    }

    @Override
    public void onResume() {
        IAFz3z perfEntry = SSZNewMediaFragment.perfEntry;
        if (perfEntry != null
                && (Boolean) ShPerfB.perf(new Object[0], this, perfEntry, false, 139, new Class[0], void.class)[0]) {
            return;
        }
        super.onResume();
        isFinishing = false;
        // The pending action runs once and is then cleared. If it throws, the field stays set and
        // it runs again on the next resume.
        Runnable pendingAction = this.pendingAction;
        if (pendingAction != null) {
            pendingAction.run();
            this.pendingAction = null;
        }
        AlbumCallback albumCallback = this.albumCallback;
        if (albumCallback != null) {
            IAFz3z perfEntry1 = SSZNewMediaFragment.perfEntry;
            Object[] result;
            long loadTime;
            if (perfEntry1 != null && (Boolean) (result = ShPerfB.perf(new Object[0], this, perfEntry1, false, 73,
                    new Class[0], long.class))[0]) {
                loadTime = (Long) result[1];
            } else {
                AlbumFragment fragment = albumData;
                // -1 stands for "never loaded" when there is no album fragment.
                loadTime = fragment != null ? fragment.lastLoadTime : -1L;
            }
            // A stopped page does not reload. The pending flag is cleared before the reload
            // starts.
            if (albumCallback.shouldReload(loadTime) && !isStopped) {
                this.albumCallback.setReloadPending(false);
                reloadAlbumData();
                pageRouter.refresh(false, true);
            }
        }
    }
}
