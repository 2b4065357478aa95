/*
 * Helpers for LongPollingManager.handleSuccess: sort orders pulled contents by numeric version,
 * and dataAssort groups their data payloads into one list per scene.
 */
package com.dalveren.bke.lib.longpolling;

import com.google.gson.JsonObject;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.longpolling.resp.PollingContent;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

public class LongPollingUtils {
    private static final String TAG = "LongPollingUtils";

    /**
     * Groups payloads by scene in list order; an empty input gives an empty map, and items with
     * the same scene share one list.
     */
    public static Map<String, LinkedList<JsonObject>> dataAssort(List<PollingContent> contents) {
        Map<String, LinkedList<JsonObject>> map = new HashMap<>();
        if (!contents.isEmpty()) {
            for (PollingContent pollingContent : contents) {
                if (map.containsKey(pollingContent.scenes)) {
                    LinkedList<JsonObject> vs = map.get(pollingContent.scenes);
                    vs.add(pollingContent.data);
                    map.put(pollingContent.scenes, vs);
                } else {
                    LinkedList<JsonObject> vs = new LinkedList<>();
                    vs.add(pollingContent.data);
                    map.put(pollingContent.scenes, vs);
                }
            }
        }
        return map;
    }

    /**
     * 按版本号对本次轮询拿到的数据升序排序
     */
    public static void sort(List<PollingContent> contents) {
        // Versions are parsed as long, and one that fails to parse counts as 0 and logs a warning;
        // e.g. 12, abc, 7 sort as abc, 7, 12. Collections.sort is stable, so equal versions keep
        // their received order.
        Collections.sort(contents, new Comparator<PollingContent>() {
            @Override
            public int compare(PollingContent arg0, PollingContent arg1) {
                long num0 = 0;
                try {
                    num0 = Long.parseLong(arg0.version);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().w(TAG, "compare is throw: " + e);
                }
                long num1 = 0;
                try {
                    num1 = Long.parseLong(arg1.version);
                } catch (NumberFormatException e) {
                    AdapterCore.getLogHandler().w(TAG, "compare is throw: " + e);
                }
                // Long.compare avoids the overflow that subtracting two longs could cause.
                return Long.compare(num0, num1);
            }
        });
    }
}
