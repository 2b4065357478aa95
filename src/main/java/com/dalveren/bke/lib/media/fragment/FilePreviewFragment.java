/*
 * Previews one file, either a PDF or a PNG/JPEG image, whose path arrives in the host activity's
 * intent, and lets the user upload it or go back and pick another. onCreateView inflates the
 * layout and wires the buttons. onActivityCreated, which relies on those views already existing,
 * then reads the path and size limit, checks that the file is readable, and picks a viewer by
 * extension. Clicks go through SeabankClickDispatcher to onSeabankClick. confirm checks the size
 * limit before passing the file to CameraActivity.upload, and a file that is too large opens a
 * reusable dialog offering to reselect.
 */
package com.dalveren.bke.lib.media.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.immersionbar.ImmersionBarUtils;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.commonui.widget.PDFView;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.media.util.BitmapUtil;
import com.dalveren.bke.lib.media.util.Utils;
import com.dalveren.bke.lib.media.widget.CropImageView;
import com.dalveren.bke.lib.toolkit.util.FileUtils;
import com.dalveren.bke.sdk.combine.R;

import java.io.File;

public class FilePreviewFragment extends Fragment implements SeabankClickListener {
    private   static  final String TAG="FilePreviewFragment";

    private   CommonDialog dialog;
    private View mView;
    private PDFView pdfView;
    private CropImageView imageView;
    private TextView confirmBtn, reselectBtn;
    private ImageView  ivBack;

    /** 文件的路径 */
    private String mFileSrcPath;
    /** 文件大小的限制（单位: KB） */
    private int mFileSizeLimit = 15 * 1024;

    private void confirm() {
        AdapterCore.getLogHandler().d(TAG, "confirm");
        // When the file is over mFileSizeLimit KB, the upload is skipped and only the error dialog
        // is shown.
        if (!Utils.checkFileSizeValid(mFileSrcPath, mFileSizeLimit)) {
            showFileSizeErrorDialog();
        } else {
            // Upload happens only when hosted by CameraActivity; under any other activity the tap
            // does nothing.
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity)getActivity()).upload(new File(mFileSrcPath));
            }
        }
    }

    private void reselect() {
        /** 返回上个界面重新选取 */
        if (getActivity() instanceof CameraActivity) {
            ((CameraActivity)getActivity()).backToPrevious();
        }
    }

    private void showFileSizeErrorDialog() {
        // The dialog is built once on first need and reused for later failures.
        if (dialog == null) {
            (dialog = new CommonDialog.Builder(getActivity())
                    .setTitleId(R.string.bke_alert_upload_failed_title)
                    .setMsgId(R.string.bke_toast_error_file_limit_size_15mb)
                    .setNegativeId(R.string.bke_bt_cancel)
                    .setPositiveId(R.string.bke_bt_reselect)
                    .build()).setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
                        @Override
                        public void positiveButtonClick() {
                            // The positive button means reselect; the negative callback is left
                            // empty.
                            reselect();
                        }

                        @Override
                        public void negativeButtonClick() {
                        }
                    });
        }
        // Guards against stacking a second show call when upload is tapped again while the dialog
        // is open.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getActivity() != null && getActivity().getIntent() != null) {
            Intent intent = getActivity().getIntent();
            mFileSrcPath = intent.getStringExtra("extra_file_path");
            // Without the extra, the limit falls back to 15 * 1024 KB, the same as the field
            // default.
            mFileSizeLimit = intent.getIntExtra("extra_file_size_limit", 15 * 1024);
        }
        AdapterCore.getLogHandler().d(TAG, "file src path: " + mFileSrcPath + ", file size limit: " + mFileSizeLimit);
        // An empty or unreadable path disables upload and returns before any viewer is made
        // visible.
        if (TextUtils.isEmpty(mFileSrcPath) || !new File(mFileSrcPath).canRead()) {
            ToastUtils.showToast(new ToastData(getString(R.string.bke_toast_file_open_failed), "failure"));
            AdapterCore.getLogHandler().e(TAG, "Filed to load the file.");
            confirmBtn.setEnabled(false);
            return;
        }
        String extension = FileUtils.getFileExtension(mFileSrcPath);
        AdapterCore.getLogHandler().d(TAG, "extension: " + extension);
        // Extensions are matched as exact strings, so only values returned exactly as "pdf",
        // "png", "jpg" or "jpeg" select a viewer.
        if ("pdf".equals(extension)) {
            pdfView.setVisibility(View.VISIBLE);
            pdfView.setDividerColor(Color.TRANSPARENT);
            // Divider height and header height both come from the same header-height dimension.
            pdfView.setDividerHeight(getResources().getDimension(R.dimen.bke_preview_header_height));
            pdfView.setHeaderHeight(getResources().getDimension(R.dimen.bke_preview_header_height));
            pdfView.showPdfFromPath(mFileSrcPath);
        } else if ("png".equals(extension) || "jpg".equals(extension) || "jpeg".equals(extension)) {
            imageView.setVisibility(View.VISIBLE);
            // The crop widget is used here only as a viewer, with focus style NONE.
            imageView.setFocusStyle(CropImageView.Style.NONE);
            Bitmap bitmap = BitmapUtil.getBitmapFromFile(getResources().getDisplayMetrics(), mFileSrcPath);
            int degree = BitmapUtil.getBitmapDegree(getActivity(), mFileSrcPath);
            // The bitmap is rotated by the degree BitmapUtil reports for the file before it is
            // shown.
            imageView.setImageBitmap(imageView.rotate(bitmap, degree));
        } else {
            // Any other type leaves both viewers hidden and disables upload, while reselect and
            // back still work.
            ToastUtils.showToast(new ToastData(getString(R.string.bke_toast_file_type_error), "failure"));
            confirmBtn.setEnabled(false);
        }
    }

    @Override
    public void onClick(View v) {
        SeabankClickDispatcher.dispatchClick(this,v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // The view is inflated without attaching it to the container; the fragment manager
        // attaches the returned view.
        mView = inflater.inflate(R.layout.bke_fragment_file_preview, container, false);
        pdfView = mView.findViewById(R.id.pdf_view);
        imageView = mView.findViewById(R.id.image_view);
        confirmBtn = mView.findViewById(R.id.tv_upload);
        reselectBtn = mView.findViewById(R.id.reselectBtn);
        ivBack = mView.findViewById(R.id.iv_back);
        confirmBtn.setOnClickListener(this);
        reselectBtn.setOnClickListener(this);
        ivBack.setOnClickListener(this);

        //适配全屏手机，添加顶间距为状态栏的高度
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mView.findViewById(R.id.topLayout).getLayoutParams();
        // This is set before the first layout pass, so the new margin takes effect when the view
        // is first laid out.
        params.topMargin = ImmersionBarUtils.getStatusBarHeight(getActivity());
        return mView;
    }

    @Override
    public void onSeabankClick(View view) {
        int id = view.getId();
        // Ids are compared with an if/else chain because resource ids in a library module are not
        // constant expressions usable in a switch.
        if (R.id.reselectBtn == id) {
            reselect();
        } else if (R.id.tv_upload == id) {
            confirm();
        } else if (R.id.iv_back == id) {
            // Back is delegated to the activity's own back handling when the fragment is attached.
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
