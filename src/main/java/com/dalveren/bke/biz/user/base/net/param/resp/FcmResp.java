package com.dalveren.bke.biz.user.base.net.param.resp;

/** The answer of the push token save; it carries no fields that the app reads. */
public class FcmResp {
}
