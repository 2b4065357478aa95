/*
 * Maps a step code string to a page path and navigates there through LiteRouter, passing the given
 * bundle as extras. An empty code, or any code without a mapped path, ends with a warning log, a
 * failure toast and no navigation.
 */
package com.dalveren.bke.lib.compactmodule.router;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.log.SLog;

/**
 * 状态机，根据接口的返回流程根据流程去跳转到相应的页面
 */
public class StateMachine {
    private static final String TAG = StateMachine.class.getSimpleName();

    /**
     * A null activity makes LiteRouter.push fall back to the current activity; a null or empty
     * bundle adds no extras.
     */
    public static void nextSteps(Activity activity,String type, Bundle bundle) {

        SLog.d(TAG, "nextSteps:" + type);

        // Catches both null and ""; a switch on a null String throws NullPointerException, so this
        // check must stay before the switch.
        if (TextUtils.isEmpty(type)) {
            SLog.e(TAG, "step is empty！");
            ToastUtils.showToast(new ToastData("Next step is null!", "failure"));
            return;
        }
        // Codes match case-sensitively, and several codes share one path through fall-through.
        switch (type) {
            case "BSO":
            case "BEO":
            case "BSON":
            case "BSOST":
            case "BO":
                //OTP页面
                LiteRouter.get().build("/user/verifycode")
                        .extras(bundle)
                        .push(activity);
                break;
            case "BFV":
                LiteRouter.get().build("/user/facialpage")
                        .extras(bundle)
                        .push(activity);
                break;
            case "BP":
            case "BPST":
                LiteRouter.get().build("/user/verifypincode").
                        extras(bundle).push(activity);
                break;
            case "BPW":
            case "BPWST":
                LiteRouter.get().build("/user/enter_pwd")
                        .extras(bundle)
                        .push(activity);
                break;
            case "UP_BD":
                LiteRouter.get().build("/user/setpincode")
                        .extras(bundle)
                        .push(activity);
                break;
            case "UPW_BD":
                LiteRouter.get().build("/user/set_pwd")
                        .extras(bundle)
                        .push(activity);
                break;
            // These listed codes fall into default and get the same warning and failure toast as
            // any unlisted code.
            case "BFI":
            case "BE":
            case "BD":
            case "BST":
            case "BOP":
            case "BOPW":
            case "BTI":
            default:
                SLog.w(TAG, "unknow step:" + type + " will break porcess~");
                ToastUtils.showToast(new ToastData("Not find this step: " + type + " !", "failure"));
        }
    }
}
