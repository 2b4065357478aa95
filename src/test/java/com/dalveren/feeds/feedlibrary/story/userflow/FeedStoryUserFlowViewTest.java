package com.dalveren.feeds.feedlibrary.story.userflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dalveren.app.application.ShopeeApplication;
import com.dalveren.app.data.store.UserInfo;
import com.dalveren.base.ProviderRegistry;
import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.activity.StoryUserFlowActivity;
import com.dalveren.feeds.feedlibrary.editor.tag.ProductTagView;
import com.dalveren.feeds.feedlibrary.story.userflow.fetch.StoryFetchManager;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryPage;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.StoryViewPager;
import com.dalveren.feeds.feedlibrary.story.userflow.voucher.VoucherStickerView;
import com.dalveren.navigator.NavigationPath;
import com.dalveren.stubserver.StubServer;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FeedStoryUserFlowViewTest {

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void anImageStoryShowsItsTagAndVoucherStickersAndAViewerClaimsTheVoucher() throws Exception {
        List<String> claims = new ArrayList<>();
        StubServer server = new StubServer();
        server.register("GET", "/api/proxy/story/user", request -> StubServer.Response.json(
                "{\"data\":{\"user_id\":42,\"stories\":[{\"story_id\":\"7\",\"content\":{\"image\":{\"url\":\"none\",\"stickers\":["
                        + "{\"type\":\"product_tag\",\"pivotXpos\":0.5,\"pivotYpos\":0.5,\"productName\":\"Mug\",\"item_id\":\"9\",\"shop_id\":3,\"mTriangleX\":0.6},"
                        + "{\"type\":\"voucher\",\"pivotXpos\":0.5,\"pivotYpos\":0.8,\"title\":\"10% off\",\"promotion_id\":\"p1\",\"voucher_code\":\"C1\",\"signature\":\"s\"},"
                        + "{\"type\":\"text\"}]}}}]}}"));
        server.register("POST", "/api/proxy/voucher/wallet", request -> {
            claims.add(request.body);
            return StubServer.Response.json("{\"error\":0}");
        });
        server.start();
        StoryFetchManager.clearFetched();
        try {
            ShopeeApplication.get().component.userStore().setUserInfo(new UserInfo(5L, "0917"));
            Activity from = Robolectric.buildActivity(Activity.class).create().get();
            JsonObject params = new JsonObject();
            params.addProperty("type", "enter");
            params.addProperty("sessionId", "s1");
            params.addProperty("data", "{\"type\":0,\"userId\":42,\"userList\":[{\"userId\":42,\"userName\":\"bob\"}]}");
            assertTrue(ProviderRegistry.get().getNavigator().push(from, NavigationPath.of("n/FEEDS_STORY_USER_FLOW"), params));
            Intent intent = shadowOf(from).getNextStartedActivity();
            StoryUserFlowActivity activity = Robolectric.buildActivity(StoryUserFlowActivity.class, intent).setup().get();
            StoryViewPager pager = activity.findViewById(R.id.view_pager_layout);
            StoryPage page = (StoryPage) pager.getChildAt(0);
            await(() -> page.getStoryCount() == 1);

            // the stickers sit on the image: the product tag with its name, the voucher; the text makes no view
            View image = page.findViewById(R.id.feed_story_user_image_view);
            ProductTagView tag = find(image, ProductTagView.class);
            VoucherStickerView voucher = find(image, VoucherStickerView.class);
            assertEquals("Mug", ((TextView) find(tag, com.dalveren.feeds.feedlibrary.editor.tag.ProductTagContainer.class).getChildAt(0)).getText().toString());
            assertEquals(3, ((ViewGroup) image).getChildCount()); // the picture, the tag and the voucher
            int width = activity.getResources().getDisplayMetrics().widthPixels;
            assertEquals(width / 2f - tag.getMeasuredWidth() / 2f, tag.getX(), 1f);

            voucher.performClick();
            await(() -> !claims.isEmpty() && voucher.getChildAt(1) instanceof TextView
                    && "Claimed".contentEquals(((TextView) voucher.getChildAt(1)).getText()));
            assertTrue(claims.get(0).contains("\"promotion_id\":\"p1\""));
            assertEquals("Claimed", ((TextView) voucher.getChildAt(1)).getText().toString());
        } finally {
            ShopeeApplication.get().component.userStore().setUserInfo(new UserInfo());
            server.stop();
        }
    }
}
