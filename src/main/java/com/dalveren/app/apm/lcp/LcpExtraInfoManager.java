/*
 * Gathers extra LCP and full-load diagnostics from registered providers, keyed by provider name,
 * and turns them into JSON or debug files. The provider map and the pending RN extras are static
 * state guarded by the singleton's monitor. Collectors copy the map under that lock, then call
 * providers without holding it. buildExtraJson drains pending RN extras into the outgoing JSON,
 * and recordMetricsToFiles writes each non-null metrics, traces and extras string through the
 * debug service.
 */
package com.dalveren.app.apm.lcp;

import com.garena.android.appkit.logging.AppLog;
import com.dalveren.app.infra.GsonProvider;
import com.dalveren.app.infra.performance.api.PerformanceServices;
import com.dalveren.app.infra.performance.api.apm.lcp.LcpExtraInfo;
import com.dalveren.app.infra.performance.api.apm.lcp.LcpExtraInfoProvider;
import com.dalveren.app.infra.performance.api.lcp.LcpDebugService;
import com.dalveren.luban.LuBanSDK;
import com.dalveren.luban.api.fullload.IFullLoadInfo;
import com.dalveren.luban.api.lcp.ILcpInfo;
import com.dalveren.sz.bizcommon.concurrent.TaskExecutor;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import kotlin.Pair;
import kotlin.collections.MapsKt;

public final class LcpExtraInfoManager {
    /**
     * Shared instance whose monitor guards lcpProviders and rnExtras, both through the
     * synchronized methods and the explicit lock in buildExtraJson.
     */
    public static final LcpExtraInfoManager instance = new LcpExtraInfoManager();
    /**
     * One provider per key; the key names the entry in collected results, in the JSON object and
     * at the start of debug file names.
     */
    public static final HashMap<String, LcpExtraInfoProvider> lcpProviders = new HashMap<>();
    public static final ArrayList<LcpRecord> records = new ArrayList<>();
    /**
     * Pending RN extra strings, emptied once buildExtraJson has copied them into a JSON object.
     */
    public static final List<String> rnExtras = new ArrayList();

    public static final class LcpRecord {
        public final Map<String, LcpExtraInfo> records;

        public LcpRecord(String path, Map<String, LcpExtraInfo> records) {
            this.records = records;
        }
    }

    public final synchronized void clearRnExtras() {
        rnExtras.clear();
    }

    /**
     * Queries each provider for its LCP info and keys the result by provider name. Providers that
     * throw or return null are left out, so three providers with one throwing give a two-entry
     * map, and no providers give an empty map.
     */
    public final Map<String, LcpExtraInfo> collectLcpMetrics(String path, ILcpInfo iLcpInfo) {
        Object result;
        Map map;
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            // The copy lets iteration run outside the lock without being disturbed by concurrent
            // changes to the provider map.
            map = new HashMap<>(lcpProviders);
        }
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) next.getKey();
            LcpExtraInfoProvider provider = (LcpExtraInfoProvider) next.getValue();
            try {
                result = provider.getLcpExtraInfo(path, iLcpInfo);
            } catch (Throwable th) {
                result = null;
            }
            Pair pair = null;
            LcpExtraInfo info = (LcpExtraInfo) result;
            if (info != null) {
                pair = new Pair(key, info);
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        return MapsKt.toMap(arrayList);
    }

    /**
     * Same snapshot-and-filter flow as collectLcpMetrics, but each provider is asked for its
     * full-load info.
     */
    public final Map<String, LcpExtraInfo> collectFullLoadMetrics(String path, IFullLoadInfo iFullLoadInfo) {
        Object result;
        Map map;
        ArrayList arrayList = new ArrayList();
        synchronized (this) {
            map = new HashMap<>(lcpProviders);
        }
        for (Map.Entry next : (Set<Map.Entry>) map.entrySet()) {
            String key = (String) next.getKey();
            LcpExtraInfoProvider provider = (LcpExtraInfoProvider) next.getValue();
            try {
                result = provider.getFullLoadExtraInfo(path, iFullLoadInfo);
            } catch (Throwable th) {
                result = null;
            }
            Pair pair = null;
            LcpExtraInfo info = (LcpExtraInfo) result;
            if (info != null) {
                pair = new Pair(key, info);
            }
            if (pair != null) {
                arrayList.add(pair);
            }
        }
        return MapsKt.toMap(arrayList);
    }

    /**
     * Each entry becomes a nested object holding metrics, traces, extras and onCreateTime under
     * the provider key; a null map value throws NullPointerException at the field reads.
     */
    public final JsonObject toGsonObject(Map<String, LcpExtraInfo> map) {
        JsonObject jsonObject = new JsonObject();
        for (Map.Entry next : map.entrySet()) {
            String key = (String) next.getKey();
            LcpExtraInfo info = (LcpExtraInfo) next.getValue();
            JsonObject entryJson = new JsonObject();
            entryJson.addProperty("metrics", info.metrics);
            entryJson.addProperty("traces", info.traces);
            entryJson.addProperty("extras", info.extras);
            entryJson.addProperty("onCreateTime", info.onCreateTime);
            jsonObject.add(key, entryJson);
        }
        return jsonObject;
    }

    /**
     * Adds pending RN extras as an rnExtra string property, then serializes the object. For
     * example, extras "a" and "b" become the text "[a, b]". A null object returns null and leaves
     * the extras pending.
     */
    public final String buildExtraJson(JsonObject jsonObject) {
        try {
            if (jsonObject != null) {
                LcpExtraInfoManager lcpExtraInfoManager = instance;
                List extras;
                synchronized (lcpExtraInfoManager) {
                    extras = new ArrayList<>(rnExtras);
                }
                // With no pending extras the JSON is serialized as given, with no rnExtra
                // property.
                if (!(extras == null || extras.isEmpty())) {
                    lcpExtraInfoManager.clearRnExtras();
                    jsonObject.addProperty("rnExtra", extras.toString());
                    extras.toString();
                }
                return GsonProvider.getGson().toJson(jsonObject);
            }
            return null;
        } catch (Throwable th) {
            LuBanSDK.log().e("LcpExtraInfoManager", "Fail to createExtraJsonStringForLcp", th);
            return null;
        }
    }

    /**
     * Writes up to three debug files per provider entry, named key#pathPart#timestamp#kind.json,
     * where kind is metrics, traces or extras.
     */
    public final synchronized void recordMetricsToFiles(String path, Map<String, LcpExtraInfo> map) {
        try {
            String pattern = "MM_dd_HH_mm_ss";
            // Taken once, so every file from one call shares the same MM_dd_HH_mm_ss timestamp.
            String format = new SimpleDateFormat(pattern).format(new Date());
            String pathPart = "";
            String separator = File.separator;
            // Only a path holding the platform separator sets pathPart: with "/" as separator,
            // "home/feed" becomes "home_feed", while "home" leaves it empty and gives names like
            // key##timestamp#metrics.json.
            if (path.contains(separator)) {
                pathPart = path.replace(separator, "_");
            }
            if (map != null) {
                for (Map.Entry entry : map.entrySet()) {
                    // Each string is written only when it is non-null, so an entry yields zero to
                    // three files. The debug service is looked up for each write, and a missing
                    // service skips that write.
                    if (!(entry == null || ((LcpExtraInfo) entry.getValue()) == null || ((LcpExtraInfo) entry.getValue()).metrics == null)) {
                        String metrics = ((LcpExtraInfo) entry.getValue()).metrics;
                        String key = (String) entry.getKey();
                        StringBuilder sb = new StringBuilder();
                        sb.append(key);
                        sb.append('#');
                        sb.append(pathPart);
                        sb.append('#');
                        sb.append(format);
                        sb.append("#metrics.json");
                        LcpDebugService service = PerformanceServices.get(LcpDebugService.class);
                        if (service != null) {
                            service.writeFile(metrics, sb.toString());
                        }
                    }
                    if (!(entry == null || ((LcpExtraInfo) entry.getValue()) == null || ((LcpExtraInfo) entry.getValue()).traces == null)) {
                        String traces = ((LcpExtraInfo) entry.getValue()).traces;
                        String key = (String) entry.getKey();
                        StringBuilder sb = new StringBuilder();
                        sb.append(key);
                        sb.append('#');
                        sb.append(pathPart);
                        sb.append('#');
                        sb.append(format);
                        sb.append("#traces.json");
                        LcpDebugService service = PerformanceServices.get(LcpDebugService.class);
                        if (service != null) {
                            service.writeFile(traces, sb.toString());
                        }
                    }
                    if (!(entry == null || ((LcpExtraInfo) entry.getValue()) == null || ((LcpExtraInfo) entry.getValue()).extras == null)) {
                        String extras = ((LcpExtraInfo) entry.getValue()).extras;
                        String key = (String) entry.getKey();
                        StringBuilder sb = new StringBuilder();
                        sb.append(key);
                        sb.append('#');
                        sb.append(pathPart);
                        sb.append('#');
                        sb.append(format);
                        sb.append("#extras.json");
                        LcpDebugService service = PerformanceServices.get(LcpDebugService.class);
                        if (service != null) {
                            service.writeFile(extras, sb.toString());
                        }
                    }
                }
            }
        } catch (Throwable th) {
            // Any failure is logged and also posted as a background task; nothing reaches the
            // caller.
            StringBuilder sb = new StringBuilder();
            sb.append("LcpExtraInfoManager record error : ");
            sb.append(th);
            AppLog.log(sb.toString());
            TaskExecutor.post(new LcpRecordErrorTask(th));
        }
    }

    public final synchronized boolean isLcpEnabled() {
        LcpDebugService service;
        service = PerformanceServices.get(LcpDebugService.class);
        // Without a registered debug service, LCP recording counts as disabled.
        return service != null ? service.isEnabled() : false;
    }
}
