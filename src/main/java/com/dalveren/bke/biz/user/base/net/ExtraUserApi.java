package com.dalveren.bke.biz.user.base.net;

import com.dalveren.bke.biz.user.base.net.param.req.AccountLinkageParam;
import com.dalveren.bke.biz.user.base.net.param.req.BkeLinkageParam;
import com.dalveren.bke.biz.user.base.net.param.req.FcmTokenParam;
import com.dalveren.bke.biz.user.base.net.param.resp.AccountLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.BkeLinkageResp;
import com.dalveren.bke.biz.user.base.net.param.resp.FcmResp;
import com.dalveren.bke.lib.net.resp.BaseV2Resp;

import io.reactivex.Single;
import retrofit2.http.Body;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Url;

/** The linked shop account and push token requests of ExtraUserBiz. */
public interface ExtraUserApi {
    @POST
    Single<BaseV2Resp<AccountLinkageResp>> accountLinkage(@Url String url, @Body AccountLinkageParam param);

    @POST
    Single<BaseV2Resp<BkeLinkageResp>> bkeLinkage(@Url String url, @Body BkeLinkageParam param);

    @POST
    Single<BaseV2Resp<FcmResp>> postFcmToken(@Url String url, @Body FcmTokenParam param, @Header("uid") String uid);
}
