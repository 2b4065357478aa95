/*
 * Posts a chat message to a live session and returns a DamakuResponseEntity from the service. Data
 * builds the JSON body at construction by serializing a MessageEntity with Gson, and it keeps the
 * session id. request sends both through the service's postSendMessage call, wrapped by
 * Network.get.
 */
package com.dalveren.live.livestreaming.network.task;

import com.google.gson.Gson;
import com.dalveren.live.livestreaming.data.entity.DamakuResponseEntity;
import com.dalveren.live.livestreaming.data.entity.require.MessageEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class SendMessageTask extends AbsNetTask<SendMessageTask.Data, DamakuResponseEntity> {

    public SendMessageTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<DamakuResponseEntity> request(Data data, NetCallback<DamakuResponseEntity> callback) {
        return Network.get(mLiveStreamingService.postSendMessage(data.session_id, data.requestBody));
    }

    public static class Data {
        long session_id;
        RequestBody requestBody;

        public Data(String message, long session_id, String userName, String avatar) {
            this.session_id = session_id;
            // The arguments arrive as message, session_id, userName, avatar, but MessageEntity
            // takes userName, avatar, message, so the order is rearranged here. Swapping them at a
            // call site would send the wrong fields.
            MessageEntity messageEntity = new MessageEntity(userName, avatar, message);
            Gson gson = new Gson();
            String jsonString = gson.toJson(messageEntity);
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        }
    }
}
