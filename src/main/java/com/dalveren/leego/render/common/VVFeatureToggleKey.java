/*
 * Defines string keys for rendering feature toggles. Each of the 36 constants exists twice: as an
 * interface field, and as a public constant with the same name and value on the nested Companion
 * class, which is reachable through the interface's companion field. Twelve further keys exist
 * only in Companion, as private static fields that are read and replaced at run time through
 * getter and setter pairs. Because those fields are static, a change made through the single
 * Companion instance is seen by every reader in the process.
 */
package com.dalveren.leego.render.common;

import kotlin.jvm.internal.Intrinsics;

/**
 * Interface fields are implicitly public, static and final, so these keys are compile-time
 * constants that callers may inline; a changed value reaches such callers only when they are
 * rebuilt.
 */
public interface VVFeatureToggleKey {
    /**
     * Each value is the exact key string; the constant name on the left is only a Java handle for
     * it.
     */
    String DRE_AOT_TEMPLATE = "dre_aot_template_android";
    String DRE_CALCULATE_YOGA_NODE_ADD_ENV = "dre_calculate_yoga_node_add_env";
    String DRE_CLICKABLE_PROP = "dre_clickable_prop";
    String DRE_CONTAINER_VIEW_HAS_YOGA_VALUE = "dre_container_view_has_yoga_value";
    String DRE_DRE_BINARY_ASYNC = "dre_binary_template_async";
    String DRE_DRE_FIX_ON_VIEWABLE_CHANGED_NOT_CALLED = "dre_fix_onViewableChanged_not_called";
    String DRE_DRE_PLACEHOLDER_ENABLE = "dre_place_holder_enable";
    /**
     * The value carries no prefix and differs from the constant name; renaming the constant
     * changes nothing, but editing the value selects a different key.
     */
    String DRE_DRE_RECYCLE_VIEW_BATCH_UPDATE_DATA = "batch_update_data";
    String DRE_DRE_VIDEO_EVENT_APT_log_ENABLE = "video_event_apt_log_enable";
    String DRE_DRE_VIEW_ABILITY = "dre_view_ability";
    String DRE_DRE_VIEW_ABILITY_SUPPORT_TIME_0 = "dre_view_ability_support_0";
    /**
     * camelCase value, unlike the snake_case keys around it; copy its spelling exactly.
     */
    String DRE_GX_SLIDER_SKIP_MEASURE_ENABLE = "gxSliderSkipMeasureEnable";
    String DRE_RENDER_BINARY_TEMPLATE = "dre_render_binary_template";
    String DRE_RENDER_TEMPLATE_RM_LOCK = "dre_template_rm_lock";
    String DRE_SLIDER_INDICATOR_MEMORY_ENABLE = "dre_slider_indicator_memory_enable";
    String VV_ASYNC_VIEW_CREATE = "android_vv_async_view_create";
    String VV_ASYNC_VIEW_CREATE_AUTO_START = "android_vv_async_view_create_auto_start";
    String VV_BACKGROUND_THREAD_DATA_BINDING = "android_vv_background_thread_data_binding";
    String VV_BACKGROUND_THREAD_IMAGE_SET = "android_vv_background_thread_image_set";
    String VV_BATCHED_UI_TASKS = "android_vv_batched_ui_tasks";
    String VV_CLEAR_YOGA_NODE = "android_vv_clear_yoga_node";
    /**
     * A VV_ name with a dre_ value: names and value prefixes do not line up across this list, so
     * search by value when tracing a key.
     */
    String VV_CUSTOMIZED_VIEWPAGER = "dre_customized_viewpager";
    String VV_DIRTY_OPTIMIZE = "dre_dirty_opt";
    String VV_ENABLE_APT_LOG = "android_vv_enable_apt";
    String VV_ENABLE_IMAGE_CLEAR = "dre_vv_enable_img_clear";
    String VV_GX_SLIDER_NEW_IN_SEARCH_ENABLE = "gx_slider_new_in_search_enable";
    String VV_GX_SLIDER_NEW_POPULATE_EXCEPTION_APT_LOG = "gx_slider_new_populate_exception_apt_log";
    String VV_GX_SLIDER_NEW_POPULATE_USE_COPY_BIND_RESULT = "gx_slider_new_populate_use_copy_bind_result";
    String VV_HIDE_WHEN_DATA_BINDING = "android_vv_hide_when_data_binding";
    String VV_LAYOUT_FLATTEN = "android_vv_layout_flatten";
    String VV_PRELOAD_TEMPLATE = "dre_preload_template";
    String VV_PRE_CALCULATE = "android_vv_pre_calculate";
    String VV_REAL_NODE_MEASURE = "android_vv_real_node_measure";
    String VV_REMOVE_GONE = "android_vv_remove_gone";
    String VV_STAND_ALONG_LAYER_WHEN_CLIP = "android_vv_stand_along_layer_when_clip";
    String VV_SYNC_BIND_FIRST_DATA = "android_vv_sync_bind_first_data";
    /**
     * Implicitly static and final; it holds the one Companion instance, so callers can reach the
     * mutable keys' getters and setters through the interface.
     */
    Companion companion = Companion.$$INSTANCE;

    /**
     * Repeats all 36 interface constants with the same names and values, so an edit to one copy
     * has to be mirrored in the other or the two will disagree.
     */
    final class Companion {
        public static final String DRE_AOT_TEMPLATE = "dre_aot_template_android";
        public static final String DRE_CALCULATE_YOGA_NODE_ADD_ENV = "dre_calculate_yoga_node_add_env";
        public static final String DRE_CLICKABLE_PROP = "dre_clickable_prop";
        public static final String DRE_CONTAINER_VIEW_HAS_YOGA_VALUE = "dre_container_view_has_yoga_value";
        public static final String DRE_DRE_BINARY_ASYNC = "dre_binary_template_async";
        public static final String DRE_DRE_FIX_ON_VIEWABLE_CHANGED_NOT_CALLED = "dre_fix_onViewableChanged_not_called";
        public static final String DRE_DRE_PLACEHOLDER_ENABLE = "dre_place_holder_enable";
        public static final String DRE_DRE_RECYCLE_VIEW_BATCH_UPDATE_DATA = "batch_update_data";
        public static final String DRE_DRE_VIDEO_EVENT_APT_log_ENABLE = "video_event_apt_log_enable";
        public static final String DRE_DRE_VIEW_ABILITY = "dre_view_ability";
        public static final String DRE_DRE_VIEW_ABILITY_SUPPORT_TIME_0 = "dre_view_ability_support_0";
        public static final String DRE_GX_SLIDER_SKIP_MEASURE_ENABLE = "gxSliderSkipMeasureEnable";
        public static final String DRE_RENDER_BINARY_TEMPLATE = "dre_render_binary_template";
        public static final String DRE_RENDER_TEMPLATE_RM_LOCK = "dre_template_rm_lock";
        public static final String DRE_SLIDER_INDICATOR_MEMORY_ENABLE = "dre_slider_indicator_memory_enable";
        public static final String VV_ASYNC_VIEW_CREATE = "android_vv_async_view_create";
        public static final String VV_ASYNC_VIEW_CREATE_AUTO_START = "android_vv_async_view_create_auto_start";
        public static final String VV_BACKGROUND_THREAD_DATA_BINDING = "android_vv_background_thread_data_binding";
        public static final String VV_BACKGROUND_THREAD_IMAGE_SET = "android_vv_background_thread_image_set";
        public static final String VV_BATCHED_UI_TASKS = "android_vv_batched_ui_tasks";
        public static final String VV_CLEAR_YOGA_NODE = "android_vv_clear_yoga_node";
        public static final String VV_CUSTOMIZED_VIEWPAGER = "dre_customized_viewpager";
        public static final String VV_DIRTY_OPTIMIZE = "dre_dirty_opt";
        public static final String VV_ENABLE_APT_LOG = "android_vv_enable_apt";
        public static final String VV_ENABLE_IMAGE_CLEAR = "dre_vv_enable_img_clear";
        public static final String VV_GX_SLIDER_NEW_IN_SEARCH_ENABLE = "gx_slider_new_in_search_enable";
        public static final String VV_GX_SLIDER_NEW_POPULATE_EXCEPTION_APT_LOG = "gx_slider_new_populate_exception_apt_log";
        public static final String VV_GX_SLIDER_NEW_POPULATE_USE_COPY_BIND_RESULT = "gx_slider_new_populate_use_copy_bind_result";
        public static final String VV_HIDE_WHEN_DATA_BINDING = "android_vv_hide_when_data_binding";
        public static final String VV_LAYOUT_FLATTEN = "android_vv_layout_flatten";
        public static final String VV_PRELOAD_TEMPLATE = "dre_preload_template";
        public static final String VV_PRE_CALCULATE = "android_vv_pre_calculate";
        public static final String VV_REAL_NODE_MEASURE = "android_vv_real_node_measure";
        public static final String VV_REMOVE_GONE = "android_vv_remove_gone";
        public static final String VV_STAND_ALONG_LAYER_WHEN_CLIP = "android_vv_stand_along_layer_when_clip";
        public static final String VV_SYNC_BIND_FIRST_DATA = "android_vv_sync_bind_first_data";
        /**
         * The shared instance that the interface's companion field points to.
         */
        public static final Companion $$INSTANCE = new Companion();
        /**
         * Unlike the constants above, these keys are neither final nor compile-time constants, so
         * each read goes through a getter and sees the latest value set. Being static, each key
         * has one value shared by all code holding the Companion instance.
         */
        private static String DRE_TANGRAM_GAP_WORKER = "android_dre_tangram_gap_worker";

        private static String DRE_ENGINE_PRELOAD = "android_dre_engine_preload";
        private static String DRE_ENABLE_ENGINE_REUSE = "android_dre_enable_engine_reuse";
        /**
         * These four keys use bare camelCase values with no dre_ or android_ prefix.
         */
        private static String DRE_ENGINE_SKELETON = "skeletonEnable";
        private static String DRE_LINK_TRACKING = "linkTrackingEnable";
        private static String DRE_DRE_RECYCLE_VIEW_FORBIDDEN_AREA_ENABLE = "forbiddenAreaEnable";
        private static String DRE_DRE_RECYCLE_VIEW_SCROLL_TO_ENABLE = "scrollToEnable";
        private static String DRE_RECYCLE_VIEW_BATCH_UPDATE_DATA_PRE_CALCULATE = "batch_update_data_pre_calculate";
        private static String DRE_DATA_BINDING_CONCURRENCY = "dre_binding_concurrency";
        private static String DRE_DISABLE_DRAWER_PRE_CAL = "dre_disable_drawer_pre_cal";
        private static String DRE_REMOVE_FOOTER_BY_BATCH = "dre_remove_footer_by_batch";
        private static String DRE_OPT_INSERT_BY_PAGE = "dre_opt_insert_by_page";

        /**
         * Private, so $$INSTANCE is the only Companion ever created.
         */
        private Companion() {
        }

        /**
         * Each getter returns the current value of its static field: the initial string until the
         * matching setter runs, then the last value set. Example: getDRE_ENGINE_SKELETON() gives
         * "skeletonEnable" at start and "x" after setDRE_ENGINE_SKELETON("x").
         */
        public final String getDRE_DATA_BINDING_CONCURRENCY() {
            return DRE_DATA_BINDING_CONCURRENCY;
        }

        public final String getDRE_DISABLE_DRAWER_PRE_CAL() {
            return DRE_DISABLE_DRAWER_PRE_CAL;
        }

        public final String getDRE_DRE_RECYCLE_VIEW_FORBIDDEN_AREA_ENABLE() {
            return DRE_DRE_RECYCLE_VIEW_FORBIDDEN_AREA_ENABLE;
        }

        public final String getDRE_DRE_RECYCLE_VIEW_SCROLL_TO_ENABLE() {
            return DRE_DRE_RECYCLE_VIEW_SCROLL_TO_ENABLE;
        }

        public final String getDRE_ENABLE_ENGINE_REUSE() {
            return DRE_ENABLE_ENGINE_REUSE;
        }

        public final String getDRE_ENGINE_PRELOAD() {
            return DRE_ENGINE_PRELOAD;
        }

        public final String getDRE_ENGINE_SKELETON() {
            return DRE_ENGINE_SKELETON;
        }

        public final String getDRE_LINK_TRACKING() {
            return DRE_LINK_TRACKING;
        }

        public final String getDRE_OPT_INSERT_BY_PAGE() {
            return DRE_OPT_INSERT_BY_PAGE;
        }

        public final String getDRE_RECYCLE_VIEW_BATCH_UPDATE_DATA_PRE_CALCULATE() {
            return DRE_RECYCLE_VIEW_BATCH_UPDATE_DATA_PRE_CALCULATE;
        }

        public final String getDRE_REMOVE_FOOTER_BY_BATCH() {
            return DRE_REMOVE_FOOTER_BY_BATCH;
        }

        public final String getDRE_TANGRAM_GAP_WORKER() {
            return DRE_TANGRAM_GAP_WORKER;
        }

        /**
         * Each setter checks its argument for null before storing it, so a null argument throws
         * and leaves the old key in place; any non-null string is stored exactly as given.
         */
        public final void setDRE_DATA_BINDING_CONCURRENCY(String key) {
            // "<set-?>" is only the parameter label the check puts into its exception message.
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_DATA_BINDING_CONCURRENCY = key;
        }

        public final void setDRE_DISABLE_DRAWER_PRE_CAL(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_DISABLE_DRAWER_PRE_CAL = key;
        }

        public final void setDRE_DRE_RECYCLE_VIEW_FORBIDDEN_AREA_ENABLE(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_DRE_RECYCLE_VIEW_FORBIDDEN_AREA_ENABLE = key;
        }

        public final void setDRE_DRE_RECYCLE_VIEW_SCROLL_TO_ENABLE(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_DRE_RECYCLE_VIEW_SCROLL_TO_ENABLE = key;
        }

        public final void setDRE_ENABLE_ENGINE_REUSE(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_ENABLE_ENGINE_REUSE = key;
        }

        public final void setDRE_ENGINE_PRELOAD(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_ENGINE_PRELOAD = key;
        }

        public final void setDRE_ENGINE_SKELETON(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_ENGINE_SKELETON = key;
        }

        public final void setDRE_LINK_TRACKING(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_LINK_TRACKING = key;
        }

        public final void setDRE_OPT_INSERT_BY_PAGE(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_OPT_INSERT_BY_PAGE = key;
        }

        public final void setDRE_RECYCLE_VIEW_BATCH_UPDATE_DATA_PRE_CALCULATE(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_RECYCLE_VIEW_BATCH_UPDATE_DATA_PRE_CALCULATE = key;
        }

        public final void setDRE_REMOVE_FOOTER_BY_BATCH(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_REMOVE_FOOTER_BY_BATCH = key;
        }

        /**
         * Setting a key changes it for every reader of Companion at once; no per-instance or
         * per-scope copy exists to fall back to, so restoring the old key means setting it again.
         */
        public final void setDRE_TANGRAM_GAP_WORKER(String key) {
            Intrinsics.checkNotNullParameter(key, "<set-?>");
            DRE_TANGRAM_GAP_WORKER = key;
        }
    }

}
