/*
 * Reports a chosen stream quality level for a live session. Data builds a JSON body with the
 * quality_level_id field at construction and keeps the session id. request sends both through the
 * service's postReportQuality call, wrapped by Network.get, whose result has no payload.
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

public class PostReportQualityTask extends AbsNetTask<PostReportQualityTask.Data, NullEntity> {

    public PostReportQualityTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        // session_id is private in Data but still readable here, because an enclosing class may
        // access the private members of its nested class.
        return Network.get(mLiveStreamingService.postReportQuality(data.session_id, data.getRequestBody()));
    }

    public static class Data {
        private long session_id;
        RequestBody requestBody;

        public Data(long session_id, int qualityLevelId) {
            this.session_id = session_id;
            JSONObject jsonObject = new JSONObject();
            try {
                // The level id is sent as given, so 2 gives {"quality_level_id":2}; no range is
                // checked here.
                jsonObject.put("quality_level_id", qualityLevelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonObject.toString());
        }

        public long getSession_id() {
            return session_id;
        }

        public RequestBody getRequestBody() {
            return requestBody;
        }
    }
}
