package com.dalveren.feeds.feedlibrary.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.data.entity.SearchUserEntity;

/**
 * Users to tag, one row each (name, and in search mode the follower count). A tapped row stays
 * marked until resetState.
 */
public class TagFollowingAdapter extends BaseRecyclerAdapter<SearchUserEntity.User> {
    private boolean searchMode;
    private int pickedPosition = RecyclerView.NO_POSITION;

    public TagFollowingAdapter(Context context) {
        super(context);
    }

    public void setSearchMode(boolean searchMode) {
        this.searchMode = searchMode;
    }

    public void resetState() {
        pickedPosition = RecyclerView.NO_POSITION;
    }

    @Override
    protected void onItemClicked(int position) {
        int previous = pickedPosition;
        pickedPosition = position;
        if (previous != RecyclerView.NO_POSITION && previous != position) notifyItemChanged(previous);
        notifyItemChanged(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View row = LayoutInflater.from(context).inflate(R.layout.feeds_item_tag_following, parent, false);
        final RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(row) {
        };
        bindClick(holder);
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        SearchUserEntity.User user = data.get(position);
        ((TextView) holder.itemView.findViewById(R.id.tv_username)).setText(user.getUsername());
        TextView followers = holder.itemView.findViewById(R.id.tv_follower_count);
        followers.setVisibility(searchMode ? View.VISIBLE : View.GONE);
        followers.setText(String.valueOf(user.getFollower_count()));
        holder.itemView.setActivated(position == pickedPosition);
    }
}
