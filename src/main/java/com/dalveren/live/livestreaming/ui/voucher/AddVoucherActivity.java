/*
 * Hosts a voucher-picking list and forwards every user action to a VoucherPresenter, which it
 * builds from the launching intent's extras and attaches to itself in onCreate. The presenter
 * drives the screen back through the VoucherView methods. It fills the list, updates the title
 * count, shows or hides a loading dialog, shows toasts or a discard prompt, and closes the page.
 * Selected promotion ids go back to the caller as the activity result under
 * VoucherPresenter.EXTRA_SELECTED.
 */
package com.dalveren.live.livestreaming.ui.voucher;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.devspark.robototextview.widget.RobotoTextView;
import com.garena.android.appkit.tools.ResourceHelper;
import com.dalveren.live.livestreaming.R;
import com.dalveren.live.livestreaming.base.BaseLiveActivity;
import com.dalveren.live.livestreaming.data.entity.VoucherEntity;
import com.dalveren.live.livestreaming.util.ToastUtils;
import com.dalveren.sdk.callback.ResultCallback;
import com.dalveren.sdk.modules.ui.dialog.DialogConfig;
import com.dalveren.sdk.modules.ui.dialog.DialogModule;
import com.dalveren.sdk.ui.LoadingProgress;

import java.util.List;

public class AddVoucherActivity extends BaseLiveActivity implements VoucherView {

	private VoucherPresenter presenter;

	private RobotoTextView titleText;
	private RobotoTextView doneText;
	private ImageView backButton;
	private RecyclerView voucherList;
	private VoucherAdapter adapter;
	private LoadingProgress loadingDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.live_streaming_activity_add_voucher);

		presenter = new VoucherPresenter(getIntent().getExtras());
		presenter.attachView(this);
	}

	@Override
	public void initViews() {
		titleText = findViewById(R.id.rtv_title);
		doneText = findViewById(R.id.rtv_done);
		backButton = findViewById(R.id.img_back);
		voucherList = findViewById(R.id.rlv_voucher);

		titleText.setText(ResourceHelper.getString(R.string.live_streaming_host_addvouchers));
		doneText.setText(ResourceHelper.getString(R.string.live_streaming_host_selectdone));
		doneText.setOnClickListener(this::onDoneClick);
		backButton.setOnClickListener(this::onBackClick);

		voucherList.addItemDecoration(new VoucherItemDecoration(this));
		voucherList.setLayoutManager(new LinearLayoutManager(this));
		adapter = new VoucherAdapter(this);
		// The adapter shares the same presenter instance this activity created and attached in
		// onCreate.
		adapter.setPresenter(presenter);
		voucherList.setAdapter(adapter);

		// Started last because showVouchers and refreshList dereference adapter, so the adapter
		// must exist before the presenter can call back into the view.
		presenter.start();
	}

	private void onDoneClick(View view) {
		submitSelection();
	}

	private void onBackClick(View view) {
		presenter.onBack();
	}

	@Override
	public void showVouchers(List<VoucherEntity> voucherDatas, int minimumSpending) {
		adapter.setMinimumSpending(minimumSpending);
		adapter.setData(voucherDatas);
	}

	@Override
	public void refreshList() {
		adapter.notifyDataSetChanged();
	}

	@Override
	public void updateTitleCount(int selectCount) {
		// With 3 selected, the title reads the add-vouchers text followed by "(3)"; a zero or
		// negative count shows the bare text.
		if (selectCount > 0) {
			titleText.setText(ResourceHelper.getString(R.string.live_streaming_host_addvouchers) +
					  "(" + selectCount + ")");
		} else {
			titleText.setText(ResourceHelper.getString(R.string.live_streaming_host_addvouchers));
		}
	}

	private void submitSelection() {
		presenter.submit();
	}

	@Override
	public void clearSelection() {
		// Guarded because the adapter is only created in initViews, and this may be called before
		// that has run.
		if (adapter != null) {
			adapter.clearSelection();
		}
	}

	@Override
	public void showLoading() {
		// The dialog is created on first use and reused afterwards; hideLoading does nothing if it
		// was never created.
		if (loadingDialog == null) {
			loadingDialog = new LoadingProgress(this);
		}
		loadingDialog.show();
	}

	@Override
	public void hideLoading() {
		if (loadingDialog != null) {
			loadingDialog.hide();
		}
	}

	@Override
	public void closePage() {
		finish();
	}

	@Override
	public void setSentPicks(long[] promotionIds) {
		// Only records the result; the page stays open until closePage or finish runs.
		setResult(RESULT_OK, new Intent().putExtra(VoucherPresenter.EXTRA_SELECTED, promotionIds));
	}

	@Override
	public void showToast(String msg) {
		ToastUtils.showShort(this, msg);
	}

	@Override
	public void showDiscardDialog() {
		DialogConfig action = new DialogConfig.Builder().setContent(ResourceHelper.getString(R.string.live_streaming_host_closeconfirm))
							.setConfirmText(ResourceHelper.getString(R.string.live_streaming_common_discard))
							.setCancelText(ResourceHelper.getString(R.string.live_streaming_btn_cancel))
							.build();

		new DialogModule().showDialog(this, action, new ResultCallback<Integer>() {
			@Override
			public void onSuccess(Integer index) {
				// Index 1 is taken as the discard choice and closes the page; any other index
				// leaves it open, and errors from the dialog are ignored.
				if (index == 1) {
					finish();
				}
			}

			@Override
			public void onError(int code, String msg) {

			}
		});
	}
}
