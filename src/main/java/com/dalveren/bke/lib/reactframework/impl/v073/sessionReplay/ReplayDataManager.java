/*
 * Turns the operations recorded for a React Native root view into a session-replay report. The
 * report starts with one full-snapshot record holding an html node and a RootView element,
 * followed by incremental records of added nodes, removed nodes, attribute (style) changes and
 * text changes. collectToReportData walks the root's operation list in order and passes each
 * operation to a handler. Every handler threads one IncrementalSnapshotData batch through
 * generateIncrementalData, which appends mutations until an ON_DRAW operation writes the batch as
 * a record and starts a new one. Styles become "name: value;" strings, filtered by an allow-list
 * and merged with the last style stored for the tag. The tag and root-tag maps are filled by
 * outside callers through the interface setters and getters, and masking and style storage read
 * them back.
 */
package com.dalveren.bke.lib.reactframework.impl.v073.sessionReplay;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.views.text.ReactTextUpdate;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.ISessionReplayManager;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.TreeBuilder;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.TreeNode;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayReportData;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayReportData.IncrementalSnapshotData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/**
 * Keeps collected data for several root views, each looked up by its root tag, together with the
 * style tables used to build style strings.
 */
public class ReplayDataManager implements ISessionReplayManager {

    private static final String TAG = "ReplayDataManager073";
    /**
     * Style names are kept in kebab-case because they are compared against the output of
     * convertCamelToKebab.
     */
    private final String BORDER_WIDTH = "border-width";
    private final String BORDER_COLOR = "border-color";
    private final String BORDER_RADIUS = "border-radius";
    private final String OPACITY = "opacity";
    private final String COLOR = "color";
    private final String FONT_SIZE = "font-size";
    private final String FONT_WEIGHT = "font-weight";
    private final String LINE_HEIGHT = "line-height";
    private final String TEXT_ALIGN = "text-align";
    /**
     * Passed into the report context as the device platform.
     */
    private final String OS_DEVICE = "Android";
    private final String ROOT_VIEW_NAME = "RootView";
    private final String DEFAULT_HTML_NAME = "html";
    /**
     * Fallback style for views with no usable style, and the style of the RootView node; after
     * generateLogicPixel its numbers read 0.0px.
     */
    private final String DEFAULT_STYLE_STRING = "top: 0px; width: 0px; left: 0px; height: 0px; position: absolute;";
    /**
     * Selects the branch in generateIncrementalData; ON_DRAW writes out the pending batch instead
     * of adding a mutation to it.
     */
    public enum IncrementalType {
        ADD_VIEW_AT,
        ON_DRAW,
        REMOVE_VIEW_AT,
        TEXTS,
        UPDATE
    }

    /**
     * Chooses whether generateValidProps builds a style string or extracts the value of the "text"
     * key.
     */
    public enum PropsType {
        STYLE,
        TEXT
    }

    /**
     * Global masking switch read by judgeAndMaskString; set through setShouldMask and applied to
     * every root alike.
     */
    private boolean isShouldMask;

    /**
     * Maps a view tag to its root tag. Outside callers fill it through getTagToRootTagMap, and
     * recordOnDraw, masking and mergeStyleAndUpdate use it to find the root's ReplayCollectData.
     */
    protected final ConcurrentMap<Integer,Integer> tagToRootTagMap = new ConcurrentHashMap<>();

    /**
     * Collected data keyed by root tag; each entry holds the operation list, the per-tag props
     * maps and the monitor state.
     */
    private final ConcurrentMap<Integer, ReplayCollectData> replayCollectDataMap = new ConcurrentHashMap<>();
    /**
     * Fabric view tag to View, written by setFabricTagsToViews and read by getFabricTagsToViews.
     */
    protected final ConcurrentMap<Integer, View> tagToViewMap;

    /**
     * Style names whose values get "px" appended; the names only take effect when they also pass
     * defaultStyleSet.
     */
    private final HashSet<String> needAddPxSuffixSet = new HashSet<>();

    /**
     * Allow-list of kebab-case style names kept when style strings are built; every other prop key
     * is dropped. It can grow through addDefaultStyle.
     */
    private final HashSet<String> defaultStyleSet = new HashSet<>();

    /**
     * View tags whose raw-text child node has already been emitted. The first text for a tag
     * becomes an add, and later ones become text mutations. Nothing in this class clears it, so it
     * persists across calls to collectToReportData.
     */
    private final HashSet<Integer> recordTextContentTag = new HashSet<>();

    /**
     * Replaced as a whole by setTagsToViews and only read back through getTagsToViews here.
     */
    private SparseArray<View> tagsToViews;

    protected final String BACKGROUND_COLOR = "background-color";

    protected final String TEXT = "text";
    protected final String NUMBER_OF_LINES = "numberOfLines";
    protected final String HEIGHT = "height";

    protected final String LEFT = "left";
    protected final String TOP = "top";

    protected final String WIDTH = "width";

    protected final String RCT_RAW_TEXT = "RCTRawText";
    protected final String RCT_VIRTUAL_TEXT = "RCTVirtualText";
    protected final String RCT_TEXT = "RCTText";

    /**
     * Prop key under which text nodes carry their string; addNodeHandle reads it when it builds a
     * TextNode.
     */
    protected final String TEXT_CONTENT = "textContent";

    protected final String OVER_FLOW = "overflow";


    protected final String STYLE = "style";

    protected final String PLACE_HOLDER = "placeholder";

    /**
     * Matches any single character other than a space, so replaceAll masks text but keeps word
     * gaps.
     */
    protected final String DEFAULT_EXCLUDE_SPACE_REGULAR = "[^ ]";

    protected final String DEFAULT_MASK_CHAR = "*";

    protected final String DEFAULT_PX = "px";

    /**
     * JSON keys under which non-Fabric updates wrap the native props: the outer object holds
     * ReactStylesDiffMap, which in turn may hold NativeMap.
     */
    protected final String DEFAULT_REACT_STYLE_DIFF_MAP = "ReactStylesDiffMap";
    protected final String DEFAULT_NATIVE_MAP = "NativeMap";

    /**
     * Both style sets are filled here, so they are complete before any style string can be built.
     */
    public ReplayDataManager() {
        tagToViewMap = new ConcurrentHashMap<>();
        initNeedAddPxSuffix();
        initDefaultStyle();
        tagsToViews = new SparseArray<>();
    }

    /**
     * Emits an add mutation only when the parent tag is already in tagList, meaning the parent is
     * attached to the reported tree. Otherwise the node is parked in treeBuilder. tagList starts
     * with the root tag and grows with each emitted tag, so a child added before its parent waits.
     * Example: add 7 under 5, then add 5 under root 1. Tag 7 is buffered; adding 5 then emits 5
     * and the buffered nodes found beneath tag 5.
     */
    private IncrementalSnapshotData addNodeHandle(IncrementalSnapshotData incrementalData, ReplayCollectData.Operation operation, Map<String, Object> props, List<Integer> tagList, TreeBuilder treeBuilder, ReplayReportData replayReportData) {
        // The batch is created lazily, so the first mutation after a flush starts a fresh one.
        if (incrementalData == null) {
            incrementalData = new IncrementalSnapshotData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
        }
        if (tagList.contains(operation.getParentTag())) {
            tagList.add(operation.getTag());
            final ReplayReportData.Node node;
            // Raw-text nodes become text nodes (type 3) carrying textContent; every other class
            // becomes an element node (type 2) with its props and an empty child list.
            if (String.valueOf(RCT_RAW_TEXT).equals(operation.getClassName())) {
                node = new ReplayReportData.TextNode(operation.getTag(), 3, (String) props.get(TEXT_CONTENT));
            } else {
                node = new ReplayReportData.ElementNode(operation.getTag(), 2, operation.getClassName(), props, new ArrayList<>());
            }
            incrementalData.getAdds().add(new ReplayReportData.AddedNodeMutation(
                    operation.getParentTag(), operation.getNextId(), node, operation.getTimeStamp())
            );
            // Looks for a buffered node with the same tag among the nodes from
            // treeBuilder.getRoot(). Its descendants are then walked breadth-first through the
            // queue, each emitted with its own recorded parent tag and nextId but stamped with the
            // attaching operation's timestamp.
            LinkedList<TreeNode> allTreeNodeList = null;
            for (TreeNode treeNode : treeBuilder.getRoot()) {
                if (treeNode.getTag() == operation.getTag()) {
                    allTreeNodeList = new LinkedList<>(treeNode.getChildren());
                    break;
                }
            }
            while (allTreeNodeList != null && !allTreeNodeList.isEmpty()) {
                TreeNode tempNode = allTreeNodeList.poll();
                if (tempNode == null) {
                    continue;
                }
                // Each descendant's tag joins tagList, so later children added under it are
                // emitted directly instead of buffered.
                tagList.add(tempNode.getTag());
                final ReplayReportData.Node tempReplayNode;
                if (String.valueOf(RCT_RAW_TEXT).equals(tempNode.getClassName())) {
                    tempReplayNode = new ReplayReportData.TextNode(tempNode.getTag(), 3, (String) tempNode.getPropsMap().get(TEXT_CONTENT));
                } else {
                    tempReplayNode = new ReplayReportData.ElementNode(tempNode.getTag(), 2, tempNode.getClassName(), tempNode.getPropsMap(), new ArrayList<>());
                }
                incrementalData.getAdds().add(new ReplayReportData.AddedNodeMutation(
                        tempNode.getParentTag(), tempNode.getNextId(), tempReplayNode, operation.getTimeStamp())
                );
                // Children are queued after their parent's mutation is added, so parents always
                // come before their children in the adds list.
                allTreeNodeList.addAll(tempNode.getChildren());
            }
        } else {
            // The batch is non-null at this point because it was created above. An all-empty batch
            // is reset to null so that a following ON_DRAW writes no empty record.
            if (incrementalData.getAdds().isEmpty() && incrementalData.getTexts().isEmpty() && incrementalData.getAttributes().isEmpty() && incrementalData.getRemoves().isEmpty()) {
                incrementalData = null;
            }
            // Buffers the node under its parent so a later attach of an ancestor can emit it.
            treeBuilder.addNode(operation.getParentTag(), operation.getTag(), operation.getNextId(), operation.getClassName(), props);
        }
        return incrementalData;
    }

    /**
     * Builds props for a newly added child from the ReadableMap stored under its tag in
     * childPropsMap: a style string merged with the tag's stored style, plus numberOfLines or else
     * placeholder. Those two values are also remembered per tag so later layout and property
     * updates repeat them. A missing or non-ReadableMap entry logs a warning and returns the batch
     * unchanged.
     */
    private IncrementalSnapshotData handleAddChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        final Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
        final Map<Integer, Object> childPropsMap = replayCollectData.getChildPropsMap();
        final Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
        final Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();
        Object object = childPropsMap.get(operation.getTag());
        if (object instanceof ReadableMap) {
            final ReadableMap readableMap = (ReadableMap) object;
            final String parsePropString = generateValidProps(readableMap, PropsType.STYLE);
            HashMap<String, Object> props = new HashMap<>();
            final String mergeStyleString = mergeStyleAndUpdate(operation.getTag(),tagToPropsMap.get(operation.getTag()),parsePropString);
            props.put(STYLE, mergeStyleString);
            // numberOfLines takes precedence: a map holding both keys records only numberOfLines.
            if (object != null && ((ReadableMap) object).hasKey(NUMBER_OF_LINES)) {
                int numberOfLines = ((ReadableMap) object).getInt(NUMBER_OF_LINES);
                tagToNumberLineMap.put(operation.getTag(), numberOfLines);
                ReactApiLog.i(TAG, "props include numberOfLines");
                props.put(NUMBER_OF_LINES, numberOfLines);
            } else if (object != null && ((ReadableMap) object).hasKey(PLACE_HOLDER)) {
                String placeHolder = ((ReadableMap) object).getString(PLACE_HOLDER);
                tagToPlaceHolderMap.put(operation.getTag(), placeHolder);
                ReactApiLog.i(TAG, "props include placeHolder");
                props.put(PLACE_HOLDER, placeHolder);

            }
            return generateIncrementalData(incrementalData, IncrementalType.ADD_VIEW_AT, operation, props, tagList, treeBuilder, replayReportData);
        }
        ReactApiLog.w(TAG, "childPropsMap value is error type");
        return incrementalData;
    }

    /**
     * The Fabric flag comes from the operation type chosen in collectToReportData.
     */
    private IncrementalSnapshotData handleRemoveChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData, boolean isFabric) {
        if (isFabric) {
            ReactApiLog.i(TAG, "handleRemoveChild isFabric");
            return handleFabricRemoveChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
        } else {
            ReactApiLog.i(TAG, "handleRemoveChild isNonFabric");
            return handleNonFabricRemoveChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
        }
    }

    /**
     * Turns the child tags in the operation's ReadableArray into add mutations for an RCTText or
     * RCTVirtualText parent. Raw-text children become masked text nodes, and under RCTText,
     * virtual-text children become element nodes with a merged style. The same operation object is
     * rewritten for each child (parent tag, tag, class name, nextId null) before it is passed on,
     * so afterwards it holds the last child's values. Parents of any other class add nothing.
     */
    private IncrementalSnapshotData handleSetChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        final Map<Integer, String> childTagToClassNameMap = replayCollectData.getChildTagToClassNameMap();
        final Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
        IncrementalSnapshotData tempIncrementalData = incrementalData;
        ReadableArray readableArray = null;
        if (RCT_TEXT.equals(childTagToClassNameMap.get(operation.getTag()))) {
            List<Integer> listData = new ArrayList<>();
            if (operation.getData() instanceof ReadableArray) {
                readableArray = (ReadableArray) operation.getData();
                listData = readableDoubleArrayToList(readableArray);
            }
            final int finalTag = operation.getTag();
            // The loop bound is the count of numeric entries from readableDoubleArrayToList, while
            // child tags are read back by index from the array itself.
            for (int i = 0; i < listData.size(); i++) {
                final int childTag = readableArray.getInt(i);
                //纯文本内容
                final Object object = replayCollectData.getChildPropsMap().get(childTag);
                // A child with no ReadableMap props gets empty text, which judgeAndMaskString
                // returns as "".
                String parseString = "";
                if (object instanceof ReadableMap) {
                    parseString = generateValidProps((ReadableMap) object, PropsType.TEXT);
                }
                if (String.valueOf(RCT_RAW_TEXT).equals(childTagToClassNameMap.get(childTag))) {
                    HashMap<String, Object> props = new HashMap<>();
                    props.put(TEXT_CONTENT, judgeAndMaskString(parseString, operation.getTag()));
                    operation.setParentTag(finalTag);
                    operation.setTag(childTag);
                    operation.setClassName(RCT_RAW_TEXT);
                    operation.setNextId(null);
                    tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.ADD_VIEW_AT, operation, props, tagList, treeBuilder, replayReportData);
                }
                //样式
                if (String.valueOf(RCT_VIRTUAL_TEXT).equals(childTagToClassNameMap.get(childTag))) {
                    HashMap<String, Object> props = new HashMap<>();
                    final String mergeStyleString = mergeStyleAndUpdate(childTag,tagToPropsMap.get(childTag), generateValidProps((ReadableMap) object, PropsType.STYLE));
                    props.put(STYLE, mergeStyleString);
                    operation.setParentTag(finalTag);
                    operation.setTag(childTag);
                    operation.setClassName(RCT_VIRTUAL_TEXT);
                    operation.setNextId(null);
                    tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.ADD_VIEW_AT, operation, props, tagList, treeBuilder, replayReportData);
                }
            }
        } else if (RCT_VIRTUAL_TEXT.equals(childTagToClassNameMap.get(operation.getTag()))) {
            List<Integer> listData = new ArrayList<>();
            if (operation.getData() instanceof ReadableArray) {
                readableArray = (ReadableArray) operation.getData();
                listData = readableDoubleArrayToList(readableArray);
            }
            final int finalTag = operation.getTag();
            for (int i = 0; i < listData.size(); i++) {
                final int childTag = readableArray.getInt(i);
                //纯文本内容
                if (String.valueOf(RCT_RAW_TEXT).equals(childTagToClassNameMap.get(childTag))) {
                    HashMap<String, Object> props = new HashMap<>();
                    final Object object = replayCollectData.getChildPropsMap().get(childTag);
                    String parseString = "";
                    if (object instanceof ReadableMap) {
                        parseString = generateValidProps((ReadableMap) object, PropsType.TEXT);
                    }
                    props.put(TEXT_CONTENT, judgeAndMaskString(parseString, operation.getTag()));
                    operation.setParentTag(finalTag);
                    operation.setTag(childTag);
                    operation.setClassName(RCT_RAW_TEXT);
                    operation.setNextId(null);
                    tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.ADD_VIEW_AT, operation, props, tagList, treeBuilder, replayReportData);
                }
            }
        }
        return tempIncrementalData;
    }

    /**
     * Represents a text view's string as a raw-text child node whose tag is the view tag plus
     * 100000, so view 42 gets node 100042. The first call for a view tag emits an add and records
     * the tag; later calls emit text mutations for the same node. Null data returns the batch
     * unchanged, and data that is not a ReactTextUpdate yields empty text.
     */
    private IncrementalSnapshotData handleTextContent(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        if (operation.getData() == null) {
            return incrementalData;
        }
        int tag = operation.getTag();
        String parseDataText = "";
        if (operation.getData() instanceof ReactTextUpdate) {
            parseDataText = ((ReactTextUpdate) operation.getData()).getText().toString();
        }
        // the raw text node gets the view's tag offset by 100000
        tag = tag + 100000;
        operation.setTag(tag);
        operation.setClassName(RCT_RAW_TEXT);
        IncrementalSnapshotData tempIncrementalData;
        // Subtracting 100000 recovers the view tag, which is the key in recordTextContentTag and
        // the tag used for masking.
        if (recordTextContentTag.contains(operation.getTag() - 100000)) {
            HashMap<String, Object> props = new HashMap<>();
            props.put(TEXT_CONTENT, judgeAndMaskString(parseDataText, operation.getTag() - 100000));
            operation.setTag(operation.getTag() - 100000 + 100000);
            tempIncrementalData = generateIncrementalData(incrementalData, IncrementalType.TEXTS, operation, props, tagList, treeBuilder, replayReportData);
        } else {
            recordTextContentTag.add(operation.getTag() - 100000);
            HashMap<String, Object> props = new HashMap<>();
            props.put(TEXT_CONTENT, judgeAndMaskString(parseDataText, operation.getTag() - 100000));
            // The node is appended without a sibling reference.
            operation.setNextId(null);
            tempIncrementalData = generateIncrementalData(incrementalData, IncrementalType.ADD_VIEW_AT, operation, props, tagList, treeBuilder, replayReportData);
        }
        return tempIncrementalData;
    }

    /**
     * Applies a layout change that arrives as a style string. The string is merged into the tag's
     * stored style, with width, height, left and top converted to density-independent units. The
     * result is emitted as an attribute mutation carrying the full merged style plus any
     * remembered numberOfLines or placeholder. Data that is not a String returns the batch
     * unchanged.
     */
    private IncrementalSnapshotData handleUpdateLayout(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        String updateLayOutString;
        if (!(operation.getData() instanceof String)) {
            return incrementalData;
        }
        updateLayOutString = (String) operation.getData();
        HashMap<String, Object> propsMap = new HashMap<>();
        final Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
        final Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
        final Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();
        final String mergeStyleString = mergeStyleAndUpdate(operation.getTag(),tagToPropsMap.get(operation.getTag()), updateLayOutString);
        propsMap.put(STYLE, mergeStyleString);

        if (tagToNumberLineMap.get(operation.getTag()) != null) {
            propsMap.put(NUMBER_OF_LINES, tagToNumberLineMap.get(operation.getTag()));
        } else if (tagToPlaceHolderMap.get(operation.getTag()) != null) {
            propsMap.put(PLACE_HOLDER, tagToPlaceHolderMap.get(operation.getTag()));
        }
        return generateIncrementalData(incrementalData, IncrementalType.UPDATE, operation, propsMap, tagList, treeBuilder, replayReportData);
    }

    /**
     * The Fabric flag comes from the operation type chosen in collectToReportData.
     */
    private IncrementalSnapshotData handleUpdateProperties(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation,
                                                           IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder,
                                                           List<Integer> tagList, ReplayReportData replayReportData, boolean isFabric) {
        if (isFabric) {
            ReactApiLog.i(TAG, "handleUpdateProperties isFabric");
            return handleFabricUpdateProperties(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
        } else {
            ReactApiLog.i(TAG, "handleUpdateProperties isNonFabric");
            return handleNonFabricUpdateProperties(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
        }
    }

    /**
     * Parses the string form of the operation data as JSON. Inside ReactStylesDiffMap.NativeMap,
     * each non-null "text" entry becomes a text mutation, masked using the operation's tag. Other
     * keys are ignored, and JSON that fails to parse is logged and leaves the batch unchanged.
     */
    private IncrementalSnapshotData handleUpdateView(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        Gson gson = new Gson();
        JsonObject jsonObject = null;
        try {
            jsonObject = gson.fromJson(operation.getData().toString(), JsonObject.class);
        } catch (JsonSyntaxException e) {
            ReactApiLog.e(TAG, "gson fromJson error:" + e);
            return incrementalData;
        }
        // A missing ReactStylesDiffMap or NativeMap ends the handling with no change.
        final JsonObject reactStylesDiffMap = jsonObject == null ? null : jsonObject.getAsJsonObject(DEFAULT_REACT_STYLE_DIFF_MAP);
        final JsonObject nativeMap = reactStylesDiffMap == null ? null : reactStylesDiffMap.getAsJsonObject(DEFAULT_NATIVE_MAP);
        IncrementalSnapshotData tempIncrementalData = incrementalData;
        if (nativeMap == null) {
            return incrementalData;
        }
        for (Map.Entry<String, JsonElement> entry : nativeMap.entrySet()) {
            final String key = entry.getKey();
            JsonElement value = entry.getValue();
            if (value instanceof JsonNull) {
                continue;
            }
            if (TEXT.equals(key)) {
                HashMap<String, Object> props = new HashMap<>();
                props.put(TEXT_CONTENT, judgeAndMaskString(value.getAsString(), operation.getTag()));
                tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.TEXTS, operation, props, tagList, treeBuilder, replayReportData);
            }
        }
        return tempIncrementalData;
    }

    /**
     * These names form the initial allow-list for style strings; background-color and color also
     * get numeric values converted to rgba.
     */
    private void initDefaultStyle() {
        defaultStyleSet.add(BORDER_WIDTH);
        defaultStyleSet.add(BORDER_COLOR);
        defaultStyleSet.add(BORDER_RADIUS);
        defaultStyleSet.add(BACKGROUND_COLOR);
        defaultStyleSet.add(OPACITY);
        defaultStyleSet.add(COLOR);
        defaultStyleSet.add(FONT_SIZE);
        defaultStyleSet.add(FONT_WEIGHT);
        defaultStyleSet.add(LINE_HEIGHT);
        defaultStyleSet.add(TEXT_ALIGN);
        defaultStyleSet.add(OVER_FLOW);
    }

    /**
     * Starts the report with a random replay id, the collected timestamp and the screen size in
     * density-independent units. Pixels are divided by densityDpi/160, so 1080 px wide at 480 dpi
     * gives 1080 / 3.0 = 360. The single record (type 2) is a full snapshot whose node list holds
     * an html special node (id 0) and a RootView element with the root tag and the default style.
     * Null collect data yields an empty report.
     */
    private ReplayReportData initFullData(int rootViewTag, ReplayCollectData replayCollectData) {
        ReplayReportData replayReportData = new ReplayReportData();
        if (replayCollectData == null) {
            ReactApiLog.i(TAG, "replayCollectDataMap not include rootTag");
            return replayReportData;
        }
        long timeStamp = replayCollectData.getTimeStamp();
        DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
        float density = displayMetrics.densityDpi / 160f;
        ReplayReportData.Context context = new ReplayReportData.Context(
                new ReplayReportData.ScreenSize(
                        (int) ((float) (Resources.getSystem().getDisplayMetrics().widthPixels) / density),
                        (int) ((float) (Resources.getSystem().getDisplayMetrics().heightPixels) / density)), OS_DEVICE);
        replayReportData.setReplay(new ReplayReportData.Replay(UUID.randomUUID().toString(), timeStamp, context));
        ArrayList<ReplayReportData.Record> recordArrayList = new ArrayList<>();
        ArrayList<ReplayReportData.Node> elementList = new ArrayList<>();
        ReplayReportData.SpecialNode htmlNode = new ReplayReportData.SpecialNode(0, 1, DEFAULT_HTML_NAME);
        HashMap<String, Object> props = new HashMap<>();
        props.put(STYLE, DEFAULT_STYLE_STRING);
        ReplayReportData.ElementNode rootViewNode = new ReplayReportData.ElementNode(rootViewTag, 2, ROOT_VIEW_NAME, props, new ArrayList<>());
        elementList.add(htmlNode);
        elementList.add(rootViewNode);
        ReplayReportData.rootViewNode rootViewNode1 = new ReplayReportData.rootViewNode(-1, 0, elementList);
        ReplayReportData.FullSnapShotData fullSnapShotData = new ReplayReportData.FullSnapShotData(rootViewNode1, timeStamp);
        recordArrayList.add(new ReplayReportData.Record(2, fullSnapShotData, timeStamp));
        replayReportData.setRecords(recordArrayList);
        return replayReportData;
    }

    /**
     * Only these four names get "px"; width, height, left and top get their suffix from
     * generateLogicPixel instead.
     */
    private void initNeedAddPxSuffix() {
        needAddPxSuffixSet.add(FONT_SIZE);
        needAddPxSuffixSet.add(LINE_HEIGHT);
        needAddPxSuffixSet.add(BORDER_WIDTH);
        needAddPxSuffixSet.add(BORDER_RADIUS);
    }

    /**
     * Names must be kebab-case to match the output of convertCamelToKebab.
     */
    public void addDefaultStyle(String styleName) {
        if (this.defaultStyleSet == null) {
            return;
        }
        this.defaultStyleSet.add(styleName);
    }

    /**
     * A null set is ignored. Added names take effect only for styles that also pass
     * defaultStyleSet, since generateValidProps checks the allow-list first.
     */
    public void addNeedAddPxSuffix(HashSet<String> needAddPxSuffixSet) {
        if (needAddPxSuffixSet == null) {
            return;
        }
        this.needAddPxSuffixSet.addAll(needAddPxSuffixSet);
    }

    /**
     * Splits a packed ARGB int into its bytes and scales alpha to 0–1; for example 0xFF336699
     * gives "rgba(51, 102, 153, 1.0)". Masking each shift with 0xFF keeps the sign bit of negative
     * ints out of the channels.
     */
    public String calculateValueToRgba(int value) {
        int alpha = (value >> 24) & 0xFF;
        int red = (value >> 16) & 0xFF;
        int green = (value >> 8) & 0xFF;
        int blue = value & 0xFF;
        double rgbaAlpha = (double) alpha / 255;
        return "rgba(" + red + ", " + green + ", " +
                blue + ", " + rgbaAlpha + ")";
    }

    /**
     * True only while collected data exists for the root and its monitoring is not marked
     * finished.
     */
    @Override
    public boolean checkIsOpenMonitor(int rootViewTag) {
        ReplayCollectData replayCollectData = replayCollectDataMap.get(rootViewTag);
        if (replayCollectData == null) {
            return false;
        }
        return !replayCollectData.isMonitorFinish();
    }

    /**
     * Rebuilds the report for one root from scratch on each call, using a new TreeBuilder and a
     * tagList seeded with the root tag, then handles every recorded operation in order. Returns
     * null when nothing was collected for the root. Mutations after the last ON_DRAW operation
     * stay in the local batch and are not written into the records.
     */
    @Override
    public ReplayReportData collectToReportData(int rootTag) {
        ReplayReportData replayReportData;
        ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
        if (replayCollectData == null) {
            return null;
        }
        replayReportData = initFullData(rootTag, replayCollectData);
        List<ReplayCollectData.Operation> operationList = replayCollectData.getOpList();
        TreeBuilder treeBuilder = new TreeBuilder();
        List<Integer> tagList = new ArrayList<>();
        tagList.add(rootTag);
        IncrementalSnapshotData incrementalData = null;
        for (int i = 0; i < operationList.size(); i++) {
            ReplayCollectData.Operation operation = operationList.get(i);
            switch (operation.getType()) {
                case MANAGE_CHILDREN_ADD:
                    incrementalData = handleAddChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    break;
                case MANAGE_CHILDREN_REMOVE:
                    // Fabric and non-Fabric removals and property updates share handlers that
                    // branch on the flag passed here.
                    incrementalData = handleRemoveChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData, true);
                    break;
                case MANAGE_CHILDREN_REMOVE_NON_FABRIC:
                    incrementalData = handleRemoveChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData, false);
                    break;
                case UPDATE_PROPERTIES:
                    incrementalData = handleUpdateProperties(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData, true);
                    break;
                case UPDATE_PROPERTIES_NON_FABRIC:
                    incrementalData = handleUpdateProperties(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData, false);
                    break;
                case SET_CHILDREN:
                    incrementalData = handleSetChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    break;
                case HANDLE_UPDATE_VIEW:
                    incrementalData = handleUpdateView(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    break;
                case ON_DRAW:
                    // Writes the pending batch as an incremental record and starts a new batch.
                    incrementalData = generateIncrementalData(incrementalData, IncrementalType.ON_DRAW, operation, null, tagList, treeBuilder, replayReportData);
                    break;
                case UPDATE_LAYOUT:
                    incrementalData = handleUpdateLayout(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    break;
                case HANDLE_TEXT_CONTENT:
                    // handleTextContent rewrites the operation's tag to tag+100000 and its class
                    // name to RCTRawText, so the following handleAddChild looks up child props
                    // under that offset tag.
                    incrementalData = handleTextContent(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    incrementalData = handleAddChild(replayCollectData, operation, incrementalData, treeBuilder, tagList, replayReportData);
                    break;
                default:
                    ReactApiLog.i(TAG, "default operation");
                    break;
            }
        }
        return replayReportData;
    }

    /**
     * Lowercases each uppercase letter and puts a hyphen before it unless it is the first
     * character: "backgroundColor" becomes "background-color" and "Opacity" becomes "opacity".
     * Null or empty input gives "".
     */
    public String convertCamelToKebab(String camelCaseStr) {
        if (camelCaseStr == null || camelCaseStr.isEmpty()) {
            return "";
        }
        StringBuilder kebabCaseStr = new StringBuilder();
        for (int i = 0; i < camelCaseStr.length(); i++) {
            char currentChar = camelCaseStr.charAt(i);
            if (Character.isUpperCase(currentChar)) {
                if (i != 0) {
                    kebabCaseStr.append('-');
                }
                kebabCaseStr.append(Character.toLowerCase(currentChar));
            } else {
                kebabCaseStr.append(currentChar);
            }
        }
        return kebabCaseStr.toString();
    }

    /**
     * All mutations enter the batch here. Adds go through addNodeHandle, which may buffer them.
     * Remove, attribute and text cases create the batch on demand and append one mutation from the
     * operation's tag, parent tag and timestamp. ON_DRAW appends the batch as a type-3 record and
     * returns null; with no pending batch it records nothing. Callers must always store the
     * returned value back.
     */
    public IncrementalSnapshotData generateIncrementalData(IncrementalSnapshotData incrementalData, IncrementalType incrementalType,
                                                           ReplayCollectData.Operation operation, Map<String, Object> props, List<Integer> tagList,
                                                           TreeBuilder treeBuilder, ReplayReportData replayReportData) {
        switch (incrementalType) {
            case ADD_VIEW_AT:
                return addNodeHandle(incrementalData, operation, props, tagList, treeBuilder, replayReportData);
            case REMOVE_VIEW_AT:
                if (incrementalData == null) {
                    incrementalData = new IncrementalSnapshotData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                incrementalData.getRemoves().add(new ReplayReportData.RemovedNodeMutation(operation.getParentTag(), operation.getTag(), operation.getTimeStamp()));
                return incrementalData;
            case UPDATE:
                if (incrementalData == null) {
                    incrementalData = new IncrementalSnapshotData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                incrementalData.getAttributes().add(new ReplayReportData.AttributeMutation(props, operation.getTag(), operation.getTimeStamp()));
                return incrementalData;
            case TEXTS:
                if (incrementalData == null) {
                    incrementalData = new IncrementalSnapshotData(new ArrayList<>(), new ArrayList<>(), new ArrayList<>(), new ArrayList<>());
                }
                // The TEXTS case expects props to hold TEXT_CONTENT.
                incrementalData.getTexts().add(new ReplayReportData.TextMutation(operation.getTag(), (String) props.get(TEXT_CONTENT), operation.getTimeStamp()));
                return incrementalData;
            case ON_DRAW:
                if (incrementalData == null) {
                    ReactApiLog.i(TAG, "incrementalData is null");
                    return incrementalData;
                }
                replayReportData.getRecords().add(new ReplayReportData.Record(3, incrementalData, operation.getTimeStamp()));
                return null;
            default:
                ReactApiLog.i(TAG, "default");
                return incrementalData;
        }
    }

    /**
     * Converts width, height, left and top from pixels to density-independent units and copies
     * other entries unchanged. The number is extracted by dropping every character except digits
     * and '-', then every '-' not at the start. For example "-90px" at 480 dpi (density 3.0)
     * becomes "-30.0px". A value with no digits fails to parse and becomes 0.0px. Output order
     * follows HashMap iteration, not the input.
     */
    public String generateLogicPixel(String styleStr) {
        Map<String, String> parsePropStringMap = parseString(styleStr);
        StringBuilder resultBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : parsePropStringMap.entrySet()) {
            if (WIDTH.equals(entry.getKey()) || HEIGHT.equals(entry.getKey()) || LEFT.equals(entry.getKey()) || TOP.equals(entry.getKey())) {
                String value = entry.getValue().replaceAll("[^\\d-]", "");
                value = value.replaceAll("(?<!^)-", "");
                DisplayMetrics displayMetrics = Resources.getSystem().getDisplayMetrics();
                float density = displayMetrics.densityDpi / 160f;
                float intValue = 0;
                try {
                    intValue = (float) Integer.parseInt(value) / density;
                } catch (NumberFormatException e) {
                    ReactApiLog.e(TAG, "generateLogicPixel NumberFormatException error:" + e);
                }
                resultBuilder.append(entry.getKey());
                resultBuilder.append(": ").append(intValue).append("px; ");
            } else {
                resultBuilder.append(entry.getKey());
                resultBuilder.append(": ").append(entry.getValue());
                resultBuilder.append("; ");
            }
        }
        return resultBuilder.toString().trim();
    }

    /**
     * Reads each key of a React props map into a plain Java value, with numbers as Double. In
     * STYLE mode a key is kebab-cased and kept only if allow-listed; colors are converted to rgba
     * and listed names get "px", giving for example "font-size: 14.0px; ". In TEXT mode only the
     * value of "text" is appended. A null map gives "".
     */
    public String generateValidProps(ReadableMap props, PropsType propsType) {
        if (props == null) {
            return "";
        }
        final StringBuilder stringBuilder = new StringBuilder();
        ReadableMapKeySetIterator iterator = props.keySetIterator();
        boolean containsTextContent = false;
        while (iterator.hasNextKey()) {
            final String key = iterator.nextKey();
            Object readableType = null;
            // Null values leave readableType null.
            if (!props.isNull(key)) {
                final ReadableType type = props.getType(key);
                if (type == ReadableType.Number) {
                    readableType = props.getDouble(key);
                } else if (type == ReadableType.String) {
                    readableType = props.getString(key);
                } else if (type == ReadableType.Boolean) {
                    readableType = props.getBoolean(key);
                } else if (type == ReadableType.Map) {
                    readableType = props.getMap(key);
                } else if (type == ReadableType.Array) {
                    readableType = props.getArray(key);
                } else {
                    ReactApiLog.e(TAG, "ReadableMap value type error");
                }
            }
            switch (propsType) {
                case STYLE:
                    final String styleName = convertCamelToKebab(key);
                    if (this.getDefaultStyleSet().contains(styleName)) {
                        if (BACKGROUND_COLOR.equals(styleName) || COLOR.equals(styleName)) {
                            // A numeric color is treated as a packed ARGB int: -16777216.0
                            // truncates to 0xFF000000 and gives "rgba(0, 0, 0, 1.0)".
                            if (readableType instanceof Double) {
                                readableType = calculateValueToRgba(((Double) readableType).intValue());
                            }
                        }
                        if (this.getNeedAddPxSuffixSet().contains(styleName)) {
                            readableType = readableType + DEFAULT_PX;
                        }
                        stringBuilder.append(styleName).append(": ").append(readableType).append("; ");
                    }
                    break;
                case TEXT:
                    if (TEXT.equals(key)) {
                        stringBuilder.append(readableType);
                        containsTextContent = true;
                    }
                    break;
                default:
                    ReactApiLog.i(TAG, "default propsType");
                    break;
            }
        }
        final String finalStyleString  = stringBuilder.toString().trim();
        // In STYLE mode an empty result falls back to DEFAULT_STYLE_STRING; TEXT mode keeps it
        // empty.
        if (TextUtils.isEmpty(finalStyleString)&&!containsTextContent&&propsType == PropsType.STYLE){
            return DEFAULT_STYLE_STRING;
        }
        return finalStyleString;
    }

    @Override
    public HashSet<String> getDefaultStyleSet() {
        return defaultStyleSet;
    }

    @Override
    public View getFabricTagsToViews(int tag){
        return tagToViewMap.get(tag);
    }

    @Override
    public HashSet<String> getNeedAddPxSuffixSet() {
        return needAddPxSuffixSet;
    }

    @Override
    public Map<Integer, ReplayCollectData> getReplayCollectDataMap() {
        return replayCollectDataMap;
    }

    @Override
    public ConcurrentMap<Integer, Integer> getTagToRootTagMap() {
        return tagToRootTagMap;
    }

    @Override
    public SparseArray<View> getTagsToViews() {
        return tagsToViews;
    }

    /**
     * Masks only when the global flag is set and the tag maps to a root that has collected data.
     * Each non-space character is replaced with '*', so "ab c" becomes "** *". Empty or null text
     * gives "", and tags without a root mapping come back unmasked whatever the flag.
     */
    public String judgeAndMaskString(String textContent, int tag) {
        if (TextUtils.isEmpty(textContent)) {
            return "";
        }
        final Integer rootTag = tagToRootTagMap.get(tag);
        if (rootTag == null) {
            return textContent;
        }
        ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
        if (replayCollectData == null) {
            return textContent;
        }
        if (!isShouldMask) {
            return textContent;
        }
        return textContent.replaceAll(DEFAULT_EXCLUDE_SPACE_REGULAR, DEFAULT_MASK_CHAR);
    }

    /**
     * Merges a view's stored style with a new one, with the new value winning per key. With no
     * stored style, the new string is converted by generateLogicPixel, or DEFAULT_STYLE_STRING is
     * returned when both are empty. Otherwise only the new string is converted, because stored
     * strings come from earlier merges. Example at density 3.0: stored "width: 100.0px; color:
     * red;" plus new "width: 600" gives width 200.0px and keeps color red.
     */
    public String mergeStrings(String oldStyleString, String newStyleString) {
        if (TextUtils.isEmpty(oldStyleString)) {
            if (!TextUtils.isEmpty(newStyleString)) {
                newStyleString = generateLogicPixel(newStyleString);
                return newStyleString;
            }
            return DEFAULT_STYLE_STRING;
        }
        if (TextUtils.isEmpty(oldStyleString)) {
            return oldStyleString;
        }
        final Map<String, String> parseOldStringMap = parseString(oldStyleString);
        final Map<String, String> parseNewStringMap = parseString(generateLogicPixel(newStyleString));
        parseOldStringMap.putAll(parseNewStringMap);
        StringBuilder resultStringBuilder = new StringBuilder();
        for (Map.Entry<String, String> entry : parseOldStringMap.entrySet()) {
            resultStringBuilder.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
        }
        return resultStringBuilder.toString().trim();
    }

    /**
     * After merging, the result is written into tagToPropsMap of the collected data for the tag's
     * root, found via tagToRootTagMap, so the next update for the tag merges onto it. Without a
     * root mapping or collected data, the merged string is returned but not stored.
     */
    public String mergeStyleAndUpdate(int tag, String oldStyleString, String newStyleString) {
        newStyleString = mergeStrings(oldStyleString, newStyleString);
        Integer rootTag = tagToRootTagMap.get(tag);
        if (rootTag == null) {
            return newStyleString;
        }
        ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
        if (replayCollectData == null) {
            return newStyleString;
        }
        final Map<Integer, String> targetTagToPropsMap = replayCollectData.getTagToPropsMap();
        targetTagToPropsMap.put(tag, newStyleString);
        return newStyleString;
    }

    /**
     * Splits on ';', then splits each piece at its first ':' and trims the key and value. Pieces
     * without a colon are dropped, and a later duplicate key wins. Splitting only at the first
     * colon keeps values that contain colons intact. "color: red; width: 10px" gives {color=red,
     * width=10px}.
     */
    public Map<String, String> parseString(String input) {
        Map<String, String> resultMap = new HashMap<>();
        String[] keyValuePairs = input.split(";");
        for (String pair : keyValuePairs) {
            if (pair.contains(":")) {
                String[] keyValue = pair.split(":", 2);
                resultMap.put(keyValue[0].trim(), keyValue[1].trim());
            }
        }
        return resultMap;
    }

    /**
     * Numeric entries are truncated to int (7.9 becomes 7), other entry types are skipped, and a
     * null array gives an empty list.
     */
    public List<Integer> readableDoubleArrayToList(ReadableArray readableArray) {
        List<Integer> listData = new ArrayList<>();
        if (readableArray == null) {
            return listData;
        }
        for (int i = 0; i < readableArray.size(); i++) {
            ReadableType readableType = readableArray.getType(i);
            if (readableType == ReadableType.Number){
                double doubleValue = readableArray.getDouble(i);
                int intValue = (int) doubleValue;
                listData.add(intValue);
            }
        }
        return listData;
    }

    @Override
    public void recordOnDraw(int rootTag) {
        Integer targetRootTag = tagToRootTagMap.get(rootTag);
        if (targetRootTag == null) {
            return;
        }
        if (!this.checkIsOpenMonitor(targetRootTag)) {
            return;
        }
        ReplayCollectData replayCollectData = replayCollectDataMap.get(targetRootTag);
        if (replayCollectData == null) {
            ReactApiLog.e(TAG, "replayCollectDataMap not contain key:" + rootTag);
            return;
        }
        replayCollectData.addOperation(new ReplayCollectData.Operation(ReplayCollectData.OperationType.ON_DRAW, rootTag, null, -1, targetRootTag, null, System.currentTimeMillis(), null));
    }

    @Override
    public void setFabricTagsToViews(int tag, View view){
        tagToViewMap.put(tag, view);
    }

    @Override
    public void setShouldMask(boolean shouldMask) {
        isShouldMask = shouldMask;
    }

    @Override
    public void setTagsToViews(SparseArray<View> tagsToViews) {
        this.tagsToViews = tagsToViews;
    }


    /**
     * Flush, remove, flush: pending mutations become one record, the removal of the operation's
     * tag from its parent becomes its own record, and the batch comes back null.
     */
    private IncrementalSnapshotData handleFabricRemoveChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        IncrementalSnapshotData tempIncrementalData = generateIncrementalData(incrementalData, IncrementalType.ON_DRAW, operation, null, tagList, treeBuilder, replayReportData);
        tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.REMOVE_VIEW_AT, operation, null, tagList, treeBuilder, replayReportData);
        tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.ON_DRAW, operation, null, tagList, treeBuilder, replayReportData);
        return tempIncrementalData;
    }

    /**
     * Data is a JSON string of a flat props map. Each non-null key is kebab-cased and kept if
     * allow-listed; only background-color is converted from int to rgba, and listed names get
     * "px". Values come from jsonElement.toString(), the element's JSON text. If no allowed key
     * remains, nothing is emitted. Otherwise the merged style plus numberOfLines or placeholder
     * becomes an attribute mutation. Non-String data returns the batch unchanged.
     */
    private IncrementalSnapshotData handleFabricUpdateProperties(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation,
                                                                 IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder,
                                                                 List<Integer> tagList, ReplayReportData replayReportData) {
        final Object operationData = operation.getData();
        int tag = operation.getTag();
        if (operationData instanceof String) {
            String data = (String) operation.getData();
            JsonObject jsonObject;
            try {
                jsonObject = new Gson().fromJson(data, JsonObject.class);
            } catch (JsonSyntaxException e) {
                ReactApiLog.e(TAG, "gson fromJson error:" + e);
                return incrementalData;
            }
            if (jsonObject == null) {
                return incrementalData;
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                final String key = entry.getKey();
                JsonElement jsonElement = entry.getValue();
                final String value;
                if (jsonElement instanceof JsonNull) {
                    ReactApiLog.e(TAG, "value is jsonNULL");
                } else {
                    value = jsonElement.toString();
                    final String styleName = convertCamelToKebab(key);
                    if (defaultStyleSet.contains(styleName)) {
                        String tempValue = value;
                        if (BACKGROUND_COLOR.equals(styleName)) {
                            int intValue = jsonElement.getAsInt();
                            tempValue = calculateValueToRgba(intValue);
                        }
                        if (needAddPxSuffixSet.contains(styleName)) {
                            tempValue = tempValue + DEFAULT_PX;
                        }
                        // Entries end with ";" and no space; parseString trims pieces, so merging
                        // reads them the same way.
                        stringBuilder.append(styleName).append(": ").append(tempValue).append(";");
                    }
                }
            }
            String styleString = stringBuilder.toString().trim();
            if (TextUtils.isEmpty(styleString)) {
                ReactApiLog.e(TAG, "tag:" + tag + "styleString is null");
                return incrementalData;
            }
            HashMap<String, Object> propsMap = new HashMap<>();
            final Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
            final Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
            final Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();
            final String mergeStyleString = mergeStyleAndUpdate(tag,tagToPropsMap.get(tag), styleString);
            propsMap.put(STYLE, mergeStyleString);
            if (tagToNumberLineMap.get(tag) != null) {
                propsMap.put(NUMBER_OF_LINES, tagToNumberLineMap.get(tag));
            } else if (tagToPlaceHolderMap.get(tag) != null) {
                propsMap.put(PLACE_HOLDER, tagToPlaceHolderMap.get(tag));
            }
            return generateIncrementalData(incrementalData, IncrementalType.UPDATE, operation, propsMap, tagList, treeBuilder, replayReportData);
        }
        return incrementalData;
    }

    /**
     * Data is an int[] of child tags to remove. The pending batch is flushed, and each tag is
     * removed under the operation's parent tag, with the operation's tag rewritten for each one. A
     * final flush puts all removals of this operation into one record. Other data types change
     * nothing.
     */
    private IncrementalSnapshotData handleNonFabricRemoveChild(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        final Object operationData = operation.getData();
        IncrementalSnapshotData tempIncrementalData = incrementalData;
        if (operationData instanceof int[]) {
            int[] data = (int[]) operation.getData();
            tempIncrementalData = generateIncrementalData(incrementalData, IncrementalType.ON_DRAW, operation, null, tagList, treeBuilder, replayReportData);
            for (int value : data) {
                operation.setTag(value);
                tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.REMOVE_VIEW_AT, operation, null, tagList, treeBuilder, replayReportData);
            }
            tempIncrementalData = generateIncrementalData(tempIncrementalData, IncrementalType.ON_DRAW, operation, null, tagList, treeBuilder, replayReportData);
        }
        return tempIncrementalData;
    }

    /**
     * Works like the Fabric variant, but the props arrive wrapped under ReactStylesDiffMap.
     * NativeMap inside it is used when present, and otherwise the diff-map object itself is read.
     * Missing or unparsable JSON returns the batch unchanged.
     */
    private IncrementalSnapshotData handleNonFabricUpdateProperties(ReplayCollectData replayCollectData, ReplayCollectData.Operation operation, IncrementalSnapshotData incrementalData, TreeBuilder treeBuilder, List<Integer> tagList, ReplayReportData replayReportData) {
        final Object operationData = operation.getData();
        int tag = operation.getTag();
        if (operationData instanceof String) {
            String data = (String) operation.getData();
            JsonObject jsonObject;
            try {
                jsonObject = new Gson().fromJson(data, JsonObject.class);
            } catch (JsonSyntaxException e) {
                ReactApiLog.e(TAG, "gson fromJson error:" + e);
                return incrementalData;
            }
            final JsonObject reactStylesDiffMap = jsonObject == null ? null : jsonObject.getAsJsonObject(DEFAULT_REACT_STYLE_DIFF_MAP);
            if (reactStylesDiffMap == null) {
                return incrementalData;
            }
            // Without a NativeMap wrapper, the keys are read directly from ReactStylesDiffMap.
            JsonObject nativeMap = reactStylesDiffMap.getAsJsonObject(DEFAULT_NATIVE_MAP);
            if (nativeMap == null) {
                nativeMap = reactStylesDiffMap;
                if (nativeMap == null) {
                    return incrementalData;
                }
            }
            StringBuilder stringBuilder = new StringBuilder();
            for (Map.Entry<String, JsonElement> entry : nativeMap.entrySet()) {
                final String key = entry.getKey();
                JsonElement jsonElement = entry.getValue();
                final String value;
                if (jsonElement instanceof JsonNull) {
                    ReactApiLog.e(TAG, "value is jsonNULL");
                } else {
                    value = jsonElement.toString();
                    final String styleName = convertCamelToKebab(key);
                    if (defaultStyleSet.contains(styleName)) {
                        String tempValue = value;
                        if (BACKGROUND_COLOR.equals(styleName)) {
                            int intValue = jsonElement.getAsInt();
                            tempValue = calculateValueToRgba(intValue);
                        }
                        if (needAddPxSuffixSet.contains(styleName)) {
                            tempValue = tempValue + DEFAULT_PX;
                        }
                        stringBuilder.append(styleName).append(": ").append(tempValue).append(";");
                    }
                }
            }
            String styleString = stringBuilder.toString().trim();
            if (TextUtils.isEmpty(styleString)) {
                ReactApiLog.e(TAG, "tag:" + tag + "styleString is null");
                return incrementalData;
            }
            HashMap<String, Object> propsMap = new HashMap<>();
            final Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
            final Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
            final Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();
            final String mergeStyleString = mergeStyleAndUpdate(tag,tagToPropsMap.get(tag), styleString);
            propsMap.put(STYLE, mergeStyleString);
            if (tagToNumberLineMap.get(tag) != null) {
                propsMap.put(NUMBER_OF_LINES, tagToNumberLineMap.get(tag));
            } else if (tagToPlaceHolderMap.get(tag) != null) {
                propsMap.put(PLACE_HOLDER, tagToPlaceHolderMap.get(tag));
            }
            return generateIncrementalData(incrementalData, IncrementalType.UPDATE, operation, propsMap, tagList, treeBuilder, replayReportData);
        }
        return incrementalData;
    }
}
