/*
 * Installs the SDK's process-wide hooks when the business lifecycle starts: a unified response
 * error handler, the ISeabankActivity service, a wvwvwvwv interface, and the BkeKeyManager proxy
 * and callback. The error handler skips code 4100013, runs the base handling, and then adds two
 * extra reactions: a capped live-log trigger for code "400" and a device-change dialog for
 * 4100026. The 400 counter is static, so its cap holds for every handler and instance for the life
 * of the class. unInit undoes none of these registrations.
 */
package com.dalveren.bke.biz.sdk.container.base;

import android.content.Context;

import com.dalveren.bke.biz.base.ISeabankActivity;
import com.dalveren.bke.biz.base.spi.IBizLifeCycle;
import com.dalveren.bke.biz.sdk.container.base.security.BkeKeyManagerCallbackImpl;
import com.dalveren.bke.biz.sdk.container.base.security.BkeKeyManagerProxy;
import com.dalveren.bke.biz.sdk.container.base.security.wvwvwvwvIntfaceImpl;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.BaseActivity;
import com.dalveren.bke.lib.compactmodule.util.CurrentActivityStore;
import com.dalveren.bke.lib.jni.security.BkeKeyManager;
import com.dalveren.bke.lib.jni.security.wvwvwvwv;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;
import com.dalveren.bke.lib.net.resp.UnifyRespErrorHandle;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.sdk.combine.R;
import com.dalveren.bke.loguploader.LiveLogManager;

public class BaseBizLifeCycle implements IBizLifeCycle {

    private static final String TAG = "BaseBizLifeCycle";

    /**
     * Counts how many "400" reports have been sent. It is never reset, so the cap covers the whole
     * process.
     */
    private static int report400Count;
    private static final int REPORT_400_LIMIT = 1;
    /**
     * For example, the first 400 sees a count of 0, which is below 1, so the scene fires and the
     * count becomes 1. Every later 400 fails the check and does nothing.
     */
    private void report400() {
        if(report400Count < REPORT_400_LIMIT) {
            SLog.d(TAG, "report 400");
            LiveLogManager.triggeredScene("sdk_net_400");
            report400Count += 1;
        }
    }

    @Override
    public void onInit() {
        // The handler is an anonymous subclass, so super below runs the default handling of
        // UnifyRespErrorHandle.
        BaseRespV2Observer.setsUnifyRespErrorHandle(new UnifyRespErrorHandle() {
            @Override
            public void onUnifyErrorcodeHandle(String errorcode, String errormsg) {
                // Returns before the default handling and the checks below, so 4100013 produces no
                // base reaction at all.
                if("4100013".equals(errorcode)) {
                    AdapterCore.getLogHandler().d(TAG, "for ph sdk, skip 4100013");
                    return;
                }
                // Any exception from the base handling is logged and swallowed, so the 400 and
                // 4100026 checks still run.
                try {
                    super.onUnifyErrorcodeHandle(errorcode, errormsg);
                } catch (Exception e) {
                    SLog.e(TAG, "onUnifyErrorCodeHandle", e);
                }
                if(String.valueOf(400).equals(errorcode)) {
                    report400();
                }
                if("4100026".equals(errorcode)){
                    showDialogToTipsChangeDevice();
                }
            }
        });

        SPIManager.get().addService(ISeabankActivity.class, new SeabankActivityImpl());
        wvwvwvwv.setWvwvwvwvIntface(new wvwvwvwvIntfaceImpl());
        // security key management service
        BkeKeyManager.getInstance().setProxy(new BkeKeyManagerProxy());
        BkeKeyManager.getInstance().setBkeKeyManagerCallback(new BkeKeyManagerCallbackImpl());
    }

    @Override
    public void unInit() {
    }

    public void showDialogToTipsChangeDevice() {
        // The current activity can be null or not a BaseActivity. instanceof is false in both
        // cases, so no dialog is shown.
        Context context = CurrentActivityStore.getInstance().getCurrentActivity();
        SLog.d(TAG,"showDialogToTipsChangeDevice:"+context);
        if (context instanceof BaseActivity) {
            JumpSeabankUtils.showJumpSeabankDialog((BaseActivity) context, context.getString(R.string.bke_text_detect_change_device_message));
        }
    }
}
