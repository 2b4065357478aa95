/*
 * Runs the ExoPlayer background download service for story videos and reports each finished
 * download over EventBus. The library drives the service. It gets its manager from
 * getDownloadManager, asks getForegroundNotification for progress notifications and calls
 * onDownloadChanged on each state change. A completed or failed download is posted as a
 * StoryVideoDownloadModel keyed by the request id, and the service then stops itself.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.exoplayer;

import android.app.Notification;
import android.content.Intent;

import com.google.android.exoplayer2.offline.Download;
import com.google.android.exoplayer2.offline.DownloadManager;
import com.google.android.exoplayer2.offline.DownloadService;
import com.google.android.exoplayer2.scheduler.Scheduler;
import com.google.android.exoplayer2.ui.DownloadNotificationHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryVideoDownloadModel;
import com.dalveren.feeds.feedlibrary.util.FeedLog;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

public class VideoDownloadService extends DownloadService {

  /**
   * Static, so every instance shares it; each construction sets it back to 1.
   */
  private static int serviceFlag = 1;
  private DownloadNotificationHelper notificationHelper;

  public VideoDownloadService() {
    // The arguments are foreground notification id 0, a 1000 ms notification update interval, the
    // same channel id the notification helper uses, and 0 for the channel name and description
    // resources.
    super(0, 1000L, "download_channel", 0, 0);
    serviceFlag = 1;
  }

  @Override
  public void onCreate() {
    // A Throwable from the library's setup is printed and swallowed, so creation goes on and the
    // notification helper below is still built.
    try {
      super.onCreate();
    }catch (Throwable throwable){
      throwable.printStackTrace();
    }

    notificationHelper =
        new DownloadNotificationHelper(this, "download_channel");
    System.out.println("dbcache service oncreate " + this.toString());
  }

  @Override
  public int onStartCommand(Intent intent, int flags, int startId)
  {
    // 1 is Service.START_STICKY, which is returned when the superclass call throws.
    int ret = 1;
    try {
      ret = super.onStartCommand(intent,flags,startId);
    }catch (Throwable throwable){
      throwable.printStackTrace();
    }

    return ret;
  }

  @Override
  protected DownloadManager getDownloadManager() {
    return DownloadManagerProvider.getInstance().createDownloadManager(this);
  }

  @Override
  protected Scheduler getScheduler() {
    // No Scheduler is supplied for restarting the service on requirements.
    return null;
  }

  @Override
  protected Notification getForegroundNotification(List<Download> list) {
    // Depends on notificationHelper having been built in onCreate; no icon, intent or message is
    // set, only the list of download progress.
    return notificationHelper.buildProgressNotification(0, null, null, list);
  }

  @Override
  protected void onDownloadChanged(Download download) {
    // State 3 is Download.STATE_COMPLETED; only this state and STATE_FAILED are handled, and every
    // other state passes without action.
    if (download.state == 3) {
      FeedLog.log("", "download complete..." + download.state + "," + download.failureReason);
      StoryVideoDownloadModel storyVideoDownloadModel = new StoryVideoDownloadModel();
      storyVideoDownloadModel.setSuccess(true);
      storyVideoDownloadModel.setUrl(download.request.id);
      storyVideoDownloadModel.setContentLength(download.contentLength);
      EventBus.getDefault().post(storyVideoDownloadModel);
      stopSelf();
    }else if (download.state == Download.STATE_FAILED){
      FeedLog.log("", "dbcache onDownloadChanged " + download.state + "," + download.failureReason);
      StoryVideoDownloadModel storyVideoDownloadModel = new StoryVideoDownloadModel();
      storyVideoDownloadModel.setSuccess(false);
      // A failure sets no content length, so the model keeps its default for that field.
      storyVideoDownloadModel.setUrl(download.request.id);
      EventBus.getDefault().post(storyVideoDownloadModel);
      stopSelf();
    }
  }

}
