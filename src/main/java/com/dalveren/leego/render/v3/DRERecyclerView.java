package com.dalveren.leego.render.v3;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.dalveren.leego.js.core.engine.JSCallback;
import com.dalveren.leego.js.core.engine.binding.DREMap;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The DRE list component, driven from JS by name through ViewInvokerHelper and ViewPropertyHelper.
 * Its data is a list of JSON items (the layout model array), each found by its "key"; an item's
 * "type" is its view type and "height" its height in pixels. It calls back the JS actions that are
 * registered: pull to refresh (a pull down at the top), infinite scrolling (the end comes within
 * the given number of items), paging (the card jumped to) and the start of a drag.
 */
public class DRERecyclerView extends RecyclerView {

    private final List<JSONObject> items = new ArrayList<>();
    private final Set<String> trackedKeys = new HashSet<>();
    private final List<Rect> forbiddenAreas = new ArrayList<>();
    private final int touchSlop;

    private String loadMoreText;
    private boolean enableTapToDismissKeyBoard;
    private ScrollToTopConfigs scrollToTopConfigs;
    private boolean scrollEnabled = true;
    private boolean refreshing;
    private boolean loadingMore;
    private int currentPage;
    private JSCallback pullToRefreshAction;
    private JSCallback infiniteScrollingAction;
    private int infiniteScrollingThreshold;
    private JSCallback pagingAction;
    private JSCallback beginDragAction;
    private float downX;
    private float downY;

    public DRERecyclerView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setLayoutManager(new LinearLayoutManager(context) {
            @Override
            public boolean canScrollVertically() {
                return scrollEnabled && super.canScrollVertically();
            }
        });
        setAdapter(new ItemAdapter());
        addOnScrollListener(new OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView view, int newState) {
                if (newState == SCROLL_STATE_DRAGGING && beginDragAction != null) {
                    beginDragAction.call();
                }
            }

            @Override
            public void onScrolled(@NonNull RecyclerView view, int dx, int dy) {
                checkInfiniteScrolling();
            }
        });
    }

    // ---- data ----

    private static List<JSONObject> parseItems(String json) {
        List<JSONObject> list = new ArrayList<>();
        JSONArray array = JSON.parseArray(json);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                list.add(array.getJSONObject(i));
            }
        }
        return list;
    }

    private int indexOfKey(String key) {
        for (int i = 0; i < items.size(); i++) {
            if (key != null && key.equals(items.get(i).getString("key"))) {
                return i;
            }
        }
        return -1;
    }

    private Adapter<?> adapter() {
        return getAdapter();
    }

    public void setLayoutModelArray(String json) {
        items.clear();
        items.addAll(parseItems(json));
        currentPage = 0;
        adapter().notifyDataSetChanged();
    }

    /** The next page of items; infinite scrolling may ask again. */
    public void addMoreLayoutModelData(String json) {
        List<JSONObject> more = parseItems(json);
        int start = items.size();
        items.addAll(more);
        adapter().notifyItemRangeInserted(start, more.size());
        loadingMore = false;
    }

    /** Each item replaces the one with its key; an item with a key not in the list is dropped. */
    public void batchUpdateData(String json) {
        for (JSONObject item : parseItems(json)) {
            int index = indexOfKey(item.getString("key"));
            if (index >= 0) {
                items.set(index, item);
                adapter().notifyItemChanged(index);
            }
        }
    }

    /** The item of the key gets the data, and keeps its key. */
    public void updateDataByKey(String key, String json) {
        int index = indexOfKey(key);
        if (index < 0) {
            return;
        }
        JSONObject item = JSON.parseObject(json);
        item.put("key", key);
        items.set(index, item);
        adapter().notifyItemChanged(index);
    }

    /** The item's JSON, or null for a key that is not in the list. */
    public String getDataByKey(String key) {
        int index = indexOfKey(key);
        return index < 0 ? null : items.get(index).toJSONString();
    }

    /** Puts the items at index, in place of replaceCount items there (both kept within the list). */
    public void insertOrReplaceData(int index, int replaceCount, String json) {
        int at = Math.max(0, Math.min(index, items.size()));
        int remove = Math.max(0, Math.min(replaceCount, items.size() - at));
        for (int i = 0; i < remove; i++) {
            items.remove(at);
        }
        items.addAll(at, parseItems(json));
        adapter().notifyDataSetChanged();
    }

    public void insertDataAfterKey(String key, String json) {
        int index = indexOfKey(key);
        if (index >= 0) {
            insertOrReplaceData(index + 1, 0, json);
        }
    }

    public void insertDataBeforeKey(String key, String json) {
        int index = indexOfKey(key);
        if (index >= 0) {
            insertOrReplaceData(index, 0, json);
        }
    }

    public void removeDataByKey(String key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            items.remove(index);
            adapter().notifyItemRemoved(index);
        }
    }

    /** keys: a JSON array of keys. */
    public void removeDataByKeys(String keys) {
        JSONArray array = JSON.parseArray(keys);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                removeDataByKey(array.getString(i));
            }
        }
    }

    public void reloadData() {
        adapter().notifyDataSetChanged();
    }

    /** Keeps count views of the type ready for reuse. */
    public void presetVV(String type, int count) {
        getRecycledViewPool().setMaxRecycledViews(viewType(type), count);
    }

    /** Forgets which items were reported shown, so each is reported again. */
    public void cleanTrackingRecords() {
        trackedKeys.clear();
    }

    public Set<String> getTrackedKeys() {
        return trackedKeys;
    }

    // ---- actions ----

    public void setLoadMoreText(String text) {
        loadMoreText = text;
    }

    public String getLoadMoreText() {
        return loadMoreText;
    }

    public void showPullToRefreshView() {
        refreshing = true;
    }

    public void hidePullToRefreshView() {
        refreshing = false;
    }

    public void stopPullToRefreshAnimation() {
        refreshing = false;
    }

    public boolean isRefreshing() {
        return refreshing;
    }

    public void registerPullToRefreshAction(JSCallback callback) {
        pullToRefreshAction = callback;
    }

    public void registerInfiniteScrollingAction(JSCallback callback, int threshold) {
        infiniteScrollingAction = callback;
        infiniteScrollingThreshold = threshold;
    }

    public void removeInfiniteScrollingAction() {
        infiniteScrollingAction = null;
    }

    public void stopInfiniteScrollingAnimation() {
        loadingMore = false;
    }

    private void checkInfiniteScrolling() {
        LinearLayoutManager lm = (LinearLayoutManager) getLayoutManager();
        if (infiniteScrollingAction == null || loadingMore || items.isEmpty() || lm == null) {
            return;
        }
        if (lm.findLastVisibleItemPosition() >= items.size() - 1 - infiniteScrollingThreshold) {
            loadingMore = true;
            infiniteScrollingAction.call();
        }
    }

    public void registerPagingAction(JSCallback callback) {
        pagingAction = callback;
    }

    public void jumpToNextPagingCard() {
        jumpToPage(currentPage + 1);
    }

    public void jumpToPreviousPagingCard() {
        jumpToPage(currentPage - 1);
    }

    private void jumpToPage(int page) {
        if (page < 0 || page >= items.size()) {
            return;
        }
        currentPage = page;
        smoothScrollToPosition(page);
        if (pagingAction != null) {
            pagingAction.call(page);
        }
    }

    public void handleBeginDrag(JSCallback callback) {
        beginDragAction = callback;
    }

    // ---- scrolling ----

    public void setScrollEnabled(boolean enabled) {
        scrollEnabled = enabled;
    }

    public void scrollToTop() {
        if (scrollToTopConfigs != null && scrollToTopConfigs.animated) {
            smoothScrollToPosition(0);
        } else {
            scrollToPosition(0);
        }
    }

    /** offset: {x, y} in pixels from the current place; the callback is called once it is there. */
    public void scrollTo(DREMap offset, JSCallback callback) {
        int x = offset.get("x") instanceof Number ? ((Number) offset.get("x")).intValue() : 0;
        int y = offset.get("y") instanceof Number ? ((Number) offset.get("y")).intValue() : 0;
        scrollBy(x, y);
        if (callback != null) {
            callback.call();
        }
    }

    public void scrollToDisplayItem(String key) {
        int index = indexOfKey(key);
        if (index >= 0) {
            scrollToPosition(index);
        }
    }

    /** The frame of the item's view in the list ({x, y, width, height}), or null while it is not laid out. */
    public DREMap getItemBound(String key) {
        int index = indexOfKey(key);
        ViewHolder holder = index < 0 ? null : findViewHolderForAdapterPosition(index);
        if (holder == null) {
            return null;
        }
        View v = holder.itemView;
        DREMap bound = new DREMap();
        bound.put("x", v.getLeft());
        bound.put("y", v.getTop());
        bound.put("width", v.getWidth());
        bound.put("height", v.getHeight());
        return bound;
    }

    /** areas: a JSON array of {x, y, width, height}; a touch that starts in one does not scroll the list. */
    public void setForbiddenAreaConfig(String areas) {
        forbiddenAreas.clear();
        JSONArray array = JSON.parseArray(areas);
        if (array != null) {
            for (int i = 0; i < array.size(); i++) {
                JSONObject a = array.getJSONObject(i);
                int x = a.getIntValue("x");
                int y = a.getIntValue("y");
                forbiddenAreas.add(new Rect(x, y, x + a.getIntValue("width"), y + a.getIntValue("height")));
            }
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
            for (Rect area : forbiddenAreas) {
                if (area.contains((int) e.getX(), (int) e.getY())) {
                    return false;
                }
            }
        }
        return super.onInterceptTouchEvent(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = e.getX();
                downY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // a pull down while the list is at its top
                if (!refreshing && pullToRefreshAction != null && !canScrollVertically(-1)
                        && e.getY() - downY > touchSlop * 3) {
                    refreshing = true;
                    pullToRefreshAction.call();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (enableTapToDismissKeyBoard && Math.abs(e.getX() - downX) < touchSlop
                        && Math.abs(e.getY() - downY) < touchSlop) {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    if (imm != null) {
                        imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    }
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }

    // ---- properties ----

    public void setEnableTapToDismissKeyBoard(boolean enable) {
        enableTapToDismissKeyBoard = enable;
    }

    public boolean getEnableTapToDismissKeyBoard() {
        return enableTapToDismissKeyBoard;
    }

    public void setScrollToTopConfigs(ScrollToTopConfigs configs) {
        scrollToTopConfigs = configs;
    }

    public ScrollToTopConfigs getScrollToTopConfigs() {
        return scrollToTopConfigs;
    }

    private static int viewType(String type) {
        return type == null ? 0 : type.hashCode();
    }

    private class ItemAdapter extends Adapter<ViewHolder> {
        @Override
        public int getItemViewType(int position) {
            return viewType(items.get(position).getString("type"));
        }

        @NonNull
        @Override
        public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            FrameLayout view = new FrameLayout(parent.getContext());
            view.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            return new ViewHolder(view) {
            };
        }

        @Override
        public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
            JSONObject item = items.get(position);
            holder.itemView.setTag(item.getString("key"));
            holder.itemView.setMinimumHeight(item.getIntValue("height"));
        }

        @Override
        public void onViewAttachedToWindow(@NonNull ViewHolder holder) {
            Object key = holder.itemView.getTag();
            if (key != null) {
                trackedKeys.add(key.toString());
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }
}
