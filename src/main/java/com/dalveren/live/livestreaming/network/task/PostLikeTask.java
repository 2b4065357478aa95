/*
 * Reports likes for a live session. Data turns count into its JSON body once, at construction, and
 * keeps the session id beside it. request passes both to the service's postLike call and wraps the
 * call with Network.get, whose result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.google.gson.Gson;
import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.require.LikeCountEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

/**
 * Posts a like count for a session. The body is the Gson toJson string of a LikeCountEntity built from
 * count.
 */
public class PostLikeTask extends AbsNetTask<PostLikeTask.Data, NullEntity> {

    public PostLikeTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postLike(data.session_id, data.requestBody));
    }

    public static class Data {
        long session_id;
        int count;
        RequestBody requestBody;

        /**
         * count is stored and also copied into the body. Changing the count field afterwards does
         * not change requestBody, so a new count needs a new Data.
         */
        public Data(long session_id, int count) {
            this.session_id = session_id;
            this.count = count;
            LikeCountEntity likeCountEntity = new LikeCountEntity (count);
            Gson gson = new Gson();
            String jsonString = gson.toJson(likeCountEntity);
            // The charset in the media type makes OkHttp encode the JSON string as UTF-8.
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        }
    }
}
