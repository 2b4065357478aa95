/*
 * Measures how long pages take to show. startActivity stamps a page name and a start time.
 * finishShowActivity, called with the same name, appends the elapsed milliseconds to that page's
 * list in an in-memory table. runInBackground copies the table on an IO thread and serialises the
 * copy into preferences. report reads the saved table back, hands it to reportPageConsumeTime and
 * then writes null over the stored entry. Only one page is pending at a time, since a second
 * startActivity replaces the stored name and time.
 */
package com.dalveren.bke.lib.apm.statistics;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.util.PreferencesUtils;
import com.dalveren.bke.lib.toolkit.util.ThreadUtils;

import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Map;

public class StatisticsManager {

    /** 页面启动信息 SP 文件名称 */
    private static final String SP_STAT_CONSUME_FILE = "stat_consume_file";
    /** 页面耗时统计 保存到SP的KEY */
    private static final String SP_PAGE_CONSUME_NAME = "page_consume";
    private static final String PAGE_OPEN_TRACE = "page_open_time";

    private static final String TAG = "StatisticsManager";

    /** 页面启动耗时 */
    private final Hashtable<String, ArrayList<Long>> mPageConsumes = new Hashtable<String, ArrayList<Long>>(36);

    /** 保存页面对应启动耗时 */
    private String savePageName = "";

    /** 记录页面启动时间 */
    private long recordStartActivityTime = 0;

    public static StatisticsManager get() {
        return StatisticsChatManagerHolder.getInstance();
    }

    private void reportPageConsumeTime(@NonNull Hashtable<String, ArrayList<Long>> pageConsumes) {
        SLog.d(TAG, "call reportPageConsumeTime");
    }

    /**
     * Ignored unless pageName matches the name stored by the last startActivity. Clearing
     * savePageName at the end means a second finish for the same start is ignored too. Example: a
     * start at 10000 ms and a finish at 10350 ms add 350 to that page's list.
     */
    public void finishShowActivity(String pageName) {
        if (!TextUtils.equals(savePageName, pageName)) {
            return;
        }
        if (mPageConsumes.containsKey(pageName)) {
            ArrayList<Long> list = mPageConsumes.get(pageName);
            long consumeTime = System.currentTimeMillis() - recordStartActivityTime;
            SLog.d(TAG, "finishShowActivity: %s consume time is %d", pageName, consumeTime);
            if (list != null) {
                // Appends under the table's monitor so the copy in runInBackground never reads a
                // list while it grows.
                synchronized (mPageConsumes) {
                    list.add(consumeTime);
                }
            }
        } else {
            // First duration for this page. Hashtable.put synchronizes on the same table object,
            // so it also cannot overlap the snapshot loop.
            ArrayList<Long> list = new ArrayList<>();
            long consumeTime = System.currentTimeMillis() - recordStartActivityTime;
            SLog.d(TAG, "finishShowActivity: %s consume time is %d", pageName, consumeTime);
            list.add(consumeTime);
            mPageConsumes.put(pageName, list);
        }
        savePageName = "";
    }

    /**
     * Reads what runInBackground last saved, not the in-memory table. It logs an error when
     * nothing is stored.
     */
    public void report() {
        Object pageConsumes =
                PreferencesUtils.getInstance().readSerializable(SP_STAT_CONSUME_FILE, SP_PAGE_CONSUME_NAME);

        if (pageConsumes != null) {
            SLog.d(TAG, "read pageConsumes success");
            //noinspection unchecked
            Hashtable<String, ArrayList<Long>> ht = (Hashtable<String, ArrayList<Long>>) pageConsumes;
            // An exception from reportPageConsumeTime is only logged, and the stored entry is
            // still cleared below.
            try {
                reportPageConsumeTime(ht);
            } catch (Throwable e) {
                SLog.d(TAG, "reportPageConsumeTime throw an exception\uff1a", e);
            }
            // Saving null clears the entry, so later report() calls take the else branch until
            // runInBackground saves again.
            PreferencesUtils.getInstance().saveSerializable(SP_STAT_CONSUME_FILE, SP_PAGE_CONSUME_NAME, null);
        } else {
            SLog.e(TAG, "call report() \u2014 read readSerializable\uff1apageConsumes is null");
        }
    }

    public void runInBackground() {
        ThreadUtils.executeByIo(
                new ThreadUtils.Task<Boolean>() {
                    @Override
                    public Boolean doInBackground() {
                        // Copies every list while holding the table's lock, so serialisation on
                        // the IO thread works on data that finishShowActivity cannot change
                        // meanwhile.
                        Hashtable<String, ArrayList<Long>> snapshot = new Hashtable<String, ArrayList<Long>>(36);
                        synchronized (mPageConsumes) {
                            for (Map.Entry<String, ArrayList<Long>> entry : mPageConsumes.entrySet()) {
                                snapshot.put(entry.getKey(), new ArrayList<Long>(entry.getValue()));
                            }
                        }
                        // mPageConsumes is not cleared here, so each save writes every duration
                        // recorded so far in this process. onSuccess logs the Boolean result.
                        return PreferencesUtils.getInstance()
                                .saveSerializable(SP_STAT_CONSUME_FILE, SP_PAGE_CONSUME_NAME, snapshot);
                    }

                    @Override
                    public void onSuccess(Boolean result) {
                        if (result) {
                            SLog.d(ThreadUtils.Task.TAG, "save pageConsumes success");
                        } else {
                            SLog.d(ThreadUtils.Task.TAG, "save pageConsumes error");
                        }
                    }

                    @Override
                    public void onCancel() {
                        SLog.d(ThreadUtils.Task.TAG, "save pageConsumes cancel");
                    }

                    @Override
                    public void onFail(Throwable t) {
                        SLog.d(ThreadUtils.Task.TAG, "save pageConsumes fail:" + t);
                    }
                });
    }

    /**
     * Replaces any page still pending, so only the most recent start can be finished.
     */
    public void startActivity(String pageName) {
        savePageName = pageName;
        recordStartActivityTime = System.currentTimeMillis();
        SLog.d(TAG, "startActivity: " + pageName);
    }

    public static class StatisticsChatManagerHolder {

        private static final StatisticsManager instance = new StatisticsManager();

        public static StatisticsManager getInstance() {
            return instance;
        }
    }
}
