package com.dalveren.feeds.feedlibrary.story.createflow.helper;

import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditBuyerInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditCommentEditInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditImageInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditMentionEditInfo;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditVoucherInfo;
import com.dalveren.feeds.feedlibrary.editor.tag.ProductTagInfo;
import com.dalveren.feeds.feedlibrary.editor.text.TextEditInfo;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.BaseMediaItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryImageItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryUserDrawingItem;
import com.dalveren.feeds.feedlibrary.story.userflow.model.entity.StoryVideoItem;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The items placed on a story's medium, as infos: each sticker object of the medium by its "type"
 * (product_tag, mention, question, voucher, buyer, image, text, drawing). Unknown types are skipped.
 */
public final class StickerInfoHelper {
    private static final Gson GSON = new Gson();
    private static final Map<String, Class<? extends BaseItemInfo>> TYPES = new HashMap<>();

    static {
        TYPES.put("product_tag", ProductTagInfo.class);
        TYPES.put("mention", StickerEditMentionEditInfo.class);
        TYPES.put("question", StickerEditCommentEditInfo.class);
        TYPES.put("voucher", StickerEditVoucherInfo.class);
        TYPES.put("buyer", StickerEditBuyerInfo.class);
        TYPES.put("image", StickerEditImageInfo.class);
        TYPES.put("text", TextEditInfo.class);
        TYPES.put("drawing", StoryUserDrawingItem.class);
    }

    private StickerInfoHelper() {
    }

    /** The items of the image, or else of the video; an empty list when neither has any. */
    public static ArrayList<BaseItemInfo> getItemInfos(StoryImageItem image, StoryVideoItem video) {
        BaseMediaItem media = image != null ? image : video;
        ArrayList<BaseItemInfo> infos = new ArrayList<>();
        if (media == null || media.getStickers() == null) {
            return infos;
        }
        for (HashMap<String, Object> sticker : media.getStickers()) {
            Class<? extends BaseItemInfo> type = TYPES.get(String.valueOf(sticker.get("type")));
            if (type == null) {
                FeedLog.log("StickerInfoHelper", "unknown sticker type " + sticker.get("type"));
                continue;
            }
            infos.add(GSON.fromJson(GSON.toJsonTree(sticker), type));
        }
        return infos;
    }
}
