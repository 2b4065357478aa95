package com.dalveren.feeds.feedlibrary.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.data.entity.FinishPdListEntity;
import com.dalveren.feeds.feedlibrary.data.entity.FollowingPosEntity;
import com.dalveren.stubserver.StubServer;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserSearchActivityTest {
    private final List<String> events = new ArrayList<>();

    @Subscribe
    public void onPicked(FollowingPosEntity entity) {
        events.add("picked " + entity.getName() + " " + entity.getUser_id());
    }

    @Subscribe
    public void onFinish(FinishPdListEntity entity) {
        events.add("finish");
    }

    @Test
    public void searchShowsUsersAndPickingOnePostsItAndCloses() throws Exception {
        List<String> queries = new ArrayList<>();
        StubServer server = new StubServer();
        server.register("GET", "/api/proxy/search/user", request -> {
            queries.add(request.query);
            return StubServer.Response.json("{\"data\":{\"has_more\":false,\"users\":["
                    + "{\"user_id\":41,\"username\":\"annie\",\"follower_count\":3},"
                    + "{\"user_id\":42,\"username\":\"anna\",\"follower_count\":9}]}}");
        });
        server.start();
        EventBus.getDefault().register(this);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserSearchActivity.class);
            UserSearchActivity activity = Robolectric.buildActivity(UserSearchActivity.class, intent).setup().get();
            EditText search = activity.findViewById(R.id.et_search);
            assertEquals("Search users", search.getHint().toString());

            search.setText("ann");
            search.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
            RecyclerView list = activity.findViewById(R.id.recycler_view);
            for (int i = 0; i < 300 && (list.getAdapter().getItemCount() == 0); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(queries.get(0), queries.get(0).contains("keyword=ann"));
            assertEquals(2, list.getAdapter().getItemCount());
            assertEquals(View.GONE, activity.findViewById(R.id.tv_no_result).getVisibility());

            list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
            list.layout(0, 0, 1080, 1920);
            list.findViewHolderForAdapterPosition(1).itemView.performClick();

            assertEquals("[picked anna 42, finish]", events.toString());
            assertTrue(activity.isFinishing());
        } finally {
            EventBus.getDefault().unregister(this);
            server.stop();
        }
    }
}
