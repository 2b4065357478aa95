/*
 * Drives a certificate repair flow. startSSLRepair admits one run at a time. If a VPN or proxy is
 * detected it shows a warning; otherwise it shows a progress dialog while CerManager downloads and
 * verifies a certificate zip from the CDN. The verify result picks a restart or an update dialog
 * through endSSLRepair, which reports an analytics event, clears the running flag and hands the
 * type to showDialog. Dialogs are built and shown on the UI thread and share mDialog, mActivity
 * and dialogTobeShown, and their buttons call resetData to clear that state.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.dalveren.bke.biz.base.cer.CerManager;
import com.dalveren.bke.biz.sdk.cer.CertVerifyUtils;
import com.dalveren.bke.biz.sdk.net.NetErrorUpgradeManager;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.apm.SeabankAPM;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.AppManager;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.bke.lib.toolkit.util.ActivityUtils;
import com.dalveren.bke.lib.toolkit.util.MarketUtils;
import com.dalveren.bke.lib.compactmodule.util.ProxyAndVpnCheckUtil;
import com.dalveren.bke.sdk.combine.R;

public class SSLRepairInterfaceImpl implements NetErrorUpgradeManager.SSLRepairInterface
{
    private static final String TAG = "SSLRepairInterfaceImpl";


    /**
     * Which dialog the flow shows or is about to show. NULL means none is pending, and
     * ERROR_DIALOG and FORCE_UPDATE_DIALOG both build the update dialog and send the same event.
     */
    public enum DialogType
    {
        NULL,

        VPN_DIALOG,

        DOWNLOADING_DIALOG,

        ERROR_DIALOG,

        RESTART_DIALOG,

        FORCE_UPDATE_DIALOG
    }

    /**
     * Guards only the check-and-set of isSSLRepairing, so two concurrent startSSLRepair calls
     * cannot both begin a download; the other fields are not held under it.
     */
    private final Object lock = new Object();

    /**
     * True from an admitted startSSLRepair until endSSLRepair. endSSLRepair clears it before the
     * result dialog is shown, so a new repair may start while that dialog is still open.
     */
    private volatile boolean isSSLRepairing = false;

    /**
     * Last dialog type requested. It is set to DOWNLOADING_DIALOG before the download and
     * overwritten by each showDialog task, so a late downloading task can tell that a result
     * already arrived. resetData sets it back to NULL, and it also gates the mDialog branch of
     * updateDownloadPercent.
     */
    private DialogType dialogTobeShown = DialogType.NULL;

    /**
     * Activity passed to the latest admitted startSSLRepair. It is the last fallback in showDialog
     * and the activity that exitSDK finishes.
     */
    private Activity mActivity = null;

    /**
     * Dialog created by the latest showDialog, kept even when it was not displayed, and cancelled
     * when the next one replaces it.
     */
    private CommonDialog mDialog = null;

    @Override
    public void firebaseReport(String action, Bundle bundle)
    {
        SeabankAPM.get().logEvent(action, bundle);
    }

    @Override
    public Bundle getUploadBundle()
    {
        // Common parameters for every event: the user id and the version code as a string.
        Bundle bundle = new Bundle();
        bundle.putString("UserId", SPIManager.get().getService(IUserManager.class).getUserId());
        bundle.putString("AppVersion", String.valueOf(AppProxy.getInstance().getVersionCode()));
        return bundle;
    }

    @Override
    public void startSSLRepair(Activity activity)
    {
        synchronized (lock)
        {
            // A second call during a run is dropped, not queued, and its activity is ignored.
            if (isSSLRepairing)
            {
                SLog.i(TAG, "try to startSSLRepair, but SSLRepairing~~, need wait SSLRepair finish");
                return;
            }
            isSSLRepairing = true;
        }

        // Stored only after the flag is set, so rejected overlapping calls never replace it.
        mActivity = activity;

        boolean isUsingVpnProxy = isUsingVpnProxy();
        SLog.d(TAG, "startSSLRepair, isUsingVpnProxy: " + isUsingVpnProxy);
        // With a VPN or proxy the download is not attempted; the run ends at once with the VPN
        // dialog.
        if (isUsingVpnProxy)
        {
            endSSLRepair(DialogType.VPN_DIALOG, activity);
            return;
        }

        // Set before showDialog posts its UI task, so that task passes its downloading check
        // unless a result dialog has been requested by the time it runs.
        dialogTobeShown = DialogType.DOWNLOADING_DIALOG;
        showDialog(DialogType.DOWNLOADING_DIALOG, activity);
        firebaseReport("DownloadCertBegin", getUploadBundle());

        CerManager.get().downloadZipFromCDN(CertVerifyUtils.getDefaultZipUrl(), new CerManager.DownloadCallback()
        {
            @Override
            public void onCdnCertUpdated()
            {
                SLog.d(TAG, "onCdnCertUpdated");
            }

            @Override
            public void onVerifyResult(boolean result)
            {

                SLog.d(TAG, "result of startSSLRepair: " + result);

                // Fills the bar to 100 on the UI thread, since updateDownloadPercent touches
                // views, before the result dialog replaces the downloading one.
                ThreadManager.runOnUiThread(() -> finishProgress());

                // A passed verification yields the restart dialog; a failed one yields the update
                // dialog.
                endSSLRepair((result ? DialogType.RESTART_DIALOG : DialogType.ERROR_DIALOG), activity);
            }

            private void finishProgress()
            {
                updateDownloadPercent(100);
            }
        });
    }


    /**
     * Shared end of every run: report the event, then clear the flag under the lock, then show the
     * result dialog.
     */
    private void endSSLRepair(DialogType dialogType, Activity activity)
    {
        SLog.d(TAG, "ssl repair result is: " + dialogType);

        reportEvent(dialogType);

        synchronized (lock)
        {
            SLog.d(TAG, "change isSSLRepairing to false, current isSSLRepairing: " + isSSLRepairing);
            isSSLRepairing = false;
        }

        showDialog(dialogType, activity);
    }

    private void reportEvent(DialogType dialogType)
    {
        String reportType;
        // Maps the final dialog to an event name. For example, RESTART_DIALOG sends
        // ShowCertRestartAppWindow, while ERROR_DIALOG and FORCE_UPDATE_DIALOG both send
        // ShowCertUpgradeWindow; NULL and DOWNLOADING_DIALOG send nothing.
        switch (dialogType)
        {
            case RESTART_DIALOG:
                reportType = "ShowCertRestartAppWindow";
                break;
            case FORCE_UPDATE_DIALOG:
            case ERROR_DIALOG:
                reportType = "ShowCertUpgradeWindow";
                break;
            case VPN_DIALOG:
                reportType = "HTTPErrorByProxyOrVPN";
                break;
            case NULL:
            case DOWNLOADING_DIALOG:
            default:
                return;
        }

        firebaseReport(reportType, getUploadBundle());
    }

    /**
     * Called from every button handler that ends the flow. It clears the pending type, the dialog
     * reference and the stored activity.
     */
    private void resetData()
    {
        dialogTobeShown = DialogType.NULL;
        mDialog = null;
        mActivity = null;
    }

    private CommonDialog getVpnDialog(Activity activity)
    {
        // Falls back to the app's current activity. If neither exists, null is returned and
        // showDialog logs it and stops.
        Activity showActivity = (activity != null) ? activity : AppManager.getInstance().currentActivity();

        CommonDialog dialog = null;
        if (showActivity != null)
        {
            dialog = new CommonDialog.Builder(showActivity)
                    .setTitleId(R.string.bke_popup_title_vpn)
                    .setMsgId(R.string.bke_popup_message_vpn)
                    .setPositiveId(R.string.bke_btn_ok)
                    .build();

            dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback()
            {
                @Override
                public void positiveButtonClick()
                {
                    SLog.d(TAG, "vpnDialog onCancel");
                    resetData();
                }

                @Override
                public void negativeButtonClick()
                {

                }
            });
        }
        return dialog;
    }


    private boolean isUsingVpnProxy()
    {
        boolean usingVpnProxy = ProxyAndVpnCheckUtil.isUsingVpnProxy();

        // External release builds always use the real detection. Other builds can turn it off with
        // the closeVpnCheck boolean in the default MMKV store.
        if (AppProxy.getInstance().isExternalRelease())
        {
            return usingVpnProxy;
        }

        boolean closeVpnCheck = StorageManager.getInstance()
                                              .getDefaultMMKV()
                                              .getBoolean("closeVpnCheck", false);

        if (closeVpnCheck)
        {
            return false;
        }
        return usingVpnProxy;
    }


    private CommonDialog getForceUpdateDialog(Activity activity)
    {
        Activity showActivity = activity != null ? activity : AppManager.getInstance().currentActivity();

        CommonDialog dialog = null;
        if (showActivity != null)
        {
            dialog = new CommonDialog.Builder(showActivity)
                    .setTitleId(R.string.bke_popup_title_update_shopee)
                    .setMsgId(R.string.bke_popup_message_update_shopee)
                    .setPositiveId(R.string.bke_update_shopee)
                    .setNegativeId(R.string.bke_btn_back_to_shopee)
                    .build();

            dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback()
            {
                @Override
                public void negativeButtonClick()
                {
                    // exitSDK runs before resetData because it finishes mActivity, which resetData
                    // clears.
                    exitSDK();
                    resetData();
                }

                @Override
                public void positiveButtonClick()
                {
                    resetData();
                    // State is cleared before calling MarketUtils.jumpToMarket with a fixed
                    // package name.
                    MarketUtils.jumpToMarket("com.dalveren.id", true);
                }
            });
        }

        return dialog;
    }

    private CommonDialog getRestartDialog(Activity activity)
    {
        Activity showActivity = activity != null ? activity : AppManager.getInstance().currentActivity();

        CommonDialog dialog = null;
        if (showActivity != null)
        {
            dialog = new CommonDialog.Builder(showActivity)
                    .setTitleId(R.string.bke_popup_title_restart_shopee)
                    .setMsgId(R.string.bke_popup_message_restart_shopee)
                    .setPositiveId(R.string.bke_btn_restart_shopee)
                    .setNegativeId(R.string.bke_btn_back_to_shopee)
                    .build();

            dialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback()
            {
                @Override
                public void negativeButtonClick()
                {
                    exitSDK();
                    resetData();
                }

                @Override
                public void positiveButtonClick()
                {


                    // State is cleared first, then this app's own process is killed.
                    resetData();
                    android.os.Process.killProcess(android.os.Process.myPid());

                }
            });
        }
        return dialog;
    }

    private CommonDialog getDownloadingDialog(Activity activity)
    {
        Activity showActivity = (activity != null) ? activity : AppManager.getInstance().currentActivity();

        CommonDialog dialog = null;
        if (showActivity != null)
        {
            // Builds a title-less dialog whose content is the progress layout. Its bar with id
            // progress starts at 0, and updateDownloadPercent later finds it by that id.
            dialog = new CommonDialog.Builder(showActivity).setHasTitle(false).build();
            View dialogView = LayoutInflater.from(showActivity).inflate(R.layout.layout_download_progress_dialog, null);

            TextView desc = dialogView.findViewById(R.id.dialog_desc);
            desc.setText(showActivity.getString(R.string.bke_popup_message_download_certificate));

            TextView title = dialogView.findViewById(R.id.dialog_title);
            title.setText(showActivity.getString(R.string.bke_popup_title_download_certificate));

            ProgressBar progressBar = dialogView.findViewById(R.id.progress);
            progressBar.setProgress(0);

            dialog.setView(dialogView);
        }

        return dialog;
    }

    private CommonDialog getDialog(DialogType dialogType, Activity activity)
    {
        SLog.d(TAG, "getDialog() dialogType: " + dialogType.name());

        switch (dialogType)
        {
            case VPN_DIALOG:
                return getVpnDialog(activity);
            case RESTART_DIALOG:
                return getRestartDialog(activity);
            // Failure and forced update map to the same update dialog.
            case ERROR_DIALOG:
            case FORCE_UPDATE_DIALOG:
                return getForceUpdateDialog(activity);
            case DOWNLOADING_DIALOG:
                return getDownloadingDialog(activity);
            default:
                return null;
        }
    }

    private void showDialog(DialogType dialogType, Activity activity)
    {
        ThreadManager.runOnUiThread(() ->
        {
            // Drops a late downloading request. If the pending type has already moved on, for
            // example to RESTART_DIALOG from a fast result, showing the progress dialog now would
            // cover the result.
            if (dialogType == DialogType.DOWNLOADING_DIALOG && dialogTobeShown != DialogType.DOWNLOADING_DIALOG)
            {
                SLog.d(TAG, "Downloading is finished~ skip show downloading dialog");
                return;
            }
            else
            {
                dialogTobeShown = dialogType;
            }

            // Activity order: the argument, then the app's current activity, then mActivity.
            Activity showActivity = activity != null ? activity : AppManager.getInstance().currentActivity();
            if (showActivity == null && mActivity != null)
            {
                showActivity = mActivity;
            }

            CommonDialog dialog = getDialog(dialogType, showActivity);

            // The previous dialog is cancelled and replaced even when the new one is null or is
            // not shown below.
            if (mDialog != null && mDialog.isShowing())
            {
                mDialog.cancel();
            }

            mDialog = dialog;

            if (dialog == null)
            {
                SLog.d(TAG, "dialog is null");
                return;
            }

            if (!ActivityUtils.isActivityActive(showActivity))
            {
                SLog.d(TAG, "activity is not active");
                return;
            }

            {
                SLog.d(TAG, "showDialog() dialogType: %s, activity: %s", dialogType.name(), showActivity.getClass()
                                                                                                          .getSimpleName());
            }

            // When the app already demands or advises an update, the repair dialog is built and
            // stored but never shown.
            if (AppProxy.getInstance().getForcedUpdate() || AppProxy.getInstance().getAdviceUpdate())
            {
                SLog.d(TAG, "showDialog, but force update or advice update, need not repair");
                return;
            }

            // A BaseActivity hosts it as its confirm dialog, which is where updateDownloadPercent
            // looks for the bar; other activities show it directly.
            if (showActivity instanceof BaseActivity)
            {
                BaseActivity baseActivity = (BaseActivity) showActivity;
                baseActivity.setConfirmDialog(dialog);
                baseActivity.showConfirmDialog();

                SLog.d(TAG, "showConfirmDialog - showDialog() dialogType: %s, activity: %s", dialogType.name(),
                        showActivity.getClass().getSimpleName());
            }
            else
            {
                if (!dialog.isShowing())
                {
                    dialog.show();
                }
                SLog.w(TAG, "Try to show dialog in un SeabankActivity(not BaseActivity)");
            }
        });
    }

    /**
     * Asks AppProxy to exit the SDK and finishes the stored activity if it is still active.
     * Callers run it before resetData nulls mActivity.
     */
    private void exitSDK()
    {
        AppProxy.getInstance().exitSDK();

        if (mActivity != null && ActivityUtils.isActivityActive(mActivity))
        {
            mActivity.finish();
        }
    }

    @Override
    public void updateDownloadPercent(int percent)
    {
        // Looks first in the BaseActivity's confirm dialog for the progress bar. mDialog is tried
        // only when that activity is not a BaseActivity or has no confirm dialog, and only while
        // DOWNLOADING_DIALOG is pending. For example, percent 100 after verification fills the
        // bar.
        Activity activity = mActivity != null ? mActivity : AppManager.getInstance().currentActivity();

        if (activity instanceof BaseActivity && ((BaseActivity) activity).confirmDialog != null)
        {
            BaseActivity baseActivity = (BaseActivity) activity;
            if (baseActivity.confirmDialog.findViewById(R.id.progress) instanceof ProgressBar)
            {
                SLog.d(TAG, "updateDownloadPercent to " + percent + "%");
                ((ProgressBar) baseActivity.confirmDialog.findViewById(R.id.progress)).setProgress(percent);
                return;
            }
        }
        else if (mDialog != null && dialogTobeShown == DialogType.DOWNLOADING_DIALOG)
        {
            SLog.d(TAG, "updateDownloadPercent to " + percent + "%");
            ((ProgressBar) mDialog.findViewById(R.id.progress)).setProgress(percent);
            return;
        }
        SLog.d(TAG, "updateDownloadPercent fail~~, progressbar not found");
    }
}
