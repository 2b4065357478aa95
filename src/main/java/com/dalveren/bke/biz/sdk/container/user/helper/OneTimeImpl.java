/*
 * Shows the one-time password or one-time PIN dialog on an activity. When its button is pressed,
 * the dialog clears the one-time response cache and hands off to JumpSeabankUtils.jumpSeabank. The
 * dialog is stored in the activity's confirmDialog field, so the activity's cancelDialog and
 * showConfirmDialog act on it. The two shorter overloads fill in defaults and delegate to the
 * four-argument method.
 */
package com.dalveren.bke.biz.sdk.container.user.helper;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.sdk.container.user.util.JumpSeabankUtils;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.biz.user.rn.helper.OneTimeHelper;
import com.dalveren.bke.lib.commonui.widget.CommonDialog;
import com.dalveren.bke.lib.toolkit.AppProxy;
import com.dalveren.bke.sdk.combine.R;

public class OneTimeImpl implements OneTimeHelper.IOneTimeInterface {
    @Override
    public void showOneTimeDialog(SeabankActivity activity, String phone, String sid, OneTimeType type) {
        // Nothing is shown while an advised or forced app update is pending.
        if (AppProxy.getInstance().getAdviceUpdate() || AppProxy.getInstance().getForcedUpdate()){
            return;
        }
        // Any dialog already on the activity is cancelled before confirmDialog is replaced.
        activity.cancelDialog();
        String title ;
        String message;
        if (type == OneTimeType.ONETIMEPASSWORD) {
            title = activity.getResources().getString(R.string.bke_text_one_time_password_title);
            message = activity.getResources().getString(R.string.bke_text_one_time_password_message);
        } else if (type == OneTimeType.ONETIMEPIN){
            title = activity.getResources().getString(R.string.bke_text_one_time_pin_title);
            message = activity.getResources().getString(R.string.bke_text_one_time_pin_message);
        }else {
            title="";
            message="";
        }

        activity.confirmDialog = new CommonDialog.Builder(activity)
                .setTitleMsg(title)
                .setMsg(message)
                .setPositiveId(R.string.bke_btn_jump_to_seabank)
                .build();

        Button mBtnConfirm = (Button) activity.confirmDialog.findViewById(R.id.btn_dialog_confirm);
        // The confirm button looks the callback up at click time, so setting the callback after
        // this listener still takes effect.
        mBtnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonDialog.CommonDialogClickCallback callBackOnClick = activity.confirmDialog.getCommonDialogClickCallback();
                if (callBackOnClick != null) {
                    callBackOnClick.positiveButtonClick();
                }
            }
        });
        activity.confirmDialog.setCommonDialogClickCallback(new CommonDialog.CommonDialogClickCallback() {
            @Override
            public void positiveButtonClick() {
                activity.cancelDialog();
                // The cache is cleared and further caching is turned off before the jump, so a
                // stale one-time response is not reused.
                OneTimeHelper.get().setOneTimeRespCache(null);
                OneTimeHelper.get().setCanSetCache(false);

                JumpSeabankUtils.jumpSeabank(activity);
            }

            @Override
            public void negativeButtonClick() {

            }
        });
        activity.showConfirmDialog();
    }

    @Override
    public void showOneTimeDialog(SeabankActivity activity, OneTimeType type) {
        showOneTimeDialog(activity, "", "", type);
    }

    @Override
    public void showOneTimeDialog(SeabankActivity activity, Bundle bundle){
        String phone = bundle.getString("phone", "");
        // A missing "type" key yields null, which leads to the empty dialog above; "phone"
        // defaults to an empty string.
        OneTimeType oneTimeType = (OneTimeType) bundle.getSerializable("type");
        showOneTimeDialog(activity, phone, "", oneTimeType);
    }
}
