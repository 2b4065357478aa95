package com.dalveren.bke.sz.loguploader.net;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.util.HashMap;
import org.junit.Test;

public class NetUtilsTest {

  @Test
  public void signedParamsAreSortedByKeyAndSkipTheEmptyKey() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("timestamp", 17L);
    params.put("app_id", "ph");
    params.put("", "dropped");
    params.put("b", null);
    assertEquals("app_id=ph&b=null&timestamp=17", NetUtils.buildParamsWithSort(params));
    assertEquals("", NetUtils.buildParamsWithSort(new HashMap<>()));
    assertNull(NetUtils.buildParamsWithSort(null));
  }

  @Test
  public void queryLeavesOutNullValues() {
    HashMap<String, Object> params = new HashMap<>();
    params.put("k", "v");
    params.put("gone", null);
    assertEquals("https://log.example/upload?k=v", NetUtils.buildUrl("https://log.example/upload", params));
    assertEquals("u", NetUtils.buildUrl("u", new HashMap<>()));
  }
}
