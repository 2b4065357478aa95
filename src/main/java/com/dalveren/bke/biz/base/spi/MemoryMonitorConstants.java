/*
 * Groups memory-monitoring constants. CONFIG pairs each fixed default with a mutable static copy
 * that starts from it, LEVEL defines integer levels 1 to 3, and SCENE names screens as string
 * labels.
 */
package com.dalveren.bke.biz.base.spi;

public class MemoryMonitorConstants {
    public static class CONFIG {
        public static final float DEFAULT_THRESHOLD_JVM_HIGH = 0.95f;
        public static final float DEFAULT_THRESHOLD_JVM_LOW = 0.8f;
        public static final float DEFAULT_THRESHOLD_KERNEL = 0.1f;
        /**
         * Written as 1 * N, so POLLING_INTERVAL defaults to 1000 and ELAPSED_TIME to 2000.
         */
        public static final long DEFAULT_POLLING_INTERVAL = 1 * 1000;
        public static final long DEFAULT_ELAPSED_TIME = 1 * 2000;
        public static final int DEFAULT_MAX_SAMPLING_COUNT = 100;
        /**
         * These non-final fields can be reassigned at runtime, while the DEFAULT_ fields stay
         * fixed and keep the original values available.
         */
        public static float THRESHOLD_JVM_HIGH = DEFAULT_THRESHOLD_JVM_HIGH;
        public static float THRESHOLD_JVM_LOW = DEFAULT_THRESHOLD_JVM_LOW;
        public static float THRESHOLD_KERNEL = DEFAULT_THRESHOLD_KERNEL;
        public static long POLLING_INTERVAL = DEFAULT_POLLING_INTERVAL;
        public static long ELAPSED_TIME = DEFAULT_ELAPSED_TIME;
        public static int MAX_SAMPLING_COUNT = DEFAULT_MAX_SAMPLING_COUNT;
        /**
         * LEVEL.L1 is a compile-time constant (1), so this initialiser does not depend on the
         * order in which the nested classes load.
         */
        public static int USE_LEVEL = LEVEL.L1;
    }

    public static class LEVEL {
        public static final int L1 = 1;
        public static final int L2 = 2;
        public static final int L3 = 3;
    }

    public static class SCENE {
        /**
         * Each value is a plain string label; most end in Activity, but APM_MPI_QRCODE has a
         * slash-separated form.
         */
        public static final String APM_MPI_PORTAL = "MEMORY_INFO_PortalActivity";
        public static final String APM_MPI_LAUNCHER = "LauncherActivity";
        public static final String APM_MPI_ALBUM = "ImageGridActivity";
        public static final String APM_MPI_ALBUM_FROM_QRCODE = "QRImageGridActivity";
        public static final String APM_MPI_WEBVIEW = "DefaultWebviewActivity";
        public static final String APM_MPI_KTP = "KtpCameraActivity";
        public static final String APM_MPI_VIDEO = "VideoAuthServiceCompactActivity";
        public static final String APM_MPI_FACIAL = "FacialVerificationActivity";
        public static final String APM_MPI_QRCODE = "@shopee-rn/core/QRIS-SCAN";
    }
}
