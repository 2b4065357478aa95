package com.dalveren.feeds.feedlibrary.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.adapter.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A search screen: a search bar over a result list, or a "no result" text. The search key is sent
 * when the keyboard's search action is pressed; the subclass runs the search and shows the result.
 */
public abstract class BaseSearchActivity<T> extends AppCompatActivity implements SearchPresenter.SearchView {
    protected Context context;
    protected final List<T> dataList = new ArrayList<>();
    protected EditText etSearch;
    protected RecyclerView recyclerView;
    protected TextView tvNoResult;
    protected SearchPresenter searchPresenter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setContentView(R.layout.feeds_activity_search);
        searchPresenter = new SearchPresenter(this);
        etSearch = findViewById(R.id.et_search);
        recyclerView = findViewById(R.id.recycler_view);
        tvNoResult = findViewById(R.id.tv_no_result);
        etSearch.setHint(getSearchHint());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(createAdapter());
        etSearch.setOnEditorActionListener((view, actionId, event) -> {
            boolean enter = event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER
                    && event.getAction() == KeyEvent.ACTION_DOWN;
            if (actionId != EditorInfo.IME_ACTION_SEARCH && !enter) {
                return false;
            }
            String key = view.getText().toString().trim();
            if (!TextUtils.isEmpty(key)) {
                search(key);
            }
            return true;
        });
    }

    @Override
    protected void onDestroy() {
        searchPresenter.detach();
        super.onDestroy();
    }

    /** Whether the screen closes on a swipe from its edge. */
    public abstract boolean isSwipeBackEnabled();

    public abstract String getSearchHint();

    /** Shows the answer of a search (an empty one when it failed). */
    public abstract void showResult(Object obj);

    public abstract BaseRecyclerAdapter createAdapter();

    public abstract void search(String key);
}
