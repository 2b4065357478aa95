/*
 * Checks Android runtime permissions and reports the results to a React Native PermissionListener.
 * Each entry point stores the listener, permission list and request code in fields, so one
 * instance follows one request at a time. requestAppPermissions asks the system, and the Activity
 * must forward its callback to onRequestPermissionsResult. That method re-checks the stored list
 * through checkAppPermissions and hands the listener the current grant states. onShowView repeats
 * that check only while mRequestingPermissions is true.
 */
package com.dalveren.bke.biz.base.permission;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.facebook.react.modules.core.PermissionListener;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

import java.util.Arrays;
import java.util.List;

public class DBPermissionHandler {
    public static final int REQUEST_PERMISSIONS = 10000;

    private String mPopupText;
    private int mRequestCode;
    /**
     * Starts false. onShowView acts only when it is true and resets it before re-checking, so each
     * time it is set leads to at most one extra report.
     */
    private boolean mRequestingPermissions;
    private List<String> mPermissionList;
    private PermissionListener mPermissionResultListener;

    public DBPermissionHandler() {
        mPopupText = null; //默认不提示用户无该权限的情况
        mRequestingPermissions = false;
        mPermissionList = null;
    }

    private int[] booleanToIntPermission(Boolean[] permissionResults) {
        int[] result = new int[permissionResults.length];

        for (int index = 0; index < permissionResults.length; index++) {
            if (permissionResults[index]) {
                result[index] = PackageManager.PERMISSION_GRANTED;
            } else {
                result[index] = PackageManager.PERMISSION_DENIED;
            }
        }
        return result;
    }

    private void grantPermissionBeforeM(Activity activity) {
        onShowView(activity);
    }

    private void showExplainDialog(final Activity activity) {
        if (TextUtils.isEmpty(mPopupText)) {
            return;
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        // dialog message
        builder.setMessage(mPopupText);
        builder.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                mRequestingPermissions = true;
                dialog.dismiss();
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                        Uri.fromParts("package", activity.getPackageName(), null));
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(intent);
            }
        });
        // dismiss listener
        builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!mRequestingPermissions) {
                    mPermissionResultListener.onRequestPermissionsResult(mRequestCode, mPermissionList.toArray(new String[0]), null);
                }
            }
        });
        builder.show();
    }


    /**
     * Stores the request state and then answers synchronously. The listener receives the list as
     * an array with the codes from getAppPermissions, or null for both when permissions is null.
     */
    public void checkAppPermissions(Context context, int requestCode, List<String> permissions, PermissionListener listener) {
        mPermissionResultListener = listener;
        mPermissionList = permissions;
        mRequestCode = requestCode;
        if (permissions != null) {
            final int[] result = getAppPermissions(context, permissions, listener);
            mPermissionResultListener.onRequestPermissionsResult(mRequestCode, permissions.toArray(new String[0]), result);
        } else {
            listener.onRequestPermissionsResult(mRequestCode, null, null);
        }
    }


    /**
     * 检查一组权限的授权状态
     *
     * @param permissions 组权限
     */
    public int[] getAppPermissions(Context context, List<String> permissions, PermissionListener listener) {
        mPermissionResultListener = listener;
        mPermissionList = permissions;
        // An entry skipped below keeps the array default 0, which equals
        // PackageManager.PERMISSION_GRANTED. For example, ["", CAMERA] with camera denied gives
        // [0, -1].
        int[] permissionResultArray = new int[permissions.size()];
        for (int index = 0; index < permissions.size(); index++) {
            final String permission = permissions.get(index);
            if (TextUtils.isEmpty(permission)) {
                continue;
            }
            // Results keep the input order, index for index, each being PERMISSION_GRANTED or
            // PERMISSION_DENIED.
            permissionResultArray[index] = ContextCompat.checkSelfPermission(context, permission);
        }
        return permissionResultArray;
    }

    /**
     * Activity.onRequestPermissionsResult()的代理函数
     */
    public void onRequestPermissionsResult(Activity activity, int requestCode, int[] grantResults) {
        // deal with the permission request results
        if (mPermissionResultListener == null) {
            // No request or check has stored a listener yet, so there is nothing to notify.
            return;
        }
        // Callbacks for other request codes are ignored. A match re-checks the stored list, so the
        // listener gets the states checkSelfPermission reports at that moment.
        if (requestCode == mRequestCode) {
            if (grantResults.length > 0) {
                for (int index = 0; index < grantResults.length; index++) {
                    int result = grantResults[index];
                }
            }
            checkAppPermissions(activity, requestCode, mPermissionList, mPermissionResultListener);
        }
    }

    public void onShowView(Context context) {
        if (mRequestingPermissions) {
            mRequestingPermissions = false;
            checkAppPermissions(context, mRequestCode, mPermissionList, mPermissionResultListener);
        }
    }

    /**
     * Stores the request state before asking the system, so the later onRequestPermissionsResult
     * can match requestCode and re-check this list. The answer arrives later through the Activity
     * callback. An empty array returns without a request, and the listener is not called.
     */
    public void requestAppPermissions(Activity activity, int requestCode, String[] permissions, PermissionListener listener) {
        mPermissionResultListener = listener;
        mPermissionList = Arrays.asList(permissions);
        mRequestCode = requestCode;
        if (mPermissionList == null || mPermissionList.isEmpty()) {
            return;
        }
        // Exceptions from the request are logged rather than thrown, and the listener then
        // receives nothing.
        try {
            ActivityCompat.requestPermissions(activity, permissions, requestCode);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e("DBPermissionHandler", "requestAppPermissions exception:", e);
        }
    }

    public void setPopupText(String popupText) {
        mPopupText = popupText;
    }

    public interface PermissionResultListener {
        void onResult(List<Boolean> result);
    }
}
