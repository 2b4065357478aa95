package com.dalveren.app.apm.lcp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.dalveren.app.infra.performance.api.PerformanceServices;
import com.dalveren.app.infra.performance.api.apm.lcp.LcpExtraInfo;
import com.dalveren.app.infra.performance.api.apm.lcp.LcpExtraInfoProvider;
import com.dalveren.app.infra.performance.api.lcp.LcpDebugService;
import com.dalveren.luban.api.fullload.IFullLoadInfo;
import com.dalveren.luban.api.lcp.ILcpInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LcpExtraInfoManagerTest {

    @After
    public void clear() {
        LcpExtraInfoManager.lcpProviders.clear();
        LcpExtraInfoManager.rnExtras.clear();
        PerformanceServices.unregister(LcpDebugService.class);
    }

    @Test
    public void providersInfoGoesIntoTheExtraJsonAndDebugFiles() {
        LcpExtraInfoManager.lcpProviders.put("broken", new LcpExtraInfoProvider() {
            @Override
            public LcpExtraInfo getLcpExtraInfo(String path, ILcpInfo lcpInfo) {
                throw new IllegalStateException("provider failed");
            }

            @Override
            public LcpExtraInfo getFullLoadExtraInfo(String path, IFullLoadInfo fullLoadInfo) {
                return null;
            }
        });
        LcpExtraInfoManager.lcpProviders.put("home", new LcpExtraInfoProvider() {
            @Override
            public LcpExtraInfo getLcpExtraInfo(String path, ILcpInfo lcpInfo) {
                return new LcpExtraInfo("{\"img\":3}", null, "{\"tab\":1}", 42L);
            }

            @Override
            public LcpExtraInfo getFullLoadExtraInfo(String path, IFullLoadInfo fullLoadInfo) {
                return null;
            }
        });
        LcpExtraInfoManager.rnExtras.add("rn-extra-1");
        List<String> written = new ArrayList<>();
        PerformanceServices.register(LcpDebugService.class, new LcpDebugService() {
            @Override
            public boolean isEnabled() {
                return true;
            }

            @Override
            public void writeFile(String content, String fileName) {
                written.add(fileName);
            }
        });

        LcpExtraInfoManager manager = LcpExtraInfoManager.instance;
        Map<String, LcpExtraInfo> metrics = manager.collectLcpMetrics("/pages/home", null);
        // the failing provider is left out
        assertEquals(1, metrics.size());

        String json = manager.buildExtraJson(manager.toGsonObject(metrics));
        assertTrue(json, json.contains("\"home\":{\"metrics\":\"{\\\"img\\\":3}\""));
        assertTrue(json, json.contains("\"onCreateTime\":42"));
        assertTrue(json, json.contains("\"rnExtra\":\"[rn-extra-1]\""));
        assertTrue(LcpExtraInfoManager.rnExtras.isEmpty());

        manager.recordMetricsToFiles("/pages/home", metrics);
        assertEquals(2, written.size());
        assertTrue(written.get(0), written.get(0).startsWith("home#_pages_home#") && written.get(0).endsWith("#metrics.json"));
        assertTrue(written.get(1), written.get(1).endsWith("#extras.json"));
        assertTrue(manager.isLcpEnabled());
    }
}
