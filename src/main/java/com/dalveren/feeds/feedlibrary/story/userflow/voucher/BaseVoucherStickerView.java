package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

import com.dalveren.feeds.feedlibrary.R;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemInfo;
import com.dalveren.feeds.feedlibrary.editor.base.BaseItemView;
import com.dalveren.feeds.feedlibrary.editor.sticker.info.StickerEditVoucherInfo;
import com.dalveren.feeds.feedlibrary.story.createflow.datatracing.StoryDataTracing;
import com.dalveren.feeds.feedlibrary.story.userflow.model.StoryBasicModel;
import com.dalveren.feeds.feedlibrary.story.userflow.ui.LoginInterceptor;
import com.dalveren.feeds.feedlibrary.util.FeedLog;
import com.dalveren.feeds.feedlibrary.util.ToastUtil;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * A voucher sticker: its title and a claim button. A click by a viewer (a guest is sent to login
 * first) claims the voucher into the viewer's wallet on the feeds API; the author's own sticker
 * does not claim. The claim listener hears the start and the result, and the button then reads
 * "claimed".
 */
public class BaseVoucherStickerView extends BaseItemView {
    private static final Gson GSON = new Gson();
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");

    private final Handler handler = new Handler(Looper.getMainLooper());
    protected final TextView titleView;
    protected final TextView claimView;
    private ClaimProcessListener claimProcessListener;
    private LoginInterceptor.Callback loginCallback;
    private boolean claimed;
    private boolean claiming;
    private int userId;
    private int location;
    private StoryBasicModel story;
    private String entryPoint;

    public BaseVoucherStickerView(Context context) {
        super(context);
        titleView = new TextView(context);
        titleView.setTextColor(Color.WHITE);
        addView(titleView);
        claimView = new TextView(context);
        claimView.setText(R.string.feed_story_voucher_claim);
        claimView.setTextColor(Color.WHITE);
        addView(claimView);
        setPadding(24, 16, 24, 16);
        setOnClickListener(v -> onClick());
    }

    @Override
    protected void onInfo(BaseItemInfo info) {
        if (info instanceof StickerEditVoucherInfo) {
            titleView.setText(((StickerEditVoucherInfo) info).getTitle());
        }
    }

    public void setClaimProcessListener(ClaimProcessListener listener) {
        this.claimProcessListener = listener;
    }

    public void setLoginInterceptorCallback(LoginInterceptor.Callback callback) {
        this.loginCallback = callback;
    }

    public void setReportData(int userId, int location, StoryBasicModel story, String entryPoint) {
        this.userId = userId;
        this.location = location;
        this.story = story;
        this.entryPoint = entryPoint;
    }

    private void onClick() {
        if (!(info instanceof StickerEditVoucherInfo) || claimed || claiming) {
            return;
        }
        if (selfCreated) {
            ToastUtil.showToastRes(getContext(), R.string.feed_story_voucher_own);
            return;
        }
        if (getContext() instanceof Activity && LoginInterceptor.intercept((Activity) getContext(), loginCallback)) {
            return;
        }
        StickerEditVoucherInfo voucher = (StickerEditVoucherInfo) info;
        StoryDataTracing.trackVoucherClaim(voucher.getPromotion_id(), userId, location, story, entryPoint);
        claim(new VoucherClaimInfo(voucher.getPromotion_id(), voucher.getVoucher_code(), voucher.getSignature()));
    }

    private void claim(final VoucherClaimInfo entry) {
        claiming = true;
        if (claimProcessListener != null) {
            claimProcessListener.onClaimStart(entry);
        }
        Thread thread = new Thread(() -> {
            int result = post(entry);
            handler.post(() -> onClaimResult(entry, result));
        }, "story-voucher-claim");
        thread.setDaemon(true);
        thread.start();
    }

    /** The server's error code, 0 when the voucher is in the wallet, -1 without an answer. */
    private static int post(VoucherClaimInfo entry) {
        String body = GSON.toJson(new VoucherApi.VoucherClaimRequest(entry.promotionId, entry.voucherCode, entry.signature));
        Request request = new Request.Builder().url(VoucherApi.walletUrl).post(RequestBody.create(JSON, body)).build();
        try (Response response = CLIENT.newCall(request).execute()) {
            if (!response.isSuccessful() || response.body() == null) {
                return -1;
            }
            JsonObject answer = GSON.fromJson(response.body().string(), JsonObject.class);
            return answer != null && answer.has("error") ? answer.get("error").getAsInt() : -1;
        } catch (Exception e) {
            FeedLog.log("BaseVoucherStickerView", "claim failed: " + e);
            return -1;
        }
    }

    private void onClaimResult(VoucherClaimInfo entry, int result) {
        claiming = false;
        if (result == 0) {
            claimed = true;
            claimView.setText(R.string.feed_story_voucher_claimed);
            if (claimProcessListener != null) {
                claimProcessListener.onClaimSuccess(entry);
            }
        } else {
            ToastUtil.showToastRes(getContext(), R.string.feed_story_voucher_claim_failed);
            if (claimProcessListener != null) {
                claimProcessListener.onClaimFailed(entry, result);
            }
        }
    }
}
