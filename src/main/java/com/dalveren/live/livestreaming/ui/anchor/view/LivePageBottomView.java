package com.dalveren.live.livestreaming.ui.anchor.view;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingPreviewEntity;
import com.dalveren.live.livestreaming.data.entity.LiveStreamingProductItemEntity;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;
import com.dalveren.live.livestreaming.ui.anchor.LiveStreamingAnchorActivity;
import com.dalveren.live.livestreaming.ui.voucher.AddVoucherActivity;
import com.dalveren.live.livestreaming.ui.voucher.VoucherPresenter;
import com.google.gson.Gson;

/**
 * The host's bar: switch camera, mirror, the stream setting (the quality the host picked, 0 by
 * default), a comment box with send, the share sheet, and while live the voucher picker. It keeps the ids of the
 * product and voucher on screen (an empty id, a voucher id of "-1": none).
 */
public class LivePageBottomView extends LinearLayout {
    public static final int CAMERA_FRONT = 0;
    public static final int CAMERA_BACK = 1;

    private OnLiveBottomViewCallback callback;
    private LivePageNavigationView navigationView;
    private PublicScreenView publicScreenView;
    private final EditText input;
    private final Button vouchers;
    private int cameraPosition = CAMERA_FRONT;
    private int streamSetting;
    private String mShowId = "";
    private String mShowVoucherId = "-1";
    private long memberCount;
    private String coverPic;
    private LiveStreamingPreviewEntity sessionData;

    public LivePageBottomView(Context context) {
        this(context, null);
    }

    public LivePageBottomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Button camera = new Button(context);
        camera.setId(R.id.btn_switch_camera);
        camera.setText(R.string.live_streaming_host_switch_camera);
        camera.setOnClickListener(v -> {
            cameraPosition = cameraPosition == CAMERA_FRONT ? CAMERA_BACK : CAMERA_FRONT;
            if (callback != null) {
                callback.onSwitchCamera(cameraPosition);
            }
        });
        Button mirror = new Button(context);
        mirror.setId(R.id.btn_mirror);
        mirror.setText(R.string.live_streaming_host_mirror);
        mirror.setOnClickListener(v -> {
            if (callback != null) {
                callback.onToggleMirror();
            }
        });
        input = new EditText(context);
        input.setId(R.id.et_comment);
        Button send = new Button(context);
        send.setId(R.id.btn_send_comment);
        send.setText(R.string.live_streaming_host_send);
        send.setOnClickListener(v -> sendComment());
        vouchers = new Button(context);
        vouchers.setText(R.string.live_streaming_host_addvouchers);
        vouchers.setOnClickListener(v -> openVoucherPicker());
        Button share = new Button(context);
        share.setId(R.id.btn_share_live);
        share.setText(R.string.live_streaming_host_share);
        share.setOnClickListener(v -> {
            if (sessionData != null && getContext() instanceof LiveStreamingAnchorActivity) {
                ((LiveStreamingAnchorActivity) getContext()).openShareSheet(sessionData);
            }
        });
        addView(camera);
        addView(mirror);
        addView(input, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        addView(send);
        addView(vouchers);
        addView(share);
    }

    private void sendComment() {
        String text = input.getText().toString().trim();
        if (text.isEmpty() || callback == null || sessionData == null) {
            return;
        }
        input.setText("");
        LiveStreamingPreviewEntity.Session session = sessionData.getSession();
        callback.onSendMessage(session.getShop_id(), session.getUsername(), text, "text");
    }

    private void openVoucherPicker() {
        if (sessionData == null) {
            return;
        }
        LiveStreamingPreviewEntity.Session session = sessionData.getSession();
        Intent intent = new Intent(getContext(), AddVoucherActivity.class)
                .putExtra(VoucherPresenter.EXTRA_SESSION_ID, session.getSession_id())
                .putExtra(VoucherPresenter.EXTRA_VOUCHERS, new Gson().toJson(session.getVouchers()))
                .putExtra(VoucherPresenter.EXTRA_SELECTED, session.getResident_vouchers())
                .putExtra(VoucherPresenter.EXTRA_MINIMUM_SPENDING, session.getMinimum_spending());
        ((Activity) getContext()).startActivityForResult(intent, VoucherPresenter.REQUEST_PICK);
    }

    public void setOnLiveBottomViewCallback(OnLiveBottomViewCallback callback) {
        this.callback = callback;
    }

    /** The product the host put on screen (from the push channel). */
    public void showProduct(LiveStreamingProductItemEntity product) {
        mShowId = String.valueOf(product.getItem_id());
        if (callback != null) {
            callback.onShowProduct(product);
        }
    }

    /** The voucher the host put on screen, or none. */
    public void showVoucher(VoucherEntity voucher) {
        if (callback == null) {
            return;
        }
        if (voucher == null) {
            mShowVoucherId = "-1";
            callback.onHideVoucher();
        } else {
            mShowVoucherId = String.valueOf(voucher.getPromotion_id());
            callback.onShowVoucher(voucher);
        }
    }

    public int getStreamSetting() {
        return streamSetting;
    }

    public void setmShowId(String showId) {
        mShowId = showId;
    }

    public String getmShowId() {
        return mShowId;
    }

    public void setmShowVoucherId(String showVoucherId) {
        mShowVoucherId = showVoucherId;
    }

    public String getmShowVoucherId() {
        return mShowVoucherId;
    }

    public void setmLivePageNavigationView(LivePageNavigationView navigationView) {
        this.navigationView = navigationView;
    }

    public void setPublicScreenView(PublicScreenView publicScreenView) {
        this.publicScreenView = publicScreenView;
    }

    public void showPreviewMode() {
        input.setVisibility(View.GONE);
        vouchers.setVisibility(View.GONE);
    }

    public void showLiveMode() {
        input.setVisibility(View.VISIBLE);
        vouchers.setVisibility(View.VISIBLE);
    }

    public void setMemberCount(long memberCount) {
        this.memberCount = memberCount;
    }

    public long getMemberCount() {
        return memberCount;
    }

    public void setCoverPic(String coverPic) {
        this.coverPic = coverPic;
    }

    public void setSessionData(LiveStreamingPreviewEntity sessionData) {
        this.sessionData = sessionData;
    }

    public interface OnLiveBottomViewCallback {
        void onSwitchCamera(int cameraPosition);

        void onToggleMirror();

        void onSendMessage(long memberId, String username, String message, String type);

        void onShowProduct(LiveStreamingProductItemEntity product);

        void onShowVoucher(VoucherEntity voucherEntity);

        void onHideVoucher();
    }
}
