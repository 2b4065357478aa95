package com.dalveren.bke.lib.net.transform;

import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.dalveren.bke.lib.net.resp.VoidObject;

import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.SingleTransformer;

/**
 * Unwraps an answer of the bank's API: its data on success (VoidObject when it has none), else an
 * ApiV2Error with its code and message.
 */
public class CSRespTransformer<T> implements SingleTransformer<BaseV2Resp<T>, T> {
    public static <T> CSRespTransformer<T> newInstance() {
        return new CSRespTransformer<>();
    }

    @Override
    @SuppressWarnings("unchecked")
    public SingleSource<T> apply(Single<BaseV2Resp<T>> upstream) {
        return upstream.flatMap(resp -> {
            if (resp == null || !resp.isSuccess()) {
                return Single.error(resp == null ? new ApiV2Error("-1", "empty response") : new ApiV2Error(resp.code, resp.msg));
            }
            return Single.just(resp.data != null ? resp.data : (T) VoidObject.getInstance());
        });
    }
}
