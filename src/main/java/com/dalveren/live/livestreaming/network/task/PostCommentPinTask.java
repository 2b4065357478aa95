/*
 * Pins or unpins a comment in a live session. Data packs the pin flag and the comment text into a
 * JSON body when constructed. run calls request, which sends the session id and body through the
 * service's postCommentPin call via Network.get. run then reports the outcome to the callback
 * itself through notify.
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

public class PostCommentPinTask extends AbsNetTask<PostCommentPinTask.Data, NullEntity> {
    private static final String KEY_PIN_STATUS = "is_pin";
    private static final String KEY_PIN_CONTENT = "content";

    public PostCommentPinTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected void run(Data data, NetCallback<NullEntity> callback) {
        NetworkData<NullEntity> result = request(data, callback);
        // The callback fires only when both the result and the callback are non-null; otherwise
        // the request still runs but nothing is reported. An error result goes to onFailed with
        // its err_code and err_msg, and any other result goes to onSuccess with its data.
        if (result != null && callback != null) {
            if (result.hasError()) notify(() -> callback.onFailed(result.err_code, result.err_msg));
            else notify(() -> callback.onSuccess(result.data));
        }
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.postCommentPin(data.sessionId, data.requestBody));
    }

    public static class Data {
        long sessionId;
        boolean pin;
        String content;
        RequestBody requestBody;

        public Data(long sessionId, boolean pin, String content) {
            this.sessionId = sessionId;
            this.pin = pin;
            this.content = content;
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(KEY_PIN_STATUS, pin);
                // With org.json, putting a null content removes the key, so a null text yields a
                // body holding only is_pin.
                jsonObject.put(KEY_PIN_CONTENT, content);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
                    , jsonObject.toString());
        }
    }
}
