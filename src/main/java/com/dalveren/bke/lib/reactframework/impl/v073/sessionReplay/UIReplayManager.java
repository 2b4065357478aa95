/*
 * Records React Native view-tree changes into per-root ReplayCollectData buffers for session
 * replay, for both the Fabric and the non-Fabric renderer paths. createView and createViewUnsafe
 * remember which root each new tag belongs to, and the per-tag handlers resolve the root through
 * getValidRootTag and drop the event unless that root is monitored and has a buffer. Each accepted
 * event becomes one timestamped Operation holding a type, the tag, a class name when known, a
 * parent or index value, the root, an optional native child id and a payload. Two native
 * tag-to-view maps kept by SessionReplayApi are filled by addRootView, recordReactTagAndView and
 * initNativeViewHierarchyManager, and the add-child handlers read them to find the native id at a
 * child index. One shared instance is handed out through the nested holder.
 */
package com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay;

import static com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData.OperationType.*;

import android.annotation.SuppressLint;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.fabric.events.EventEmitterWrapper;
import com.facebook.react.uimanager.ReactShadowNode;
import com.facebook.react.uimanager.ReactStylesDiffMap;
import com.facebook.react.uimanager.StateWrapper;
import com.facebook.react.uimanager.ViewAtIndex;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.SessionReplayApi;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;

public class UIReplayManager {
    private static final String TAG = "UIReplayManager073";
    /**
     * The JVM creates INSTANCE only when InstanceHolder is first initialized, on the first
     * getInstance call, and runs that initialization once even under concurrent callers, so no
     * locking is needed.
     */
    public static class InstanceHolder {
        private static final UIReplayManager INSTANCE = new UIReplayManager();

        public static UIReplayManager getInstance() {
            return INSTANCE;
        }
    }

    public static UIReplayManager getInstance() {
        return InstanceHolder.getInstance();
    }

    private UIReplayManager() {
    }

    // 从tagToRootTagMap 中获取 rootTag
    // 若此 rootTag 已开启监控，则返回此 rootTag
    private Integer getValidRootTag(int tag) {
        Integer rootTag = SessionReplayApi.getTagToRootTagMap().get(tag);
        // is open monitor
        if (rootTag != null && SessionReplayApi.checkIsOpenMonitor(rootTag)) {
            return rootTag;
        }
        // null covers both a tag no create call registered and a root whose monitoring is off;
        // every per-tag handler below returns early on it.
        return null;
    }

    public void addRootView(View viewGroupView) {
        // Registers the root under its own view id in the Fabric map so addViewAt can find it as a
        // parent when children are attached directly to the root.
        SessionReplayApi.setFabricTagsToViews(viewGroupView.getId(), viewGroupView);
    }

    @SuppressLint("ResourceType")
    public void addViewAt(int parentTag, int tag, int index) {
        // Resolved from the child tag, not the parent, so the child must already have been
        // registered by a create call for the add to be recorded.
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData replayCollectData = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (replayCollectData == null) {
            return;
        }
        Integer viewTag = null;
        // A parent missing from the Fabric map or not a ViewGroup is only logged; the add is still
        // recorded, with a null native id.
        View view = SessionReplayApi.getFabricTagsToViews(parentTag);
        if (view instanceof ViewGroup) {
            View indexView = ((ViewGroup) view).getChildAt(index);
            // it is non front-end nodes
            viewTag= (indexView == null || indexView.getId() <= 0) ? null : indexView.getId();
        } else {
            ReactApiLog.e(TAG, "error:" + view);
        }
        // Arguments run as type, tag, class name, parent tag, root, native child id, time,
        // payload; the other handlers reuse these positions, and the class name from the child-tag
        // map may be null.
        replayCollectData.addOperation(new ReplayCollectData.Operation(MANAGE_CHILDREN_ADD, tag, replayCollectData.getChildTagToClassNameMap().get(tag), parentTag, rootTag, viewTag, System.currentTimeMillis(), null));
    }

    public void createView(int tag, String className, int rootTag, ReadableMap props) { // createView
        if (!SessionReplayApi.checkIsOpenMonitor(rootTag)) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        // A monitored root without a buffer is logged and the tag is not put into the tag-to-root
        // map here, so later per-tag events for it are dropped by getValidRootTag.
        if (data == null) {
            ReactApiLog.w(TAG, "error data should be not use");
            return;
        }
        SessionReplayApi.getTagToRootTagMap().put(tag, rootTag); // 缓存该View对应的RootTag
        data.setChildInfo(tag, className, props);
    }

    /**
     * Follows the same path as createView, with name and initialProps taking the roles of
     * className and props.
     */
    public void createViewUnsafe(String name, int tag, ReadableMap initialProps, StateWrapper stateWrapper,
                               EventEmitterWrapper eventEmitterWrapper, boolean isLayoutable, int rootTag) { // createViewUnsafe
        if (!SessionReplayApi.checkIsOpenMonitor(rootTag)) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            ReactApiLog.w(TAG, "error data should be not use");
            return;
        }
        SessionReplayApi.getTagToRootTagMap().put(tag, rootTag); // 缓存该View对应的RootTag
        data.setChildInfo(tag, name, initialProps);
    }

    public void handleUpdateView(ReactShadowNode node, String className, ReactStylesDiffMap props) {
        if (node == null) {
            return;
        }
        // The root comes straight from the shadow node instead of the tag-to-root map, so updates
        // are recorded even for tags no create call registered.
        int rootTag = node.getRootTag();
        if (!SessionReplayApi.checkIsOpenMonitor(rootTag)) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        int tag = node.getReactTag();
        // -1 fills the parent position since no parent is involved; the payload is the
        // ReactStylesDiffMap object itself.
        data.addOperation(new ReplayCollectData.Operation(HANDLE_UPDATE_VIEW, tag, className, -1, rootTag, null,
                System.currentTimeMillis(), props));
    }

    // 初始化记录全局tags 与 views 的关系
    public void initNativeViewHierarchyManager(SparseArray<View> tagsToViews) {
        ReactApiLog.i(TAG, "initNativeViewHierarchyManager: " + tagsToViews.toString());
        // This is the non-Fabric map manageChildren reads; until it is set, manageChildren finds
        // no parent view and records adds with a null native id.
        SessionReplayApi.setTagsToViews(tagsToViews);
    }

    @SuppressLint("ResourceType")
    public void manageChildren(int tag, int[] indicesToRemove, ViewAtIndex[] viewsToAdd, int[] tagsToDelete) {
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // Deletions take precedence: when tagsToDelete is non-empty, one
        // MANAGE_CHILDREN_REMOVE_NON_FABRIC operation carrying the whole array is recorded and any
        // viewsToAdd in the same call are not.
        if (tagsToDelete != null && tagsToDelete.length > 0) {
            data.addOperation(new ReplayCollectData.Operation(MANAGE_CHILDREN_REMOVE_NON_FABRIC, tag, null, tag, rootTag, null, System.currentTimeMillis(), tagsToDelete));
        } else if (viewsToAdd != null && viewsToAdd.length > 0) {
            // One MANAGE_CHILDREN_ADD per added view: viewsToAdd [{mTag 12, mIndex 0}, {mTag 15,
            // mIndex 1}] under parent 8 gives two operations with parent 8, each with the native
            // id found at child index 0 or 1 of view 8.
            for (ViewAtIndex viewAtIndex : viewsToAdd) {
                Integer viewTag = null;
                SparseArray<View> parentViews = SessionReplayApi.getTagsToViews();
                View view = parentViews == null? null: parentViews.get(tag);
                if (view instanceof ViewGroup) {
                    View childView = ((ViewGroup) view).getChildAt(viewAtIndex.mIndex);
                    // it is non front-end nodes
                    viewTag= (childView == null || childView.getId() <= 0) ? null : childView.getId();
                } else {
                    ReactApiLog.e(TAG, "error:" + view);
                }
                data.addOperation(new ReplayCollectData.Operation(MANAGE_CHILDREN_ADD, viewAtIndex.mTag, data.getChildTagToClassNameMap().get(viewAtIndex.mTag), tag, rootTag, viewTag, System.currentTimeMillis(), null));
            }
        } else {
            // Reached when both arrays are null or empty; nothing is recorded.
            ReactApiLog.i(TAG, "manageChildren error");
        }
    }

    public void recordReactTagAndView(int reactTag, View view) {
        // Null views are skipped so this path never puts a null entry into the Fabric map.
        if (view != null) {
            SessionReplayApi.setFabricTagsToViews(reactTag, view);
        }
    }

    public void removeViewAt(int tag, int index, int count) {
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // The child index goes in the position where addViewAt passes the parent tag.
        data.addOperation(new ReplayCollectData.Operation(MANAGE_CHILDREN_REMOVE, tag, null, index, rootTag, null, System.currentTimeMillis(), null));
    }

    public void setChildren(int tag, ReadableArray children) {
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // children is stored as the ReadableArray object itself, not converted to text.
        data.addOperation(new ReplayCollectData.Operation(SET_CHILDREN, tag, null, -1, rootTag, null, System.currentTimeMillis(), children));
    }

    public void updateExtraData(View view, Object o) {
        // The view's Android id is used as its React tag for the root lookup.
        int tag = view.getId();
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // The tag fills both the tag and parent positions, and the extra data object is stored as
        // given.
        data.addOperation(new ReplayCollectData.Operation(HANDLE_TEXT_CONTENT, tag, null, tag, rootTag, null, System.currentTimeMillis(), o));
    }

    public void updateLayout(int tag, int parentTag, int x, int y, int width, int height) {
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // For x=10, y=20, width=100, height=50 this gives "left: 10px; top: 20px; width: 100px;
        // height: 50px; position: absolute;", the numbers copied unchanged with a px suffix.
        String style = "left: " + x + "px; top: " + y + "px; width: " + width + "px; height: " + height + "px; position: absolute;";
        data.addOperation(new ReplayCollectData.Operation(UPDATE_LAYOUT, tag, data.getChildTagToClassNameMap().get(tag), parentTag, rootTag, null, System.currentTimeMillis(), style));
    }

    public void updateLayoutNonFabric(int tag, int reactTag, int x, int y, int width, int height) {
        // Here reactTag is the laid-out view, used for the root and class-name lookups, while tag
        // goes into the parent position.
        Integer rootTag = getValidRootTag(reactTag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        String style = "left: " + x + "px; top: " + y + "px; width: " + width + "px; height: " + height + "px; position: absolute;";
        data.addOperation(new ReplayCollectData.Operation(UPDATE_LAYOUT, reactTag, data.getChildTagToClassNameMap().get(reactTag), tag, rootTag, null, System.currentTimeMillis(), style));
    }

    public void updateProperties(int tag, ReactStylesDiffMap s) {
        Integer rootTag = getValidRootTag(tag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // The diff map is recorded as its toString() text, and -1 marks that no parent applies.
        data.addOperation(new ReplayCollectData.Operation(UPDATE_PROPERTIES_NON_FABRIC, tag, data.getChildTagToClassNameMap().get(tag), -1, rootTag, null, System.currentTimeMillis(), s.toString()));
    }

    public void updateProps(int reactTag, ReadableMap props) {
        Integer rootTag = getValidRootTag(reactTag);
        if (rootTag == null) {
            return; // not collect log
        }
        ReplayCollectData data = SessionReplayApi.getReplayCollectDataMap().get(rootTag);
        if (data == null) {
            return;
        }
        // Same shape as updateProperties but typed UPDATE_PROPERTIES, with the ReadableMap
        // likewise stored as its toString() text.
        data.addOperation(new ReplayCollectData.Operation(UPDATE_PROPERTIES, reactTag, data.getChildTagToClassNameMap().get(reactTag), -1, rootTag, null, System.currentTimeMillis(), props.toString()));
    }

}
