package com.dalveren.sz.mediasdk.ui.fragment;

import androidx.fragment.app.FragmentActivity;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.garena.android.appkit.tools.ResourceUtils;
import com.dalveren.app.sdk.modules.ModuleProvider;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;
import com.dalveren.ph.R;
import com.dalveren.sdk.core.ShopeeSdkHolder;
import com.dalveren.sz.mediasdk.SSZMediaJob;
import com.dalveren.sz.mediasdk.SSZMediaManager;
import com.dalveren.sz.mediasdk.badge.GuideCardCallback;
import com.dalveren.sz.mediasdk.badge.LibraryPageCardRequester;
import com.dalveren.sz.mediasdk.config.SSZMediaCameraConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGeneralConfig;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.media.MediaTypeUtils;
import com.dalveren.sz.mediasdk.media.SSZLocalMedia;
import com.dalveren.sz.mediasdk.mediautils.featuretoggle.FeatureToggle;
import com.dalveren.sz.mediasdk.mediautils.utils.FileUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.log.Logger;
import com.dalveren.sz.mediasdk.preview.PreviewHelper;
import com.dalveren.sz.mediasdk.template.TemplateGuideHelper;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaActivity;
import com.dalveren.sz.mediasdk.ui.activity.SSZMediaTemplateOneClipAlbumActivity;
import com.dalveren.sz.mediasdk.ui.activity.album.SSZMediaAlbumAddClipActivity;
import com.dalveren.sz.mediasdk.ui.inter.MediaPickCallback;
import com.dalveren.sz.mediasdk.ui.uti.MediaSelectChecker;
import com.dalveren.sz.mediasdk.ui.uti.VideoCheckUtils;
import com.dalveren.sz.mediasdk.ui.view.bottombar.BottomBarView;
import com.dalveren.sz.mediasdk.ui.view.bottombar.MediaEditBottomBarEntity;
import com.dalveren.sz.mediasdk.ui.view.gallery.GalleryView;
import com.dalveren.sz.mediasdk.ui.view.topbar.TopBarView;
import com.dalveren.sz.mediasdk.ui.view.trimmer.TrimmerEventManager;
import com.dalveren.sz.mediasdk.util.JobIdUtils;
import com.dalveren.sz.mediasdk.util.MediaFeatureUtils;
import com.dalveren.sz.mediasdk.util.track.TrackReporter;
import com.dalveren.sz.mediasdk.util.track.TrackUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Album picking fragment. It keeps the selected media list in step with the host activity's pick
 * callbacks and checks every candidate before it can be selected.
 */
public class SSZNewMediaFragment extends BaseMediaFragment implements MediaPickCallback {
    public static IAFz3z perfEntry;
    public BottomBarView bottomBar;
    public boolean enableSelect = true;
    public boolean isPreview = false;

    public GalleryView<MediaEditBottomBarEntity> galleryView;
    public TopBarView topBar;
    public int maxCount;
    /**
     * Only modes 2 (template one-clip album) and 3 (multiple mode) change behaviour here. The
     * default 1 takes the plain single-limit path.
     */
    public int albumMode = 1;
    /**
     * Durations are in milliseconds: 600000 is 10 minutes. They are handed on unchanged through
     * buildAlbumExtras in mode 3.
     */
    public long totalDurationLimit = 600000L;
    public long allAssetMaxDuration = 600000L;
    public long eachImportDurationLimit = 600000L;
    public AlbumFragment albumData;
    public List<SSZLocalMedia> selectedMedia;
    /**
     * Maps a media path to the position restored onto that media in updateSelectList.
     */
    public Map<String, Integer> mediaPositionMap = new HashMap<>();

    public ArrayList<String> pathList = new ArrayList<>();

    /**
     * This also works as a "card load pending" flag. tryLoadLibraryPageCard sets it when albumData
     * does not exist yet, and initView consumes it.
     */
    public boolean isEditing = false;

    @Override
    public void updateSelectList(ArrayList<SSZLocalMedia> mediaList) {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[]{mediaList}, this, perfEntry, false, 140, new Class[]{ArrayList.class}, void.class)) {
            ShPerfC.perf(new Object[]{mediaList}, this, perfEntry, false, 140, new Class[]{ArrayList.class}, void.class);
            return;
        }
        // A null list leaves the current selection untouched. An empty list clears it.
        if (mediaList == null) {
            return;
        }
        // The list is replaced in place rather than reassigned, so other holders of selectedMedia
        // see the new contents.
        selectedMedia.clear();
        selectedMedia.addAll(mediaList);
        //更新位置信息
        if (mediaPositionMap != null && mediaPositionMap.size() > 0 && selectedMedia.size() > 0) {
            for (SSZLocalMedia media : selectedMedia) {
                // Media whose path has no entry keep whatever position they already carry.
                if (mediaPositionMap.containsKey(media.getPath())) {
                    media.position = mediaPositionMap.get(media.getPath());
                }
            }
        }

        refreshGallery();
        // The cast throws unless selectedMedia really is an ArrayList.
        bottomBar.updateSelectedMedia((ArrayList<SSZLocalMedia>) selectedMedia, getGlobalConfig());
    }

    public final int getMaxSelectableCount() {
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 80, new Class[0], int.class)) {
            return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 80, new Class[0], int.class);
        }
        // Mode 3 returns the configured total without subtracting maxCount.
        if (albumMode == 3) {
            return getGlobalConfig().getAlbumConfig().getMaxCount();
        }
        if (MediaFeatureUtils.Companion.isMultipleVideoFeatures(getGlobalConfig().getJobId()) || albumMode == 2) {
            // 多视频功能或模板单片段相册，最多选择15个
            return 15 - maxCount;
        } else {
            // Example: a config max of 9 with maxCount 4 gives 5. With maxCount 12 the result is
            // clamped to 0.
            final int remainMaxCount = getGlobalConfig().getAlbumConfig().getMaxCount() - maxCount;
            if (remainMaxCount < 0) {
                return 0;
            }
            return remainMaxCount;
        }
    }

    @Override
    public void initData() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 108, new Class[0], void.class).on) {
            return;
        }
        // Each host type holds its callbacks differently. The add-clip activity keeps a single
        // callback, so registering here replaces any earlier one.
        FragmentActivity activity = getActivity();
        // 注册选中列表的更新回调
        if (activity instanceof SSZMediaActivity) {
            SSZMediaActivity mediaActivity = (SSZMediaActivity) activity;
            if (ShPerfC.checkNotNull(SSZMediaActivity.perfEntry) && ShPerfC.on(new Object[]{this}, mediaActivity,
                    SSZMediaActivity.perfEntry, false, 11, new Class[]{MediaPickCallback.class}, void.class)) {
                ShPerfC.perf(new Object[]{this}, mediaActivity, SSZMediaActivity.perfEntry, false, 11,
                        new Class[]{MediaPickCallback.class}, void.class);
            } else {
                mediaActivity.mediaPickCallbacks.add(this);
            }
        } else if (activity instanceof SSZMediaTemplateOneClipAlbumActivity) {
            SSZMediaTemplateOneClipAlbumActivity albumActivity = (SSZMediaTemplateOneClipAlbumActivity) activity;
            IAFz3z activityPerfEntry = SSZMediaTemplateOneClipAlbumActivity.perfEntry;
            // Element 0 of the returned array tells whether the hook handled the call. When no
            // hook exists, or it declines, the fragment is added directly.
            if (activityPerfEntry == null || !(Boolean) ShPerfB.perf(new Object[]{this}, albumActivity, activityPerfEntry,
                    false, 4, new Class[]{MediaPickCallback.class}, void.class)[0]) {
                albumActivity.mediaPickCallbacks.add(this);
            }
        } else if (activity instanceof SSZMediaAlbumAddClipActivity) {
            ((SSZMediaAlbumAddClipActivity) activity).mediaPickCallback = this;
        }
        // Trimmer events for channel 1 reach this fragment through trimmerCallback.
        TrimmerEventManager.getInstance().addCallback(1, trimmerCallback);
        // Page impressions are reported only for integration type 2.
        if (getGlobalConfig().getGeneralConfig().getIntegrationType() == 2) {
            TrackReporter.getInstance()
                    .reportPageImpression(getGlobalConfig().getGeneralConfig().getBusinessId(), "video_library_page",
                    TrackUtils.getPrePage(getGlobalConfig().getJobId(), pageSource), getGlobalConfig().getJobId(), false, true,
                    TrackUtils.getSelectModeName(getSelectMode()),
                    TrackUtils.getIntegrationTypeName(getGlobalConfig().getGeneralConfig().getIntegrationType()), "",
                    "auto_enter");
            if (PreviewHelper.isPreviewSupported(getGlobalConfig().getJobId())) {
                TrackReporter.getInstance()
                        .reportPreviewPageImpression(TrackUtils.getBusinessName(getGlobalConfig().getGeneralConfig().getBusinessId()),
                        "video_library_page", TrackUtils.getPrePage(getGlobalConfig().getJobId(), pageSource),
                        getGlobalConfig().getJobId(), getPreviewTrackSource(), getPreviewTrackExtra());
            }
        }
    }

    @Override
    public void initView() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 111, new Class[0], void.class).on) {
            return;
        }
        // 首次进入时，等待界面渲染后，再做加载卡片的操作
        if (isEditing) {
            if (topBar != null) {
                isEditing = false;
                // Posting to the top bar's view delays the load until after the first layout pass.
                topBar.getView().post(() -> tryLoadLibraryPageCard());
            }
        }
        if (albumMode == 3) {
            if (albumData != null) {
                albumData.showMultipleMode = true;
            }
        }
    }

    /**
     * 尝试拉取相册页引导卡片，需要同时满足以下条件:
     * 1、未请求过卡片信息
     * 2、不是模板单片段相册
     * 3、支持多视频功能
     * 4、当前用户未点击过引导卡片
     * 5、支持模板拍摄，模板与 MMC 开关均打开，且来源为指定入口
     * AlbumFragment 未创建时，先记下，等界面初始化后再加载
     */
    public void tryLoadLibraryPageCard() {
        if (ShPerfA.perf(new Object[0], this, perfEntry, false, 63, new Class[0], void.class).on) {
            return;
        }
        // Records the request and returns. initView retries it later.
        if (albumData == null) {
            isEditing = true;
            return;
        }
        if (albumData != null) {
            albumData.checkSelectList();
        }
        // 是否需要请求卡片信息
        boolean isNeedLoadLibraryPageCardInfo = false;
        boolean isRedirected = false;
        SSZMediaGlobalConfig globalConfig;
        if (ShPerfC.checkNotNull(perfEntry)
                && ShPerfC.on(new Object[0], this, perfEntry, false, 119, new Class[0], boolean.class)) {
            isNeedLoadLibraryPageCardInfo = (Boolean) ShPerfC.perf(new Object[0], this, perfEntry, false, 119,
                    new Class[0], boolean.class);
            isRedirected = true;
        }
        // When the hook supplied the decision, none of the checks below run.
        if (isRedirected) {
            // 直接使用拦截返回的结果
        } else if (isPreview) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: already requested, no need to request again");
        } else if (albumMode == 2) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: no need to request in template one clip album");
        } else if ((globalConfig = getGlobalConfig()) == null) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: globalConfig == null");
        } else if (!MediaFeatureUtils.Companion.isMultipleVideoFeatures(globalConfig.getJobId())) {
            Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: isMultipleVideoFeatures == false");
        } else {
            long userId = ((ModuleProvider) ShopeeSdkHolder.appModule).getUserInfo().userId;
            boolean isGuideCardClicked;
            Object[] result;
            if (TemplateGuideHelper.perfEntry != null
                    && (Boolean) (result = ShPerfB.perf(new Object[]{userId}, TemplateGuideHelper.INSTANCE,
                    TemplateGuideHelper.perfEntry, false, 10, new Class[]{long.class}, boolean.class))[0]) {
                isGuideCardClicked = (Boolean) result[1];
            } else {
                // A user with no entry in the map counts as not having clicked the card.
                Boolean clicked = TemplateGuideHelper.guideCardClickedMap.get(userId);
                isGuideCardClicked = clicked != null ? clicked : false;
            }
            if (isGuideCardClicked) {
                Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: guide card is already clicked");
            } else {
                SSZMediaCameraConfig cameraConfig = globalConfig.getCameraConfig();
                SSZMediaGeneralConfig generalConfig = globalConfig.getGeneralConfig();

                if (cameraConfig == null || generalConfig == null) {
                    Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: cameraConfig == null? " + (cameraConfig == null) + " generalConfig == null? " + (generalConfig == null));
                } else {
                    int cameraType = cameraConfig.getCameraType();
                    String rnSource = generalConfig.getRNSource();

                    // Bit value 4 of the camera type is read as template support. For example,
                    // type 5 (4|1) qualifies and type 3 does not.
                    boolean isSupportTemplate = (cameraType & 4) != 0;
                    boolean isTemplateOn = FeatureToggle.isTemplateOn();
                    boolean isMmcSDKOn = FeatureToggle.isMmcSdkOn();
                    isNeedLoadLibraryPageCardInfo = isSupportTemplate
                            && isTemplateOn
                            && isMmcSDKOn
                            && ("home_header_tab".equals(rnSource) || "add_product_guide".equals(rnSource)  || "affiliate_offer_detail".equals(rnSource))
                    ;

                    Logger.info("TemplateGuide", "needRequestLibraryPageCardInfo: "
                            + "isSupportTemplate = " + isSupportTemplate
                            + ", isTemplateOn = " + isTemplateOn
                            + ", isMmcSDKOn = " + isMmcSDKOn
                            + " rnSource = " + rnSource
                            + ", result = " + isNeedLoadLibraryPageCardInfo);
                }
            }
        }

        if (isNeedLoadLibraryPageCardInfo) {
            if (ShPerfC.checkNotNull(perfEntry)
                    && ShPerfC.on(new Object[0], this, perfEntry, false, 149, new Class[0], void.class)) {
                ShPerfC.perf(new Object[0], this, perfEntry, false, 149, new Class[0], void.class);
                return;
            }
            LibraryPageCardRequester badgeDataGetterRequester = new LibraryPageCardRequester(getGlobalConfig().getJobId());
            TemplateGuideCardHandler cardHandler = new TemplateGuideCardHandler(this);
            // The request is sent only when the requester hook does not take it. Without a job or
            // a guide provider, nothing is requested.
            if (!ShPerfA.perf(new Object[]{cardHandler}, badgeDataGetterRequester, LibraryPageCardRequester.perfEntry, false, 3,
                    new Class[]{LibraryPageCardRequester.TemplateCardCallback.class}, void.class).on) {
                Logger.info("TemplateGuide", "loadLibraryPageCard");
                SSZMediaJob job = SSZMediaManager.getInstance().getJob(badgeDataGetterRequester.jobId);
                if (job != null && job.getGuideProvider() != null) {
                    job.getGuideProvider().requestGuideCard(new GuideCardCallback(badgeDataGetterRequester, cardHandler));
                }
            }
            // This is reached even when no request went out, which blocks later attempts.
            isPreview = true;
        }
    }

    /**
     * 构建相册模式 3 下的扩展参数 Map。
     *
     * @return Map 包含额外参数。
     */
    public final Map<String, Object> buildAlbumExtras() {
        IAFz3z methodPerfEntry = perfEntry;
        if (methodPerfEntry != null) {
            Object[] result = ShPerfB.perf(new Object[0], this, methodPerfEntry, false, 76, new Class[0], Map.class);
            if ((Boolean) result[0]) {
                return (Map<String, Object>) result[1];
            }
        }
        // Modes other than 3 get an empty map.
        final Map<String, Object> albumExtras = new HashMap<>();

        if (albumMode == 3) {
            albumExtras.put("KEY_ALBUM_MODE", 3);
            albumExtras.put("key_total_duration_limit", totalDurationLimit);
            albumExtras.put("trimmer_all_asset_max_duration", allAssetMaxDuration);
            // The list object itself is stored, so later changes to pathList are visible through
            // this map.
            albumExtras.put("trimmer_selected_assets", pathList);
            albumExtras.put("key_each_import_duration_limit", eachImportDurationLimit);

            albumExtras.put("key_min_duration", getGlobalConfig().getAlbumConfig().getMinDuration());
            albumExtras.put("key_max_duration", getGlobalConfig().getAlbumConfig().getMaxDuration());
            albumExtras.put("key_max_count", getGlobalConfig().getAlbumConfig().getMaxCount());
        }

        return albumExtras;
    }


    public final boolean checkMediaAvailable(SSZLocalMedia media) {
        AFz2aModel model = ShPerfA.perf(new Object[]{media}, this, perfEntry, false, 87,
                new Class[]{SSZLocalMedia.class}, boolean.class);
        if (model.on) {
            return (Boolean) model.result;
        }
        // Multi-video entries skip the per-check sequence below. The low-resolution tip runs only
        // if MediaSelectChecker passes, because && short-circuits.
        if (MediaFeatureUtils.Companion.isMultipleVideoFeatures(getGlobalConfig().getJobId())) {
            // 多视频功能入口，由 MediaSelectChecker 统一校验
            return MediaSelectChecker.checkSelectable(
                    selectedMedia.size(),
                    media,
                    getSelectLimitConfig(),
                    maxCount,
                    buildAlbumExtras(),
                    new MediaSelectChecker.Callback() {
                        public static IAFz3z perfEntry;

                        @Override
                        public boolean isAbnormalRatio() {
                            IAFz3z callbackPerfEntry = perfEntry;
                            if (callbackPerfEntry != null) {
                                Object[] result = ShPerfB.perf(new Object[0], this, callbackPerfEntry, false, 1,
                                        new Class[0], boolean.class);
                                if ((Boolean) result[0]) {
                                    return (Boolean) result[1];
                                }
                            }
                            return VideoCheckUtils.isAbnormalRatio(media, getGlobalConfig().getJobId());
                        }

                        @Override
                        public boolean isSelected() {
                            if (ShPerfC.checkNotNull(perfEntry)
                                    && ShPerfC.on(new Object[0], this, perfEntry, false, 2, new Class[0], boolean.class)) {
                                return (Boolean) ShPerfC.perf(new Object[0], this, perfEntry, false, 2, new Class[0],
                                        boolean.class);
                            }
                            return isMediaSelected(media);
                        }

                        @Override
                        public int getVideoMaxSize() {
                            if (ShPerfC.checkNotNull(perfEntry)
                                    && ShPerfC.on(new Object[0], this, perfEntry, false, 5, new Class[0], int.class)) {
                                return (Integer) ShPerfC.perf(new Object[0], this, perfEntry, false, 5, new Class[0],
                                        int.class);
                            }
                            // Returns 0 when the config is missing. The size check below also
                            // treats 0 as no limit.
                            return getGlobalConfig() != null && getGlobalConfig().getAlbumConfig() != null ? getGlobalConfig().getAlbumConfig().getVideoMaxSize() : 0;
                        }

                        @Override
                        public void showToast(String msg) {
                            IAFz3z callbackPerfEntry = perfEntry;
                            if (callbackPerfEntry != null && (Boolean) ShPerfB.perf(new Object[]{msg}, this,
                                    callbackPerfEntry, false, 4, new Class[]{String.class}, void.class)[0]) {
                                return;
                            }
                            showToastMessage(msg);
                        }
                    }
            ) && handleSelectMediaLowResolutionTip(media, false, 0);
        }
        // 校验文件是否存在
        if (!new File(media.getPath()).exists()) {
            showToastMessage(ResourceUtils.getString(R.string.media_sdk_toast_file_deleted));
            return false;
        }

        // 增加最大数判断
        int maxCount = getGlobalConfig().getAlbumConfig().getMaxCount();
        // Media that are already selected pass, so the user can still deselect when the list is
        // full.
        if (!isMediaSelected(media)
                && selectedMedia.size() >= maxCount) { // 选中的媒体已达到最大个数
            galleryView.showMaxCountToast(maxCount);
            return false;
        }

        // 增加视频判断
        boolean isVideo = media.getPictureType().startsWith("video");
        if (isVideo) {
            int videoStatus = VideoCheckUtils.checkVideoStatus(media.getPath());
            // Only status 1 is accepted. Any other status value is shown to the user.
            if (videoStatus != 1) {
                showVideoStatusToast(videoStatus);
                return false;
            }
        }

        long videoMinDuration = getGlobalConfig().getAlbumConfig().getMinDuration();
        long videoMaxDuration = getGlobalConfig().getAlbumConfig().getMaxDuration();
        int videoMaxSize = getGlobalConfig().getAlbumConfig().getVideoMaxSize();
        // 最大时长限制 10min
        if (JobIdUtils.isLongVideoJob(getGlobalConfig().getJobId())) {
            videoMaxDuration = 600000L;
        }

        if (isVideo && (media.getDuration() < videoMinDuration || media.getDuration() > videoMaxDuration)) {
            // Bounds are shown in whole seconds through integer division. For example, 1500 ms is
            // shown as 1 and 60000 ms as 60.
            galleryView.showDurationLimitToast(videoMinDuration / 1000, videoMaxDuration / 1000);
            return false;
        }

        // This applies only to media type 2. A videoMaxSize of 0 or less disables the check.
        if (MediaTypeUtils.getMediaType(media.getPictureType()) == 2
                && (videoMaxSize > 0)
                && FileUtils.getFileSize(media.getPath()) > videoMaxSize) {
            GalleryView<MediaEditBottomBarEntity> gallery = galleryView;
            if (ShPerfC.checkNotNull(GalleryView.perfEntry)
                    && ShPerfC.on(new Object[]{videoMaxSize}, gallery, GalleryView.perfEntry, false, 17,
                    new Class[]{int.class}, void.class)) {
                ShPerfC.perf(new Object[]{videoMaxSize}, gallery, GalleryView.perfEntry, false, 17,
                        new Class[]{int.class}, void.class);
                // The media is still rejected when the gallery hook handles the tip.
                return false;
            }
            GalleryView.TipListener tipListener = gallery.tipListener;
            // Without a tip listener, the rejection is silent.
            if (tipListener != null) {
                tipListener.onVideoSizeOverLimit(videoMaxSize);
            }
            return false;
        }

        if (isVideo && VideoCheckUtils.isAbnormalRatio(media, getGlobalConfig().getJobId())) {
            showToastMessage(ResourceUtils.getString(R.string.media_sdk_toast_video_abnormal_ratio));
            return false;
        }
        // The final step, and the only one that can still accept the media.
        return handleSelectMediaLowResolutionTip(media, false, 0);
    }

    public interface FirstMediaListener {
        void onSelectionChanged(boolean anySelected);
        void onMediaChecked(SSZLocalMedia localMedia, boolean isAdd);
    }
}
