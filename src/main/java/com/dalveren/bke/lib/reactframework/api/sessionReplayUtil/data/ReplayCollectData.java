package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data;

import com.facebook.react.bridge.ReadableMap;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What session replay collects for one monitored root view: the React Native view operations in
 * the order they happened, and per view tag its class name, its first props and the styles,
 * line counts and placeholders that the report keeps merging onto. A root is monitored while its
 * entry is in the replay manager's collect-data map and its monitoring has not finished.
 */
public class ReplayCollectData {

    /** The kinds of view operation that the React Native UI layer hands to session replay. */
    public enum OperationType {
        MANAGE_CHILDREN_ADD,
        MANAGE_CHILDREN_REMOVE,
        MANAGE_CHILDREN_REMOVE_NON_FABRIC,
        UPDATE_PROPERTIES,
        UPDATE_PROPERTIES_NON_FABRIC,
        SET_CHILDREN,
        HANDLE_UPDATE_VIEW,
        ON_DRAW,
        UPDATE_LAYOUT,
        HANDLE_TEXT_CONTENT
    }

    /**
     * One recorded view operation. Tag, parent, class name and next id are rewritten while the
     * report is built (text children take their parent's operation over).
     */
    public static class Operation {
        private final OperationType type;
        private int tag;
        private String className;
        private int parentTag;
        private final int rootTag;
        private Integer nextId;
        private final long timeStamp;
        private final Object data;

        public Operation(OperationType type, int tag, String className, int parentTag, int rootTag, Integer nextId,
                         long timeStamp, Object data) {
            this.type = type;
            this.tag = tag;
            this.className = className;
            this.parentTag = parentTag;
            this.rootTag = rootTag;
            this.nextId = nextId;
            this.timeStamp = timeStamp;
            this.data = data;
        }

        public OperationType getType() {
            return type;
        }

        public int getTag() {
            return tag;
        }

        public void setTag(int tag) {
            this.tag = tag;
        }

        public String getClassName() {
            return className;
        }

        public void setClassName(String className) {
            this.className = className;
        }

        public int getParentTag() {
            return parentTag;
        }

        public void setParentTag(int parentTag) {
            this.parentTag = parentTag;
        }

        /** The tag of the view that follows this one in its parent, null when none is known. */
        public Integer getNextId() {
            return nextId;
        }

        public void setNextId(Integer nextId) {
            this.nextId = nextId;
        }

        public long getTimeStamp() {
            return timeStamp;
        }

        public Object getData() {
            return data;
        }
    }

    private final long timeStamp = System.currentTimeMillis();
    private volatile boolean monitorFinish;
    private final List<Operation> opList = Collections.synchronizedList(new ArrayList<>());
    private final Map<Integer, String> childTagToClassNameMap = new ConcurrentHashMap<>();
    private final Map<Integer, Object> childPropsMap = new ConcurrentHashMap<>();
    private final Map<Integer, String> tagToPropsMap = new ConcurrentHashMap<>();
    private final Map<Integer, Integer> tagToNumberLineMap = new ConcurrentHashMap<>();
    private final Map<Integer, String> tagToPlaceHolderMap = new ConcurrentHashMap<>();

    /** When the monitoring of this root began: the time of the report's full snapshot. */
    public long getTimeStamp() {
        return timeStamp;
    }

    /** True once this root's monitoring has ended; nothing is recorded for it after that. */
    public boolean isMonitorFinish() {
        return monitorFinish;
    }

    public void setMonitorFinish(boolean monitorFinish) {
        this.monitorFinish = monitorFinish;
    }

    public void addOperation(Operation operation) {
        opList.add(operation);
    }

    public List<Operation> getOpList() {
        return opList;
    }

    /** Keeps the class name and the creation props of a view; a null value is not kept. */
    public void setChildInfo(int tag, String className, ReadableMap props) {
        if (className != null) {
            childTagToClassNameMap.put(tag, className);
        }
        if (props != null) {
            childPropsMap.put(tag, props);
        }
    }

    public Map<Integer, String> getChildTagToClassNameMap() {
        return childTagToClassNameMap;
    }

    public Map<Integer, Object> getChildPropsMap() {
        return childPropsMap;
    }

    /** The merged style string of each view tag. */
    public Map<Integer, String> getTagToPropsMap() {
        return tagToPropsMap;
    }

    public Map<Integer, Integer> getTagToNumberLineMap() {
        return tagToNumberLineMap;
    }

    public Map<Integer, String> getTagToPlaceHolderMap() {
        return tagToPlaceHolderMap;
    }
}
