package com.dalveren.feeds.feedlibrary.story.userflow;

import com.dalveren.feeds.feedlibrary.story.userflow.model.rn.StoryEnterModel;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * The viewer's time and page record: how long the flow was watched (running between start and
 * stop), the page shown now, the pages that were shown, the page switches by direction (1 left,
 * 2 right) and the time of the last touch.
 */
public class StoryTimer {
    public static class FlowData {
        private int currentDataIndex;
        private final Set<Integer> showPages = new LinkedHashSet<>();

        public int getCurrentDataIndex() {
            return currentDataIndex;
        }

        public void setCurrentDataIndex(int currentDataIndex) {
            this.currentDataIndex = currentDataIndex;
        }

        public Set<Integer> getShowPages() {
            return showPages;
        }
    }

    private final FlowData flowData = new FlowData();
    private long startTime;
    private long watchedMs;
    private long time;
    private int leftSwitches;
    private int rightSwitches;
    private String sessionId;

    public FlowData getFlowData() {
        return flowData;
    }

    public void start() {
        if (startTime == 0) {
            startTime = System.currentTimeMillis();
        }
    }

    public void stop() {
        if (startTime != 0) {
            watchedMs += System.currentTimeMillis() - startTime;
            startTime = 0;
        }
    }

    public void init(StoryEnterModel enterModel, int startIndex) {
        sessionId = enterModel.getSessionId();
        flowData.setCurrentDataIndex(startIndex);
        flowData.getShowPages().add(startIndex);
    }

    public void onPageSwitch(int direction) {
        if (direction == 1) {
            leftSwitches++;
        } else if (direction == 2) {
            rightSwitches++;
        }
        flowData.getShowPages().add(flowData.getCurrentDataIndex());
    }

    public void setTime(long time) {
        this.time = time;
    }

    public long getTime() {
        return time;
    }

    public long getWatchedMs() {
        return watchedMs + (startTime == 0 ? 0 : System.currentTimeMillis() - startTime);
    }

    public int getSwitchCount(int direction) {
        return direction == 1 ? leftSwitches : rightSwitches;
    }

    public void release() {
        stop();
        sessionId = null;
    }
}
