package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A view held back by TreeBuilder until its parent is in the report. A node that so far is only
 * known as some view's parent has no class name and no props yet.
 */
public class TreeNode {
    private final int tag;
    private int parentTag = -1;
    private Integer nextId;
    private String className;
    private Map<String, Object> propsMap = new HashMap<>();
    private final List<TreeNode> children = new ArrayList<>();

    TreeNode(int tag) {
        this.tag = tag;
    }

    void fill(int parentTag, Integer nextId, String className, Map<String, Object> propsMap) {
        this.parentTag = parentTag;
        this.nextId = nextId;
        this.className = className;
        this.propsMap = propsMap == null ? new HashMap<>() : propsMap;
    }

    public int getTag() {
        return tag;
    }

    public int getParentTag() {
        return parentTag;
    }

    public Integer getNextId() {
        return nextId;
    }

    public String getClassName() {
        return className;
    }

    public Map<String, Object> getPropsMap() {
        return propsMap;
    }

    public List<TreeNode> getChildren() {
        return children;
    }
}
