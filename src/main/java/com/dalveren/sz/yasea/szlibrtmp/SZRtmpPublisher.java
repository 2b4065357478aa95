package com.dalveren.sz.yasea.szlibrtmp;

import android.media.MediaFormat;
import android.os.SystemClock;

import com.velviria.player.config.MMCConfigManager;
import com.dalveren.app.asm.fix.androidx.ThreadFixHelper;
import com.dalveren.sz.yasea.contract.monitor.SSZChannelMonitor;
import com.dalveren.sz.yasea.tracking.AudioTrackingDataHelper;
import com.dalveren.sz.yasea.tracking.VideoTrackingDataHelper;
import com.dalveren.szconfigurationcenter.ConfigurationCenter;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkExtendModel;
import com.dalveren.szconfigurationcenter.network.model.SSZPushSdkModel;

import java.net.SocketException;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.ListIterator;
import java.util.Objects;

/**
 * Implements IRtmpListener so the muxer created in the constructor can report connection,
 * handshake, stream-open and byte-count events back here, where they are forwarded to the monitor.
 */
public class SZRtmpPublisher implements IRtmpListener {

    private static final String TAG = "SZRTMP_Publisher";
    /**
     * Added to every dts handed to the muxer; at 0 the muxer receives the encoder's timestamps
     * unchanged.
     */
    private static final int CTS_OFFSET_IN_MS = 0;
    private String mUrl;
    private String mFixedUrl;
    private int mWidth;
    private int mHeight;

    /**
     * A value of 1 routes putEncodedData to putEncodedDataV2_0; any other value uses
     * newQosProcessRtmpBuffer.
     */
    private int dropFrameStrategy; // 丢帧策略开关

    /**
     * Gates every drop pass; the constructor sets it true and nothing in this class sets it false.
     */
    private boolean mNeedToDropGop = false;
    private double mEncodedFps = 0.0;
    private int mVideoFramesOfEncoded = 0;
    /**
     * Encoded-frame counters; their sum must exceed 240 before any drop pass runs, and both
     * connect() and initCountAndTime() zero them.
     */
    private int mTotalVideoFrameOfEncoded = 0;
    private int mTotalAudioFrameOfEncoded = 0;
    private long mLastEncodedFpsTime = 0L;
    /**
     * calVideoEncoderFps flags a low encode rate below this fps, but only once more than
     * SSP_INVALID_ENCODER_NUMBER (500) frames have been encoded.
     */
    private static final int SSP_SOFTWARE_MIN_ENCODER_FRAME_RATE = 10;

    private int videoFrameCount = 0;
    private int videoDataLength = 0;
    private long mLastBWReportedTime = 0L;
    private static final int UPLOAD_BINDWIDTH_REPORT_INTERVAL_IN_MS = 2000;
    private double mVideoUploadBindwidthInKBps = 0.0;
    // fps
    private double mUploadFps = 0.0;
    private long mLastFpsReportedTime = 0L;
    private long mLastGopSizeReportedTime = 0L;
    // gopsize report time length
    private static final int SSP_GOP_SIZE_REPORT_TIME = 2000;

    private int mAudioDataLength = 0;
    private int mAudioFrameCount = 0;
    private long mAudioLastTimeMillis = 0L;
    /**
     * Window length shared by the bitrate, send-fps, drop-count and weak-network reports.
     */
    private static final int UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS = 2000;
    private double mAudioUploadBindwidthInKBps = 0.0;

    private static final int SSP_INVALID_ENCODER_NUMBER = 500;

    private long mLastVideoEncDts = 0;
    private long mCurVideoSendDts = 0;

    private long mDropTotFrameNum = 0; // video + audio
    /**
     * Drop counters accumulate between reports; reportNetworkStatus sends the audio and video ones
     * and zeroes them about every 2000 ms.
     */
    private long mDropVideoFrameNum = 0;
    private long mDropAudioFrameNum = 0;
    private boolean mNeedVideoKeyFrame = false;
    private long mTotVideoFrameNum = 0;

    private long mInvalidTime = 0;
    private long mLastNetworReportedTime = 0;
    private long mLastNetworkWeakReportedTime = 0;
    /**
     * Set by newQosProcessRtmpBuffer2_0; while either is true, putEncodedDataV2_0 refuses incoming
     * non-key video until a key frame arrives.
     */
    private boolean isDrop_P_Frame = false;
    private boolean isDrop_I_Frame = false;
    private Thread worker;

    /**
     * Used only for wait/notify: the worker waits up to 500 ms on it and each publishAudioData or
     * publishVideoData call notifies it. The queues themselves are guarded by this, not by this
     * lock.
     */
    private final Object mFrameLock = new Object();

    /**
     * All three queues are read and written under synchronized(this); entries carry flvTagType 9
     * for video, 8 for audio or 10 for SEI.
     */
    private List<BufferData> mFlvTagCache = new LinkedList<>(); //Video、Audio总缓存队列
    private List<BufferData> mAudioTagCache = new LinkedList<>(); //首帧音频帧缓存，等待首帧画面后push
    private List<BufferData> mSeiCache = new LinkedList<>();

    private boolean mNetworkWeak = false;
    private int mQosDropFrameThreshold = 15;

    /**
     * Scratch result written by getH264NaluType and getH265NaluType; each call resets and rewrites
     * it before reading the NAL header byte.
     */
    public SrsAnnexbSearch annexb = new SrsAnnexbSearch();

    public SSZChannelMonitor mRtmpMonitorHandler;

    /**
     * Volatile because the worker reads it while stop() writes it from another thread; send errors
     * are reported as socket exceptions only while it is true.
     */
    private volatile boolean isInPushing = false;

    private SZRtmpFlvMuxer mFlvMuxer;
    public enum STATE {
        IDLE,
        RUNNING,
        STOPPED,
    }
    /**
     * IDLE after construction, RUNNING only after connect() gets a positive open result, STOPPED
     * after stop(), which makes a repeated stop() return at once.
     */
    private STATE mState;
    private int videoFrameCacheNumber = 0;  //数据缓冲区中视频帧数量
    private int audioFrameCacheNumber = 0;  //数据缓冲区中音频帧数量
    private int mVideoIFramePoint;

    /**
     * url() overwrites whatever value the four-argument constructor set.
     */
    private int socketType = 0; // 0: tcp, 2: srt
    private VideoTrackingDataHelper mVideoTrackingDataHelper;
    private AudioTrackingDataHelper mAudioTrackingDataHelper;

    private boolean hasPushVideo = false;// 是否推送过首帧画面

    /**
     * useDropGop selects dropGOPFrame within strategy 1; shouldDropUntilNextGop is raised when
     * that path trims a key frame and cleared by the next incoming key frame.
     */
    private boolean useDropGop = false;
    private boolean shouldDropUntilNextGop = false;

    // QOS配置
    private String qnConfig = null;

    // 传输配置，非空时优先于qnConfig使用
    private String mTransmissionConfig = "";

    /**
     * The drop strategy (0 when the push SDK model or its extend model is null), the QoS config
     * string and the drop-with-gop flag are read once here and kept in fields for the life of the
     * instance.
     */
    public SZRtmpPublisher(SSZChannelMonitor monitor,
                           VideoTrackingDataHelper videoTrackingDataHelper,
                           AudioTrackingDataHelper audioTrackingDataHelper) {
        super();
        this.mFlvMuxer = new SZRtmpFlvMuxer(this);
        this.mRtmpMonitorHandler = monitor;
        this.mState = STATE.IDLE;
        this.mNeedToDropGop = true;
        this.mVideoIFramePoint = 0;
        this.mVideoTrackingDataHelper = videoTrackingDataHelper;
        this.mAudioTrackingDataHelper = audioTrackingDataHelper;

        int strategy = 0;//默认策略
        SSZPushSdkModel pushSdkModel = ConfigurationCenter.getInstance().pushSdkModel;
        if(Objects.nonNull(pushSdkModel)) {
            SSZPushSdkExtendModel sszPushSdkExtendModel = pushSdkModel.getExtend();
            if (Objects.nonNull(sszPushSdkExtendModel)) {
                strategy = sszPushSdkExtendModel.getDropFrameStrategy();
            }
        }
        this.dropFrameStrategy = strategy;
        this.qnConfig = ConfigurationCenter.getInstance().pushQosConfig;
        this.useDropGop = MMCConfigManager.getBooleanForKey("mmc_pusher_drop_frame_with_gop");
        com.dalveren.shopeexlog.config.SimpleXLog.info(TAG,"dropFrameStrategy:  "+dropFrameStrategy);
    }

    // 先交给ThreadFixer处理，再启动线程
    public static void startThreadSafely(final Thread thread) {
        try {
            if (ThreadFixHelper.isEnabled()) {
                ThreadFixHelper.fixThread(thread);
            }
        } catch (Throwable th) {
            com.dalveren.app.apm.ApmReporter.getInstance().reportException(th);
        }
        thread.start();
    }

    /**
     * Counts each encoded video frame and, once 2000 ms have passed since the window began,
     * reports frames divided by the interval as fps. Example: 50 frames over 2000 ms give 1000.0 *
     * 50 / 2000 = 25.0 fps. When more than 500 frames have been encoded in total and that window's
     * rate is under 10 fps, onChannelVideoEncoderFrameRateLow fires as well.
     */
    private void calVideoEncoderFps() {
        long encodeTimestampMs = SystemClock.elapsedRealtime();
        // The first frame after a counter reset opens the window; the total is still 0 here
        // because it is incremented just below.
        if (0 == mTotalVideoFrameOfEncoded) {
            mLastEncodedFpsTime = SystemClock.elapsedRealtime();
        }

        mVideoFramesOfEncoded++;
        mTotalVideoFrameOfEncoded++;

        long interval = encodeTimestampMs - mLastEncodedFpsTime;
        if (interval >= UPLOAD_BINDWIDTH_REPORT_INTERVAL_IN_MS) {
            mEncodedFps = 1000.0 * mVideoFramesOfEncoded / interval;

            if (mRtmpMonitorHandler != null) {
                mRtmpMonitorHandler.onChannelVideoEncodeFpsChanged(mEncodedFps);
            }

            mVideoFramesOfEncoded = 0;
            mLastEncodedFpsTime = encodeTimestampMs;

            if (mTotalVideoFrameOfEncoded > SSP_INVALID_ENCODER_NUMBER && mEncodedFps < SSP_SOFTWARE_MIN_ENCODER_FRAME_RATE) {
                mRtmpMonitorHandler.onChannelVideoEncoderFrameRateLow(mEncodedFps);
            }
        }
    }

    /**
     * Measures only on a key frame (H.265 NAL 19 or 20, H.264 NAL 5) arriving at least 2000 ms
     * after the last measurement; key frames inside that window leave mVideoIFramePoint alone, so
     * the reported size counts frames since the last measured key frame. Example: measured key at
     * total 30, next measured key at total 90, size 60. Runs after calVideoEncoderFps, so the
     * total already includes the current frame.
     */
    private void calVideoGopSize(byte[] data, int codecType) {
        long nowTime = SystemClock.elapsedRealtime();
        if (nowTime - mLastGopSizeReportedTime >= SSP_GOP_SIZE_REPORT_TIME) {
            int gopSize = 0;
            if (codecType == 1) { //hevc
                int curNaluType = getH265NaluType(data);
                if (curNaluType == 19 || curNaluType == 20) {
                    gopSize = mTotalVideoFrameOfEncoded - mVideoIFramePoint;
                    mVideoIFramePoint = mTotalVideoFrameOfEncoded;

                    // A size of 0 or less, as after connect() zeroes the total while
                    // mVideoIFramePoint keeps its old value, is not reported but still moves the
                    // point and the timer.
                    if (gopSize > 0) {
                        mRtmpMonitorHandler.onChannelVideoGopSize(gopSize);
                    }

                    mLastGopSizeReportedTime = nowTime;
                }
            } else { //avc
                int curNaluType = getH264NaluType(data);
                if (curNaluType == 5) {
                    gopSize = mTotalVideoFrameOfEncoded - mVideoIFramePoint;
                    mVideoIFramePoint = mTotalVideoFrameOfEncoded;

                    if (gopSize > 0) {
                        mRtmpMonitorHandler.onChannelVideoGopSize(gopSize);
                    }

                    mLastGopSizeReportedTime = nowTime;
                }
            }
        }
    }

    /**
     * Runs on the worker for each audio entry about to be written, summing bytes; bytes per
     * millisecond equals KB/s, and times 1000 times 8 gives bits per second. Example: 64000 bytes
     * over 2000 ms give 32.0 KB/s, reported as 256000 bps.
     */
    private void calcAudioBitrateNew(int byteCount, int dts) {
        mAudioDataLength += byteCount;
        // mAudioFrameCount only returns to 0 in initCountAndTime, so this opens the window on the
        // first audio frame after start().
        if (0 == mAudioFrameCount) {
            mAudioLastTimeMillis = SystemClock.elapsedRealtime();
        }
        mAudioFrameCount++;
        long nowTime = SystemClock.elapsedRealtime();
        long interval = nowTime - mAudioLastTimeMillis;
        if (interval >= UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS) {
            mAudioUploadBindwidthInKBps = (double) mAudioDataLength / interval;
            double audioBitrateInBps = mAudioUploadBindwidthInKBps * 1000.0 * 8.0;
            mRtmpMonitorHandler.onChannelAudioBitrateChanged(audioBitrateInBps);
            mAudioLastTimeMillis = nowTime;
            mAudioDataLength = 0;
        }
    }

    /**
     * Keeps two separate 2000 ms windows on the worker: one over video bytes for bitrate, with the
     * same arithmetic as audio, and one over frames written for send fps. Example: 75 frames over
     * 2500 ms give 1000.0 * 75 / 2500 = 30.0 fps.
     */
    private void calcVideoFpsAndBitrateNew(int byteCount, int dts) {
        videoDataLength += byteCount;
        // Keyed on the encoder-side total, which publishVideoData increments before queuing, so
        // this restart happens only while no video has been encoded since connect() zeroed it.
        if (0 == mTotalVideoFrameOfEncoded) {
            mLastBWReportedTime = SystemClock.elapsedRealtime();
            mLastFpsReportedTime = SystemClock.elapsedRealtime();
        }
        long nowTime = SystemClock.elapsedRealtime();
        long interval = nowTime - mLastBWReportedTime;
        if (interval >= UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS) {
            mVideoUploadBindwidthInKBps = (double) videoDataLength / interval;
            double videoBitrateInBps = mVideoUploadBindwidthInKBps * 1000.0 * 8.0;
            mRtmpMonitorHandler.onChannelVideoBitrateChanged(videoBitrateInBps);

            mLastBWReportedTime = nowTime;
            videoDataLength = 0;
        }

        // Counted after the bitrate check but before the fps check, so the frame being written is
        // included in the fps reported just below.
        videoFrameCount++;

        long fpsInterval = nowTime - mLastFpsReportedTime;
        if (fpsInterval >= UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS) {
            mUploadFps = 1000.0 * videoFrameCount / fpsInterval;

            mRtmpMonitorHandler.onChannelVideoSendFpsChanged(mUploadFps);

            videoFrameCount = 0;
            mLastFpsReportedTime = nowTime;
        }
    }

    /**
     * Runs on the worker thread; a positive open() result means success and moves the state to
     * RUNNING, anything else goes to dealRtmpConnectError. The encoded-frame counters are zeroed
     * after open returns in either case, which restarts the encode-fps window and the 240-frame
     * threshold for drop passes.
     */
    private boolean connect() {
        mRtmpMonitorHandler.onChannelConnecting("Connecting");
        // Tracking gets transmission type 2 for SRT (socketType 2) and 1 for every other socket
        // type.
        if (mVideoTrackingDataHelper != null) {
            if (socketType == 2) {
                mVideoTrackingDataHelper.setTransmissionType(2);
            } else {
                mVideoTrackingDataHelper.setTransmissionType(1);
            }
        }

        // 默认使用QN配置，mTransmissionConfig非空时优先使用
        String transmissionConfig = this.qnConfig;
        if (mTransmissionConfig != null && !mTransmissionConfig.isEmpty()) {
            transmissionConfig = this.mTransmissionConfig;
        }

        // 连接服务器
        int connectResult = mFlvMuxer.open(mFixedUrl, mWidth, mHeight, socketType, transmissionConfig);
        com.dalveren.shopeexlog.config.SimpleXLog.info(TAG, "connect end " + " connectResult: " + connectResult);
        if (connectResult > 0) {
            mState = STATE.RUNNING;
        } else {
            dealRtmpConnectError(connectResult);
        }

        //音视频帧计数归0
        mVideoFramesOfEncoded = 0;
        mLastEncodedFpsTime = 0;
        mTotalVideoFrameOfEncoded = 0;
        mTotalAudioFrameOfEncoded = 0;

        return connectResult > 0;
    }

    /**
     * Sorts failure codes into monitor callbacks: -22, -23 and -24 become illegal address, -12
     * handshake failure, -6 DNS error; every other code, listed or not, ends in
     * onChannelConnectFailure with the name SZRtmpResult gives it.
     */
    private void dealRtmpConnectError(int rtmpResult) {
        if (rtmpResult == -22 || rtmpResult == -23 || rtmpResult == -24) {//rtmp地址非法，或者网络畅通，但是rtmp地址非法。
            mRtmpMonitorHandler.onChannelIllegalAddress(SZRtmpResult.getName(rtmpResult));
        } else if (rtmpResult == -12) {
            mRtmpMonitorHandler.onChannelHandShakeFail();
        } else if (rtmpResult == -6) {
            mRtmpMonitorHandler.onChannelDnsError();
        } else if (rtmpResult == -3
                || rtmpResult == -7
                || rtmpResult == -9
                || rtmpResult == -8
                || rtmpResult == -14
                || rtmpResult == -13) {
            // 推送失败错误类型
            mRtmpMonitorHandler.onChannelConnectFailure(SZRtmpResult.getName(rtmpResult));
        } else {
            //其他类的都算作网络不可用。
            mRtmpMonitorHandler.onChannelConnectFailure(SZRtmpResult.getName(rtmpResult));
        }
    }

    /**
     * 新版本丢帧策略(带GOP先后顺序)
     */
    private boolean dropGOPFrame(BufferData rtmpPacket){
        // GOP-ordered drop, used with strategy 1 and useDropGop. After a drop, incoming video is
        // discarded until a key frame arrives (H.265 19, 20 or 33; H.264 5 or 7), so
        // sending resumes at the start of a GOP. A discarded incoming frame returns false and
        // skips the cache-size reports. Video with a codecType other than 0 or 1 is not queued
        // while waiting. Audio is always queued.
        boolean needToDropGop = false;
        // Held across queueing and trimming, and getEncodedData takes the same monitor, so the
        // worker sees the queue either before or after the whole pass; the early returns release
        // it and skip the reports below.
        synchronized (this) {
            if(rtmpPacket.flvTagType == 9){
                if(shouldDropUntilNextGop){
                    //检测到关键帧，则不再丢帧
                    if(rtmpPacket.codecType == 1){
                        int curNaluType = getH265NaluType(rtmpPacket.byteBuffer);
                        if (curNaluType == 19 || curNaluType == 20 || curNaluType == 33) { // IDR or SPS
                            mFlvTagCache.add(rtmpPacket);
                            videoFrameCacheNumber++;
                            shouldDropUntilNextGop = false;
                        }else{
                            //如果没有检测到关键帧则继续丢帧
                            return false;
                        }
                    }else if(rtmpPacket.codecType == 0){
                        //h264
                        int curNaluType = getH264NaluType(rtmpPacket.byteBuffer);
                        if(curNaluType == 5 || curNaluType == 7){
                            mFlvTagCache.add(rtmpPacket);
                            videoFrameCacheNumber++;
                            shouldDropUntilNextGop = false;
                        }else{
                            //非关键帧则丢帧，不缓存
                            return false;
                        }
                    }
                }else{
                    mFlvTagCache.add(rtmpPacket);
                    videoFrameCacheNumber++;
                }
            }else if (rtmpPacket.flvTagType == 8) {
                mFlvTagCache.add(rtmpPacket);
                audioFrameCacheNumber++;
            }

            // Trimming starts only when more than 240 frames (10 * 24) have been encoded since
            // connect and the queue holds more than 50 entries.
            if (mNeedToDropGop) {
                //编码的总音视频帧数
                if (mTotalAudioFrameOfEncoded + mTotalVideoFrameOfEncoded > 10 * 24) {
                    if (mFlvTagCache.size() > 50) {
                        // This forward pass only checks whether any queued video is a key frame
                        // (H.265 19, 20 or 33; H.264 5 or 7) and leaves the iterator past the last
                        // entry, which is where the backward walk below starts.
                        ListIterator<BufferData> bufferDataIterator = mFlvTagCache.listIterator();
                        boolean dropGopIFrame = false;
                        while (bufferDataIterator.hasNext()) {
                            BufferData tmpBufferData = bufferDataIterator.next();

                            if (tmpBufferData.flvTagType == 9) {
                                if (tmpBufferData.codecType == 1) {
                                    int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                    //HEVC: 关键帧
                                    if (curNaluType == 19 || curNaluType == 20 || curNaluType == 33) {
                                        dropGopIFrame = true;
                                    }
                                } else if (tmpBufferData.codecType == 0) {
                                    //AVC IDR or SPS
                                    int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                    if (curNaluType == 5 || curNaluType == 7) {
                                        dropGopIFrame = true;
                                    }
                                }
                            }
                        }

                        // Without any queued key frame nothing is removed here, yet needToDropGop
                        // is still set and the audio pass below may run.
                        if(dropGopIFrame) {
                            shouldDropUntilNextGop = true;
                            // 从队尾向前丢弃视频帧，直到并包括遇到的第一个关键帧
                            while (bufferDataIterator.hasPrevious()) {
                                BufferData tmpBufferData = bufferDataIterator.previous();
                                // Audio entries, and video of other codecTypes, are stepped over.
                                // For H.265 the walk stops after removing the newest key frame;
                                // for H.264 it removes every video entry, NAL 5 frames included,
                                // until it has removed an SPS (NAL 7). Example: a tail of SPS,
                                // IDR, P, P loses P, P, IDR, SPS and then stops.
                                if (tmpBufferData.flvTagType == 9) {
                                    if (tmpBufferData.codecType == 1) {
                                        int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                        if (curNaluType == 19 || curNaluType == 20 || curNaluType == 33) {
                                            bufferDataIterator.remove();
                                            videoFrameCacheNumber--;
                                            mDropVideoFrameNum++;
                                            break;
                                        } else {
                                            bufferDataIterator.remove();
                                            videoFrameCacheNumber--;
                                            mDropVideoFrameNum++;
                                        }
                                    } else if (tmpBufferData.codecType == 0) {
                                        //AVC SPS
                                        int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                        bufferDataIterator.remove();
                                        videoFrameCacheNumber--;
                                        mDropVideoFrameNum++;
                                        if (curNaluType == 7) {
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // Set whenever the queue was over 50, whether or not a key frame was
                        // found; publishVideoData turns a true result into a weak-network event.
                        needToDropGop = true;
                    }

                    // 缓存仍超过阈值时丢弃音频帧
                    if (mFlvTagCache.size() > 50) {
                        // Every queued audio entry is removed, not only enough to get back to 50.
                        Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                        while (bufferDataIterator.hasNext()) {
                            BufferData tmpBufferData = bufferDataIterator.next();
                            if (tmpBufferData.flvTagType == 8) {
                                bufferDataIterator.remove();
                                mDropAudioFrameNum++;
                                audioFrameCacheNumber--;
                            }
                        }
                    }
                }
            }
        }

        mRtmpMonitorHandler.onChannelAudioCachePacketNum(audioFrameCacheNumber);
        mRtmpMonitorHandler.onChannelVideoCachePacketNum(videoFrameCacheNumber);

        reportNetworkStatus();
        return needToDropGop;
    }

    /**
     * Called by the worker; returns null on an empty main queue or when an audio entry is held
     * back before the first video. Until a video entry has been taken, audio moves into
     * mAudioTagCache; after that, held entries are returned before the main queue.
     * audioFrameCacheNumber drops only when an audio entry is actually returned.
     */
    private BufferData getEncodedData() {
        synchronized (this) {
            // Checked before mAudioTagCache, so held audio drains only while the main queue still
            // has entries.
            if (mFlvTagCache.size() <= 0) {
                return null;
            }

            BufferData rtmpPacket;

            // 有可能音频帧排序在视频帧前，优先拿缓存的音频帧
            if (mAudioTagCache.size() > 0 && hasPushVideo) {
                rtmpPacket = mAudioTagCache.remove(0);
            } else {
                rtmpPacket = mFlvTagCache.remove(0);
            }

            if (rtmpPacket != null) {
                // 初始化状态先缓存音频帧
                if (rtmpPacket.flvTagType == 9) {
                    videoFrameCacheNumber--;
                    hasPushVideo = true;
                } else if (rtmpPacket.flvTagType == 8) {
                    if(!hasPushVideo) {
                        mAudioTagCache.add(rtmpPacket);
                        com.dalveren.shopeexlog.config.SimpleXLog.debug(TAG, "cache audio size is " + mAudioTagCache.size());
                        // Example: 21 audio entries arrive before any video; the 21st sets
                        // hasPushVideo, and later calls return the held entries oldest first while
                        // the main queue is non-empty.
                        if (mAudioTagCache.size() > 20) {
                            // 超过20个音频帧自动解除等待首帧
                            hasPushVideo = true;
                        }
                        return null;
                    }
                    audioFrameCacheNumber--;
                }
            }

            mRtmpMonitorHandler.onChannelAudioCachePacketNum(audioFrameCacheNumber);
            mRtmpMonitorHandler.onChannelVideoCachePacketNum(videoFrameCacheNumber);

            return rtmpPacket;
        }
    }

    /**
     * Looks for an Annex B start code at index 0 of the array, not at the packet offset, and
     * returns nal_unit_type of the first NAL unit; 0 means no start code or no header byte.
     * Example: 00 00 00 01 65 gives 0x65 & 0x1f = 5 (IDR), 0x67 gives 7 (SPS), 0x41 gives 1.
     */
    private int getH264NaluType(byte[] data) {
        annexb.match = false;
        annexb.nb_start_code = 0;
        if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
            annexb.match = true;
            annexb.nb_start_code = 4;
        } else if (data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x01) {
            annexb.match = true;
            annexb.nb_start_code = 3;
        }

        if (!annexb.match || annexb.nb_start_code < 3) {
            com.dalveren.shopeexlog.config.SimpleXLog.error(TAG, "annexb not match.");
            return 0;
        }

        // nal_unit_type 为起始码后首字节的低5位
        if (data.length > annexb.nb_start_code) {
            return (0x1f & data[annexb.nb_start_code]);
        }
        return 0;
    }

    /**
     * H.265 carries nal_unit_type in bits 1 to 6 of the first header byte, so masking with 0x7E
     * and shifting right by one extracts it. Examples: 0x26 gives 19 (IDR), 0x40 gives 32, 0x42
     * gives 33 (SPS), 0x02 gives 1. Null, short or start-code-less data gives 0, which the drop
     * passes treat as neither key nor non-key.
     */
    private int getH265NaluType(byte[] data) {
        if (data == null) {
            return 0;
        }

        annexb.match = false;
        annexb.nb_start_code = 0;
        if (data.length >= 4 && data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x00 && data[3] == 0x01) {
            annexb.match = true;
            annexb.nb_start_code = 4;
        } else if (data.length >= 3 && data[0] == 0x00 && data[1] == 0x00 && data[2] == 0x01) {
            annexb.match = true;
            annexb.nb_start_code = 3;
        }

        if (!annexb.match || annexb.nb_start_code < 3) {
            return 0;
        }

        if (data.length > annexb.nb_start_code) {
            return (0x7E & data[annexb.nb_start_code]) >> 1;
        }
        return 0;
    }

    /**
     * Pops the oldest queued SEI under the same monitor as the frame queues; the worker calls it
     * only for non-key video frames, so each such frame carries at most one SEI.
     */
    private BufferData getSeiData() {
        synchronized (this) {
            if (mSeiCache.size() <= 0) {
                return null;
            }
            return mSeiCache.remove(0);
        }
    }

    /**
     * Called by start() on the caller's thread: zeroes the statistics counters and starts every
     * report timer at the current time, so the first drop-count and GOP reports come no sooner
     * than 2000 ms after start.
     */
    private void initCountAndTime() {
        mAudioDataLength = 0;
        mAudioFrameCount = 0;
        mAudioLastTimeMillis = 0;
        mAudioUploadBindwidthInKBps = 0.0;

        videoFrameCount = 0;
        videoDataLength = 0;
        mLastBWReportedTime = 0;
        mVideoUploadBindwidthInKBps = 0.0;
        mUploadFps = 0.0;
        mLastFpsReportedTime = 0;
        mTotalVideoFrameOfEncoded = 0;
        mTotalAudioFrameOfEncoded = 0;
        mInvalidTime = SystemClock.elapsedRealtime();
        mAudioLastTimeMillis = mLastFpsReportedTime = mLastBWReportedTime = mLastNetworReportedTime = mLastGopSizeReportedTime = SystemClock.elapsedRealtime();
    }

    /**
     * 缓存过多时开始丢数据
     */
    private boolean newQosProcessRtmpBuffer() {
        boolean needToDropGop = false;
        if (mNeedToDropGop) {
            //编码的总音视频帧数
            if (mTotalAudioFrameOfEncoded + mTotalVideoFrameOfEncoded > 10 * 24) {
                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();

                        // Video whose type is in neither list, such as H.265 32 or 33 or a type of
                        // 0, stays queued through every pass.
                        if (tmpBufferData.flvTagType == 9) {
                            if (tmpBufferData.codecType == 1) {
                                int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType > 0 && curNaluType < 19) {
                                    // 非关键帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                }
                            } else {
                                int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 1) {
                                    //P帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                }
                            }
                        }
                    }

                    needToDropGop = true;
                }

                // 丢完非关键帧后仍超过阈值，则丢关键帧
                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();

                        if (tmpBufferData.flvTagType == 9) {
                            if (tmpBufferData.codecType == 1) {
                                int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 19 || curNaluType == 20) {
                                    // IDR帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                }
                            } else {
                                int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 5 || curNaluType == 7) {
                                    // IDR or SPS
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                }
                            }
                        }
                    }
                }

                // Every audio entry goes, not just enough to reach 50, so a queue still over the
                // threshold ends up holding only video.
                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();
                        if (tmpBufferData.flvTagType == 8) {
                            bufferDataIterator.remove();
                            mDropAudioFrameNum++;
                            audioFrameCacheNumber--;
                        }
                    }
                }
            }

        }
        return needToDropGop;
    }

    /**
     * 新版本丢帧策略
     */
    private boolean newQosProcessRtmpBuffer2_0() {
        boolean needToDropGop = false;
        if (mNeedToDropGop) {
            if (mTotalAudioFrameOfEncoded + mTotalVideoFrameOfEncoded > 10 * 24) {
                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    // 最后遇到的视频帧是否为被丢弃的非关键帧
                    boolean dropping = false;
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();
                        if (tmpBufferData.flvTagType == 9) {
                            if (tmpBufferData.codecType == 1) {
                                int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType > 0 && curNaluType < 19) {
                                    // 非关键帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                    dropping = true;
                                } else {
                                    dropping = false;
                                }
                            } else {
                                int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 1) {
                                    //P帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                    dropping = true;
                                } else {
                                    dropping = false;
                                }
                            }
                        }
                    }
                    // Example: a queue ending IDR, P, P has its final P removed, so the flag
                    // becomes true; one ending P, IDR leaves it false. Audio entries between them
                    // do not change it.
                    isDrop_P_Frame = dropping;

                    needToDropGop = true;
                }

                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();

                        if (tmpBufferData.flvTagType == 9) {
                            if (tmpBufferData.codecType == 1) {
                                int curNaluType = getH265NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 19 || curNaluType == 20) {
                                    // IDR帧
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                    // Stays set until putEncodedDataV2_0 queues an incoming key
                                    // frame or stop() clears it.
                                    isDrop_I_Frame = true;
                                }
                            } else {
                                int curNaluType = getH264NaluType(tmpBufferData.byteBuffer);
                                if (curNaluType == 5 || curNaluType == 7) {
                                    // IDR or SPS
                                    mDropVideoFrameNum++;
                                    videoFrameCacheNumber--;
                                    bufferDataIterator.remove();
                                    isDrop_I_Frame = true;
                                }
                            }
                        }
                    }
                }
                if (mFlvTagCache.size() > 50) {
                    Iterator<BufferData> bufferDataIterator = mFlvTagCache.iterator();
                    while (bufferDataIterator.hasNext()) {
                        BufferData tmpBufferData = bufferDataIterator.next();
                        if (tmpBufferData.flvTagType == 8) {
                            bufferDataIterator.remove();
                            mDropAudioFrameNum++;
                            audioFrameCacheNumber--;
                        }
                    }
                }
            }

        }
        return needToDropGop;
    }

    /**
     * Queues one packet under the monitor and runs the drop policy for the configured strategy;
     * strategy 1 goes to putEncodedDataV2_0 instead. The result tells whether a drop pass ran,
     * which publishVideoData turns into weak-network and resume events while publishAudioData does
     * not read it.
     */
    private boolean putEncodedData(BufferData rtmpPacket) {
        if(dropFrameStrategy == 1){
            return putEncodedDataV2_0(rtmpPacket);
        }
        boolean needToDropPacket = false;
        synchronized (this) {
            mFlvTagCache.add(rtmpPacket);
            if (rtmpPacket.flvTagType == 9) {
                videoFrameCacheNumber++;
            } else if (rtmpPacket.flvTagType == 8) {
                audioFrameCacheNumber++;
            }
            needToDropPacket = newQosProcessRtmpBuffer();
        }
        // Cache counts and drop counts are reported after the monitor is released.
        mRtmpMonitorHandler.onChannelAudioCachePacketNum(audioFrameCacheNumber);
        mRtmpMonitorHandler.onChannelVideoCachePacketNum(videoFrameCacheNumber);

        reportNetworkStatus();
        return needToDropPacket;
    }

    /**
     * 新版本丢包逻辑
     */
    private boolean putEncodedDataV2_0(BufferData rtmpPacket) {
        if(useDropGop){
            return dropGOPFrame(rtmpPacket);
        }
        boolean needToDropPacket = false;
        synchronized (this) {
            if (rtmpPacket.flvTagType == 9) {
                if (isDrop_P_Frame || isDrop_I_Frame) {
                    if (rtmpPacket.codecType == 1) {
                        int curNaluType = getH265NaluType(rtmpPacket.byteBuffer);
                        if (curNaluType > 0 && curNaluType < 19) {
                            // 非关键帧
                            return false;
                        } else if (curNaluType == 19 || curNaluType == 20) {
                            // IDR帧，恢复缓存
                            mFlvTagCache.add(rtmpPacket);
                            isDrop_P_Frame = false;
                            isDrop_I_Frame = false;
                            videoFrameCacheNumber++;
                        }
                    } else {
                        int curNaluType = getH264NaluType(rtmpPacket.byteBuffer);
                        if (curNaluType == 1) {
                            // P帧
                            return false;
                        } else if (curNaluType == 5 || curNaluType == 7) {
                            // IDR or SPS，恢复缓存
                            mFlvTagCache.add(rtmpPacket);
                            isDrop_P_Frame = false;
                            isDrop_I_Frame = false;
                            videoFrameCacheNumber++;
                        }
                    }
                } else {
                    videoFrameCacheNumber++;
                    mFlvTagCache.add(rtmpPacket);
                }
            } else if (rtmpPacket.flvTagType == 8) {
                mFlvTagCache.add(rtmpPacket);
                audioFrameCacheNumber++;
            }

            // Runs even when the incoming frame was not queued, so a queue already over 50 is
            // trimmed again.
            needToDropPacket = newQosProcessRtmpBuffer2_0();
        }
        mRtmpMonitorHandler.onChannelAudioCachePacketNum(audioFrameCacheNumber);
        mRtmpMonitorHandler.onChannelVideoCachePacketNum(videoFrameCacheNumber);

        reportNetworkStatus();
        return needToDropPacket;
    }

    /**
     * Sends the accumulated drop counts once more than 2000 ms have passed since the last send and
     * zeroes them, so each report covers one window; it is only called from the queueing paths, so
     * reports stop when nothing is published.
     */
    private void reportNetworkStatus() {
        long curTime = SystemClock.elapsedRealtime();
        if (curTime - mLastNetworReportedTime > UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS) {
            mRtmpMonitorHandler.onChannelAudioDropedFrameNum((int) mDropAudioFrameNum);
            mRtmpMonitorHandler.onChannelVideoDropedFrameNum((int) mDropVideoFrameNum);
            mLastNetworReportedTime = curTime;

            mDropAudioFrameNum = 0;
            mDropVideoFrameNum = 0;
        }
    }

    /**
     * Passes the sample rate and channel count from the encoder's MediaFormat to the muxer's audio
     * setup; both keys have to be present in the format.
     */
    public void addAudioTrack(MediaFormat audioMediaFormat) {
        int channelCount = audioMediaFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT);
        int sampleRate = audioMediaFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE);
        mFlvMuxer.initAudioFormat(sampleRate, channelCount);
    }

    /**
     * Each listener callback forwards to the monitor only when one was supplied.
     */
    @Override
    public void onBytesTransferred(int byteCount) {
        if (mRtmpMonitorHandler != null) mRtmpMonitorHandler.onBytesTransferred(byteCount);
    }

    @Override
    public void onConnected() {
        com.dalveren.shopeexlog.config.SimpleXLog.debug("VIVIEN", "onConnected");
        if (mRtmpMonitorHandler != null) mRtmpMonitorHandler.onChannelConnected();
    }

    @Override
    public void onHandShaked() {
        com.dalveren.shopeexlog.config.SimpleXLog.debug("VIVIEN", "onHandShaked");
        if (mRtmpMonitorHandler != null)
            mRtmpMonitorHandler.onChannelBeginPush("url-" + mUrl + ", width-" + mWidth + "，height-" + mHeight, mFlvMuxer.getServerIp());
    }

    /**
     * Counts the frame toward the 240-frame drop threshold, queues it as tag type 8 and wakes the
     * worker.
     */
    public void publishAudioData(byte[] data, int size, int offset, int dts, int codecType) {
        mTotalAudioFrameOfEncoded++;
        putEncodedData(new BufferData(data, size, offset, dts, 8, codecType));
        synchronized (mFrameLock) {
            mFrameLock.notifyAll();
        }
    }

    /**
     * SEI goes only to mSeiCache as tag type 10 and does not wake the worker; it leaves with the
     * next non-key video frame the worker writes.
     */
    public void publishSeiData(byte[] data, int size, int offset, int dts, int codecType) {
        synchronized (this) {
            mSeiCache.add(new BufferData(data, size, offset, dts, 10, codecType));
        }
    }

    /**
     * Encode fps and GOP statistics are updated before queuing, so both see the frame even when
     * the drop policy refuses it.
     */
    public void publishVideoData(byte[] data, int size, int offset, int dts, int codecType) {
        mLastVideoEncDts = dts;

        calVideoEncoderFps();

        calVideoGopSize(data, codecType);

        // Weak network is raised only if a drop pass ran and the last weak report is more than
        // 2000 ms old. Any call that returns false reports a resume if weak was set.
        if (putEncodedData(new BufferData(data, size, offset, dts, 9, codecType))) {
            if (SystemClock.elapsedRealtime() - mLastNetworkWeakReportedTime > UPLOAD_NETWORK_REPORT_INTERVAL_IN_MS) {
                mRtmpMonitorHandler.onChannelNetworkWeak();
                mNetworkWeak = true;
                mLastNetworkWeakReportedTime = SystemClock.elapsedRealtime();
            }
        } else {
            if (mNetworkWeak) {
                mRtmpMonitorHandler.onChannelNetworkResume();
                mNetworkWeak = false;
            }
        }
        // Notified after queuing so a worker waiting up to 500 ms picks the frame up at once.
        synchronized (mFrameLock) {
            mFrameLock.notifyAll();
        }
    }

    /**
     * 设置传输配置，空值忽略
     *
     * @param config
     */
    public void setPusherNetworkConfig(String config) {
        if (config != null && !config.isEmpty()) {
            mTransmissionConfig = config;
            com.dalveren.shopeexlog.config.SimpleXLog.debug(TAG, "[setPusherNetworkConfig] TransmissionConfig: " + this.mTransmissionConfig);
        }
    }

    /**
     * Resets statistics and the first-video gate on the calling thread, then runs connect and the
     * send loop on a new worker thread. url() and videoSize() must already have been called, since
     * connect passes mFixedUrl and the frame size to open().
     */
    public void start() {
        initCountAndTime();
        hasPushVideo = false;
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                if (!connect()) {
                    return;
                }

                // Catches a stop() that set STOPPED after connect() returned with a RUNNING state.
                if (mState != STATE.RUNNING) {
                    com.dalveren.shopeexlog.config.SimpleXLog.error(TAG, "state is not correct:" + mState);
                    return;
                }

                // From here a -20 send result counts as a socket exception; stop() clears this
                // before stopping the muxer, so errors during shutdown are not reported that way.
                isInPushing = true;

                // 标志是否发生过错误
                boolean sendFailed = false;

                // Outer loop: ends when interrupted or when the muxer reports disconnected;
                // otherwise it drains the queue, then waits for a notify or 500 ms.
                while (!worker.isInterrupted()) {

                    if (!mFlvMuxer.isConnected()) {
                        com.dalveren.shopeexlog.config.SimpleXLog.error(TAG, "mFlvMuxer is not connected.");
                        break;
                    }

                    while (!mFlvTagCache.isEmpty() && !worker.isInterrupted()) {
                        // worker线程中一直发包
                        BufferData bufferData = getEncodedData();
                        // Null means the main queue was empty or an audio entry was held for the
                        // first video. After a send failure, entries keep being taken from the
                        // queue but are not written.
                        if (bufferData == null || sendFailed) {
                            continue;
                        }

                        // Statistics are counted before the write, so bitrate and send fps include
                        // packets whose write fails.
                        if (bufferData.flvTagType == 9) {
                            ++mTotVideoFrameNum;

                            calcVideoFpsAndBitrateNew(bufferData.size, bufferData.dts);

                        } else if (bufferData.flvTagType == 8) {

                            calcAudioBitrateNew(bufferData.size, bufferData.dts);

                        }

                        int ret;
                        if (bufferData.flvTagType == 9) {

                            // Only non-key frames (H.265 NAL 1 to 18, H.264 NAL 1) take a pending
                            // SEI; key frames and other types are written alone, so SEI waits in
                            // its queue until the next non-key frame.
                            if (bufferData.codecType == 1) {
                                //hevc
                                int curNaluType = getH265NaluType(bufferData.byteBuffer);
                                if (curNaluType > 0 && curNaluType < 19) {
                                    BufferData seiData = getSeiData();
                                    if (seiData != null) {
                                        ret = mFlvMuxer.writeVideoWithSei(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, seiData.byteBuffer, seiData.offset, seiData.size, seiData.codecType);
                                    } else {
                                        ret = mFlvMuxer.writeVideo(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, bufferData.codecType);
                                    }
                                } else {
                                    ret = mFlvMuxer.writeVideo(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, bufferData.codecType);
                                }

                            } else {
                                //avc
                                int curNaluType = getH264NaluType(bufferData.byteBuffer);
                                if (curNaluType == 1) {
                                    BufferData seiData = getSeiData();
                                    if (seiData != null) {
                                        ret = mFlvMuxer.writeVideoWithSei(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, seiData.byteBuffer, seiData.offset, seiData.size, seiData.codecType);
                                    } else {
                                        ret = mFlvMuxer.writeVideo(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, bufferData.codecType);
                                    }
                                } else {
                                    ret = mFlvMuxer.writeVideo(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts, bufferData.codecType);
                                }
                            }

                            // Only -20 stops sending; any other result, other negative values
                            // included, counts as streamed and feeds tracking with size minus
                            // offset.
                            if (isRtmpNetWorkError(ret) && isInPushing) {
                                sendFailed = true;
                                mRtmpMonitorHandler.onChannelSocketException(new SocketException("video send failed"));
                                break;
                            } else {
                                if (mVideoTrackingDataHelper != null) {
                                    mVideoTrackingDataHelper.calculateOutData(videoFrameCacheNumber, bufferData.size - bufferData.offset);
                                }
                                mRtmpMonitorHandler.onChannelVideoStreaming();
                            }
                        } else if (bufferData.flvTagType == 8) {
                            ret = mFlvMuxer.writeAudio(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts);

                            if (isRtmpNetWorkError(ret) && isInPushing) {
                                sendFailed = true;
                                mRtmpMonitorHandler.onChannelSocketException(new SocketException("audio send failed"));
                                break;
                            } else {
                                if (mAudioTrackingDataHelper != null) {
                                    mAudioTrackingDataHelper.calculateOutData(audioFrameCacheNumber, bufferData.size - bufferData.offset);
                                }
                                mRtmpMonitorHandler.onChannelAudioStreaming();
                            }

                        } else if (bufferData.flvTagType == 10) {
                            // Entries tagged 10 are written as standalone SEI and their result is
                            // not checked.
                            mFlvMuxer.writeSei(bufferData.byteBuffer, bufferData.offset, bufferData.size, CTS_OFFSET_IN_MS + bufferData.dts);
                        } else {
                            com.dalveren.shopeexlog.config.SimpleXLog.info(TAG, "Not support type:" + bufferData.flvTagType);
                        }
                    }

                    // 发送失败后不再等待新数据
                    if (!sendFailed) {
                        // A publish call's notifyAll ends the wait early; an interrupt during the
                        // wait is restored on the worker so the outer loop condition ends the
                        // thread.
                        synchronized (mFrameLock) {
                            try {
                                mFrameLock.wait(500);
                            } catch (InterruptedException e) {
                                worker.interrupt();
                            }
                        }
                    }
                }
            }
        });
        startThreadSafely(worker);
    }

    /**
     * Tears down in order: mark STOPPED so a second call returns at once, report disconnect only
     * if the muxer is already disconnected, report stop, clear isInPushing before stopping the
     * muxer, interrupt and join the worker, and only after it has exited clear the queues and
     * close the muxer, so no write runs against a closed muxer.
     */
    public void stop() {
        if (mState == STATE.STOPPED) {
            return;
        }

        mState = STATE.STOPPED;

        if (!mFlvMuxer.isConnected()) {
            mRtmpMonitorHandler.onChannelDisconnected();
        }

        mRtmpMonitorHandler.onChannelStopped();

        isInPushing = false;
        mFlvMuxer.stop();

        audioFrameCacheNumber = 0;
        videoFrameCacheNumber = 0;
        mDropAudioFrameNum = 0;
        mDropVideoFrameNum = 0;
        // The isDrop flags are cleared so a later start() does not begin by refusing non-key
        // video; shouldDropUntilNextGop is not reset here, and hasPushVideo is reset by start().
        isDrop_P_Frame = false;
        isDrop_I_Frame = false;

        if (worker != null) {
            worker.interrupt();
            try {
                worker.join();
            } catch (InterruptedException e) {
                printStackTraceSafely(e);
                worker.interrupt();
            }
        }

        mFlvTagCache.clear();
        mAudioTagCache.clear();
        mSeiCache.clear();

        mFlvMuxer.close();
    }

    public void url(String url) {
        this.mUrl = url;
        if (this.mUrl.startsWith("srtrtmp://")) {
            com.dalveren.shopeexlog.config.SimpleXLog.info(TAG, "[srtrtmp] startsWith srtrtmp, srtrtmp --> rtmp");
            socketType = 2;
            mFixedUrl = this.mUrl.replace("srtrtmp", "rtmp");
        } else {
            socketType = 0;
            mFixedUrl = this.mUrl;
        }
    }

    /**
     * Stored for open() and the begin-push report, so it has to be set before start().
     */
    public void videoSize(int width, int height) {
        this.mWidth = width;
        this.mHeight = height;
    }

    public static void printStackTraceSafely(InterruptedException e) {
    }

    /**
     * Chains to the main constructor and then sets socketType, which a later url() call replaces.
     */
    public SZRtmpPublisher(SSZChannelMonitor monitor, int socketType, VideoTrackingDataHelper videoTrackingDataHelper, AudioTrackingDataHelper audioTrackingDataHelper) {
        this(monitor, videoTrackingDataHelper, audioTrackingDataHelper);
        this.socketType = socketType;
        com.dalveren.shopeexlog.config.SimpleXLog.info(TAG, "[srtrtmp] SZRtmpPublisher socketType : " + (socketType == 2 ? "srtrtmp" : "tcp"));
    }

    /**
     * Holds the start-code result of the last NAL parse, whether one matched and its length of 3
     * or 4; the private constructor means only SZRtmpPublisher creates it.
     */
    public static class SrsAnnexbSearch {
        public int nb_start_code = 0;
        public boolean match = false;

        private SrsAnnexbSearch() {
        }
    }

    /**
     * A return of -20 from a muxer write is the only value treated as a network send error.
     */
    private boolean isRtmpNetWorkError(int ret) {
        if (ret == -20) {
            return true;
        }
        return false;
    }

    public int checkRtmpNetworkWell() {
        return mFlvMuxer.checkRtmpNetworkWell();
    }

    public int getAudioFrameCacheNumber() {
        return audioFrameCacheNumber;
    }

    public SZRtmpFlvMuxer getFlvMuxer() {
        return mFlvMuxer;
    }

    public NetworkStatistic getNetworkStatistics() {
        return mFlvMuxer.getNetworkStatistics();
    }

    public int getSocketType() {
        return socketType;
    }

    public SrtNetworkStatistic getSrtNetStatus() {
        return mFlvMuxer.getSrtNetworkStatistic();
    }

    public int getVideoFrameCacheNumber() {
        return videoFrameCacheNumber;
    }

    @Override
    public void onStreamOpened() {
        com.dalveren.shopeexlog.config.SimpleXLog.debug("VIVIEN", "onStreamOpened");
    }

    /**
     * Values of 5 or less are ignored, keeping the previous threshold, which starts at 15.
     */
    public void setQosDropFrameThreshold(int queqos_drop_frame_threshold) {
        if (queqos_drop_frame_threshold > 5) {
            mQosDropFrameThreshold = queqos_drop_frame_threshold;
        }
    }

    /**
     * Passes the current socketType along with the request, so the value set by url() or the
     * constructor at that moment is used.
     */
    public void updateNetworkStatistic() {
        mFlvMuxer.updateNetworkStatistics(socketType);
    }

    public boolean updateSrtNetworkStatus() {
        return mFlvMuxer.updateSrtNetworkStatus();
    }


}
