/*
 * Wraps either an Android MediaCodec hardware encoder or a native soft encoder, reached through
 * SSZEncoderUtils and a JNI context handle, behind the SSZEncoder contract. start() calls
 * setUpEncoderByConfig. That method first applies any config queued by setVideoConfig, builds the
 * MediaFormat and opens a JNI context, then tries hardware or soft setup in an order chosen by
 * encoderType and remote flags, falling back from one to the other. encode() may drop the frame,
 * stamps a pts relative to init(), converts colorType 119 frames, and feeds the soft path or
 * MediaCodec; each output buffer goes to the callback's onEncodeSuccess. Setup rewrites
 * mConfig.encoderType to record the live path (1 hardware, 2 soft), and stop, changeBitrate,
 * getFormat and isSoftEncoder branch on that value.
 */
package com.dalveren.sz.yasea.encode;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;


import com.velviria.player.config.MMCConfigManager;
import com.dalveren.shopeexlog.config.SimpleXLog;
import com.dalveren.sz.mmsplayercommon.util.YuvUtils;
import com.dalveren.sz.videoutils.SSZEncoderUtils;
import com.dalveren.sz.yasea.contract.SSZAVFrame;
import com.dalveren.sz.yasea.contract.SSZEncoder;
import com.dalveren.sz.yasea.contract.SSZPushSource;
import com.dalveren.sz.yasea.contract.SSZSize;
import com.dalveren.sz.yasea.contract.SSZVideoConfig;
import com.dalveren.sz.yasea.contract.SSZVideoStream;
import com.dalveren.sz.yasea.contract.monitor.SSZEncodeMonitor;
import com.dalveren.sz.yasea.tracking.VideoTrackingDataHelper;
import com.dalveren.sz.yasea.util.SSZVideoUtil;
import com.dalveren.szconfigurationcenter.ConfigurationScene;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SSZVideoEncoder implements SSZEncoder {
    private static final String TAG = "SSZVideoEncoder";

    /**
     * Start time in microseconds, set by init(). encode subtracts it from the current
     * nanoTime-based clock, so pts counts up from the init call.
     */
    private long mPresentTimeUs;

    private SSZVideoConfig mConfig;
    /**
     * Config queued by setVideoConfig, possibly from another thread. Only switchConfig moves it
     * into mConfig, at the start of setUpMediaFormat, so it takes effect on the next start or
     * rebot.
     */
    private volatile SSZVideoConfig mTempConfig;

    /**
     * One BufferInfo reused by every dequeueOutputBuffer and softEncode call. This same instance
     * is handed to onEncodedAnnexbFrame for each output frame.
     */
    private MediaCodec.BufferInfo mBuffInfo = new MediaCodec.BufferInfo();
    private MediaCodec encoder;
    /**
     * Codec info picked by chooseVideoEncoder. Its name is used to create the MediaCodec, and
     * isHevcCodec checks it to choose the HEVC or AVC output handling.
     */
    private MediaCodecInfo vmci;
    /**
     * Color format set on the hardware format. setHardEncoderParam replaces it with
     * chooseVideoEncoder's result, which is -1 when no encoder matches and 0 when no YUV420 format
     * is in range.
     */
    private int mVideoColorFormat = MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar;
    private MediaFormat videoFormat;
    /**
     * Frame size the encoder is built for. It starts from config, and checkFormat, switchConfig
     * and updateInputFormat can replace it. The MediaFormat, the soft buffer size and
     * getOutputSize all come from it.
     */
    private int realWidth;
    private int realHeight;
    /**
     * Output array for nv21ToNv12, passed back in on each call so the conversion can reuse it.
     */
    private byte[] yuv420datanew;

    /**
     * Path actually set up: 1 hardware, 2 soft. It starts at 3 until the first setup, and
     * getFormat and getCodecType read it.
     */
    private int mVideoEncoderType = 3;
    private SSZEncoder.SSZEncodeCallback mCallback;
    /**
     * Set to true by switchConfig when a queued config is applied, and cleared at the end of a
     * successful start. getFormat uses it.
     */
    private boolean isChangeConfig = false;

    //add x264Encoder
    private long jniContext = 0;
    /**
     * Color format written into videoFormat by setSoftEncoderParam and reported by getFormat for
     * the soft path. On the hardware path, setHardEncoderParam later overwrites it in the format.
     */
    private final int mSoftEncodeColorFormat = 19;
    private boolean canSoftEncode = false;
    /**
     * Direct buffer of realWidth*realHeight bytes that softEncode writes its output into.
     * initYuvConfig allocates it only when encoderType is not 1.
     */
    private ByteBuffer mSoftEncodedBuffer;

    private VideoTrackingDataHelper mVideoTrackingDataHelper;

    /**
     * Codec config buffers cached from BUFFER_FLAG_CODEC_CONFIG output and re-sent ahead of each
     * key frame. The AVC one is cleared whenever a new MediaCodec starts.
     */
    private SPSPPSUtil.SPSPPSNal mSpsppsNal = null;
    private SPSPPSUtil.SPSPPSVPSNal mSpsppsvpsNal = null;

    /**
     * Code type given to the tracking helper: 10 by default, 11 when the hardware codec name is
     * HEVC, 20 after soft setup.
     */
    private int mCodeType = 10;

    /**
     * Codec selector. 1 yields the HEVC mime when SSZVideoUtil reports hardware HEVC support; any
     * other value yields AVC. backupAvcCodec can lower it to 0.
     */
    private volatile int mConfigCodec = 0; //默认H264

    private final SSZEncodeMonitor sszEncodeMonitor;

    /**
     * Counters for isNeedDropFrame. They are reset together once per frameRate frames.
     */
    private int mFrameIndex = 0;
    private int mDropFrameCount = 0;

    /**
     * Remote flags, read once in the constructor. Later changes to those keys do not reach an
     * existing encoder.
     */
    private boolean enableStrideAdapt = false;
    private volatile boolean disableFormatCheck = false;
    private volatile boolean enableBackAvcFromHevc = false;
    private volatile boolean enableHevcConfigFix = false;

    private volatile String softEncoderParams = null;
    private volatile boolean enableSoftParams = false;
    private volatile boolean disableAdaptProfile = false;
    private volatile boolean enableSoftEncoderWithExtra = false;

    /**
     * Told about the padded size when updateInputFormat finds a stride or slice height larger than
     * the frame.
     */
    private SSZPushSource.PushSizeChangedCallback pushSizeChangedCallback = null;

    /**
     * Captures config, callback, monitor and tracking helper, and seeds size and codec from
     * config. No encoder is created until start().
     */
    public SSZVideoEncoder(SSZVideoConfig config, SSZEncodeCallback callback, SSZEncodeMonitor sszEncodeMonitor, VideoTrackingDataHelper videoTrackingDataHelper) {
        this.mConfig = config;
        this.mCallback = callback;
        this.sszEncodeMonitor = sszEncodeMonitor;
        this.mVideoTrackingDataHelper = videoTrackingDataHelper;

        this.realWidth = config.realWidth;
        this.realHeight = config.realHeight;

        this.mConfigCodec = mConfig.codec;

        enableStrideAdapt = MMCConfigManager.getBooleanForKey("mmc_push_enable_encode_align_fix");
        disableFormatCheck = MMCConfigManager.getBooleanForKey("mmc_push_disable_encode_format_check");
        enableBackAvcFromHevc = MMCConfigManager.getBooleanForKey("mmc_push_enable_hevc_backto_avc");
        enableHevcConfigFix = MMCConfigManager.getBooleanForKey("mmc_push_enable_hevc_config_fix");
        enableSoftParams = MMCConfigManager.getBooleanForKey("mmc_push_enable_soft_params");
        disableAdaptProfile = MMCConfigManager.getBooleanForKey("mmc_push_disable_adapt_profile");
        enableSoftEncoderWithExtra = MMCConfigManager.getBooleanForKey("mmc_push_enable_soft_encoder_with_extra");
    }

    public void setPushSizeChangeCallback(SSZPushSource.PushSizeChangedCallback cb) {
        pushSizeChangedCallback = cb;
    }

    /**
     * Case-sensitive match on the codec name containing "HEVC" or "hevc". A name with any other
     * casing, or a null vmci, counts as not HEVC.
     */
    public boolean isHevcCodec(MediaCodecInfo vmci) {
        if (vmci != null && vmci.getName() != null) {
            return vmci.getName().contains("HEVC") || vmci.getName().contains("hevc");
        }

        return false;
    }

    @Override
    public void init() {
        // nanoTime/1000 gives microseconds from a monotonic clock, so pts values do not jump if
        // wall time changes.
        mPresentTimeUs = System.nanoTime() / 1000;
    }

    private void initYuvConfig() {
        // The hardware path never touches mSoftEncodedBuffer, so it is only allocated when
        // encoderType is not 1. Its size follows realWidth/realHeight at start time.
        if (mConfig.encoderType != 1) {
            mSoftEncodedBuffer = ByteBuffer.allocateDirect(realWidth * realHeight);
        }
    }

    /**
     * Returns true, with no check, before any format exists or when encoderType is not 1 or 3;
     * after soft setup encoderType is 2, so soft encoding skips it. On a size mismatch it stores
     * the frame size and returns false, which makes encode fail. Example: format 720x1280, frame
     * 540x960 → realWidth 540, realHeight 960, false; the next setUpMediaFormat builds the format
     * at 540x960.
     */
    private boolean checkFormat(int realWidth, int realHeight) {
        if (videoFormat == null) {
            return true;
        }

        if (mConfig.encoderType != 1 && mConfig.encoderType != 3) {
            return true;
        }

        int vW = videoFormat.getInteger(MediaFormat.KEY_WIDTH);
        int vH = videoFormat.getInteger(MediaFormat.KEY_HEIGHT);

        if (vW != realWidth || vH != realHeight) {
            SimpleXLog.debug(TAG, "codec format do not match frame size. reboot soft codec." + "codec format " + vW + "*" + vH + ", frame size " + realWidth + "*" + realHeight);

            this.realWidth = realWidth;
            this.realHeight = realHeight;

            return false;
        }

        return true;
    }

    /**
     * Drops needDropFrameCount frames out of every frameRate frames, spaced evenly. Example:
     * frameRate 30, count 5 → interval 6. Indexes 1, 7, 13, 19 and 25 are dropped, and at index 30
     * both counters reset. The index is bumped before the test, so the first frame of each cycle
     * is dropped.
     */
    private boolean isNeedDropFrame() {
        int dropFrameCount = mConfig.needDropFrameCount;

        if (dropFrameCount > 0) {
            mFrameIndex++;
            if (mFrameIndex % (mConfig.frameRate / dropFrameCount) == 1 && mDropFrameCount < dropFrameCount) {
                mDropFrameCount++;
                return true;
            } else if (mFrameIndex % mConfig.frameRate == 0) {
                mDropFrameCount = 0;
                mFrameIndex = 0;
            }
        }
        return false;
    }

    /**
     * Applies any queued config first, so size, codec and rates below come from the newest config.
     * The I-frame interval is gop/frameRate in whole seconds: gop 60 at 30 fps → 2, gop 45 → 1.
     * KEY_LEVEL needs API 23, and the QP bounds need API 31 and are set only when positive.
     */
    private void setUpMediaFormat() {
        switchConfig();

        boolean isH265Supported = SSZVideoUtil.isH265HWEncoderSupport();
        videoFormat = MediaFormat.createVideoFormat(getCodeCName(mConfigCodec, isH265Supported), realWidth, realHeight);
        videoFormat.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, 0);
        videoFormat.setInteger(MediaFormat.KEY_BIT_RATE, mConfig.bitrate);
        videoFormat.setInteger(MediaFormat.KEY_FRAME_RATE, mConfig.frameRate);
        SimpleXLog.debug(TAG, "encoding frame rate = " + mConfig.frameRate + "，" + "mConfig.bitrate = " + mConfig.bitrate);
        videoFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, mConfig.gop / mConfig.frameRate);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            videoFormat.setInteger(MediaFormat.KEY_LEVEL, mConfig.level);
        }

        // The config holds AVC profile constants. When the created format's mime is HEVC they are
        // mapped through convertProfileHevc; otherwise the configured profile is used as is.
        if (!disableAdaptProfile) {
            int profile = mConfig.profile;
            String encodeMime = "";
            if (videoFormat != null && videoFormat.containsKey(MediaFormat.KEY_MIME)) {
                encodeMime = videoFormat.getString(MediaFormat.KEY_MIME);
            }
            if (!TextUtils.isEmpty(encodeMime)) {
                if (encodeMime.contains("hevc") || encodeMime.contains("HEVC")) {
                    profile = convertProfileHevc(mConfig.profile);
                }

                videoFormat.setInteger(MediaFormat.KEY_PROFILE, profile);
            } else {
                videoFormat.setInteger(MediaFormat.KEY_PROFILE, mConfig.profile);
            }
        } else {
            videoFormat.setInteger(MediaFormat.KEY_PROFILE, mConfig.profile);
        }
        SimpleXLog.debug(TAG, "video encoder level = " + mConfig.level + " video encoder profile = " + mConfig.profile);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            if (mConfig.videoMaxQP > 0) {
                videoFormat.setInteger(MediaFormat.KEY_VIDEO_QP_MAX, mConfig.videoMaxQP);
            }
            if (mConfig.videoMinQp > 0) {
                videoFormat.setInteger(MediaFormat.KEY_VIDEO_QP_MIN, mConfig.videoMinQp);
            }

            SimpleXLog.info(TAG, "videoFormat{maxqp:" + mConfig.videoMaxQP + ",minqp:" + mConfig.videoMinQp + "}");
        }
    }

    /**
     * Order matters. setSoftEncoderParam pushes settings to the JNI context and sets the soft
     * color format, then setHardEncoderParam picks the codec and overwrites the color format. If
     * no encoder matched, vmci is null and getName throws inside the try, so control reaches the
     * catch.
     */
    private boolean setUpHardEncoder() {
        setSoftEncoderParam();
        setHardEncoderParam();

        try {
            encoder = MediaCodec.createByCodecName(vmci.getName());
            encoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            // After configure, the codec's input format may report a stride or slice height larger
            // than the frame. In that case the codec is released and rebuilt at the padded size.
            // Example: width 540, stride 544 → realWidth 544, reconfigured 544 wide.
            if (enableStrideAdapt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MediaFormat outputFormat = encoder.getInputFormat();
                Pair<Integer, Integer> size = updateInputFormat(outputFormat, mConfig.realWidth, mConfig.realHeight);
                if (size.first != mConfig.realWidth || size.second != mConfig.realHeight) {
                    encoder.release();

                    videoFormat.setInteger(MediaFormat.KEY_WIDTH, realWidth);
                    videoFormat.setInteger(MediaFormat.KEY_HEIGHT, realHeight);

                    encoder = MediaCodec.createByCodecName(vmci.getName());
                    encoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                }
            }

            encoder.start();
            // A newly started codec emits its own config buffer, so the cached AVC config is
            // dropped to avoid sending stale headers.
            mSpsppsNal = null;
            SimpleXLog.info(TAG, "create MediaCodec win.");
        } catch (Exception e) {
            SimpleXLog.error(TAG, "create vencoder failed.");
            e.printStackTrace();
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            // On failure the encoder is released and the AVC fallback is tried. That fallback
            // returns false unless HEVC was requested and enableBackAvcFromHevc is on.
            return backupAvcCodec();
        }

        return true;
    }

    /**
     * Blocks until an input buffer is free (timeout -1), queues the whole array, then drains every
     * output buffer already ready, without waiting. Output may therefore lag input, and one call
     * can emit several frames or none. Any exception reports onEncodeFail and returns false.
     */
    private boolean onProcessedYuvFrame(byte[] yuvFrame, long pts) {
        try {
            ByteBuffer[] inBuffers = encoder.getInputBuffers();
            ByteBuffer[] outBuffers = encoder.getOutputBuffers();
            int inBufferIndex = encoder.dequeueInputBuffer(-1);
            if (inBufferIndex >= 0) {
                ByteBuffer bb = inBuffers[inBufferIndex];
                bb.clear();
                bb.put(yuvFrame, 0, yuvFrame.length);
                encoder.queueInputBuffer(inBufferIndex, 0, yuvFrame.length, pts, 0);
            }

            for (;;) {
                int index = encoder.dequeueOutputBuffer(mBuffInfo, 0);
                if (index >= 0) {
                    ByteBuffer outBuffer = outBuffers[index];
                    // Flags are compared with ==, so only buffers whose flags are exactly
                    // CODEC_CONFIG or exactly KEY_FRAME are caught. Each key frame is preceded by
                    // the cached config, stamped with that key frame's pts and rewound so it can
                    // be re-read. Errors here are only logged, so the frame itself is still sent.
                    if (isHevcCodec(vmci)) {
                        try {
                            if (mBuffInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                mSpsppsvpsNal = SPSPPSUtil.getSPSPPSVPS(outBuffer, mBuffInfo);
                            } else if (mBuffInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                if (mSpsppsvpsNal != null) {
                                    mSpsppsvpsNal.bi.presentationTimeUs = mBuffInfo.presentationTimeUs;
                                    mSpsppsvpsNal.es.rewind();
                                    onEncodedAnnexbFrame(mSpsppsvpsNal.es, mSpsppsvpsNal.bi, 1);
                                }
                            }
                        } catch (Throwable t) {
                            SimpleXLog.error(TAG, Log.getStackTraceString(t));
                        }
                        // Every output buffer is forwarded, config buffers included, with frame
                        // type 1 for HEVC.
                        onEncodedAnnexbFrame(outBuffer, mBuffInfo, 1);
                    } else {
                        try {
                            if (mBuffInfo.flags == MediaCodec.BUFFER_FLAG_CODEC_CONFIG) {
                                mSpsppsNal = SPSPPSUtil.getSpsPpsInfo(outBuffer, mBuffInfo);
                            } else if (mBuffInfo.flags == MediaCodec.BUFFER_FLAG_KEY_FRAME) {
                                if (mSpsppsNal != null) {
                                    mSpsppsNal.bi.presentationTimeUs = mBuffInfo.presentationTimeUs;
                                    mSpsppsNal.es.rewind();
                                    onEncodedAnnexbFrame(mSpsppsNal.es, mSpsppsNal.bi, 0);
                                }
                            }
                        } catch (Throwable t) {
                            SimpleXLog.error(TAG, Log.getStackTraceString(t));
                        }
                        // Same forwarding for AVC output, with frame type 0.
                        onEncodedAnnexbFrame(outBuffer, mBuffInfo, 0);
                    }
                    // The buffer goes back to the codec right after the callback returns, so
                    // consumers must use its bytes inside the callback.
                    encoder.releaseOutputBuffer(index, false);
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mCallback.onEncodeFail(this, null);
            return false;
        }
        return true;
    }

    /**
     * Variant that takes a ByteBuffer. put copies the buffer's remaining bytes from its current
     * position, while size is what is queued. It does no config caching and always sends frame
     * type 0.
     */
    private boolean onProcessYuvFrameFromByteBuffer(ByteBuffer yuvFrame, int size, long pts) {
        try {
            ByteBuffer[] inBuffers = encoder.getInputBuffers();
            ByteBuffer[] outBuffers = encoder.getOutputBuffers();
            int inBufferIndex = encoder.dequeueInputBuffer(-1);
            if (inBufferIndex >= 0) {
                ByteBuffer bb = inBuffers[inBufferIndex];
                bb.clear();
                bb.put(yuvFrame);
                encoder.queueInputBuffer(inBufferIndex, 0, size, pts, 0);
            }

            for (;;) {
                int index = encoder.dequeueOutputBuffer(mBuffInfo, 0);
                if (index >= 0) {
                    ByteBuffer outBuffer = outBuffers[index];
                    onEncodedAnnexbFrame(outBuffer, mBuffInfo, 0);
                    encoder.releaseOutputBuffer(index, false);
                } else {
                    break;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            mCallback.onEncodeFail(this, null);
            return false;
        }
        return true;
    }

    /**
     * frameType is 1 for hardware HEVC output and 0 for AVC and soft output.
     */
    private void onEncodedAnnexbFrame(ByteBuffer es, MediaCodec.BufferInfo ebi, int frameType) {
        mCallback.onEncodeSuccess(this, new SSZVideoStream(es, ebi, frameType));
    }

    /**
     * True only while a MediaCodec instance exists, between hardware setup and stop.
     */
    public boolean canHardEncode() {
        return encoder != null;
    }

    @Override
    public boolean encode(SSZAVFrame avFrame, boolean isKey) {
        boolean isDropFrame = isNeedDropFrame();
        if (isDropFrame) {
            return true;
        }

        boolean result = true;

        //Calculate time
        long pts = System.nanoTime() / 1000 - mPresentTimeUs;

        SSZAVFrame.SSZVideoFrame videoFrame = (SSZAVFrame.SSZVideoFrame) avFrame;

        // A size mismatch returns false without encoding. realWidth/realHeight have already been
        // updated for the next setup.
        if (!disableFormatCheck && !checkFormat(videoFrame.width, videoFrame.height)) {
            return false;
        }

        byte[] frame = videoFrame.avData;

        // Frames with colorType 119 go through nv21ToNv12 into the reused array; any other
        // colorType is passed on unchanged.
        if (videoFrame.colorType == 119) {
            yuv420datanew = YuvUtils.nv21ToNv12(videoFrame.avData, yuv420datanew, videoFrame.width, videoFrame.height);
            frame = yuv420datanew;
        }

        // Every encoderType other than 1 takes the soft path, and swYuvFrame's result is not used,
        // so result stays true there.
        if (mConfig.encoderType != 1) {
            swYuvFrame(frame, 0, videoFrame.width, videoFrame.height, pts);
        } else {
            result = onProcessedYuvFrame(frame, pts);
        }

        return result;
    }

    public void setChangeConfig(boolean changeConfig) {
        this.isChangeConfig = changeConfig;
    }

    private boolean swYuvFrame(byte[] frame, int frameOffset, int vw, int vh, long pts) {
        // softEncode fills mBuffInfo and writes into mSoftEncodedBuffer, returning the encoded
        // byte count.
        int encodeSize = SSZEncoderUtils.softEncode(jniContext, mBuffInfo, mSoftEncodedBuffer, frame, frameOffset, pts, 808596553, 808596553, vw, vh, false, 0);

        // Positive counts are framed as [0, encodeSize) and sliced, so the callback sees only the
        // encoded bytes. Zero or negative sends nothing and returns false.
        if (encodeSize > 0) {
            mSoftEncodedBuffer.position(0);
            mSoftEncodedBuffer.limit(encodeSize);
            onEncodedAnnexbFrame(mSoftEncodedBuffer.slice(), mBuffInfo, 0);
            return true;
        }
        return false;
    }

    /**
     * Always writes the soft color format into videoFormat and sends a config to the JNI context,
     * even before hardware setup. The soft* fields are used only when config enableSoftEncoder and
     * the remote flag are both on; otherwise the main profile, level, rate, gop, bitrate and
     * preset are used.
     */
    private void setSoftEncoderParam() {
        int profile = convertProfileToX264(mConfig.profile);
        int level = mConfig.level;

        SimpleXLog.debug(TAG, "video encoder level = " + mConfig.level + " video encoder profile = " + mConfig.profile + " " + realWidth + "*" + realHeight);

        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mSoftEncodeColorFormat);

        if (mConfig.enableSoftEncoder && enableSoftEncoderWithExtra) {
            SSZEncoderUtils.setEncoderConfigWithThreads(jniContext, mConfig.softThreadCount, convertProfileToX264(mConfig.softProfile),
                    mConfig.softLevel, realWidth, realHeight, mConfig.softFrameRate,
                    mConfig.softGop, mConfig.softBitrate, mConfig.softBFrames, mConfig.softILookahead, mConfig.softRcMode, mConfig.softPreset, mConfig.softParamsKey, mConfig.softParamsValue);
        } else {
            SSZEncoderUtils.setEncoderConfigWithThreads(jniContext, mConfig.threads, profile, level, realWidth, realHeight, mConfig.frameRate, mConfig.gop, mConfig.bitrate,
                    mConfig.x264present);
        }
    }

    /**
     * Chooses the codec and returns its color format, or -1 when none is found. It picks the
     * largest format in the YUV420Planar..YUV420SemiPlanar range (19..21). Example: supports 21
     * and 2135033992 → 21; supports only 19 → 19; none in range → 0.
     */
    private int chooseVideoEncoder() {
        vmci = chooseVideoEncoder(null);

        if (vmci == null) {
            return -1;
        }

        boolean isH265Supported = SSZVideoUtil.isH265HWEncoderSupport();

        int matchedColorFormat = 0;
        int matchedProfile = -1;
        int matchedLevel = -1;
        MediaCodecInfo.CodecCapabilities cc =
                vmci.getCapabilitiesForType(getCodeCName(mConfigCodec, isH265Supported));

        for (int i = 0; i < cc.colorFormats.length; i++) {
            int cf = cc.colorFormats[i];
            SimpleXLog.info(TAG, String.format("vencoder %s supports color fomart 0x%x(%d)", vmci.getName(), cf, cf));

            if (cf >= cc.COLOR_FormatYUV420Planar && cf <= cc.COLOR_FormatYUV420SemiPlanar) {
                if (cf > matchedColorFormat) {
                    matchedColorFormat = cf;
                }
            }
        }

        // Sorts supported profiles and levels ascending and keeps the largest one not above the
        // configured value, or -1 if none. Example: config profile 8, supported 1, 2, 8 → 8;
        // config 4 with the same list → 2.
        if (enableHevcConfigFix) {
            List<Integer> profileList = new ArrayList<>();
            List<Integer> levelList = new ArrayList<>();
            for (int i = 0; i < cc.profileLevels.length; i++) {
                MediaCodecInfo.CodecProfileLevel cpl = cc.profileLevels[i];
                SimpleXLog.info(TAG, String.format("vencoder %s support profile %d, level %d", vmci.getName(), cpl.profile, cpl.level));

                profileList.add(cpl.profile);
                levelList.add(cpl.level);
            }

            Collections.sort(profileList);
            Collections.sort(levelList);

            for (Integer profile:profileList) {
                if (mConfig != null && mConfig.profile >= profile) {
                    matchedProfile = profile;
                }
            }

            for (Integer level:levelList) {
                if (mConfig != null && mConfig.level >= level) {
                    matchedLevel = level;
                }
            }

            adjustProfileAndLevel(matchedProfile, matchedLevel);
        }

        // Case-insensitive names map to MediaCodec bitrate mode ids: cq 0, vbr 1, cbr 2, cbr_fd 3.
        // The mode is set only when the codec reports support; an unknown name sets nothing.
        if (mConfig.bitrateMode != null && !mConfig.bitrateMode.isEmpty()) {
            int bitrateId = -1;
            if (mConfig.bitrateMode.toLowerCase().equals("cq")) {
                bitrateId = 0;
            } else if (mConfig.bitrateMode.toLowerCase().equals("vbr")) {
                bitrateId = 1;
            } else if (mConfig.bitrateMode.toLowerCase().equals("cbr")) {
                bitrateId = 2;
            } else if (mConfig.bitrateMode.toLowerCase().equals("cbr_fd")) {
                bitrateId = 3;
            }

            if (bitrateId >= 0 && cc.getEncoderCapabilities().isBitrateModeSupported(bitrateId)) {
                videoFormat.setInteger(MediaFormat.KEY_BITRATE_MODE, bitrateId);
                SimpleXLog.info(TAG, "videoFormat{bitrateMode:" + mConfig.bitrateMode + " - " + bitrateId + "}");
            }
        }

        SimpleXLog.info(TAG, String.format("vencoder %s choose color format 0x%x(%d)",
                vmci.getName(), matchedColorFormat, matchedColorFormat));

        return matchedColorFormat;
    }

    /**
     * Needs a callback and config. A blacklisted device only logs and skips the hardware-first
     * branch. encoderType 1 or 3 without forced soft tries hardware then soft. Forced soft or
     * encoderType 0 tries soft. Anything left tries soft, then hardware. If the forced soft
     * attempt fails, it falls through and soft is tried again before hardware.
     */
    private boolean setUpEncoderByConfig() {
        if (mCallback == null || mConfig == null) {
            return false;
        }

        boolean isBlackList = com.dalveren.szconfigurationcenter.ConfigurationCenter.getInstance().isBlackListed(ConfigurationScene.SCENE_PUSH);

        if (isBlackList) {
            SimpleXLog.error(TAG, "The mobile is in blackList");
        }

        setUpMediaFormat();

        com.dalveren.szconfigurationcenter.ConfigurationCenter.getInstance();
        // A new JNI context is opened on every setup. stop closes it, and start closes it when
        // setup fails.
        jniContext = SSZEncoderUtils.initJniVideoContext(2);
        //优化策略
        boolean enableSoft = false;

        if (mConfig.enableSoftEncoder && enableSoftEncoderWithExtra) {
            enableSoft = true;
        }

        mCodeType = 10;
        if ((mConfig.encoderType == 1 || mConfig.encoderType == 3) && !enableSoft && !isBlackList) {
            // mVideoColorFormat is read before setUpHardEncoder reassigns it, so this check sees
            // the value from the previous setup, or the initial value on the first start.
            if (mVideoColorFormat >= 0 && setUpHardEncoder()) {
                mVideoEncoderType = 1;
                if (isHevcCodec(vmci)) {
                    mCodeType = 11;
                }
                sszEncodeMonitor.onEncoderSetupSucc(1, mVideoEncoderType, mCodeType == 11 ? "H265":"H264");
                // Records hardware as the live path, so isSoftEncoder, stop, changeBitrate and
                // encode take the MediaCodec branches from now on.
                mConfig.encoderType = 1;
                return true;
            }

            sszEncodeMonitor.onEncoderSetupFail(1, 1, "H264");
            SimpleXLog.debug(TAG, "video encoder setup failed: " + "type = " + 1 + " codecType = " + "H264");
            if (setUpSoftEncoder()) {
                // Hardware failed, so the soft encoder is recorded as live with encoderType 2 and
                // code type 20.
                mConfig.encoderType = 2;
                mVideoEncoderType = 2;
                sszEncodeMonitor.onVideoSoftEncoderSetupSucc(2);
                sszEncodeMonitor.onEncoderSetupSucc(1, mVideoEncoderType, "H264");
                sszEncodeMonitor.onVideoHWEncoderFailed(mVideoEncoderType);
                mCodeType = 20;
                return true;
            }
            return false;
        }

        // Forced soft covers the remote extra flag with config enableSoftEncoder, or encoderType
        // 0, which rebot(true) sets.
        if ((enableSoft || mConfig.encoderType == 0) && setUpSoftEncoder()) {
            SimpleXLog.debug(TAG, "current config force use soft encoder " + mConfig.width + "*" + mConfig.height);
            mConfig.encoderType = 2;
            mVideoEncoderType = 2;
            sszEncodeMonitor.onVideoSoftEncoderSetupSucc(2);
            sszEncodeMonitor.onEncoderSetupSucc(1, mVideoEncoderType, "H264");
            sszEncodeMonitor.onVideoHWEncoderFailed(mVideoEncoderType);
            mCodeType = 20;
            return true;
        }

        if (setUpSoftEncoder()) {
            mVideoEncoderType = 2;
            sszEncodeMonitor.onVideoSoftEncoderSetupSucc(2);
            sszEncodeMonitor.onEncoderSetupSucc(1, mVideoEncoderType, "H264");
            mConfig.encoderType = 2;
            mCodeType = 20;
            return true;
        }

        sszEncodeMonitor.onEncoderSetupFail(1, 2, "H264");

        // Last resort after soft setup failed. A successful hardware setup here is reported to the
        // monitor as a soft-to-hardware switch.
        if (setUpHardEncoder()) {
            mConfig.encoderType = 1;
            mVideoEncoderType = 1;
            if (isHevcCodec(vmci)) {
                mCodeType = 11;
            }

            sszEncodeMonitor.onEncoderSetupSucc(1, mVideoEncoderType, mCodeType == 11 ? "H265":"H264");
            sszEncodeMonitor.onVideoSW2HWEncoder();
            return true;
        }

        return false;
    }

    /**
     * Only queues the config. Nothing changes until the next start or rebot runs setUpMediaFormat,
     * and both this and switchConfig lock on this instance.
     */
    synchronized public void setVideoConfig(SSZVideoConfig config) {
        mTempConfig = config;
    }

    /**
     * Must run after setUpMediaFormat. chooseVideoEncoder writes the bitrate mode and profile into
     * videoFormat, and this then writes the chosen color format.
     */
    private void setHardEncoderParam() {
        mVideoColorFormat = chooseVideoEncoder();
        videoFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT, mVideoColorFormat);
    }

    /**
     * Moves the queued config into mConfig once and clears the queue. It reloads size and codec
     * from it, which also undoes a codec lowered by backupAvcCodec.
     */
    synchronized public void switchConfig() {
        if (mTempConfig != null) {
            SimpleXLog.debug(TAG, "switchConfig " + mTempConfig.width + "|" + mTempConfig.height);
            mConfig = mTempConfig;
            mTempConfig = null;
            isChangeConfig = true;
            realWidth = mConfig.realWidth;
            realHeight = mConfig.realHeight;
            mConfigCodec = mConfig.codec;
        }
    }

    /**
     * Plain holder for soft encoder settings; isValid starts false.
     */
    public static class SoftEncoderParams {
        public int threads;
        public int softProfile;
        public int softLevel;
        public int frameRate;
        public int gop;
        public int bitrate;
        public String x264present;

        public boolean isValid = false;
    }
    @Override
    public void setExtendConfig(String params) {
        if (!TextUtils.isEmpty(params)) {
            softEncoderParams = params;
            SimpleXLog.debug(TAG, "setExtendConfig" + params);
        }
    }

    @Override
    public boolean start() {
        if (setUpEncoderByConfig()) {
            if (mVideoTrackingDataHelper != null) {
                mVideoTrackingDataHelper.setCodeType(mCodeType);
            }

            initYuvConfig();
            isChangeConfig = false;
            mCallback.onVideoEncodeReady(videoFormat);
            if (sszEncodeMonitor != null) {
                sszEncodeMonitor.onEncoderStart(1);
            }
            return true;
        } else {
            if (jniContext > 0) {
                SSZEncoderUtils.closeJniVideoContext(jniContext);
                jniContext = 0;
            }

            if (mCallback != null && mConfig != null) {
                if (sszEncodeMonitor != null) {
                    sszEncodeMonitor.onEncodeFail(1);
                }
            }
            return false;
        }
    }

    @Override
    public int getFormat() {
        if (isChangeConfig && mConfig.encoderType == 3) {
            if (mVideoEncoderType != 3) {
                return mVideoEncoderType == 2 ? mSoftEncodeColorFormat : mVideoColorFormat;
            }
        }

        if (mConfigCodec == 1) {
            return (mConfig.encoderType == 1 || mConfig.encoderType == 3) ? mVideoColorFormat:mSoftEncodeColorFormat;
        } else {
            return mConfig.encoderType == 1 ? mVideoColorFormat:mSoftEncodeColorFormat;
        }
    }

    @Override
    public boolean rebot(boolean forceUseSoft) {
        SimpleXLog.debug(TAG, "reboot encoder" + (forceUseSoft ? ", force using soft encoder" : ""));

        stop();

        if (forceUseSoft) {
            if (mConfig != null) {
                mConfig.encoderType = 0;
            }
        }

        boolean result = start();

        return result;
    }


    @Override
    public void stop() {
        //关闭软编码器
        if (mConfig.encoderType != 1) {
            SSZEncoderUtils.closeSoftEncoder(jniContext);
            canSoftEncode=false;
        }

        if (encoder != null) {
            try {
                encoder.stop();
            } catch (Exception e) {
                SimpleXLog.error(TAG, "VideoEncoder stop failed.");
            } finally {
                encoder.release();
                encoder = null;
            }
        }

        //Close JNI video context
        SSZEncoderUtils.closeJniVideoContext(jniContext);
        jniContext = 0;
    }

    public boolean isSoftEncoder() {
        // Any encoderType other than 1 counts, including 3 before setup has run.
        return mConfig.encoderType != 1;
    }

    @Override
    public void enableHardwareAccelerate(boolean enable) {

    }

    public SSZSize getOutputSize() {
        return new SSZSize(realWidth, realHeight);
    }

    public long getEncoderBitrate() {
        return mConfig != null ? mConfig.bitrate:0;
    }

    public int getGop() {
        return mConfig.gop;
    }

    /**
     * The value is passed through unchanged; MediaCodec reads PARAMETER_KEY_VIDEO_BITRATE in bits
     * per second. On hardware, 0 restores mConfig.bitrate; on soft, 0 returns false.
     * mConfig.bitrate is never updated, so getEncoderBitrate keeps reporting the configured value.
     */
    public boolean changeBitrate(int bitrateMbps) {
        Bundle mVideoBitrateBundle = new Bundle();

        if (mConfig.encoderType != 1) {
            if (bitrateMbps != 0) {
                SSZEncoderUtils.setEncoderResetBitrate(jniContext, bitrateMbps);
            } else {
                return false;
            }
        } else {
            if (bitrateMbps == 0) {
                mVideoBitrateBundle.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, mConfig.bitrate);
            } else {
                mVideoBitrateBundle.putInt(MediaCodec.PARAMETER_KEY_VIDEO_BITRATE, bitrateMbps);
            }

            if (encoder != null) {
                encoder.setParameters(mVideoBitrateBundle);
            } else {
                return false;
            }
        }
        return true;
    }

    public boolean isEnableBlackList() {
        return mConfig.enableBlackList;
    }

    public int getCodecType() {
        // 1 only when hardware is live and the codec name is HEVC; otherwise 0, including for soft
        // encoding.
        return (mVideoEncoderType == 1 && isHevcCodec(vmci)) ? 1:0;
    }

    @Override
    public String getEncoderInfo() {
        // Bitrate is shown divided by 1024 with integer division, e.g. 2000000 → 1953.
        return realWidth + " | " + realHeight + " | " + (mConfig.bitrate / 1024);
    }

    /**
     * HEVC needs both codec 1 and reported hardware support; every other case gives AVC.
     */
    public String getCodeCName(int configCodec, boolean isH265Supported) {
        if (isH265Supported && 1 == configCodec) {
            return MediaFormat.MIMETYPE_VIDEO_HEVC;
        } else {
            return MediaFormat.MIMETYPE_VIDEO_AVC;
        }
    }

    /**
     * Scans encoders in MediaCodecList order and returns the first that supports the mime. For
     * codec 1 with a null name, codecs that SSZVideoUtil.isSWCodec flags are skipped; for other
     * codecs the first match wins. A given name matches by substring. No match returns null.
     */
    private MediaCodecInfo chooseVideoEncoder(String name) {
        MediaCodecInfo ret = null;
        int nbCodecs = MediaCodecList.getCodecCount();
        boolean isH265Supported = SSZVideoUtil.isH265HWEncoderSupport();
        SimpleXLog.debug(TAG, "is H265 encoder supported = " + isH265Supported);
        for (int i = 0; i < nbCodecs; i++) {
            MediaCodecInfo mci = MediaCodecList.getCodecInfoAt(i);
            if (!mci.isEncoder()) {
                continue;
            }

            String[] types = mci.getSupportedTypes();
            for (int j = 0; j < types.length; j++) {
                if (types[j].equalsIgnoreCase(getCodeCName(mConfigCodec, isH265Supported))) {
                    SimpleXLog.info(TAG, String.format("vencoder %s types: %s", mci.getName(), types[j]));

                    if (mConfigCodec == 1) {
                        if (null == name && !SSZVideoUtil.isSWCodec(mci.getName())) {
                            return mci;
                        } else if (!TextUtils.isEmpty(name) &&
                                mci.getName() != null && mci.getName().contains(name)){
                            return mci;
                        }
                    } else {
                        if (null == name) {
                            return mci;
                        }

                        if (mci.getName().contains(name)) {
                            return mci;
                        }
                    }
                }
            }
        }

        return ret;
    }

    /**
     * Does nothing unless enableHevcConfigFix is on and both format and config exist. The profile
     * is written only when a match was found and it differs from the configured one; any error is
     * logged and swallowed.
     */
    private void adjustProfileAndLevel(int profile, int level) {
        if (!enableHevcConfigFix) {
            return;
        }

        if (videoFormat == null || mConfig == null) {
            return;
        }

        try {
            if (profile != -1 && mConfig.profile != profile) {
                videoFormat.setInteger(MediaFormat.KEY_PROFILE, profile);
                SimpleXLog.debug(TAG, "adjustProfile, config profile " + mConfig.profile + ", support " + profile);
            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (level != -1 && mConfig.level != level) {

                }
            }
        } catch (Throwable t) {
            SimpleXLog.info(TAG, "adjustProfileAndLevel failed");
        }
    }

    /**
     * AVC Baseline, Main and Extended, and any unknown value, map to HEVCProfileMain;
     * AVCProfileHigh maps to the literal 8.
     */
    private int convertProfileHevc(int profileConfig) {
        int profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
        switch (profileConfig) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileExtended:
                profile = MediaCodecInfo.CodecProfileLevel.HEVCProfileMain;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                profile = 8;
                break;
            default:
                break;
        }

        return profile;
    }

    /**
     * Maps AVC Baseline, Main and High to 1, 2 and 3 for the native config; every other value
     * gives 1.
     */
    private int convertProfileToX264(int profileConfig) {
        int profile = 1;
        switch (profileConfig) {
            case MediaCodecInfo.CodecProfileLevel.AVCProfileBaseline:
                profile = 1;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileMain:
                profile = 2;
                break;
            case MediaCodecInfo.CodecProfileLevel.AVCProfileHigh:
                profile = 3;
                break;
            default:
                break;
        }

        return profile;
    }

    /**
     * Takes the larger of the reported stride and the width, and of the slice height and the
     * height, so the size never shrinks. Example: 540x960 with stride 544 → 544x960.
     * realWidth/realHeight are always overwritten, and the callback fires only when the size
     * changed.
     */
    private Pair<Integer, Integer> updateInputFormat(MediaFormat format, int oldWidth, int oldHeight) {
        int stride = oldWidth;
        int sliceHeight = oldHeight;

        if (format != null) {
            if (format.containsKey(MediaFormat.KEY_STRIDE)) {
                stride = Math.max(format.getInteger(MediaFormat.KEY_STRIDE), oldWidth);
            }

            if (format.containsKey(MediaFormat.KEY_SLICE_HEIGHT)) {
                sliceHeight = Math.max(format.getInteger(MediaFormat.KEY_SLICE_HEIGHT), oldHeight);
            }
        }

        realWidth = stride;
        realHeight = sliceHeight;

        if (pushSizeChangedCallback != null) {
            if (stride != oldWidth || sliceHeight != oldHeight) {
                pushSizeChangedCallback.onPushSizeChanged(stride, sliceHeight);
            }
        }

        SimpleXLog.debug(TAG, "updateInputFormat format: " + format + " stride: " + stride + " sliceHeight: " + sliceHeight + " oldWidth:" + oldWidth + " oldHeight:" + oldHeight);

        return new Pair<>(stride, sliceHeight);
    }

    /**
     * Settings must be pushed to the JNI context before openSoftEncoder. canSoftEncode keeps the
     * result.
     */
    private boolean setUpSoftEncoder() {
        setSoftEncoderParam();
        canSoftEncode = SSZEncoderUtils.openSoftEncoder(jniContext);

        return canSoftEncode;
    }

    /**
     * Runs only when HEVC was requested, enableBackAvcFromHevc is on and a format exists. It
     * lowers mConfigCodec to 0, switches the mime to AVC and reruns both parameter steps, so
     * chooseVideoEncoder looks for an AVC encoder. It then builds the codec like setUpHardEncoder,
     * and on failure leaves encoder null and returns false.
     */
    private boolean backupAvcCodec() {
        if (mConfigCodec != 1 || !enableBackAvcFromHevc || videoFormat == null) {
            return false;
        }

        mConfigCodec = 0;

        videoFormat.setString(MediaFormat.KEY_MIME, getCodeCName(mConfigCodec, false));
        setSoftEncoderParam();
        setHardEncoderParam();

        try {
            if (encoder != null) {
                encoder.release();
            }

            encoder = MediaCodec.createByCodecName(vmci.getName());
            encoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);

            if (enableStrideAdapt && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                MediaFormat outputFormat = encoder.getInputFormat();
                Pair<Integer, Integer> size = updateInputFormat(outputFormat, mConfig.realWidth, mConfig.realHeight);
                if (size.first != mConfig.realWidth || size.second != mConfig.realHeight) {
                    encoder.release();

                    videoFormat.setInteger(MediaFormat.KEY_WIDTH, realWidth);
                    videoFormat.setInteger(MediaFormat.KEY_HEIGHT, realHeight);

                    encoder = MediaCodec.createByCodecName(vmci.getName());
                    encoder.configure(videoFormat, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                }
            }

            encoder.start();
            mSpsppsNal = null;
            SimpleXLog.info(TAG, "backup create MediaCodec win.");
        } catch (Exception e) {
            SimpleXLog.error(TAG, "backup create vencoder failed.");
            e.printStackTrace();
            if (encoder != null) {
                encoder.release();
                encoder = null;
            }
            return false;
        }

        return true;
    }
}
