/*
 * Turns media picked by the user into FeedStoryEditBottomBarEntity items held in one list,
 * together with an int type that is only stored and returned. For a video, it pulls a frame with
 * MediaMetadataRetriever, saves that frame through BitmapUtils and uses the saved path as the
 * cover. For any other media, the media path itself serves as the cover. The list form of
 * setMediaData replaces the held list, while the single-path form appends to it.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.post.entity;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.dalveren.feeds.feedlibrary.picture.LocalMedia;
import com.dalveren.feeds.feedlibrary.story.createflow.edit.entity.FeedStoryEditBottomBarEntity;
import com.dalveren.feeds.feedlibrary.util.BitmapUtils;
import com.dalveren.feeds.feedlibrary.util.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;

public class FeedStoryPickParams implements Serializable {

    /**
     * Created lazily by getMediaArrayList, so code that reaches this field directly must call that
     * getter first. Serializing this object needs each entry's runtime type to be serializable.
     */
    private ArrayList<FeedStoryEditBottomBarEntity> mediaArrayList;
    private int type;

    public ArrayList<FeedStoryEditBottomBarEntity> getMediaArrayList() {
        if (mediaArrayList == null) {
            mediaArrayList = new ArrayList<>();
        }
        return mediaArrayList;
    }

    public void setMediaArrayList(ArrayList<FeedStoryEditBottomBarEntity> mediaArrayList) {
        this.mediaArrayList = mediaArrayList;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setMediaData(Context context, ArrayList<LocalMedia> selectList) {
        // Null or empty input returns before the clear, so any earlier entries stay in place
        // instead of being wiped.
        if (selectList == null || selectList.size() <= 0) {
            return;
        }
        // Goes through the getter so the field is non-null; the direct add at the end of the loop
        // relies on this having run first.
        getMediaArrayList().clear();
        for (int i = 0; i < selectList.size(); i++) {
            LocalMedia vibe = selectList.get(i);
            FeedStoryEditBottomBarEntity mediaEntity = new FeedStoryEditBottomBarEntity();
            mediaEntity.setPictureType(vibe.getPictureType());
            // The type is matched only by its prefix, so a value such as "video/mp4" takes the
            // frame branch and anything else uses the path as the cover.
            if (vibe.getPictureType().startsWith("video")) {
                MediaMetadataRetriever retriever = new MediaMetadataRetriever();
                try {
                    retriever.setDataSource(vibe.getPath());
                    // With no time argument, the retriever picks a representative frame. A null
                    // frame or an empty saved path leaves the cover unset.
                    Bitmap bitmap = retriever.getFrameAtTime();
                    if (bitmap != null) {
                        String localPath = BitmapUtils.saveBitmap(context, bitmap);
                        if (!StringUtils.isEmpty(localPath)) {
                            mediaEntity.setCoverPath(localPath);
                        }
                    }
                } catch (Throwable e) {
                    // Any failure only loses the cover; the entity is still given its path and
                    // added to the list.
                    e.printStackTrace();
                } finally {
                    // Release errors are caught separately so they cannot escape and stop the loop
                    // over the remaining items.
                    try {
                        retriever.release();
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            } else {
                mediaEntity.setCoverPath(vibe.getPath());
            }
            mediaEntity.setPath(vibe.getPath());
            mediaArrayList.add(mediaEntity);
        }
    }

    /**
     * Appends one item without clearing the list. pictureType must be non-null. Cover extraction
     * and failure handling work the same way as in the list form.
     */
    public void setMediaData(Context context, String path, String pictureType) {
        FeedStoryEditBottomBarEntity mediaEntity = new FeedStoryEditBottomBarEntity();
        mediaEntity.setPictureType(pictureType);
        if (pictureType.startsWith("video")) {
            MediaMetadataRetriever retriever = new MediaMetadataRetriever();
            try {
                retriever.setDataSource(path);
                Bitmap bitmap = retriever.getFrameAtTime();
                if (bitmap != null) {
                    String localPath = BitmapUtils.saveBitmap(context, bitmap);
                    if (!StringUtils.isEmpty(localPath)) {
                        mediaEntity.setCoverPath(localPath);
                    }
                }
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                try {
                    retriever.release();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        } else {
            mediaEntity.setCoverPath(path);
        }
        mediaEntity.setPath(path);
        getMediaArrayList().add(mediaEntity);
    }

}
