/*
 * Reports one replay view of a recorded stream. Unlike the session tasks, it sends no session id.
 * Data keeps only a JSON body, built at construction by Gson from a RecordIdEntity holding the
 * record id. request passes that body to the service's postReplayCount call, wrapped by
 * Network.get, and the result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.google.gson.Gson;
import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.require.RecordIdEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostReplayCountTask extends AbsNetTask<PostReplayCountTask.Data, NullEntity> {

    public PostReplayCountTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postReplayCount(data.requestBody));
    }

    public static class Data {
        RequestBody requestBody;

        /**
         * The record id itself is not stored; only the serialized body is kept, so the id cannot
         * be read back from Data.
         */
        public Data(long recordId) {
            RecordIdEntity recordIdEntity = new RecordIdEntity (recordId);
            Gson gson = new Gson();
            String jsonString = gson.toJson(recordIdEntity);
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        }
    }
}
