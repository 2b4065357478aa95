/*
 * Holds the editor's tag, text and sticker edit lists, each grouped under a string key, in a
 * Serializable object. Setters store the given HashMaps as they are; each getter returns null when
 * its map is unset or empty, otherwise a new LinkedHashMap copy whose entries follow the stored
 * HashMap's iteration order.
 */
package com.dalveren.feeds.feedlibrary.editor;

import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditInfo;
import com.dalveren.feeds.feedlibrary.editor.tag.BaseTagInfo;
import com.dalveren.feeds.feedlibrary.editor.text.TextEditInfo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;

public class EditStateData implements Serializable {

    public void setTagInfoMap(
        HashMap<String, ArrayList<BaseTagInfo>> tagInfoMap) {
        this.tagInfoMap = tagInfoMap;
    }

    public void setTextInfoMap(
        HashMap<String, ArrayList<TextEditInfo>> textInfoMap) {
        this.textInfoMap = textInfoMap;
    }

    public void setStickerInfoMap(
        HashMap<String, ArrayList<StickerEditInfo>> stickerInfoMap) {
        this.stickerInfoMap = stickerInfoMap;
    }

    /**
     * All three start null, and a getter returns null for both a null and an empty map, so callers
     * cannot tell the two apart.
     */
    private HashMap<String, ArrayList<BaseTagInfo>> tagInfoMap = null;
    private HashMap<String, ArrayList<TextEditInfo>> textInfoMap = null;
    private HashMap<String, ArrayList<StickerEditInfo>> stickerInfoMap = null;

    public LinkedHashMap<String, ArrayList<BaseTagInfo>> getTagInfoMap() {
        LinkedHashMap<String, ArrayList<BaseTagInfo>> linkedHashMap = null;
        if(this.tagInfoMap != null && !this.tagInfoMap.isEmpty()) {
            // The copy is shallow: the ArrayLists inside are shared with the stored map, so
            // editing them changes this object, while adding or removing keys in the copy does
            // not.
            linkedHashMap = new LinkedHashMap<>(this.tagInfoMap);
        }
        return linkedHashMap;
    }

    public LinkedHashMap<String, ArrayList<TextEditInfo>> getTextInfoMap() {
        LinkedHashMap<String, ArrayList<TextEditInfo>> linkedHashMap = null;
        if(this.textInfoMap != null && !this.textInfoMap.isEmpty()) {
            linkedHashMap = new LinkedHashMap<>(this.textInfoMap);
        }
        return linkedHashMap;
    }

    public LinkedHashMap<String, ArrayList<StickerEditInfo>> getStickerInfoMap() {
        LinkedHashMap<String, ArrayList<StickerEditInfo>> linkedHashMap = null;
        if(this.stickerInfoMap != null && !this.stickerInfoMap.isEmpty()) {
            linkedHashMap = new LinkedHashMap<>(this.stickerInfoMap);
        }
        return linkedHashMap;
    }
}
