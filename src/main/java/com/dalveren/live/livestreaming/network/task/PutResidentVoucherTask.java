/*
 * Sends a list of voucher identifiers for a live session to the service's putResidentVoucher call.
 * Data turns each VoucherIdentifierEntity into JSON through its own toJson string. It collects
 * these in an identifiers array inside a JSON body at construction and keeps the session id.
 * request passes the id and body on, wrapped by Network.get, and the result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.VoucherIdentifierEntity;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import java.util.List;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PutResidentVoucherTask extends AbsNetTask<PutResidentVoucherTask.Data, NullEntity> {

    public PutResidentVoucherTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.putResidentVoucher(data.session_id, data.getRequestBody()));
    }

    public static class Data {
        private long session_id;
        RequestBody requestBody;

        /**
         * identifiers must not be null, because the loop would throw a NullPointerException that
         * the JSONException catch does not handle. An empty list gives {"identifiers":[]}.
         */
        public Data(long session_id, List<VoucherIdentifierEntity> identifiers) {
            this.session_id = session_id;
            JSONObject jsonObject = new JSONObject();
            try {
                JSONArray jsonArray = new JSONArray();
                for (VoucherIdentifierEntity identifier : identifiers) {
                    // Each toJson string is parsed again so that it is nested as an object rather
                    // than as an escaped string. If any string fails to parse, the JSONException
                    // skips the put below and the body becomes {}.
                    jsonArray.put(new JSONObject(identifier.toJson()));
                }
                jsonObject.put("identifiers", jsonArray);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8")
                    , jsonObject.toString());
        }

        public long getSession_id() {
            return session_id;
        }

        public RequestBody getRequestBody() {
            return requestBody;
        }
    }
}
