/*
 * Records that a live session was shared to a named target. Data puts that name into a share_to
 * JSON body when constructed and keeps the session id. request passes both to the service's
 * postShare call, wrapped by Network.get, and the result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class PostShareTask extends AbsNetTask<PostShareTask.Data, NullEntity> {
    private static final String KEY_SHARE = "share_to";

    public PostShareTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postShare(data.sessionId, data.requestBody));
    }

    public static class Data {
        long sessionId;
        String shareName;
        RequestBody requestBody;

        /**
         * shareName is sent as given. Under org.json a null name removes the share_to key, which
         * leaves the body as {}.
         */
        public Data(long sessionId, String shareName) {
            this.sessionId = sessionId;
            this.shareName = shareName;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_SHARE, shareName);
            } catch (JSONException e) {
                // On a JSONException only the stack trace is printed, and the body is still built,
                // then without share_to.
                e.printStackTrace();
            }

            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
                    , jsonObject.toString());
        }
    }
}
