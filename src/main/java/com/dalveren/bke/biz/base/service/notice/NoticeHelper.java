package com.dalveren.bke.biz.base.service.notice;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiGenerator;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.transform.SuperSingle;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The notices shown on the bank's screens before login: syncNotice fetches those of a scene from
 * the notice API (init gives its URL), screens read the one in force by its scene key, and a
 * screen that asks before the sync has ended is called back when it ends.
 */
public class NoticeHelper {
    private static final String TAG = "NoticeHelper";
    private static final NoticeHelper INSTANCE = new NoticeHelper();

    public interface SyncListener {
        void onSyncFinished();
    }

    private String url;
    private Map<String, String> headers;
    private final Map<String, List<NoticeResp.Notice>> map = new ConcurrentHashMap<>();
    private final Set<String> finished = Collections.synchronizedSet(new HashSet<String>());
    private final Map<String, SyncListener> listeners = new ConcurrentHashMap<>();
    /** The scenes that each synced scene's last answer filled; its next answer replaces them. */
    private final Map<String, Set<String>> filledBySync = new ConcurrentHashMap<>();

    public static NoticeHelper get() {
        return INSTANCE;
    }

    public void init(String url, Map<String, String> headers) {
        this.url = url;
        this.headers = headers;
    }

    /** The notices by scene, as the last sync left them. */
    public Map<String, List<NoticeResp.Notice>> getMap() {
        return map;
    }

    public boolean isSyncFinished(String scene) {
        return finished.contains(scene);
    }

    public void addListener(String scene, SyncListener listener) {
        if (scene != null && listener != null) {
            listeners.put(scene, listener);
        }
    }

    public void removeListener(String scene) {
        if (scene != null) {
            listeners.remove(scene);
        }
    }

    /** The first notice of the scene whose window holds the trusted time now, or null. */
    public NoticeResp.Notice getEffectiveNotice(String scene) {
        List<NoticeResp.Notice> notices = scene == null ? null : map.get(scene);
        if (notices == null) {
            return null;
        }
        long now = TrueTimeControl.currentTimeMillis();
        for (NoticeResp.Notice notice : notices) {
            if ((notice.startTime <= 0 || notice.startTime <= now) && (notice.endTime <= 0 || now <= notice.endTime)) {
                return notice;
            }
        }
        return null;
    }

    /** Fetches the notices of the scene; the scene counts as synced whether or not it succeeds. */
    public void syncNotice(final String scene) {
        if (url == null) {
            AdapterCore.getLogHandler().w(TAG, "syncNotice before init");
            return;
        }
        Map<String, String> param = new HashMap<>();
        param.put("scene", scene);
        SuperSingle<NoticeResp> request = ApiGenerator.post(url, headers, param, AdapterCore.getNetAdapterHandler().adaptRetrofit());
        request.subscribe(new BaseRespV2Observer<NoticeResp>() {
            @Override
            public void onSuccess(NoticeResp resp) {
                update(scene, resp);
            }

            @Override
            public void onError(String code, String msg) {
                AdapterCore.getLogHandler().w(TAG, "syncNotice failed: " + code + " " + msg);
                update(scene, null);
            }
        });
    }

    void update(String scene, NoticeResp resp) {
        Set<String> synced = new HashSet<>(Collections.singleton(scene));
        if (resp != null && resp.notices != null) {
            Map<String, List<NoticeResp.Notice>> byScene = new HashMap<>();
            for (NoticeResp.Notice notice : resp.notices) {
                String key = notice.scene == null ? scene : notice.scene;
                List<NoticeResp.Notice> list = byScene.get(key);
                if (list == null) {
                    list = new ArrayList<>();
                    byScene.put(key, list);
                }
                list.add(notice);
            }
            Set<String> before = filledBySync.put(scene, byScene.keySet());
            map.remove(scene);
            if (before != null) {
                map.keySet().removeAll(before);
            }
            map.putAll(byScene);
            finished.addAll(byScene.keySet());
            synced.addAll(byScene.keySet());
        }
        finished.add(scene);
        for (Map.Entry<String, SyncListener> entry : listeners.entrySet()) {
            if (synced.contains(entry.getKey())) {
                entry.getValue().onSyncFinished();
            }
        }
    }
}
