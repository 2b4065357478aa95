/*
 * Holds the per-job state of one media session: its jobId, the content providers that callers plug
 * in and the pages read back, a config, a lazily chosen business strategy and a list of
 * SSZMediaCallBack observers. Pipeline events such as compress done, first frame, generic and
 * page-track events, page completion, upload, and stitch or duet failures come in through the
 * mediaDid* and mediaOpen* methods. Each of these logs the event and then forwards it to every
 * registered callback in registration order, tagged with this job's jobId. A counter and a finish
 * flag let the owner decide when the job may be removed: requireLock and requireRemoveLock are
 * meant to be paired, and markFinish records that removal is wanted.
 */
package com.dalveren.sz.mediasdk;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.garena.reactpush.util.ReactPushBusinessStrategy;
import com.dalveren.sz.mediasdk.config.SSZMediaGlobalConfig;
import com.dalveren.sz.mediasdk.data.SSZMediaResult;
import com.dalveren.sz.mediasdk.data.SSZMediaResultFile;
import com.dalveren.sz.mediasdk.draftbox.DraftBoxProvider;
import com.dalveren.sz.mediasdk.external.event.SSZMediaBaseTrackEvent;
import com.dalveren.sz.mediasdk.keyevent.KeyEventTracker;
import com.dalveren.sz.mediasdk.load.CreatorInfoProvider;
import com.dalveren.sz.mediasdk.load.EffectTextProvider;
import com.dalveren.sz.mediasdk.load.EffectsProvider;
import com.dalveren.sz.mediasdk.load.FilterProvider;
import com.dalveren.sz.mediasdk.load.GuideProvider;
import com.dalveren.sz.mediasdk.load.HashtagsProvider;
import com.dalveren.sz.mediasdk.load.KaraokeGameProvider;
import com.dalveren.sz.mediasdk.load.MagicProvider;
import com.dalveren.sz.mediasdk.load.MusicLibProvider;
import com.dalveren.sz.mediasdk.load.MusicProvider;
import com.dalveren.sz.mediasdk.load.ProductClipProvider;
import com.dalveren.sz.mediasdk.load.StickerProvider;
import com.dalveren.sz.mediasdk.load.TemplateProvider;
import com.dalveren.sz.mediasdk.mediautils.utils.MediaFileUtils;
import com.dalveren.sz.mediasdk.mediautils.utils.log.MediaLog;
import com.dalveren.sz.mediasdk.strategy.BusinessStrategy;
import com.dalveren.sz.mediasdk.stitch.StitchCameraData;
import com.dalveren.sz.mediasdk.ui.view.edit.sticker.StickerEditBusinessStrategy;
import com.dalveren.sz.mediasdk.upload.MediaUploadTask;
import com.dalveren.sz.mediasdk.util.Md5Util;
import com.dalveren.sz.mediasdk.util.MediaJobUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

@Keep
public class SSZMediaJob {
    private static final String TAG = "SSZMediaManager";

    /**
     * Identifies the job in every callback and log line, and also decides the business strategy,
     * so it should be set before getBusinessStrategy is first called.
     */
    private String jobId;
    private MusicProvider musicProvider;
    private MusicLibProvider musicLibProvider;
    private FilterProvider filterProvider;
    private EffectsProvider effectsProvider;
    private StickerProvider stickerProvider;
    private TemplateProvider templateProvider;
    private CreatorInfoProvider templateCreatorInfoProvider;
    private CreatorInfoProvider magicCreatorInfoProvider;
    private HashtagsProvider hashtagsProvider;
    private EffectTextProvider effectTextProvider;
    private DraftBoxProvider draftBoxProvider;
    private KaraokeGameProvider karaokeGameProvider;
    private MagicProvider magicProvider;
    private ProductClipProvider productClipProvider;
    private GuideProvider guideProvider;

    /**
     * Only stored and returned; no method here reads it to change behaviour.
     */
    private int status;
    /**
     * Observers in registration order, which is also the dispatch order. addMediaCallBack keeps
     * out nulls and equal duplicates, so each observer hears an event once.
     */
    private final List<SSZMediaCallBack> mediaCallBacks = new ArrayList<>();
    /**
     * Kept only for getMediaEditPageCallBack; none of the dispatch methods here call it.
     */
    private MediaEditPageCallBack mediaEditPageCallBack;
    private SSZMediaGlobalConfig globalConfig;
    private BusinessStrategy businessStrategy;
    private MediaUploadTask mediaUploadTask;
    /**
     * A flag that callers set and read; this class stores and logs it without acting on it.
     */
    private boolean hasCheckConfigParams;
    /**
     * Number of outstanding holds on the job: requireLock raises it and requireRemoveLock lowers
     * it. It goes below zero if removes outnumber locks.
     */
    private final AtomicInteger removeLock = new AtomicInteger(0);
    /**
     * Set by markFinish and never cleared here; requireRemoveLock reports that removal is allowed
     * only once this is true.
     */
    private final AtomicBoolean requireFinish = new AtomicBoolean(false);

    /**
     * Stays 0 until setEditPageModelType is called.
     */
    private int editPageModelType = 0;
    /** How many texts and stickers the editor put on the job's media, for the album's next-click report. */
    private int useTextCount;
    private int userStickerCount;
    /**
     * Marked transient, so default Java serialization and serializers that honour the keyword skip
     * it.
     */
    private transient StitchCameraData stitchCameraData;

    /**
     * Picks the strategy from the biz type derived from jobId. Exactly the string "1001" gets
     * ReactPushBusinessStrategy; a null or empty biz type, or any other value, gets
     * StickerEditBusinessStrategy. The isEmpty check runs first so that equals is never called on
     * null.
     */
    private void initBusinessStrategy() {
        String bizType = MediaJobUtil.getBizType(jobId);
        if (!TextUtils.isEmpty(bizType) && bizType.equals("1001")) {
            businessStrategy = new ReactPushBusinessStrategy();
        } else {
            businessStrategy = new StickerEditBusinessStrategy();
        }
    }

    /**
     * Does not reset businessStrategy, so changing jobId after getBusinessStrategy has run keeps
     * the strategy chosen from the earlier id.
     */
    public void setJobId(String jobId) {
        MediaLog.debug(TAG, "setJobId : jobId = " + jobId);
        this.jobId = jobId;
    }

    public void setStatus(int status) {
        MediaLog.debug(TAG, "setStatus : status = " + status + "; jobId = " + this.jobId);
        this.status = status;
    }

    public void setTemplateProvider(TemplateProvider templateProvider) {
        MediaLog.debug(TAG, "setTemplateProvider : templateProvider = " + templateProvider + "; jobId = " + this.jobId);
        this.templateProvider = templateProvider;
    }

    public void setTemplateCreatorInfoProvider(CreatorInfoProvider templateCreatorInfoProvider) {
        MediaLog.debug(TAG, "setTemplateCreatorInfoProvider : templateCreatorInfoProvider = " + templateCreatorInfoProvider + "; jobId = " + this.jobId);
        this.templateCreatorInfoProvider = templateCreatorInfoProvider;
    }

    public void setMagicCreatorInfoProvider(CreatorInfoProvider magicCreatorInfoProvider) {
        MediaLog.debug(TAG, "setMagicCreatorInfoProvider : magicCreatorInfoProvider = " + magicCreatorInfoProvider + "; jobId = " + this.jobId);
        this.magicCreatorInfoProvider = magicCreatorInfoProvider;
    }

    public void setMusicProvider(MusicProvider musicProvider) {
        MediaLog.debug(TAG, "setMusicProvider : musicProvider = " + musicProvider + "; jobId = " + this.jobId);
        this.musicProvider = musicProvider;
    }

    public void setHashtagsProvider(HashtagsProvider hashtagsProvider) {
        this.hashtagsProvider = hashtagsProvider;
    }

    public void setEffectTextProvider(EffectTextProvider effectTextProvider) {
        MediaLog.debug(TAG, "setEffectTextProvider : effectTextProvider = " + effectTextProvider + "; jobId = " + this.jobId);
        this.effectTextProvider = effectTextProvider;
    }

    public void setDraftBoxProvider(DraftBoxProvider draftBoxProvider) {
        MediaLog.debug(TAG, "setDraftBoxProvider : draftBoxProvider = " + draftBoxProvider + "; jobId = " + this.jobId);
        this.draftBoxProvider = draftBoxProvider;
    }
    public void setKaraokeGameProvider(KaraokeGameProvider karaokeGameProvider) {
        MediaLog.debug(TAG, "setKaraokeGameProvider : karaokeGameProvider = " + karaokeGameProvider + "; jobId = " + this.jobId);
        this.karaokeGameProvider = karaokeGameProvider;
    }
    public void setMagicProvider(MagicProvider magicProvider) {
        MediaLog.debug(TAG, "setMagicProvider : magicProvider = " + magicProvider + "; jobId = " + this.jobId);
        this.magicProvider = magicProvider;
    }

    public void setMusicLibProvider(MusicLibProvider musicLibProvider) {
        MediaLog.debug(TAG, "setMusicLibProvider : musicLibProvider = " + musicLibProvider + "; jobId = " + this.jobId);
        this.musicLibProvider = musicLibProvider;
    }

    public void setStickerProvider(StickerProvider stickerProvider) {
        this.stickerProvider = stickerProvider;
    }

    public StickerProvider getStickerProvider() {
        return stickerProvider;
    }

    public void setEffectsProvider(EffectsProvider effectsProvider) {
        MediaLog.debug(TAG, "setEffectsProvider : effectsProvider = " + effectsProvider + "; jobId = " + this.jobId);
        this.effectsProvider = effectsProvider;
    }

    public void setFilterProvider(FilterProvider filterProvider) {
        MediaLog.debug(TAG, "setFilterProvider : filterProvider = " + filterProvider + "; jobId = " + this.jobId);
        this.filterProvider = filterProvider;
    }

    public void setProductClipProvider(ProductClipProvider productClipProvider) {
        MediaLog.debug(TAG, "setProductClipProvider : productClipProvider = " + productClipProvider + "; jobId = " + this.jobId);
        this.productClipProvider = productClipProvider;
    }

    @Deprecated
    public void setMediaEditPageCallBack(MediaEditPageCallBack mediaEditPageCallBack) {
        MediaLog.debug(TAG, "setMediaEditPageCallBack : mediaEditPageCallBack = " + (mediaEditPageCallBack == null ? "" : mediaEditPageCallBack) + "; jobId = " + this.jobId);
        this.mediaEditPageCallBack = mediaEditPageCallBack;
    }

    /**
     * Ignores null and any callback already in the list by equals, so adding the same observer
     * twice still gives one notification per event.
     */
    public void addMediaCallBack(SSZMediaCallBack mediaCallBack) {
        MediaLog.debug(TAG, "addMediaCallBack : mediaEditPageCallBack = " + (mediaCallBack == null ? "" : mediaCallBack) + "; jobId = " + this.jobId);
        if (mediaCallBack != null && !mediaCallBacks.contains(mediaCallBack)) {
            mediaCallBacks.add(mediaCallBack);
        }
    }

    public void setGlobalConfig(SSZMediaGlobalConfig globalConfig) {
        MediaLog.debug(TAG, "setGlobalConfig : globalConfig = " + globalConfig + "; jobId = " + this.jobId);
        this.globalConfig = globalConfig;
    }

    public void setGuideProvider(GuideProvider guideProvider) {
        this.guideProvider = guideProvider;
    }

    public GuideProvider getGuideProvider() {
        return guideProvider;
    }

    public TemplateProvider getTemplateProvider() {
        return templateProvider;
    }

    public CreatorInfoProvider getTemplateCreatorInfoProvider() {
        return templateCreatorInfoProvider;
    }

    public CreatorInfoProvider getMagicCreatorInfoProvider() {
        return magicCreatorInfoProvider;
    }

    public MusicProvider getMusicProvider() {
        return musicProvider;
    }

    public HashtagsProvider getHashtagsProvider() {
        return hashtagsProvider;
    }

    public EffectTextProvider getEffectTextProvider() {
        return effectTextProvider;
    }

    public DraftBoxProvider getDraftBoxProvider() {
        return draftBoxProvider;
    }

    public KaraokeGameProvider getKaraokeGameProvider() {
        return karaokeGameProvider;
    }

    public MagicProvider getMagicProvider() {
        return magicProvider;
    }

    public MusicLibProvider getMusicLibProvider() {
        return musicLibProvider;
    }

    public EffectsProvider getEffectsProvider() {
        return effectsProvider;
    }

    public FilterProvider getFilterProvider() {
        return filterProvider;
    }

    public MediaEditPageCallBack getMediaEditPageCallBack() {
        return mediaEditPageCallBack;
    }

    /**
     * Builds a default SSZMediaGlobalConfig on the first read when none was set, so callers never
     * get null. A later setGlobalConfig replaces that default.
     */
    public SSZMediaGlobalConfig getGlobalConfig() {
        if (globalConfig == null) {
            globalConfig = new SSZMediaGlobalConfig();
        }
        return globalConfig;
    }

    /**
     * Chosen on the first call and cached. For example, if jobId's biz type is "1001", the first
     * call builds a ReactPushBusinessStrategy and every later call returns that same instance.
     */
    public BusinessStrategy getBusinessStrategy() {
        if (businessStrategy == null) {
            initBusinessStrategy();
        }
        return businessStrategy;
    }

    // The upload task is never kept, so this always returns null.
    public MediaUploadTask getMediaUploadTask() {
        return null;
    }

    public void setMediaUploadTask(MediaUploadTask mediaUploadTask) {
        MediaLog.debug(TAG, "setMediaUploadTask : mediaUploadTask = null; jobId = " + this.jobId);
    }

    public ProductClipProvider getProductClipProvider() {
        return productClipProvider;
    }

    public int getUseTextCount() {
        return useTextCount;
    }

    public void setUseTextCount(int useTextCount) {
        this.useTextCount = useTextCount;
    }

    public int getUserStickerCount() {
        return userStickerCount;
    }

    public void setUserStickerCount(int userStickerCount) {
        this.userStickerCount = userStickerCount;
    }

    public int getEditPageModelType() {
        return editPageModelType;
    }

    public void setEditPageModelType(int editPageModelType) {
        this.editPageModelType = editPageModelType;
    }

    public StitchCameraData getStitchCameraData() {
        return stitchCameraData;
    }

    public void setStitchCameraData(StitchCameraData stitchCameraData) {
        this.stitchCameraData = stitchCameraData;
    }

    /**
     * Drops every observer at once; events dispatched afterwards reach no one until callbacks are
     * added again.
     */
    public void clearMediaCallBack() {
        MediaLog.debug(TAG, "clearMediaCallBack : jobId = " + this.jobId);
        mediaCallBacks.clear();
    }

    /**
     * Removes the first entry equal to the argument. A callback that was never added, or null,
     * leaves the list unchanged.
     */
    public void unregisterObserver(SSZMediaCallBack mediaCallBack) {
        MediaLog.debug(TAG, "unregisterObserver : mediaCallBack = " + mediaCallBack + "; jobId = " + this.jobId);
        mediaCallBacks.remove(mediaCallBack);
    }

    public int getStatus() {
        return status;
    }

    /**
     * Notifies the key-event tracker, starts background md5 logging of the output, then tells
     * every callback with the same file and errorCode.
     */
    public void mediaDidCompleteCompress(SSZMediaResultFile mediaCompressFile, int errorCode) {
        MediaLog.debug(TAG, "mediaDidCompleteCompress : mediaCompressFile = " + mediaCompressFile
                + "; errorCode = " + errorCode
                + "; jobId = " + this.jobId);
        KeyEventTracker.INSTANCE.onCompressComplete();

        // Hashing the output files is only for logging and runs on a bolts background thread so
        // the caller is not blocked reading them. The callbacks below are told right away and do
        // not wait for it.
        bolts.Task.callInBackground(() -> {
            // Success means both a non-null result file and errorCode 0. A null file with code 0,
            // or a file with a non-zero code, is logged as failure.
            if (mediaCompressFile != null && errorCode == 0) {
                MediaLog.debug(TAG, "export success");
                // A video yields two files, the cover and the video, and each is hashed. An image
                // yields only compressedUri.
                if (mediaCompressFile.isVideo) {
                    String videoCoverPath = MediaFileUtils.getFilePath(mediaCompressFile.compressedVideoCoverUri);
                    String videoPath = MediaFileUtils.getFilePath(mediaCompressFile.compressedUri);
                    MediaLog.debug(TAG, "cover export md5 " + Md5Util.getFileMd5(videoCoverPath));
                    MediaLog.debug(TAG, "video export md5 " + Md5Util.getFileMd5(videoPath));
                } else {
                    String imgFilePath = MediaFileUtils.getFilePath(mediaCompressFile.compressedUri);
                    MediaLog.debug(TAG, "image export md5 " + Md5Util.getFileMd5(imgFilePath));
                }
            } else {
                MediaLog.debug(TAG, "export failure");
            }
            return null;
        });
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidCompleteCompress(jobId, mediaCompressFile, errorCode);
            }
        }
    }

    /**
     * Returns null only so it fits the Callable that bolts.Task.callInBackground expects; the
     * logged md5 is its only effect.
     */
    private static Object logFirstFrameMd5(String coverPath) {
        String videoCoverPath = MediaFileUtils.getFilePath(coverPath);
        MediaLog.debug(TAG, "video first frame export md5 " + Md5Util.getFileMd5(videoCoverPath));
        return null;
    }

    /**
     * The cover md5 is logged whether isSuccess is true or false. Listeners get the index, flag,
     * path and timestamp unchanged, plus this job's jobId.
     */
    public void mediaDidCompressFirstFrame(int index, boolean isSuccess, String coverPath, long coverTimestampMs) {
        MediaLog.info(TAG, "mediaDidCompressFirstFrame : sourceIndex = " + index
                + "; isSuccess = " + isSuccess
                + "; coverPath = " + coverPath
                + "; coverTimestampMillis = " + coverTimestampMs
                + "; jobId = " + this.jobId);
        bolts.Task.callInBackground(() -> logFirstFrameMd5(coverPath));
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidCompressFirstFrame(jobId, index, isSuccess, coverPath, coverTimestampMs);
            }
        }
    }

    /**
     * A null params is logged as an empty string but forwarded as null.
     */
    public void mediaDidReceiveEvent(String eventName, Object params) {
        MediaLog.debug(TAG, "mediaDidReceiveEvent : eventName = " + eventName
                + "; params = " + (params == null ? "" : params)
                + "; jobId = " + this.jobId);
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidReceiveEvent(jobId, eventName, params);
            }
        }
    }

    /**
     * Unlike the other dispatchers, eventId comes before jobId in the callback's arguments.
     */
    public void mediaDidReceivePageTrackEvent(final int eventId, final SSZMediaBaseTrackEvent mediaPageTrackEvent) {
        MediaLog.debug(TAG, "mediaDidReceivePageTrackEvent : eventId = " + eventId
                + " ; jobId = " + jobId);
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidReceivePageTrackEvent(eventId, jobId, mediaPageTrackEvent);
            }
        }
    }

    /**
     * Listeners receive this job's jobId, not mediaResult.getJobId(). A null result is logged and
     * still forwarded.
     */
    public void mediaDidCompleteFromPage(SSZMediaResult mediaResult) {
        if(mediaResult != null){
            MediaLog.info(TAG, "mediaDidCompleteFromPage : mediaResult.jobId = " + mediaResult.getJobId());
        }else{
            MediaLog.info(TAG, "mediaDidCompleteFromPage : mediaResult = null");
        }
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidCompleteFromPage(jobId, mediaResult);
            }
        }
    }

    /**
     * Asks every callback and returns true if at least one wants to intercept. With no callbacks
     * registered it returns false.
     */
    public boolean shouldInterceptMediaOperation(Context context, int operationId, Object params) {
        MediaLog.debug(TAG, "shouldInterceptMediaOperation : operationId = " + operationId
                + " ; params = " + params
                + " ; jobId = " + this.jobId);
        boolean intercept = false;
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                // The call sits on the left of the OR so it runs for every callback even after one
                // has returned true. For example, if the results are true then false, both are
                // asked and the method returns true.
                intercept = mediaCallBack.shouldInterceptMediaOperation(context, operationId, jobId, params) || intercept;
            }
        }
        return intercept;
    }

    /**
     * Forwards the compose model as received, with this job's jobId.
     */
    public void mediaDidCompleteUpload(SSZMediaComposeModel mediaComposeModel) {
        MediaLog.debug(TAG, "mediaDidCompleteUpload : mediaComposeModel = " + mediaComposeModel
                + "; jobId = " + jobId);
        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaDidCompleteUpload(jobId, mediaComposeModel);
            }
        }
    }

    /**
     * True once setStitchCameraData has been given a non-null value; passing null makes it false
     * again.
     */
    public boolean hasStitchCameraData() {
        return stitchCameraData != null;
    }

    /**
     * Passes the caller's Context and errCode through unchanged to each callback.
     */
    public void mediaOpenStitchFail(Context context, int errCode) {
        MediaLog.info(TAG, "mediaOpenStitchFail jobId=" + jobId + "  errcode = " + errCode);

        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaOpenStitchFail(context, jobId, errCode);
            }
        }
    }

    /**
     * Passes the caller's Context and errCode through unchanged to each callback's duet handler.
     */
    public void mediaOpenDuetFail(Context context, int errCode) {
        MediaLog.info(TAG, "mediaOpenStitchFail jobId=" + jobId + "  errcode = " + errCode);

        for (SSZMediaCallBack mediaCallBack : mediaCallBacks) {
            if (mediaCallBack != null) {
                mediaCallBack.mediaOpenDuetFail(context, jobId, errCode);
            }
        }
    }

    public boolean isHasCheckConfigParams() {
        return hasCheckConfigParams;
    }

    public void setHasCheckConfigParams(boolean hasCheckConfigParams) {
        this.hasCheckConfigParams = hasCheckConfigParams;
        MediaLog.debug(TAG, "setHasCheckConfigParams : hasCheckConfigParams = " + hasCheckConfigParams + " ; jobId = " + jobId);
    }



    public String getJobId() {
        return jobId;
    }

    /**
     * Only records the wish to finish. Whether the job may actually be removed is reported by
     * requireRemoveLock once the hold count drops to zero or below.
     */
    public void markFinish() {
        MediaLog.debug(TAG, "MediaJobLock markFinish");
        requireFinish.set(true);
    }

    /**
     * Adds one hold; each call should be matched by one requireRemoveLock.
     */
    public void requireLock() {
        MediaLog.debug(TAG, "MediaJobLock requireLock");
        removeLock.incrementAndGet();
    }

    /**
     * Releases one hold and reports whether the job may now be removed. For example, after two
     * requireLock calls and a markFinish, the first call leaves the count at 1 and returns false,
     * and the second leaves it at 0 and returns true. If markFinish comes only after the last
     * release, no call here returns true until another lock/release pair happens.
     */
    public boolean requireRemoveLock() {
        int count = removeLock.decrementAndGet();
        MediaLog.debug(TAG, "MediaJobLock requireRemoveLock value = " + count);
        // The count and the flag are read separately, so the result reflects the moment each one
        // was read.
        return count <= 0 && requireFinish.get();
    }

}
