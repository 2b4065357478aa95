/*
 * Wraps a list of per-user read markers, each holding a user id, a latest story id and a read
 * story id; getReadData creates the list if it is absent and keeps it.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.model;

import java.io.Serializable;
import java.util.ArrayList;

public class UserStoryReadData implements Serializable {

  private ArrayList<ReadStoryModel> readData;

  public ArrayList<ReadStoryModel> getReadData() {
    if (readData == null) {
      readData = new ArrayList<>();
    }
    return readData;
  }

  public void setReadData(ArrayList<ReadStoryModel> readData) {
    this.readData = readData;
  }

  public static class ReadStoryModel implements Serializable {

    /**
     * Stored as an int, although getUserId widens it to long and setUserId takes an int.
     */
    private int userId;

    private long latestStoryId;

    private long readStoryId;

    public long getUserId() {
      return userId;
    }

    public void setUserId(int userId) {
      this.userId = userId;
    }

    public long getLatestStoryId() {
      return latestStoryId;
    }

    public void setLatestStoryId(long latestStoryId) {
      this.latestStoryId = latestStoryId;
    }

    public long getReadStoryId() {
      return readStoryId;
    }

    public void setReadStoryId(long readStoryId) {
      this.readStoryId = readStoryId;
    }
  }
}
