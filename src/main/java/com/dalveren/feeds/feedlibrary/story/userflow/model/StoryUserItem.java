/*
 * Describes one user's stories in the viewer: identity and follow state, the story list and a
 * separate write list, the index being shown, and paging data for the user's collections. Only
 * getStoryList and getWriteStoryList create their list on demand. The other collections stay null
 * until they are set.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class StoryUserItem implements Serializable {

  private int user_id;
  private String username;
  private String avatar;
  private boolean is_follow = false;
  /**
   * Read and written through getStoryList and setStoryList; the getter stores the list it creates,
   * so items added through it persist.
   */
  private ArrayList<StoryBasicModel> stories;
  /**
   * Kept separate from stories; nothing in this class copies items between the two lists.
   */
  private ArrayList<StoryBasicModel> writeStoryList;
  /**
   * Starts at 0 and is not checked against the story list size; for example, an index of 5 with 3
   * stories is stored as given.
   */
  private int currentShowIndex = 0;

  /**
   * getCollectionList can return null, so callers must check before iterating.
   */
  private ArrayList<StoryHighlightItem> collectionList;

  /**
   * Paging state for collections: hasMore and collectionOffSet are only stored here and change
   * only through their setters.
   */
  private boolean hasMore = false;
  private int collectionOffSet = 0;
  private String collectionId;
  private String collectionName;
  private String cover;
  /**
   * Null until set, unlike the two story lists.
   */
  private ArrayList<String> collectionIdList;
  private String enterCollectionId;
  private StoryHighlightItem highlightItem;
  /**
   * Starts true; only setFirstCreateHighligt changes it.
   */
  private boolean isFirstCreateHighligt = true;

  /**
   * Separate from currentShowIndex; both start at 0.
   */
  private int index = 0;



  public boolean isHasMore() {
    return hasMore;
  }

  public void setHasMore(boolean hasMore) {
    this.hasMore = hasMore;
  }

  public int getCollectionOffSet() {
    return collectionOffSet;
  }

  public void setCollectionOffSet(int collectionOffSet) {
    this.collectionOffSet = collectionOffSet;
  }

  public String getCollectionId() {
    return collectionId;
  }

  public void setCollectionId(String collectionId) {
    this.collectionId = collectionId;
  }

  public String getCollectionName() {
    return collectionName;
  }

  public void setCollectionName(String collectionName) {
    this.collectionName = collectionName;
  }

  public String getCover() {
    return cover;
  }

  public void setCover(String cover) {
    this.cover = cover;
  }

  public StoryHighlightItem getHighlightItem() {
    return highlightItem;
  }

  public void setHighlightItem(StoryHighlightItem highlightItem) {
    this.highlightItem = highlightItem;
  }

  public ArrayList<String> getCollectionIdList() {
    return collectionIdList;
  }

  public void setCollectionIdList(ArrayList<String> collectionIdList) {
    this.collectionIdList = collectionIdList;
  }

  public String getEnterCollectionId() {
    return enterCollectionId;
  }

  public void setEnterCollectionId(String enterCollectionId) {
    this.enterCollectionId = enterCollectionId;
  }

  public boolean isFirstCreateHighligt() {
    return isFirstCreateHighligt;
  }

  public void setFirstCreateHighligt(boolean firstCreateHighligt) {
    isFirstCreateHighligt = firstCreateHighligt;
  }

  public int getIndex() {
    return index;
  }

  public void setIndex(int index) {
    this.index = index;
  }

  public ArrayList<StoryHighlightItem> getCollectionList() {
    return collectionList;
  }

  public void setCollectionList(ArrayList<StoryHighlightItem> collectionList) {
    this.collectionList = collectionList;
  }

  /**
   * Creates and keeps an empty list when stories is null, so a null passed to setStoryList is
   * replaced on the next read.
   */
  public ArrayList<StoryBasicModel> getStoryList() {
    if (stories == null) {
      stories = new ArrayList<>();
    }
    return stories;
  }

  public ArrayList<StoryBasicModel>  getWriteStoryList() {
    if (writeStoryList == null) {
      writeStoryList = new ArrayList<>();
    }
    return writeStoryList;
  }

  public void setWriteStoryList(ArrayList<StoryBasicModel> writeStoryList) {
    this.writeStoryList = writeStoryList;
  }

  public void setStoryList(ArrayList<StoryBasicModel> stories) {
    this.stories = stories;
  }

  public int getUser_id() {
    return this.user_id;
  }

  public void setUser_id(int user_id) {
    this.user_id = user_id;
  }

  public String getUsername() {
    return username;
  }

  public void setUsername(String username) {
    this.username = username;
  }

  public String getAvatar() {
    return avatar;
  }

  public void setAvatar(String avatar) {
    this.avatar = avatar;
  }

  public boolean isIs_follow() {
    return is_follow;
  }

  public void setIs_follow(boolean is_follow) {
    this.is_follow = is_follow;
  }

  public int getCurrentShowIndex() {
    return currentShowIndex;
  }

  public void setCurrentShowIndex(int currentShowIndex) {
    this.currentShowIndex = currentShowIndex;
  }


}
