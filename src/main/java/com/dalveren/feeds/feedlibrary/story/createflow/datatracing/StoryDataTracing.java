package com.dalveren.feeds.feedlibrary.story.createflow.datatracing;

import android.util.Log;

import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;

/**
 * The story flows' tracking events, written to the Android log (no tracker SDK here). The viewer's
 * events carry whose story it is, its place in the pager, the story and the entry point.
 */
public final class StoryDataTracing {
    private static final String TAG = "StoryDataTracing";

    private StoryDataTracing() {
    }

    public static void trackPreviewClick(int position) {
        track("preview_click", position);
    }

    public static void trackDelete(int position) {
        track("preview_delete", position);
    }

    public static void trackMenu(int position) {
        track("preview_menu", position);
    }

    public static void trackProductTagImpression(int shopId, int itemId, int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("product_tag_impression", "shop_id=" + shopId + " item_id=" + itemId, userId, location, story, entryPoint);
    }

    public static void trackProductTagClick(int shopId, int itemId, int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("product_tag_click", "shop_id=" + shopId + " item_id=" + itemId, userId, location, story, entryPoint);
    }

    public static void trackMentionImpression(int userId, int location, StoryBasicModel story, int mentionedUserId, String entryPoint) {
        trackStory("mention_impression", "mentioned=" + mentionedUserId, userId, location, story, entryPoint);
    }

    public static void trackMentionClick(int userId, int location, StoryBasicModel story, int mentionedUserId, String entryPoint) {
        trackStory("mention_click", "mentioned=" + mentionedUserId, userId, location, story, entryPoint);
    }

    public static void trackQuestionStickerImpression(int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("question_sticker_impression", "", userId, location, story, entryPoint);
    }

    public static void trackQuestionStickerClick(int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("question_sticker_click", "", userId, location, story, entryPoint);
    }

    public static void trackQuestionSent(int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("question_sent", "", userId, location, story, entryPoint);
    }

    public static void trackVoucherClaim(String promotionId, int userId, int location, StoryBasicModel story, String entryPoint) {
        trackStory("voucher_claim", "promotion_id=" + promotionId, userId, location, story, entryPoint);
    }

    private static void trackStory(String event, String data, int userId, int location, StoryBasicModel story, String entryPoint) {
        Log.i(TAG, event + " " + data + " user_id=" + userId + " location=" + location
                + " story_id=" + (story == null ? null : story.getStory_id()) + " entry_point=" + entryPoint);
    }

    private static void track(String event, int position) {
        Log.i(TAG, event + " position=" + position);
    }
}
