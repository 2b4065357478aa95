package com.dalveren.live.livestreaming.ui.voucher;

import android.os.Bundle;

import com.dalveren.live.livestreaming.data.entity.NullEntity;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;
import com.dalveren.live.livestreaming.data.entity.VoucherIdentifierEntity;
import com.dalveren.live.livestreaming.network.common.NetCallback;
import com.dalveren.live.livestreaming.network.executor.Executor;
import com.dalveren.live.livestreaming.network.service.LiveStreamingService;
import com.dalveren.live.livestreaming.network.task.PutResidentVoucherTask;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The voucher picker's logic. The launching extras give the live session (EXTRA_SESSION_ID), the
 * shop's vouchers (EXTRA_VOUCHERS, a JSON array), the resident ones picked before
 * (EXTRA_SELECTED, promotion ids) and the minimum spending shown on each row. Done puts the picked
 * vouchers on the session as its resident vouchers and closes; back with changed picks asks first.
 */
public class VoucherPresenter {
    public static final String EXTRA_SESSION_ID = "session_id";
    public static final String EXTRA_VOUCHERS = "vouchers";
    public static final String EXTRA_SELECTED = "selected";
    public static final String EXTRA_MINIMUM_SPENDING = "minimum_spending";
    /** The host screen opens the picker for this result: the picks sent, in EXTRA_SELECTED. */
    public static final int REQUEST_PICK = 0x5650;

    private final long sessionId;
    private final List<VoucherEntity> vouchers = new ArrayList<>();
    private final Set<Long> initial = new LinkedHashSet<>();
    private final Set<Long> selected = new LinkedHashSet<>();
    private final int minimumSpending;
    private final Executor executor = new Executor();
    private VoucherView view;

    public VoucherPresenter(Bundle extras) {
        Bundle args = extras != null ? extras : new Bundle();
        sessionId = args.getLong(EXTRA_SESSION_ID);
        minimumSpending = args.getInt(EXTRA_MINIMUM_SPENDING);
        String json = args.getString(EXTRA_VOUCHERS);
        if (json != null) {
            List<VoucherEntity> list = new Gson().fromJson(json, new TypeToken<List<VoucherEntity>>() {
            }.getType());
            if (list != null) {
                vouchers.addAll(list);
            }
        }
        long[] picked = args.getLongArray(EXTRA_SELECTED);
        if (picked != null) {
            for (long id : picked) {
                for (VoucherEntity voucher : vouchers) {
                    if (voucher.getPromotion_id() == id) {
                        initial.add(id);
                    }
                }
            }
        }
        selected.addAll(initial);
    }

    public void attachView(VoucherView view) {
        this.view = view;
        view.initViews();
    }

    public void start() {
        view.clearSelection();
        view.showVouchers(vouchers, minimumSpending);
        view.updateTitleCount(selected.size());
    }

    public boolean isSelected(VoucherEntity voucher) {
        return selected.contains(voucher.getPromotion_id());
    }

    /** A row was tapped: picks or unpicks its voucher. */
    public void toggle(VoucherEntity voucher) {
        if (!selected.remove(voucher.getPromotion_id())) {
            selected.add(voucher.getPromotion_id());
        }
        view.updateTitleCount(selected.size());
        view.refreshList();
    }

    public void submit() {
        List<VoucherIdentifierEntity> identifiers = new ArrayList<>();
        long[] sent = new long[selected.size()];
        for (VoucherEntity voucher : vouchers) {
            if (selected.contains(voucher.getPromotion_id())) {
                sent[identifiers.size()] = voucher.getPromotion_id();
                identifiers.add(new VoucherIdentifierEntity(voucher.getPromotion_id(), voucher.getVoucher_code(), voucher.getSignature()));
            }
        }
        view.showLoading();
        new PutResidentVoucherTask(executor, service()).execute(new PutResidentVoucherTask.Data(sessionId, identifiers),
                new NetCallback<NullEntity>() {
                    @Override
                    public void onSuccess(NullEntity data) {
                        view.hideLoading();
                        view.setSentPicks(Arrays.copyOf(sent, identifiers.size()));
                        view.closePage();
                    }

                    @Override
                    public void onFailed(int code, String message) {
                        view.hideLoading();
                        view.showToast(message);
                    }
                });
    }

    public void onBack() {
        if (selected.equals(initial)) {
            view.closePage();
        } else {
            view.showDiscardDialog();
        }
    }

    /** The live server: the setting app.server.url, else the app's server. */
    private static LiveStreamingService service() {
        String base = System.getProperty("app.server.url", "https://shop.example");
        return new Retrofit.Builder().baseUrl(base.endsWith("/") ? base : base + "/")
                .addConverterFactory(GsonConverterFactory.create()).build().create(LiveStreamingService.class);
    }
}
