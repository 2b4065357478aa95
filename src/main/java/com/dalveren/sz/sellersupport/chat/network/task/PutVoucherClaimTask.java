/*
 * Sends a voucher claim for a given id as a JSON request body through
 * SellerSupportApi.claimVoucher and runs the call through NetworkExecutor. Callers build a Data,
 * which serialises shop id, voucher code, source and group id into the body. The base task's
 * request hands that Data here as a plain Object.
 */
package com.dalveren.sz.sellersupport.chat.network.task;

import com.garena.android.appkit.logging.Logger;
import com.dalveren.sz.sellersupport.chat.data.entity.NullEntity;
import com.dalveren.sz.sellersupport.chat.network.api.ApiManager;
import com.dalveren.sz.sellersupport.chat.network.api.SellerSupportApi;
import com.dalveren.sz.sellersupport.chat.network.executor.BaseNetworkTask;
import com.dalveren.sz.sellersupport.chat.network.executor.NetworkCallback;
import com.dalveren.sz.sellersupport.chat.network.executor.NetworkData;
import com.dalveren.sz.sellersupport.chat.network.executor.NetworkExecutor;
import com.dalveren.sz.sellersupport.chat.util.AccountHelper;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PutVoucherClaimTask extends BaseNetworkTask {

    /**
     * Created once per task instance from the shared ApiManager.
     */
    private SellerSupportApi api = ApiManager.getInstance().create(SellerSupportApi.class);

    @Override
    protected NetworkData request(Object data, NetworkCallback callback) {
        // Anything other than a Data makes this cast throw ClassCastException.
        return putVoucherClaim((Data) data, callback);
    }

    protected NetworkData<NullEntity> putVoucherClaim(Data data, NetworkCallback<NullEntity> callback) {
        // The token and client header are read from AccountHelper at call time, so each claim
        // carries the login state current when it runs.
        return NetworkExecutor.execute(api.claimVoucher(data.id, data.body, "application/json", "Bearer " + AccountHelper.getToken(), AccountHelper.getClientHeader()));
    }


    public static class Data {
        long id;
        RequestBody body;

        public Data(long id, long shopId, String voucherCode, String source, String groupId) {
            this.id = id;
            Params params = new Params(shopId, voucherCode, source, groupId);
            Logger.debug("VoucherView- claim data build- " + params.toJson());
            // The JSON is produced twice, once for the debug log and once for the body, which is
            // sent with a UTF-8 JSON media type.
            this.body = RequestBody.create(MediaType.parse("application/json;charset=UTF-8"), params.toJson());
        }

        /**
         * Being a non-static inner class, each Params holds a reference to the Data that created
         * it.
         */
        private class Params extends com.dalveren.sdk.model.JsonModel {
            long shop_id;
            String voucher_code;
            String source;
            String group_id;

            Params(long shop_id, String voucher_code, String source, String group_id) {
                this.shop_id = shop_id;
                this.voucher_code = voucher_code;
                this.source = source;
                this.group_id = group_id;
            }
        }
    }
}
