package com.dalveren.feeds.feedlibrary;

/** The feeds library's resources by kind, as its views name them. */
public final class FeedLibraryResources {
    private FeedLibraryResources() {
    }

    public static final class Id {
        public static final int recycler_view = R.id.recycler_view;
        public static final int id_stickynavlayout_topview = R.id.id_stickynavlayout_topview;
        public static final int id_stickynavlayout_indicator = R.id.id_stickynavlayout_indicator;
        public static final int id_stickynavlayout_viewpager = R.id.id_stickynavlayout_viewpager;
        public static final int iv_check = R.id.iv_check;
        public static final int iv_source = R.id.iv_source;
        public static final int video_parent = R.id.video_parent;
        public static final int video_container = R.id.video_container;
        public static final int checkbox_mute = R.id.checkbox_mute;
        public static final int iv_video_preview = R.id.iv_video_preview;
        public static final int iv_bg = R.id.iv_bg;
        public static final int texture_view = R.id.texture_view;
        public static final int iv_sticker_source = R.id.iv_sticker_source;
        public static final int feed_story_user_image_view = R.id.feed_story_user_image_view;
        public static final int feed_story_user_video_view = R.id.feed_story_user_video_view;
        public static final int question_sticker_response_panel = R.id.question_sticker_response_panel;
    }

    public static final class Drawable {
        public static final int feeds_ic_sound_off = R.drawable.feeds_ic_sound_off;
        public static final int feeds_ic_sound_on = R.drawable.feeds_ic_sound_on;
        public static final int feeds_story_highlight_add_suc_toast = R.drawable.feeds_story_highlight_add_suc_toast;
    }

    public static final class Layout2 {
        public static final int feeds_layout_common_check_button = R.layout.feeds_layout_common_check_button;
        public static final int feeds_story_layout_user_flow_image = R.layout.feeds_story_layout_user_flow_image;
        public static final int feeds_story_layout_user_flow_video = R.layout.feeds_story_layout_user_flow_video;
        public static final int feeds_layout_wrap_videoview = R.layout.feeds_layout_wrap_videoview;
        public static final int feeds_story_layout_user_flow = R.layout.feeds_story_layout_user_flow;
    }

    public static final class Strings {
        public static final int feed_story_user_flow_story_click_own_comment_sticker_toast = R.string.feed_story_user_flow_story_click_own_comment_sticker_toast;
        public static final int feed_story_user_flow_question_send_suc = R.string.feed_story_user_flow_question_send_suc;
        public static final int feed_story_user_flow_mention_no_shop_tips = R.string.feed_story_user_flow_mention_no_shop_tips;
        public static final int feed_story_user_flow_tag_no_item_tips = R.string.feed_story_user_flow_tag_no_item_tips;
    }

    public static final class Color2 {
        public static final int white = R.color.white;
        public static final int grey_200 = R.color.grey_200;
        public static final int grey_500 = R.color.grey_500;
        public static final int toogle_green = R.color.toogle_green;
        public static final int photo_edit_color_picker_1 = R.color.photo_edit_color_picker_1;
        public static final int photo_edit_color_picker_2 = R.color.photo_edit_color_picker_2;
        public static final int photo_edit_color_picker_3 = R.color.photo_edit_color_picker_3;
        public static final int photo_edit_color_picker_4 = R.color.photo_edit_color_picker_4;
        public static final int photo_edit_color_picker_5 = R.color.photo_edit_color_picker_5;
        public static final int photo_edit_color_picker_6 = R.color.photo_edit_color_picker_6;
        public static final int photo_edit_color_picker_7 = R.color.photo_edit_color_picker_7;
        public static final int photo_edit_color_picker_8 = R.color.photo_edit_color_picker_8;
        public static final int photo_edit_color_picker_9 = R.color.photo_edit_color_picker_9;
        public static final int feeds_comment_comment_sticker_text_gradient_start = R.color.feeds_comment_comment_sticker_text_gradient_start;
        public static final int feeds_comment_comment_sticker_text_gradient_end = R.color.feeds_comment_comment_sticker_text_gradient_end;
    }

    public static final class Styleable {
        public static final int[] ToogleButton = R.styleable.ToogleButton;
        public static final int ToogleButton_animation_duration = R.styleable.ToogleButton_animation_duration;
        public static final int ToogleButton_border_color = R.styleable.ToogleButton_border_color;
        public static final int ToogleButton_border_width = R.styleable.ToogleButton_border_width;
        public static final int ToogleButton_button_color = R.styleable.ToogleButton_button_color;
        public static final int ToogleButton_checked_color = R.styleable.ToogleButton_checked_color;
        public static final int ToogleButton_circle_radius = R.styleable.ToogleButton_circle_radius;
        public static final int ToogleButton_feeds_bg_color = R.styleable.ToogleButton_feeds_bg_color;
        public static final int ToogleButton_shadow_color = R.styleable.ToogleButton_shadow_color;
    }
}
