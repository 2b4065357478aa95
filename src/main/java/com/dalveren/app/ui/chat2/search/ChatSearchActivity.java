package com.dalveren.app.ui.chat2.search;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.LinearLayout;

import com.dalveren.app.appuser.UserComponent;
import com.dalveren.app.ui.base.BaseActionActivity;
import com.dalveren.app.ui.common.TagEditText2;
import com.dalveren.ph.R;

/**
 * Searches the chats: the search field (opened with searchKey, which ChatSearchActivity_ fills from
 * the intent) over the results.
 */
public class ChatSearchActivity extends BaseActionActivity {

    protected String searchKey;

    @Override
    protected void onCreateComponent(UserComponent component) {
    }

    @Override
    protected void onCreateContent(Bundle bundle) {
        View content = getLayoutInflater().inflate(R.layout.chat_search_layout, null);
        setContent(content);
        TagEditText2 field = findViewById(R.id.hash_tag_view);
        LinearLayout results = findViewById(R.id.search_results);
        field.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // a new key starts a new search: the old results go
                results.removeAllViews();
            }
        });
        if (searchKey != null) {
            field.setText(searchKey);
        }
    }
}
