package com.dalveren.bke.lib.reactframework.api.sessionReplayUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Holds back the views that are added under a parent that the report does not hold yet. Each
 * such parent is a root of this forest, with the held views (and the views held under them) as
 * its subtree; when the parent itself comes it is found among the roots and its subtree follows
 * it into the report.
 */
public class TreeBuilder {
    private final Map<Integer, TreeNode> nodes = new HashMap<>();
    private final List<TreeNode> roots = new ArrayList<>();

    /**
     * Puts a view under its parent. A parent not seen before becomes a root; a view that was a
     * root (because views were held under it) moves under its parent with its subtree.
     */
    public void addNode(int parentTag, int tag, Integer nextId, String className, Map<String, Object> props) {
        TreeNode parent = nodes.get(parentTag);
        if (parent == null) {
            parent = new TreeNode(parentTag);
            nodes.put(parentTag, parent);
            roots.add(parent);
        }
        TreeNode node = nodes.get(tag);
        if (node == null) {
            node = new TreeNode(tag);
            nodes.put(tag, node);
        } else {
            roots.remove(node);
        }
        node.fill(parentTag, nextId, className, props);
        parent.getChildren().add(node);
    }

    public List<TreeNode> getRoot() {
        return roots;
    }
}
