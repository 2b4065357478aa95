/*
 * Asks the service to show a voucher in a live session. Data serializes the voucher to a JSON
 * string and stores it as the voucher field of a ShowVoucerParams. It adds an identifier made of
 * the promotion id, voucher code and signature, then serializes the params again with Gson into
 * the body. request sends the session id and body through the showVoucher call, wrapped by
 * Network.get, and the result carries no payload.
 */
package com.dalveren.live.livestreaming.network.task;

import com.google.gson.Gson;
import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;
import com.dalveren.live.livestreaming.data.entity.require.ShowVoucerParams;
import com.dalveren.live.livestreaming.network.common.AbsNetTask;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.executor.Network;
import com.dalveren.live.livestreaming.network.executor.NetworkData;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class ShowVoucherTask extends AbsNetTask<ShowVoucherTask.Data, NullEntity> {

    public ShowVoucherTask(Executor executor, LiveStreamingService LiveStreamingService) {
        super(executor, LiveStreamingService);
    }

    @Override
    protected NetworkData<NullEntity> request(Data data, NetCallback<NullEntity> callback) {
        return Network.get(mLiveStreamingService.showVoucher(data.session_id, data.requestBody));
    }

    public static class Data {
        long session_id;
        RequestBody requestBody;

        public Data(long session_id, VoucherEntity voucherEntity) {
            this.session_id = session_id;
            Gson gson = new Gson();
            // voucherJson is a string, so the outer toJson writes it as an escaped string inside
            // the body rather than as a nested object.
            String voucherJson = getJsonStringFromEntity(voucherEntity);
            ShowVoucerParams showVoucerParams = new ShowVoucerParams();
            showVoucerParams.setVoucher(voucherJson);
            // For a null voucher, the voucher field is "" and no identifier is set.
            if (voucherEntity != null) {
                showVoucerParams.setVoucherIdentifier(new ShowVoucerParams.VoucherIdentifier(voucherEntity.getPromotion_id(),
                        voucherEntity.getVoucher_code(), voucherEntity.getSignature()));
            }
            String jsonString = gson.toJson(showVoucerParams);
            this.requestBody = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), jsonString);
        }

        /**
         * Returns "" for a null entity. Otherwise it returns the Gson toJson string of the entity, or
         * of a wrapper holding it for reward type 2.
         */
        private String getJsonStringFromEntity(VoucherEntity entity) {
            String jsonString = "";
            if(entity != null) {
                Gson gson = new Gson();
                // Only reward type 2 takes the wrapped path; every other value, including 0, is
                // serialized directly.
                if (entity.getReward_type() != 2) {
                    jsonString = gson.toJson(entity);
                } else {
                    // reward type 2 is sent wrapped in the extra_voucher field of an empty voucher
                    VoucherEntity voucherEntity = new VoucherEntity();
                    voucherEntity.setExtra_voucher(gson.toJson(entity));
                    jsonString = gson.toJson(voucherEntity);
                }
            }
            return jsonString;
        }
    }
}
