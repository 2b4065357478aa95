package com.dalveren.bke.biz.user.user_extra.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.dalveren.bke.sdk.combine.R;

/**
 * A view binding class for the layout file bke_layout_qrcode_view.xml.
 *
 * <p>Provides direct access to the views in the bke_layout_qrcode_view.xml file that the QR view
 * reads, by variable name.
 */
public final class BkeLayoutQrcodeViewBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivQrcodeScanViewIcon;

  @NonNull
  public final ImageView ivQrcodeScanViewMenu;

  @NonNull
  public final RelativeLayout rlQrcodeScanViewDesc;

  @NonNull
  public final RelativeLayout rlQrcodeViewAlbum;

  @NonNull
  public final RelativeLayout rlQrcodeViewFlash;

  @NonNull
  public final RelativeLayout rlQrcodeViewMyQr;

  @NonNull
  public final TextView tvQrcodeScanViewDesc;

  @NonNull
  public final TextView tvQrcodeScanViewTitle;

  private BkeLayoutQrcodeViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivQrcodeScanViewIcon, @NonNull ImageView ivQrcodeScanViewMenu,
      @NonNull RelativeLayout rlQrcodeScanViewDesc, @NonNull RelativeLayout rlQrcodeViewAlbum,
      @NonNull RelativeLayout rlQrcodeViewFlash, @NonNull RelativeLayout rlQrcodeViewMyQr,
      @NonNull TextView tvQrcodeScanViewDesc, @NonNull TextView tvQrcodeScanViewTitle) {
    this.rootView = rootView;
    this.ivQrcodeScanViewIcon = ivQrcodeScanViewIcon;
    this.ivQrcodeScanViewMenu = ivQrcodeScanViewMenu;
    this.rlQrcodeScanViewDesc = rlQrcodeScanViewDesc;
    this.rlQrcodeViewAlbum = rlQrcodeViewAlbum;
    this.rlQrcodeViewFlash = rlQrcodeViewFlash;
    this.rlQrcodeViewMyQr = rlQrcodeViewMyQr;
    this.tvQrcodeScanViewDesc = tvQrcodeScanViewDesc;
    this.tvQrcodeScanViewTitle = tvQrcodeScanViewTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BkeLayoutQrcodeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BkeLayoutQrcodeViewBinding inflate(@NonNull LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.bke_layout_qrcode_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BkeLayoutQrcodeViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_qrcode_scan_view_icon;
      ImageView ivQrcodeScanViewIcon = (ImageView) ViewBindings.a(id, rootView);
      if (ivQrcodeScanViewIcon == null) {
        break missingId;
      }

      id = R.id.iv_qrcode_scan_view_menu;
      ImageView ivQrcodeScanViewMenu = (ImageView) ViewBindings.a(id, rootView);
      if (ivQrcodeScanViewMenu == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_scan_view_desc;
      RelativeLayout rlQrcodeScanViewDesc = (RelativeLayout) ViewBindings.a(id, rootView);
      if (rlQrcodeScanViewDesc == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_album;
      RelativeLayout rlQrcodeViewAlbum = (RelativeLayout) ViewBindings.a(id, rootView);
      if (rlQrcodeViewAlbum == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_flash;
      RelativeLayout rlQrcodeViewFlash = (RelativeLayout) ViewBindings.a(id, rootView);
      if (rlQrcodeViewFlash == null) {
        break missingId;
      }

      id = R.id.rl_qrcode_view_my_qr;
      RelativeLayout rlQrcodeViewMyQr = (RelativeLayout) ViewBindings.a(id, rootView);
      if (rlQrcodeViewMyQr == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_scan_view_desc;
      TextView tvQrcodeScanViewDesc = (TextView) ViewBindings.a(id, rootView);
      if (tvQrcodeScanViewDesc == null) {
        break missingId;
      }

      id = R.id.tv_qrcode_scan_view_title;
      TextView tvQrcodeScanViewTitle = (TextView) ViewBindings.a(id, rootView);
      if (tvQrcodeScanViewTitle == null) {
        break missingId;
      }

      return new BkeLayoutQrcodeViewBinding((RelativeLayout) rootView, ivQrcodeScanViewIcon,
          ivQrcodeScanViewMenu, rlQrcodeScanViewDesc, rlQrcodeViewAlbum, rlQrcodeViewFlash,
          rlQrcodeViewMyQr, tvQrcodeScanViewDesc, tvQrcodeScanViewTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
