/*
 * Searches users by keyword and lists the results; tapping a result posts the chosen user's name
 * and id as a FollowingPosEntity, followed by a FinishPdListEntity, on the EventBus and then
 * closes the screen. The base class supplies the list view, the empty-result view, the presenter
 * and the data list that these overrides fill.
 */
package com.dalveren.feeds.feedlibrary.activity;

import android.view.View;

import com.garena.android.appkit.tools.ResourceHelper;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.adapter.BaseRecyclerAdapter;
import com.dalveren.feeds.feedlibrary.adapter.TagFollowingAdapter;
import com.dalveren.feeds.feedlibrary.data.entity.FinishPdListEntity;
import com.dalveren.feeds.feedlibrary.data.entity.FollowingPosEntity;
import com.dalveren.feeds.feedlibrary.data.entity.SearchUserEntity;

import org.greenrobot.eventbus.EventBus;

public class UserSearchActivity extends BaseSearchActivity<SearchUserEntity.User> {

    TagFollowingAdapter followingAdapter;

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public String getSearchHint() {
        return ResourceHelper.getString(R.string.feeds_search_bar_placehoder_for_shop);
    }

    @Override
    public void showResult(Object obj) {
        SearchUserEntity userEntity = (SearchUserEntity) obj;
        // The list is replaced on each result; the adapter receives it either way, so an empty
        // result also empties the shown list.
        dataList.clear();
        if (userEntity.getUsers().size() > 0) {
            recyclerView.setVisibility(View.VISIBLE);
            tvNoResult.setVisibility(View.GONE);
            dataList.addAll(userEntity.getUsers());
            followingAdapter.resetState();
        } else {
            recyclerView.setVisibility(View.GONE);
            tvNoResult.setVisibility(View.VISIBLE);
        }
        followingAdapter.setData(dataList);
    }

    @Override
    public BaseRecyclerAdapter createAdapter() {
        // Kept in a field because showResult resets its state and sets its data.
        followingAdapter = new TagFollowingAdapter(context);
        followingAdapter.setSearchMode(true);
        followingAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(int position, Object data, View view) {
                // Null data is ignored; otherwise both events are posted before finish, so
                // subscribers receive the selection while this screen closes.
                if (data != null) {
                    SearchUserEntity.User userFollowingEntity = (SearchUserEntity.User) data;
                    FollowingPosEntity followingPosEntity = new FollowingPosEntity();
                    followingPosEntity.setName(userFollowingEntity.getUsername());
                    followingPosEntity.setUser_id(userFollowingEntity.getUser_id());
                    EventBus.getDefault().post(followingPosEntity);
                    EventBus.getDefault().post(new FinishPdListEntity());
                    finish();
                }
            }
        });
        return followingAdapter;
    }


    @Override
    public void search(String key) {
        searchPresenter.search(key, 1, 0, 20);

    }

}
