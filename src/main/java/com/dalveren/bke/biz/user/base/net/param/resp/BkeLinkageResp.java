package com.dalveren.bke.biz.user.base.net.param.resp;

/** The answer of the login through a linked shop account: the login answer's fields. */
public class BkeLinkageResp extends BaseInfoResp {
}
