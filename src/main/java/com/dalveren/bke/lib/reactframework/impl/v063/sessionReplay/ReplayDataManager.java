/*
 * Turns the UI operations recorded for each React root view into replay report data. Recorded data
 * lives in replayCollectDataMap, keyed by root tag, and any view tag is mapped to its root through
 * tagToRootTagMap. collectToReportData first builds a full-snapshot record holding a synthetic
 * html node and a RootView node, then walks the operation list in order. Each handler builds a
 * props map (a cached, merged CSS style string, line count, placeholder or masked text) and passes
 * it to generateIncrementalData, which gathers adds, removes, attribute and text mutations into
 * one pending object until an ON_DRAW operation appends it as a record. Nodes whose parent has not
 * been emitted yet are parked in a TreeBuilder and emitted breadth-first once that parent is
 * added. Style values are converted to kebab-case CSS, colors to rgba, some keys get a px suffix,
 * and position and size values are scaled from physical to logical pixels using the system
 * density.
 */
package com.dalveren.bke.lib.reactframework.impl.v063.sessionReplay;

import android.content.res.Resources;
import android.text.TextUtils;
import android.util.SparseArray;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.dalveren.bke.lib.reactframework.api.log.ReactApiLog;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.ISessionReplayManager;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.TreeBuilder;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.TreeNode;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.FabricTagsHelper;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayCollectData;
import com.dalveren.bke.lib.reactframework.api.sessionReplayUtil.data.ReplayReportData;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

/** 对录制数据进行处理， 并输出 */
public class ReplayDataManager implements ISessionReplayManager {
  private static final String TAG = "ReplayDataManager063";

  /**
   * CSS keys in kebab-case, because props keys are passed through convertCamelToKebab before they
   * are looked up in defaultStyleSet or needAddPxSuffixSet.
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

  private final String OS_DEVICE = "Android";
  private final String ROOT_VIEW_NAME = "RootView";
  private final String DEFAULT_HTML_NAME = "html";

  /**
   * Fallback style, used when both the cached and the new style are empty, when STYLE props yield
   * nothing, and as the RootView style in the full snapshot.
   */
  private final String DEFAULT_STYLE_STRING =
      "top: 0px; width: 0px; left: 0px; height: 0px; position: absolute;";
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
  protected final String TEXT_CONTENT = "textContent";
  protected final String OVER_FLOW = "overflow";
  protected final String STYLE = "style";
  protected final String PLACE_HOLDER = "placeholder";
  /**
   * Regex matching any character except a space, so masking keeps word gaps: "ab c" becomes "**
   * *".
   */
  protected final String DEFAULT_EXCLUDE_SPACE_REGULAR = "[^ ]";
  protected final String DEFAULT_MASK_CHAR = "*";
  protected final String DEFAULT_PX = "px";
  /**
   * JSON keys of property-diff payloads; handleUpdateProperties and handleUpdateView look for the
   * NativeMap object nested inside the ReactStylesDiffMap object.
   */
  protected final String DEFAULT_REACT_STYLE_DIFF_MAP = "ReactStylesDiffMap";
  protected final String DEFAULT_NATIVE_MAP = "NativeMap";

  /**
   * Maps any view tag to the tag of its root view; mergeStyleAndUpdate, judgeAndMaskString and
   * recordOnDraw use it to find the right ReplayCollectData, and it is filled by callers through
   * getTagToRootTagMap.
   */
  protected final ConcurrentMap<Integer, Integer> tagToRootTagMap = new ConcurrentHashMap<>();
  /**
   * Recorded operations and per-tag caches (style, numberOfLines, placeholder, child props, class
   * names), one entry per root tag.
   */
  private final ConcurrentMap<Integer, ReplayCollectData> replayCollectDataMap =
      new ConcurrentHashMap<>();
  /**
   * Not final because setTagsToViews replaces the whole array reference.
   */
  private SparseArray<View> tagsToViews = new SparseArray<>();
  /**
   * One mask flag shared by every root view handled by this instance.
   */
  private boolean isShouldMask;
  /**
   * Kebab-case keys whose values get a "px" suffix when a style string is built.
   */
  private final HashSet<String> needAddPxSuffixSet = new HashSet<>();
  /**
   * Whitelist of kebab-case style keys; keys outside this set are dropped from STYLE props and
   * property updates.
   */
  private final HashSet<String> defaultStyleSet = new HashSet<>();

  /**
   * Selects the branch taken in generateIncrementalData.
   */
  public enum IncrementalType {
    ADD_VIEW_AT,
    ON_DRAW,
    REMOVE_VIEW_AT,
    TEXTS,
    UPDATE
  }

  /**
   * Chooses whether generateValidProps extracts the "text" value or a CSS style string.
   */
  public enum PropsType {
    STYLE,
    TEXT
  }

  /**
   * Both sets must be filled before any conversion, because every style filter reads them.
   */
  public ReplayDataManager() {
    initNeedAddPxSuffix();
    initDefaultStyle();
  }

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
   * Extends the style whitelist; the key must already be in kebab-case (e.g. "margin-top"),
   * because lookups happen after camel-to-kebab conversion.
   */
  public void addDefaultStyle(String style) {
    if (defaultStyleSet == null) {
      return;
    }
    defaultStyleSet.add(style);
  }

  /**
   * The elements are added into this manager's own set, so later changes to the argument's set do
   * not reach it; a null argument is ignored.
   */
  public void addNeedAddPxSuffix(HashSet<String> needAddPxSuffixSet) {
    if (needAddPxSuffixSet == null) {
      return;
    }
    this.needAddPxSuffixSet.addAll(needAddPxSuffixSet);
  }

  private void initNeedAddPxSuffix() {
    needAddPxSuffixSet.add(FONT_SIZE);
    needAddPxSuffixSet.add(LINE_HEIGHT);
    needAddPxSuffixSet.add(BORDER_WIDTH);
    needAddPxSuffixSet.add(BORDER_RADIUS);
  }

  /** 录制上报全量数据 */
  private ReplayReportData initFullData(int rootTag, ReplayCollectData replayCollectData) {
    // Builds the report skeleton: replay metadata plus a single record of type 2 holding the whole
    // initial tree, onto which collectToReportData later appends incremental records.
    ReplayReportData replayReportData = new ReplayReportData();
    // 判断是否存在该key
    if (replayCollectData == null) {
      // With no collected data, the report has neither a replay nor any records.
      ReactApiLog.i(TAG, "replayCollectDataMap not include rootTag");
      return replayReportData;
    }
    // The recording timestamp serves both as the replay's time value and as the timestamp of the
    // full-snapshot record.
    long replayId = replayCollectData.getTimeStamp();

    // Screen size in logical pixels: densityDpi / 160 is the scale factor, so at 480 dpi (3.0) a
    // 1080 x 2400 display is reported as 360 x 800.
    float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
    int width = (int) (Resources.getSystem().getDisplayMetrics().widthPixels / density);
    int height = (int) (Resources.getSystem().getDisplayMetrics().heightPixels / density);

    ReplayReportData.Context context =
        new ReplayReportData.Context(new ReplayReportData.ScreenSize(width, height), OS_DEVICE);

    // A new random UUID is drawn on every call, so two reports built from the same root carry
    // different replay ids.
    ReplayReportData.Replay replay =
        new ReplayReportData.Replay(UUID.randomUUID().toString(), replayId, context);

    replayReportData.setReplay(replay);

    List<ReplayReportData.Record> recordList = new ArrayList<>();

    List<ReplayReportData.Node> childNodes = new ArrayList<>();

    // The html node gets id 0 and node type 1; the RootView element uses the root tag as its id
    // and node type 2, so later adds whose parent is the root tag attach to it.
    ReplayReportData.SpecialNode htmlNode =
        new ReplayReportData.SpecialNode(0, 1, DEFAULT_HTML_NAME);

    Map<String, Object> propsMap = new HashMap<>();
    propsMap.put(STYLE, DEFAULT_STYLE_STRING);
    ReplayReportData.ElementNode rootViewNode =
        new ReplayReportData.ElementNode(rootTag, 2, ROOT_VIEW_NAME, propsMap, new ArrayList<>());

    childNodes.add(htmlNode);
    childNodes.add(rootViewNode);
    // Synthetic top node with id -1 and type 0 that holds the html and RootView nodes.
    ReplayReportData.rootViewNode superRootNode =
        new ReplayReportData.rootViewNode(-1, 0, childNodes);

    ReplayReportData.FullSnapShotData fullSnapShotData =
        new ReplayReportData.FullSnapShotData(superRootNode, replayId);

    // Record type 2 marks the full snapshot; incremental records appended on ON_DRAW use type 3.
    recordList.add(new ReplayReportData.Record(2, fullSnapShotData, replayId));

    replayReportData.setRecords(recordList);
    return replayReportData;
  }

  @Override
  public Map<Integer, ReplayCollectData> getReplayCollectDataMap() {
    return replayCollectDataMap;
  }

  @Override
  public ConcurrentMap<Integer, Integer> getTagToRootTagMap() {
    return tagToRootTagMap;
  }

  /** 跟据录制数据，生成上报数据 */
  @Override
  public ReplayReportData collectToReportData(int rootTag) {
    // Unlike initFullData, a missing recording yields null rather than an empty report.
    ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
    if (replayCollectData == null) {
      return null;
    }
    ReplayReportData replayReportData = initFullData(rootTag, replayCollectData);
    List<ReplayCollectData.Operation> opList = replayCollectData.getOpList();
    // Both structures are local to one call: the tree holds nodes whose parent is not yet emitted,
    // and the list holds tags already emitted, so each report is rebuilt from the full operation
    // list.
    TreeBuilder treeBuilder = new TreeBuilder();
    List<Integer> needRecordTagList = new ArrayList<>();

    // 根节点默认已记录
    needRecordTagList.add(rootTag);
    // Null means no pending mutations; every handler receives the current accumulator and returns
    // the new one, which may be a new object or null.
    ReplayReportData.IncrementalSnapshotData incrementalData = null;

    // Operations must be processed in recorded order, since an add is only emitted directly when
    // its parent was emitted earlier; mutations still pending after the last ON_DRAW are not
    // appended as a record, because the loop ends without a flush.
    for (int i = 0; i < opList.size(); i++) {
      ReplayCollectData.Operation operation = opList.get(i);
      switch (operation.getType()) {
        case MANAGE_CHILDREN_ADD:
          ReplayCollectData temReplayCollectData = replayCollectData;
          // 处理添加子节点操作
          incrementalData =
              handleAddChild(
                  temReplayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        case MANAGE_CHILDREN_REMOVE:
          incrementalData =
              handleRemoveChild(
                  replayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        case UPDATE_PROPERTIES:
          incrementalData =
              handleUpdateProperties(
                  replayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        case UPDATE_LAYOUT:
          incrementalData =
              handleUpdateLayout(
                  replayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        // Flushes everything gathered since the previous draw into one type-3 record and resets
        // the accumulator to null.
        case ON_DRAW:
          // 处理收集到draw数据之前所有的数据
          incrementalData =
              generateIncrementalData(
                  incrementalData,
                  IncrementalType.ON_DRAW,
                  operation,
                  null,
                  needRecordTagList,
                  treeBuilder,
                  replayReportData);
          break;
        case SET_CHILDREN:
          incrementalData =
              handleSetChild(
                  replayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        case HANDLE_UPDATE_VIEW:
          incrementalData =
              handleUpdateView(
                  replayCollectData,
                  operation,
                  incrementalData,
                  treeBuilder,
                  needRecordTagList,
                  replayReportData);
          break;
        default:
          ReactApiLog.i(TAG, "default operation");
          break;
      }
    }
    return replayReportData;
  }

  /** 处理MANAGE-CHILDREN的Add操作，props类型不正确时原样返回增量数据 */
  private ReplayReportData.IncrementalSnapshotData handleAddChild(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {

    // These cache maps belong to the recording and are written here, so later layout and property
    // updates for the same tag can reuse the line count and placeholder.
    Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
    Map<Integer, Object> childPropsMap = replayCollectData.getChildPropsMap();
    Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
    Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();

    // The new child's props come from childPropsMap by tag; a missing entry or any value that is
    // not a ReadableMap leaves the accumulator unchanged and emits nothing.
    Object object = childPropsMap.get(operation.getTag());
    if (!(object instanceof ReadableMap)) {
      ReactApiLog.w(TAG, "childPropsMap value is error type");
      return incrementalData;
    }

    int tag = operation.getTag();
    // 处理添加子结点新增的数据，包括属性数据（props、style）以及缓存信息，特殊数据。
    Map<String, Object> stringObjectMap = new HashMap<>();
    // The cached style (if any) is merged with the style built from props; mergeStyleAndUpdate
    // also writes the merged result back into the cache.
    String styleString = tagToPropsMap.get(operation.getTag());
    stringObjectMap.put(
        STYLE, mergeStyleAndUpdate(tag, styleString, generateValidProps(
            ((ReadableMap) object), PropsType.STYLE)));

    // 这里实现cache逻辑，同时拿缓存的信息再做特殊的上报操作
    if (object != null && ((ReadableMap) object).hasKey(NUMBER_OF_LINES)) {
      int numberOfLines = ((ReadableMap) object).getInt(NUMBER_OF_LINES);
      tagToNumberLineMap.put(tag, numberOfLines);
      ReactApiLog.i(TAG, "props include numberOfLines");
      stringObjectMap.put(NUMBER_OF_LINES, numberOfLines);
    } else if (object != null && ((ReadableMap) object).hasKey(PLACE_HOLDER)) {
      String placeHolder = ((ReadableMap) object).getString(PLACE_HOLDER);
      tagToPlaceHolderMap.put(tag, placeHolder);
      ReactApiLog.i(TAG, "props include placeHolder");
      stringObjectMap.put(PLACE_HOLDER, placeHolder);
    }
    // The node is added under operation's parentTag and before its nextId, with the operation's
    // class name deciding text vs element node.
    return generateIncrementalData(
        incrementalData,
        IncrementalType.ADD_VIEW_AT,
        operation,
        stringObjectMap,
        needRecordTagList,
        treeBuilder,
        replayReportData);
  }

  /** 处理remove 操作，数据不是子节点tag数组时原样返回增量数据 */
  private ReplayReportData.IncrementalSnapshotData handleRemoveChild(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {
    // Expects the operation data to be an int[] of child tags; any other data type leaves the
    // accumulator unchanged.
    ReplayReportData.IncrementalSnapshotData tempData = incrementalData;
    Object childTagArray = operation.getData();
    if (childTagArray instanceof int[]) {
      // Flushing before and after puts the removals in a record of their own: with pending adds
      // and children [5, 7], the result is one record with the adds and one with removes of 5 and
      // 7, both stamped with this operation's time.
      tempData =
          generateIncrementalData(
              tempData,
              IncrementalType.ON_DRAW,
              operation,
              null,
              needRecordTagList,
              treeBuilder,
              replayReportData);
      int childTag[] = ((int[]) childTagArray);
      for (int tag : childTag) {
        // The shared Operation is reused for each removal, so after the loop its tag holds the
        // last child tag; the parent tag stays the same for all removals.
        operation.setTag(tag);
        tempData =
            generateIncrementalData(
                tempData,
                IncrementalType.REMOVE_VIEW_AT,
                operation,
                null,
                needRecordTagList,
                treeBuilder,
                replayReportData);
      }
      tempData =
          generateIncrementalData(
              tempData,
              IncrementalType.ON_DRAW,
              operation,
              null,
              needRecordTagList,
              treeBuilder,
              replayReportData);
    }
    return tempData;
  }

  /** 处理文本变更操作 */
  private ReplayReportData.IncrementalSnapshotData handleSetChild(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {
    // Handles a parent's child list for text views: children of an RCTText are emitted as raw-text
    // or virtual-text nodes, and children of an RCTVirtualText only as raw-text nodes.
    ReplayReportData.IncrementalSnapshotData tempData = incrementalData;
    Map<Integer, String> childTagToClassNameMap = replayCollectData.getChildTagToClassNameMap();
    Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();

    if (RCT_TEXT.equals(childTagToClassNameMap.get(operation.getTag()))) {
      List<Integer> childTagList = new ArrayList<>();
      ReadableArray readableArray = null;
      if (operation.getData() instanceof ReadableArray) {
        readableArray = ((ReadableArray) operation.getData());
        // The converted list gives the loop count; each child tag is then read from the original
        // array by index.
        childTagList = readableDoubleArrayToList(readableArray);
      }
      // The parent tag is captured before the loop because each iteration overwrites the
      // operation's tag with the child tag.
      int rootViewTag = operation.getTag();
      for (int j = 0; j < childTagList.size(); j++) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        int childTag = readableArray.getInt(j);
        Object object = replayCollectData.getChildPropsMap().get(childTag);
        // Raw text content comes from the child's "text" prop; a missing or non-map props entry
        // gives an empty string, which judgeAndMaskString returns as "".
        String value =
            object instanceof ReadableMap
                ? generateValidProps(((ReadableMap) object), PropsType.TEXT)
                : "";
        if (RCT_RAW_TEXT.equals(childTagToClassNameMap.get(childTag))) {
          stringObjectMap.put(
              TEXT_CONTENT, judgeAndMaskString(value, operation.getTag()));
          // The Operation object is rewritten as a synthetic add: parent is the text view, class
          // name fixes the node kind, and a null nextId leaves the position to the add record.
          operation.setParentTag(rootViewTag);
          operation.setTag(childTag);
          operation.setClassName(RCT_RAW_TEXT);
          operation.setNextId(null);
          tempData =
              generateIncrementalData(
                  tempData,
                  IncrementalType.ADD_VIEW_AT,
                  operation,
                  stringObjectMap,
                  needRecordTagList,
                  treeBuilder,
                  replayReportData);
        }
        // Virtual text children are emitted as element nodes whose style is merged with and saved
        // into the per-tag cache, like a normal add.
        if (RCT_VIRTUAL_TEXT.equals(childTagToClassNameMap.get(childTag))) {
          Map<String, Object> map = new HashMap<>();
          String styleString = tagToPropsMap.get(childTag);
          map.put(STYLE, mergeStyleAndUpdate(childTag, styleString, generateValidProps(
              ((ReadableMap) object), PropsType.STYLE)));
          operation.setParentTag(rootViewTag);
          operation.setTag(childTag);
          operation.setClassName(RCT_VIRTUAL_TEXT);
          operation.setNextId(null);
          tempData =
              generateIncrementalData(
                  tempData,
                  IncrementalType.ADD_VIEW_AT,
                  operation,
                  map,
                  needRecordTagList,
                  treeBuilder,
                  replayReportData);
        }
      }
    } else if (RCT_VIRTUAL_TEXT.equals(childTagToClassNameMap.get(operation.getTag()))) {
      // Same pattern as the RCTText branch, but only raw text children produce nodes; other child
      // types are skipped.
      List<Integer> rawTagList = new ArrayList<>();
      ReadableArray rawTagArray = null;
      if (operation.getData() instanceof ReadableArray) {
        rawTagArray = ((ReadableArray) operation.getData());
        rawTagList = readableDoubleArrayToList(rawTagArray);
      }
      // Kept before the loop because operation.setTag overwrites the tag on each child.
      int InitialTag = operation.getTag();

      for (int j = 0; j < rawTagList.size(); j++) {
        int childTag = rawTagArray.getInt(j);
        if (RCT_RAW_TEXT.equals(childTagToClassNameMap.get(childTag))) {
          Map<String, Object> stringObjectMap = new HashMap<>();
          Object object = replayCollectData.getChildPropsMap().get(childTag);
          String text =
              object instanceof ReadableMap
                  ? generateValidProps(((ReadableMap) object), PropsType.TEXT)
                  : "";
          stringObjectMap.put(
              TEXT_CONTENT, judgeAndMaskString(text, operation.getTag()));
          operation.setParentTag(InitialTag);
          operation.setTag(childTag);
          operation.setClassName(RCT_RAW_TEXT);
          operation.setNextId(null);
          tempData =
              generateIncrementalData(
                  tempData,
                  IncrementalType.ADD_VIEW_AT,
                  operation,
                  stringObjectMap,
                  needRecordTagList,
                  treeBuilder,
                  replayReportData);
        }
      }
    }
    return tempData;
  }

  /** 处理布局变更操作 */
  private ReplayReportData.IncrementalSnapshotData handleUpdateLayout(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {
    // Layout data must be a CSS-like string; any other type returns the accumulator unchanged.
    ReplayReportData.IncrementalSnapshotData tempData = incrementalData;
    Object object = operation.getData();
    int tag = operation.getTag();
    if (!(object instanceof String)) {
      return tempData;
    }
    String data = (String) operation.getData();
    Map<String, Object> stringObjectMap = new HashMap<>();
    Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
    Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
    Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();
    String styleString = tagToPropsMap.get(tag);
    // The new layout is converted to logical pixels and overrides matching keys of the cached
    // style, so the attribute update carries the full current style, not just the changed keys.
    data = mergeStyleAndUpdate(tag, styleString, data);

    stringObjectMap.put(STYLE, data);
    // Cached numberOfLines or placeholder from the add is re-attached so each attribute update
    // keeps them; numberOfLines wins when both exist.
    if (tagToNumberLineMap.get(tag) != null) {
      stringObjectMap.put(NUMBER_OF_LINES, tagToNumberLineMap.get(tag));
    } else if (tagToPlaceHolderMap.get(tag) != null) {
      stringObjectMap.put(PLACE_HOLDER, tagToPlaceHolderMap.get(operation.getTag()));
    }
    return generateIncrementalData(
        tempData,
        IncrementalType.UPDATE,
        operation,
        stringObjectMap,
        needRecordTagList,
        treeBuilder,
        replayReportData);
  }

  /** 处理属性变更操作 */
  private ReplayReportData.IncrementalSnapshotData handleUpdateProperties(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {
    // Property data is a JSON string; non-string data, malformed JSON or a JSON null returns the
    // accumulator unchanged.
    ReplayReportData.IncrementalSnapshotData tempData = incrementalData;
    Object object = operation.getData();
    int tag = operation.getTag();
    if (!(object instanceof String)) {
      return tempData;
    }
    String data = (String) operation.getData();
    Map<String, Object> stringObjectMap = new HashMap<>();
    String key;
    JsonElement value;
    Map<Integer, String> tagToPropsMap = replayCollectData.getTagToPropsMap();
    Map<Integer, Integer> tagToNumberLineMap = replayCollectData.getTagToNumberLineMap();
    Map<Integer, String> tagToPlaceHolderMap = replayCollectData.getTagToPlaceHolderMap();

    Gson gson = new Gson();
    JsonObject jsonObject;
    try {
      jsonObject = gson.fromJson(data, JsonObject.class);
    } catch (JsonSyntaxException e) {
      ReactApiLog.e(TAG, "gson fromJson error:" + e);
      return tempData;
    }

    // 优先取 NativeMap，没有时退回到 ReactStylesDiffMap
    if (jsonObject == null) return tempData;
    JsonObject diffMapObject = jsonObject.getAsJsonObject(DEFAULT_REACT_STYLE_DIFF_MAP);
    JsonObject containObject =
        diffMapObject == null ? null : diffMapObject.getAsJsonObject(DEFAULT_NATIVE_MAP);

    if (containObject == null) {
      containObject = diffMapObject;
      if (containObject == null) return tempData;
    }

    StringBuilder stringBuilder = new StringBuilder();
    // Each whitelisted entry becomes "key: value;", with the value as JSON text: {"borderWidth":2}
    // gives "border-width: 2px;", and a string value keeps its quotes.
    for (Map.Entry<String, JsonElement> entry : containObject.entrySet()) {
      key = entry.getKey();
      value = entry.getValue();
      if (value instanceof JsonNull) {
        ReactApiLog.e(TAG, "value is jsonNULL");
        continue;
      }
      String valueString = value.toString();
      String keyStyle = convertCamelToKebab(key);
      if (defaultStyleSet.contains(keyStyle)) {
        // Only background-color is converted to rgba here, from its integer value; color passes
        // through as its JSON text.
        if (BACKGROUND_COLOR.equals(keyStyle)) {
          valueString = calculateValueToRgba(value.getAsInt());
        }
        if (needAddPxSuffixSet.contains(keyStyle)) {
          valueString = valueString + DEFAULT_PX;
        }
        stringBuilder.append(keyStyle).append(": ").append(valueString).append(";");
      }
    }

    // property变更操作处理
    String styleString = tagToPropsMap.get(tag);
    String resultStyleString = stringBuilder.toString().trim();
    // If no whitelisted key survives, nothing is emitted and the style cache stays untouched.
    if (TextUtils.isEmpty(resultStyleString)) {
      ReactApiLog.e(TAG, "tag:" + tag + "styleString is null");
      return tempData;
    }
    // The joined string is re-parsed during the merge, so the ";" separators without spaces are
    // fine; width, height, left and top are converted to logical pixels here.
    resultStyleString = mergeStyleAndUpdate(tag, styleString, resultStyleString);
    stringObjectMap.put(STYLE, resultStyleString);

    if (tagToNumberLineMap.get(tag) != null) {
      stringObjectMap.put(NUMBER_OF_LINES, tagToNumberLineMap.get(tag));
    } else if (tagToPlaceHolderMap.get(tag) != null) {
      stringObjectMap.put(PLACE_HOLDER, tagToPlaceHolderMap.get(tag));
    }
    return generateIncrementalData(
        tempData,
        IncrementalType.UPDATE,
        operation,
        stringObjectMap,
        needRecordTagList,
        treeBuilder,
        replayReportData);
  }

  /** 处理视图文本更新操作 */
  private ReplayReportData.IncrementalSnapshotData handleUpdateView(
      ReplayCollectData replayCollectData,
      ReplayCollectData.Operation operation,
      ReplayReportData.IncrementalSnapshotData incrementalData,
      TreeBuilder treeBuilder,
      List<Integer> needRecordTagList,
      ReplayReportData replayReportData) {
    // Only a "text" entry inside ReactStylesDiffMap.NativeMap is used, producing a text mutation;
    // all other keys are ignored and there is no fallback to the outer map.
    ReplayReportData.IncrementalSnapshotData tempData = incrementalData;
    // native 收集数据采用json格式， 这里需要解析 进行正常处理操作
    Gson gson = new Gson();
    JsonObject jsonObject;
    try {
      // The operation data is stringified and parsed as a JSON object; a syntax error returns the
      // accumulator unchanged.
      jsonObject = gson.fromJson(operation.getData().toString(), JsonObject.class);
    } catch (JsonSyntaxException e) {
      ReactApiLog.e(TAG, "gson fromJson error:" + e);
      return tempData;
    }
    JsonObject diffMapObject =
        jsonObject == null ? null : jsonObject.getAsJsonObject(DEFAULT_REACT_STYLE_DIFF_MAP);
    JsonObject containObject =
        diffMapObject == null ? null : diffMapObject.getAsJsonObject(DEFAULT_NATIVE_MAP);
    if (containObject == null) return tempData;

    for (Map.Entry<String, JsonElement> entry : containObject.entrySet()) {
      String key = entry.getKey();
      JsonElement value = entry.getValue();
      if (value instanceof JsonNull) continue;
      if (TEXT.equals(key)) {
        Map<String, Object> stringObjectMap = new HashMap<>();
        String text = value.getAsString();
        // Each text value is masked when masking is on, then recorded as a TEXTS mutation for the
        // operation's tag.
        stringObjectMap.put(TEXT_CONTENT, judgeAndMaskString(text, operation.getTag()));
        tempData =
            generateIncrementalData(
                tempData,
                IncrementalType.TEXTS,
                operation,
                stringObjectMap,
                needRecordTagList,
                treeBuilder,
                replayReportData);
      }
    }
    return tempData;
  }

  /**
   * 合并cache和新的style属性，更新cache并返回。 第二个参数为cache style属性，第三个参数为新style属性
   */
  public String mergeStyleAndUpdate(int tag, String cacheStyleString, String newStyleString) {
    // Merging always happens, but the result is cached only when the tag maps to a root with a
    // recording; otherwise it is returned without being stored.
    String styleString = mergeStrings(cacheStyleString, newStyleString);
    Integer rootTag = tagToRootTagMap.get(tag);
    if (rootTag == null) {
      return styleString;
    }
    ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
    if (replayCollectData == null) {
      return styleString;
    }
    // The cache written is the one found through tagToRootTagMap, which is where handlers read the
    // next cached style for this tag.
    replayCollectData.getTagToPropsMap().put(tag, styleString);
    return styleString;
  }

  /** 将字符串key-value 转换为map */
  public Map<String, String> parseString(String input) {
    // Splits on ";" and then at the first ":" only, so "color: rgba(1, 2, 3, 1.0); top: 5px"
    // yields color and top with trimmed values; pieces without a colon are dropped and a repeated
    // key keeps its last value. The HashMap does not keep input order, so rebuilt strings may list
    // keys in any order.
    Map<String, String> map = new HashMap<>();

    // 分割字符串为键值对
    String[] pairs = input.split(";");

    // 遍历每个键值对并将其添加到 Map 中
    for (String pair : pairs) {
      if (pair.contains(":")) { // 确保键值对有效
        String[] keyValue = pair.split(":", 2);
        map.put(keyValue[0].trim(), keyValue[1].trim());
      }
    }
    return map;
  }

  /** 将 style 属性中的物理px转换为逻辑px，最后再toString返回 */
  public String generateLogicPixel(String cssString) {
    // Only width, height, left and top are scaled; other entries are copied as they are, and all
    // entries are joined with "; " and trimmed, so the result ends in ";".
    Map<String, String> styleMap = parseString(cssString);
    StringBuilder stringBuilder = new StringBuilder();
    for (Map.Entry<String, String> entry : styleMap.entrySet()) {
      if (WIDTH.equals(entry.getKey())
          || HEIGHT.equals(entry.getKey())
          || LEFT.equals(entry.getKey())
          || TOP.equals(entry.getKey())) {
        // 系统中获得的px 是物理像素，上报需要的是逻辑像素，所以需要做转换
        String originString = entry.getValue().replaceAll("[^\\d-]", "");
        originString = originString.replaceAll("(?<!^)-", "");
        float density = Resources.getSystem().getDisplayMetrics().densityDpi / 160f;
        float logicPixel;
        try {
          logicPixel = Integer.parseInt(originString) / density;
        } catch (NumberFormatException e) {
          ReactApiLog.e(TAG, "generateLogicPixel NumberFormatException error:" + e);
          // An unparseable value, such as an empty one, is reported as 0.0px instead of failing
          // the whole style.
          logicPixel = 0.0f;
        }

        stringBuilder
            .append(entry.getKey())
            .append(": ")
            .append(logicPixel)
            .append(DEFAULT_PX)
            .append("; ");
      } else {
        stringBuilder
            .append(entry.getKey())
            .append(": ")
            .append(entry.getValue())
            .append("; ");
      }
    }
    return stringBuilder.toString().trim();
  }

  /**
   * 合并两个style key-value 字符串并返回
   *
   * @param cacheStr 原样式字符串
   * @param newStr 新样式字符串，原样式被新样式字符串覆盖
   */
  public String mergeStrings(String cacheStr, String newStr) {
    // With an empty cache the new string is converted on its own, and when both are empty the
    // default style is used; a non-empty cache is assumed to be already in logical pixels and is
    // not converted again.
    if (TextUtils.isEmpty(cacheStr)) {
      if (!TextUtils.isEmpty(newStr)) {
        return generateLogicPixel(newStr);
      }
      return DEFAULT_STYLE_STRING;
    }
    if (TextUtils.isEmpty(cacheStr)) {
      return cacheStr;
    }
    Map<String, String> cacheStrMap = parseString(cacheStr);
    // New values replace cached ones key by key: cache "top: 10.0px; color: red;" with new "top:
    // 60px" at density 3.0 gives top 20.0px and keeps color red.
    Map<String, String> newMap = parseString(generateLogicPixel(newStr));
    cacheStrMap.putAll(newMap);
    StringBuilder result = new StringBuilder();
    for (Map.Entry<String, String> entry : cacheStrMap.entrySet()) {
      result.append(entry.getKey()).append(": ").append(entry.getValue()).append("; ");
    }
    return result.toString().trim();
  }

  /**
   * 将readableArray中childTag 子节点变为ArrayList
   *
   * @param readableArray 输入数组
   * @return 返回ArrayList
   */
  public List<Integer> readableDoubleArrayToList(ReadableArray readableArray) {
    // A null array gives an empty list; non-number elements are skipped and numbers are truncated
    // to int, so 12.0 becomes 12.
    List<Integer> tagList = new ArrayList<>();
    if (readableArray == null) {
      return tagList;
    }
    for (int j = 0; j < readableArray.size(); j++) {
      if (readableArray.getType(j) == ReadableType.Number) {
        double doubleTag = readableArray.getDouble(j);
        int tag = (int) doubleTag;
        tagList.add(tag);
      }
    }
    return tagList;
  }

  /**
   * 根据incrementalType 实现具体上报节点的操作
   *
   * @param incrementalData 当前累计的增量数据
   * @param incrementalType incrementalData的类型
   * @param operation 当前操作
   * @param stringObjectMap 当前操作包含信息
   * @param needRecordTagList 当前已记录的节点列表
   * @param treeBuilder 缓存未记录节点的树
   * @param replayReportData 上报数据
   * @return 处理后的增量数据
   */
  public ReplayReportData.IncrementalSnapshotData generateIncrementalData(
      ReplayReportData.IncrementalSnapshotData incrementalData,
      IncrementalType incrementalType,
      ReplayCollectData.Operation operation,
      Map<String, Object> stringObjectMap,
      List<Integer> needRecordTagList,
      TreeBuilder treeBuilder,
      ReplayReportData replayReportData) {
    // The accumulator is created lazily with four empty lists by the mutation branches; each
    // branch adds to it in place and returns it, except ON_DRAW, which hands it off to a record.
    switch (incrementalType) {
      case ADD_VIEW_AT:
        return addNodeHandle(
            incrementalData,
            operation,
            stringObjectMap,
            needRecordTagList,
            treeBuilder,
            replayReportData);
      case REMOVE_VIEW_AT:
        if (incrementalData == null) {
          incrementalData =
              new ReplayReportData.IncrementalSnapshotData(
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>());
        }
        incrementalData
            .getRemoves()
            .add(
                new ReplayReportData.RemovedNodeMutation(
                    operation.getParentTag(), operation.getTag(), operation.getTimeStamp()));
        return incrementalData;
      case UPDATE:
        if (incrementalData == null) {
          incrementalData =
              new ReplayReportData.IncrementalSnapshotData(
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>());
        }
        incrementalData
            .getAttributes()
            .add(
                new ReplayReportData.AttributeMutation(
                    stringObjectMap, operation.getTag(), operation.getTimeStamp()));
        return incrementalData;
      case TEXTS:
        if (incrementalData == null) {
          incrementalData =
              new ReplayReportData.IncrementalSnapshotData(
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>(),
                  new ArrayList<>());
        }
        ReplayReportData.TextMutation textMutation =
            new ReplayReportData.TextMutation(
                operation.getTag(),
                (String) stringObjectMap.get(TEXT_CONTENT),
                operation.getTimeStamp());
        incrementalData.getTexts().add(textMutation);
        return incrementalData;
      case ON_DRAW:
        // Drawing with nothing pending appends no record.
        if (incrementalData == null) {
          ReactApiLog.i(TAG, "incrementalData is null");
          return incrementalData;
        }
        // Record type 3 is an incremental snapshot stamped with the draw time; returning null
        // afterwards makes the next mutation start a fresh object instead of changing the one
        // already stored in the record.
        replayReportData
            .getRecords()
            .add(
                new ReplayReportData.Record(
                    3,
                    incrementalData,
                    operation.getTimeStamp()));

        return null;
      default:
        ReactApiLog.i(TAG, "default");
        break;
    }
    return incrementalData;
  }

  private ReplayReportData.IncrementalSnapshotData addNodeHandle(
      ReplayReportData.IncrementalSnapshotData incrementalData,
      ReplayCollectData.Operation operation,
      Map<String, Object> stringObjectMap,
      List<Integer> needRecordTagList,
      TreeBuilder treeBuilder,
      ReplayReportData replayReportData) {
    // Reuses the pending accumulator or starts a new one for this add.
    ReplayReportData.IncrementalSnapshotData data;
    if (incrementalData == null) {
      data =
          new ReplayReportData.IncrementalSnapshotData(
              new ArrayList<>(),
              new ArrayList<>(),
              new ArrayList<>(),
              new ArrayList<>());
    } else {
      data = incrementalData;
    }
    // A node whose parent has not been emitted is parked in the tree instead; a freshly created or
    // still-empty accumulator is turned back to null so that nothing pending stays represented as
    // null.
    if (!needRecordTagList.contains(operation.getParentTag())) {
      if (data.getAdds().isEmpty()
          && data.getTexts().isEmpty()
          && data.getAttributes().isEmpty()
          && data.getRemoves().isEmpty()) {
        data = null;
      }
      treeBuilder.addNode(
          operation.getParentTag(),
          operation.getTag(),
          operation.getNextId(),
          operation.getClassName(),
          stringObjectMap);
      return data;
    }
    // Recording the tag here lets later children of this node be emitted directly instead of being
    // parked.
    needRecordTagList.add(operation.getTag());
    ReplayReportData.Node node;
    // Raw text becomes a text node (type 3) carrying only its content; every other class becomes
    // an element node (type 2) with the props map as attributes.
    if (RCT_RAW_TEXT.equals(operation.getClassName())) {
      node =
          new ReplayReportData.TextNode(
              operation.getTag(),
              3,
              (String) stringObjectMap.get(TEXT_CONTENT));
    } else {
      node =
          new ReplayReportData.ElementNode(
              operation.getTag(),
              2,
              operation.getClassName(),
              stringObjectMap,
              new ArrayList<>());
    }
    data
        .getAdds()
        .add(
            new ReplayReportData.AddedNodeMutation(
                operation.getParentTag(), operation.getNextId(), node, operation.getTimeStamp()));

    TreeNode addTreeNode = null;
    // Looks among the tree builder's root entries for a node with the tag just added; only those
    // entries are searched, not nested nodes.
    for (TreeNode treeNode : treeBuilder.getRoot()) {
      if (treeNode.getTag() == operation.getTag()) {
        addTreeNode = treeNode;
        break;
      }
    }
    LinkedList<TreeNode> queue = null;
    if (addTreeNode != null) {
      queue = new LinkedList<>(addTreeNode.getChildren());
    }
    // Emits the found node's descendants breadth-first, each under its own stored parent and
    // nextId but with this operation's timestamp. Example: child B parked under A, then A added
    // under the root, produces an add of A followed by an add of B.
    while (queue != null && !queue.isEmpty()) {
      TreeNode node1 = queue.poll();
      if (node1 == null) {
        continue;
      }
      needRecordTagList.add(node1.getTag());
      ReplayReportData.Node node2;
      if (RCT_RAW_TEXT.equals(node1.getClassName())) {
        node2 =
            new ReplayReportData.TextNode(
                node1.getTag(),
                3,
                (String) node1.getPropsMap().get(TEXT_CONTENT));
      } else {
        node2 =
            new ReplayReportData.ElementNode(
                node1.getTag(),
                2,
                node1.getClassName(),
                node1.getPropsMap(),
                new ArrayList<>());
      }
      data
          .getAdds()
          .add(
              new ReplayReportData.AddedNodeMutation(
                  node1.getParentTag(), node1.getNextId(), node2, operation.getTimeStamp()));
      queue.addAll(node1.getChildren());
    }
    return data;
  }

  /** RGB 转换 */
  public String calculateValueToRgba(int intValue) {
    // Treats the value as a packed ARGB int; the mask keeps each shifted byte in 0..255, so
    // 0x80FF0000 gives rgba(255, 0, 0, 0.5019607843137255) and alpha is a fraction of 255.
    final int mask = 0xFF;
    int alpha = (intValue >> 24) & mask;
    int red = (intValue >> 16) & mask;
    int green = (intValue >> 8) & mask;
    int blue = intValue & mask;
    double alphaDouble = alpha / (255 * 1.0d);
    return "rgba("
        + red
        + ", "
        + green
        + ", "
        + blue
        + ", "
        + alphaDouble
        + ")";
  }

  @Override
  public boolean checkIsOpenMonitor(int rootTag) {
    // True only while a recording exists for the root and it is not marked finished; recordOnDraw
    // uses it to stop adding operations.
    ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
    return replayCollectData != null && !replayCollectData.isMonitorFinish();
  }

  public String convertCamelToKebab(String str) {
    // Each uppercase letter becomes "-" plus its lowercase form, except at index 0:
    // "backgroundColor" gives "background-color", "FontSize" gives "font-size". Null or empty
    // input gives "".
    if (str == null || str.isEmpty()) {
      return "";
    }

    StringBuilder result = new StringBuilder();
    for (int i = 0; i < str.length(); i++) {
      char ch = str.charAt(i);
      if (Character.isUpperCase(ch)) {
        if (i != 0) {
          result.append('-');
        }
        result.append(Character.toLowerCase(ch));
      } else {
        result.append(ch);
      }
    }
    return result.toString();
  }

  /**
   * 输入ReadableMap，输出其中合法数据并进行合适的值检查以及转换
   *
   * @param readableMap 输入有效ReadableMap
   * @return 返回 css格式string
   */
  public String generateValidProps(ReadableMap readableMap, PropsType propsType) {
    // A null map gives "" in both modes, without the default style fallback.
    if (readableMap == null) return "";
    StringBuilder stringBuilder = new StringBuilder();
    ReadableMapKeySetIterator iterator = readableMap.keySetIterator();
    String key;
    Object value;
    ReadableType readableType;
    boolean isTextKey = false;

    while (iterator.hasNextKey()) {
      key = iterator.nextKey();
      // Null props and unsupported types leave value null, which is appended as the text "null" if
      // the key is used.
      value = null;
      if (readableMap.isNull(key)) {
        value = null;
      } else {
        readableType = readableMap.getType(key);
        // Numbers are always read as double, so a text prop 12 becomes "12.0" and fontSize 14
        // becomes "font-size: 14.0px; ".
        if (readableType == ReadableType.Number) {
          value = readableMap.getDouble(key);
        } else if (readableType == ReadableType.String) {
          value = readableMap.getString(key);
        } else if (readableType == ReadableType.Boolean) {
          value = readableMap.getBoolean(key);
        } else if (readableType == ReadableType.Map) {
          value = readableMap.getMap(key);
        } else if (readableType == ReadableType.Array) {
          value = readableMap.getArray(key);
        } else {
          ReactApiLog.e(TAG, "ReadableMap value type error");
        }
      }
      switch (propsType) {
        case TEXT:
          // In TEXT mode only the "text" key is used; every other key is ignored.
          if (TEXT.equals(key)) {
            isTextKey = true;
            stringBuilder.append(value);
          }
          break;
        case STYLE:
          String keyStyle = convertCamelToKebab(key);
          if (getDefaultStyleSet().contains(keyStyle)) {
            // Here both background-color and color are turned into rgba, but only when the value
            // is numeric; string colors are kept as given.
            if ((BACKGROUND_COLOR.equals(keyStyle) || COLOR.equals(keyStyle))
                && value instanceof Double) {
              value = calculateValueToRgba(((Double) value).intValue());
            }
            if (getNeedAddPxSuffixSet().contains(keyStyle)) {
              value = value + DEFAULT_PX;
            }
            stringBuilder.append(keyStyle).append(": ").append(value).append("; ");
          }
          break;
        default:
          ReactApiLog.i(TAG, "default propsType");
      }
    }
    String result = stringBuilder.toString().trim();
    // An empty result falls back to DEFAULT_STYLE_STRING unless a text key was seen. In TEXT mode
    // an empty result is kept.
    if (TextUtils.isEmpty(result) && !isTextKey && propsType == PropsType.STYLE) {
      result = DEFAULT_STYLE_STRING;
    }
    return result;
  }

  @Override
  public void recordOnDraw(int tag) {
    // Operations are recorded only for tags that map to a root whose recording is still open;
    // others are ignored.
    Integer rootTag = tagToRootTagMap.get(tag);
    if (rootTag == null || !checkIsOpenMonitor(rootTag)) {
      return;
    }
    ReplayCollectData collectData = replayCollectDataMap.get(rootTag);
    if (collectData == null) {
      ReactApiLog.e(TAG, "replayCollectDataMap not contain key:" + tag);
      return;
    }
    // Appends an ON_DRAW operation stamped with the current time; during collectToReportData it
    // flushes the pending mutations into a record.
    collectData.addOperation(
        new ReplayCollectData.Operation(
            ReplayCollectData.OperationType.ON_DRAW,
            tag,
            null,
            -1,
            rootTag,
            null,
            System.currentTimeMillis(),
            null));
  }

  @Override
  public View getFabricTagsToViews(int tag) {
    // Both Fabric accessors delegate to FabricTagsHelper and pass this manager in.
    return FabricTagsHelper.getViewByTag(this, tag);
  }

  @Override
  public void setFabricTagsToViews(int tag, View view) {
    FabricTagsHelper.setViewByTag(this, tag, view);
  }

  @Override
  public SparseArray<View> getTagsToViews() {
    return tagsToViews;
  }

  @Override
  public void setShouldMask(boolean shouldMask) {
    isShouldMask = shouldMask;
  }

  @Override
  public void setTagsToViews(SparseArray<View> tagsToViews) {
    // The given array is stored as it is, replacing the previous reference.
    this.tagsToViews = tagsToViews;
  }

  /**
   * 判断是否需要mask 文本内容
   *
   * @param text 输入文本
   * @param tag 节点tag
   * @return 已经mask的字符串
   */
  public String judgeAndMaskString(String text, int tag) {
    // Empty text gives "", and text whose tag has no root mapping or no recording is returned
    // unmasked; otherwise masking depends on the shared flag, e.g. "Hi you" becomes "** ***".
    if (TextUtils.isEmpty(text)) {
      return "";
    }
    Integer rootTag = tagToRootTagMap.get(tag);
    if (rootTag == null) {
      return text;
    }
    ReplayCollectData replayCollectData = replayCollectDataMap.get(rootTag);
    if (replayCollectData == null) {
      return text;
    }
    return isShouldMask
        ? text.replaceAll(DEFAULT_EXCLUDE_SPACE_REGULAR, DEFAULT_MASK_CHAR)
        : text;
  }

  @Override
  public HashSet<String> getDefaultStyleSet() {
    return defaultStyleSet;
  }

  @Override
  public HashSet<String> getNeedAddPxSuffixSet() {
    return needAddPxSuffixSet;
  }
}
