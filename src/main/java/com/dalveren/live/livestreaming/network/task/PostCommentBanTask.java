/*
 * Sends a request that bans or unbans one user from commenting in a live session. Callers build a
 * Data, which turns the ban flag and the target user id into a JSON body once, at construction.
 * request then hands the session id and that body to the service's postCommentBan call and wraps
 * the call with Network.get, and the result carries no payload.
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

public class PostCommentBanTask extends AbsNetTask<PostCommentBanTask.Data, NullEntity> {
    /**
     * JSON field names of the body; for ban=true and banUId=42 the body holds is_ban true and
     * ban_uid 42.
     */
    private static final String KEY_BAN_STATUS = "is_ban";
    private static final String KEY_BAN_UID = "ban_uid";

    public PostCommentBanTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postCommentBan(data.sessionId, data.requestBody));
    }

    public static class Data {
        long sessionId;
        boolean ban;
        long banUId;
        RequestBody requestBody;

        public Data(long sessionId, boolean ban, long banUId) {
            this.sessionId = sessionId;
            this.ban = ban;
            this.banUId = banUId;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_BAN_STATUS, ban);
                jsonObject.put(KEY_BAN_UID, banUId);
            } catch (JSONException e) {
                // On a JSONException the stack trace is printed, and the body is still built from
                // the keys added so far.
                e.printStackTrace();
            }
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
                    , jsonObject.toString());
        }
    }
}
