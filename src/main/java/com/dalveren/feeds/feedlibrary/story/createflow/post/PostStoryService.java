/*
 * An IntentService that routes intents by their extras. An intent with module_key "post_story" and
 * method_key "story_method_retry" runs StoryPostHandler.retryPost for its story_id in a Bolts
 * background task; every other intent is ignored. The retry goes to another thread, so
 * onHandleIntent returns at once and the service can finish before the retry does.
 */
package com.dalveren.feeds.feedlibrary.story.createflow.post;

import android.app.IntentService;
import android.content.Intent;
import android.text.TextUtils;

import bolts.Task;

import com.dalveren.feeds.feedlibrary.util.FeedLog;

import java.util.concurrent.Callable;

public class PostStoryService extends IntentService {

  public PostStoryService() {
    // The name passed to super names the service's worker thread.
    super("PostStoryService");
    FeedLog.log("PostStoryService", "PostStoryService");
  }

  @Override
  protected void onHandleIntent(Intent intent) {
    // A null intent, or a missing or empty module or method extra, ends handling without any
    // action.
    if (intent != null) {
      String module = intent.getStringExtra("module_key");
      if (!TextUtils.isEmpty(module)) {
        dispatchModule(intent, module);
      }
    }
  }

  private void dispatchModule(Intent intent, String module) {
    if ("post_story".equals(module)) {
      String method = intent.getStringExtra("method_key");
      if (!TextUtils.isEmpty(method)) {
        dispatchMethod(intent, method);
      }
    }
  }

  private void dispatchMethod(Intent intent, String method) {
    if ("story_method_retry".equals(method)) {
      // story_id is passed on as is, even if the extra is absent.
      String storyId = intent.getStringExtra("story_id");
      Task.callInBackground(new Callable<String>() {
        @Override
        public String call() {

          // Every Throwable is caught and only printed, so the task always completes with a null
          // result.
          try {
            new StoryPostHandler()
                .retryPost(storyId);
          } catch (Throwable e) {
            e.printStackTrace();
          }

          return null;
        }
      });
    }
  }

  @Override
  public void onCreate() {
    super.onCreate();
    FeedLog.log("PostStoryService", "onCreate");
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    FeedLog.log("PostStoryService", "onDestroy");
  }
}
