package com.dalveren.bke.biz.sdk.util;

import static org.junit.Assert.assertEquals;

import com.dalveren.bke.lib.net.resp.BaseV2Resp;
import com.google.gson.reflect.TypeToken;

import org.junit.Test;

public class ConvertUtilsTest {

    private static BaseV2Resp<String> parse(String body) {
        return ConvertUtils.getConvertGson().fromJson(body, new TypeToken<BaseV2Resp<String>>() { }.getType());
    }

    @Test
    public void nullDataOfAStringResultIsEmpty() {
        assertEquals("", parse("{\"code\":0,\"msg\":\"ok\",\"data\":null}").data);
        assertEquals("", parse("{\"code\":0,\"msg\":null,\"data\":null}").data);
    }
}
