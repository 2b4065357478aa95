/*
 * Bridges a React Native JavaScript caller to the story feed code. Each call carries a JSON
 * envelope parsed into RnStoryBasicParam with a type, a session id and a data string, and the type
 * picks a branch. Prefetch requests go to StoryPrefetcher. Fetch requests run on a Bolts
 * background task through the one StoryFetchManager the module holds. Location and append requests
 * are re-posted as EventBus events stamped with the session id. Read-status queries build a JSON
 * reply from StoryReadHelper. Only getUserReadStatus settles its Promise; every other method never
 * touches it and only prints any Throwable it catches.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.rn;

import bolts.Task;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.module.annotations.ReactModule;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryPrefetcher;
import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryFetchManager;
import com.dalveren.feeds.feedlibrary.story.userflow.StoryReadHelper;
import com.dalveren.feeds.feedlibrary.story.userflow.model.UserStoryReadData;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnCollcectionInsertParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnCollectionLocation;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnReadStatusModle;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnReadStoryModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnStoryBasicParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserInsertParam;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserList;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.RnUserLocation;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryCollectionModel;
import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryUserModel;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.dalveren.navigator.JsonUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@ReactModule(name = FeedsStoryUserFlowModule.NAME)
public class FeedsStoryUserFlowModule extends ReactContextBaseJavaModule {
    public static final String NAME = "FeedsStoryUserFlowModule";
    private static final String TAG = "FeedsStoryUserFlowModule";
    /**
     * One instance per module, shared by every fetchFeedStoryData call, so fetches from several
     * background tasks all go through this same object.
     */
    private StoryFetchManager fetchManager = new StoryFetchManager();

    public FeedsStoryUserFlowModule(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        return NAME;
    }


    @ReactMethod
    public void prefetchFeedStoryResource(final String inputData, Promise promise) {
        FeedLog.debug(TAG, "prefetchFeedStoryResource enter " + inputData);
        try {
            RnStoryBasicParam basicParam = JsonUtils.fromJson(inputData, RnStoryBasicParam.class);
            if (basicParam != null) {
                // The constant is on the left, so a missing type is safe here, but it then falls
                // into the collection branch, as does any type other than "userList".
                if ("userList".equals(basicParam.getType())) {
                    String ext = basicParam.getData();
                    Gson gson = new Gson();
                    ArrayList<StoryUserModel> userModels = gson.fromJson(ext, new TypeToken<ArrayList<StoryUserModel>>() {
                    }.getType());
                    // A null or empty list skips the prefetch call entirely.
                    if (userModels != null && userModels.size() > 0) {
                        StoryPrefetcher.prefetchUsers(userModels);
                    }
                } else {
                    String ext = basicParam.getData();
                    Gson gson = new Gson();
                    ArrayList<StoryCollectionModel> userModels = gson.fromJson(ext, new TypeToken<ArrayList<StoryCollectionModel>>() {
                    }.getType());
                    if (userModels != null && userModels.size() > 0) {
                        StoryPrefetcher.prefetchCollections(userModels);
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void fetchFeedStoryData(final String inputData, Promise promise) {
        FeedLog.debug(TAG, "fetchFeedStoryData " + inputData);
        // Parsing and fetching happen inside the Callable handed to Task.callInBackground, which always returns
        // null. Types other than "userPrefetch" and "collectionPrefetch" do nothing.
        Task.callInBackground(new Callable<Object>() {
            @Override
            public Object call() throws Exception {
                try {
                    RnStoryBasicParam basicParam = JsonUtils.fromJson(inputData, RnStoryBasicParam.class);
                    if (basicParam != null) {
                        // The session id is read once from the envelope and passed with the parsed
                        // model, so the fetch is tied to the session that asked for it.
                        String sessionId = basicParam.getSessionId();
                        if ("userPrefetch".equals(basicParam.getType())) {
                            StoryUserModel userModel = JsonUtils.fromJson(basicParam.getData(), StoryUserModel.class);
                            fetchManager.fetchUserStory(userModel, sessionId);
                        } else if ("collectionPrefetch".equals(basicParam.getType())) {
                            StoryCollectionModel storyCollectionModel = JsonUtils.fromJson(basicParam.getData(), StoryCollectionModel.class);
                            fetchManager.fetchCollectionStory(storyCollectionModel, sessionId);
                        }
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                return null;
            }
        });
    }

    @ReactMethod
    public void notifyStoryUserLocation(final String inputData, Promise promise) {
        FeedLog.debug(TAG, "notifyStoryUserLocation " + inputData);
        try {
            RnStoryBasicParam basicParam = JsonUtils.fromJson(inputData, RnStoryBasicParam.class);
            if (basicParam != null) {
                if ("userStoryInfo".equals(basicParam.getType())) {
                    RnUserLocation userLocation = JsonUtils.fromJson(basicParam.getData(), RnUserLocation.class);
                    // If the payload parses to null, this call throws a NullPointerException,
                    // which the catch below absorbs, so no event is posted.
                    userLocation.setSessionId(basicParam.getSessionId());
                    // Posted on the default bus, so any subscriber registered there for
                    // RnUserLocation receives it with the envelope's session id already set.
                    EventBus.getDefault().post(userLocation);
                } else if ("collectionStoryInfo".equals(basicParam.getType())) {
                    RnCollectionLocation collectionLocation = JsonUtils.fromJson(basicParam.getData(), RnCollectionLocation.class);
                    collectionLocation.setSessionId(basicParam.getSessionId());
                    EventBus.getDefault().post(collectionLocation);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    @ReactMethod
    public void storyBasicDataInsert(final String inputData, Promise promise) {
        FeedLog.debug(TAG, "storyBasicDataInsert " + inputData);
        try {
            RnStoryBasicParam basicParam = JsonUtils.fromJson(inputData, RnStoryBasicParam.class);
            if (basicParam != null) {
                if ("userAppend".equals(basicParam.getType())) {
                    String userData = basicParam.getData();
                    Gson gson = new Gson();
                    // The TypeToken keeps the generic element type, so Gson builds StoryUserModel
                    // objects rather than untyped maps.
                    ArrayList<StoryUserModel> userModels = gson.fromJson(userData, new TypeToken<ArrayList<StoryUserModel>>() {
                    }.getType());
                    RnUserInsertParam insertUserParam = new RnUserInsertParam();
                    insertUserParam.setSessionId(basicParam.getSessionId());
                    insertUserParam.setUserList(userModels);
                    EventBus.getDefault().post(insertUserParam);
                } else if ("collectionAppend".equals(basicParam.getType())) {
                    String userData = basicParam.getData();
                    Gson gson = new Gson();
                    ArrayList<StoryCollectionModel> userModels = gson.fromJson(userData, new TypeToken<ArrayList<StoryCollectionModel>>() {
                    }.getType());
                    RnCollcectionInsertParam collcectionInsertParam = new RnCollcectionInsertParam();
                    collcectionInsertParam.setSessionId(basicParam.getSessionId());
                    collcectionInsertParam.setCollectionList(userModels);
                    EventBus.getDefault().post(collcectionInsertParam);
                }
            }

        } catch (Throwable e) {
            e.printStackTrace();
        }
    }


    @ReactMethod
    public void getUserReadStatus(final String inputData, Promise promise) {
        FeedLog.debug(TAG, "getUserReadStatus " + inputData);
        try {
            // A null envelope or null parsed user list throws below, which is caught and turns
            // into a rejection rather than a resolve.
            RnStoryBasicParam basicParam = JsonUtils.fromJson(inputData, RnStoryBasicParam.class);
            String userData = basicParam.getData();
            //获取用户id列表
            RnUserList userList = new Gson().fromJson(userData, RnUserList.class);
            RnReadStatusModle readStatusModle = new RnReadStatusModle();
            // A new envelope echoes the caller's type and session id, stamped with the reply time
            // in epoch milliseconds, so the caller can match the reply to its request.
            RnStoryBasicParam paramData = new RnStoryBasicParam();
            paramData.setType(basicParam.getType());
            paramData.setSessionId(basicParam.getSessionId());
            paramData.setTime(System.currentTimeMillis());

            List<RnReadStoryModel> dataList = new ArrayList<>();
            //获取用户阅读状态
            Gson gson = new Gson();
            for (int i = 0; i < userList.getUserIds().size(); i++) {
                // Each element must be an Integer at runtime. Any other boxed type throws
                // ClassCastException, and the whole call rejects.
                int userId = (Integer) userList.getUserIds().get(i);
                RnReadStoryModel readStoryModel = new RnReadStoryModel();
                UserStoryReadData.ReadStoryModel readModel = StoryReadHelper.getReadStoryModel(userId);
                // With no stored read data, the two story ids keep their defaults, but the user
                // still gets an entry. Duplicate ids produce duplicate entries.
                if (readModel != null) {
                    readStoryModel.setReadStoryId(readModel.getReadStoryId());
                    readStoryModel.setLatestStoryId(readModel.getLatestStoryId());
                }
                readStoryModel.setUserId(userId);
                dataList.add(readStoryModel);
            }
            // The entry list is serialized into the data string first, so the final reply nests it
            // as an escaped JSON string inside the envelope, not as a JSON array.
            paramData.setData(gson.toJson(dataList));
            readStatusModle.setError(0);
            readStatusModle.setErrorMessage("");
            readStatusModle.setBasicParam(paramData);
            String outputData = gson.toJson(readStatusModle);
            FeedLog.debug(TAG, "getUserReadStatus output data is " + outputData);
            promise.resolve(outputData);
        } catch (Throwable e) {
            e.printStackTrace();
            // TAG serves as the rejection code, with the caught Throwable as the cause.
            promise.reject(TAG, e);
        }
    }

}
