/*
 * Shows whether camera and storage access are granted and sends the user to the app's system
 * settings page to grant them. Every onResume runs permissionsCheck, which re-reads both
 * permissions, shows a check image and disables the button for each granted one, and tells
 * CameraActivity through onPermissionChanged(true) once none are missing. Tapping either row opens
 * the app details settings screen. Coming back from settings resumes the fragment, which re-runs
 * the check, so changes made there are picked up without extra wiring.
 */
package com.dalveren.bke.lib.media.fragment;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickListener;
import com.dalveren.bke.lib.commonui.interfaces.SeabankClickDispatcher;
import com.dalveren.bke.lib.media.activity.CameraActivity;
import com.dalveren.bke.lib.toolkit.util.PermissionUtils;
import com.dalveren.bke.sdk.combine.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PermissionFragment extends Fragment implements SeabankClickListener {
    private static final String TAG = "PermissionFragment";
    private TextView btnAccessCamera;
    private TextView btnAccessLib;
    private ImageView accessImg;
    private ImageView accessLib;

    private void permissionsCheck() {
        if (getActivity() == null) {
            return;
        }
        //按顺序找出没有开的权限
        List<String> permissions = Arrays.asList(Manifest.permission.CAMERA,
                PermissionUtils.getStoragePermissionType());
        List<String> permissionsList = new ArrayList<>();

        for (String permission : permissions) {
            boolean hasPermission = (ContextCompat.checkSelfPermission(getActivity(),
                    permission)
                    == PackageManager.PERMISSION_GRANTED);
            // Missing permissions are collected; the list is only tested for emptiness afterwards.
            if (!hasPermission) {
                permissionsList.add(permission);
            }

            // A granted permission shows its check image and disables its button; a missing one
            // hides the image and enables the button.
            if (Manifest.permission.CAMERA.equals(permission)) {
                accessImg.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                btnAccessCamera.setEnabled(!hasPermission);
            } else if (PermissionUtils.getStoragePermissionType().equals(permission)) {
                accessLib.setVisibility(hasPermission ? View.VISIBLE : View.GONE);
                btnAccessLib.setEnabled(!hasPermission);
            }
        }
        // The host is notified only when both permissions are granted; with any missing, nothing
        // is sent and the screen stays.
        if (permissionsList.size() <= 0) {
            if (getActivity() instanceof CameraActivity) {
                ((CameraActivity)getActivity()).onPermissionChanged(true);
            } else {
                // A different host activity only gets a warning logged, since the callback exists
                // on CameraActivity.
                AdapterCore.getLogHandler().w(TAG, "onPermissionChanged is not CameraActivity: " + getActivity());
            }
        }
    }

    @Override
    public void onClick(View v) {
        SeabankClickDispatcher.dispatchClick(this,v);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.bke_fragment_permission, container, false);
        accessImg = view.findViewById(R.id.accessImg);
        btnAccessCamera = view.findViewById(R.id.btnAccessCamera);
        accessLib = view.findViewById(R.id.accessLib);
        btnAccessLib = view.findViewById(R.id.btnAccessLib);
        // Whole rows are the click targets, not the inner buttons.
        view.findViewById(R.id.cameraAccessLayout).setOnClickListener(this);
        view.findViewById(R.id.libAccessLayout).setOnClickListener(this);
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The check runs in onResume rather than at view creation so it repeats after the user
        // returns from settings.
        permissionsCheck();
    }

    @Override
    public void onSeabankClick(View view) {
        if (getActivity() == null) {
            return;
        }
        int id = view.getId();
        // Both rows open the same settings screen; no runtime permission request is made here.
        if (R.id.cameraAccessLayout == id || R.id.libAccessLayout == id) {
            // 进入设置系统应用权限界面
            Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                    Uri.fromParts("package", getActivity().getPackageName(), null));
            // FLAG_ACTIVITY_NEW_TASK starts the settings screen in its own task.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            getActivity().startActivity(intent);
        }
    }
}
