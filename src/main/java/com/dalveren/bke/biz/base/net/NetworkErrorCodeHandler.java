/*
 * Implements IErrorCodeHandler by looking up an incoming error code, as a string, in a fixed list
 * built once in the constructor. On a match the code is logged and errorMsg is shown as a failure
 * toast. The method then returns true to report the code as handled, while any other code returns
 * false. getName supplies this handler's fixed identifier.
 */
package com.dalveren.bke.biz.base.net;

import androidx.annotation.NonNull;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.commonui.toast.ToastData;
import com.dalveren.bke.lib.commonui.util.ToastUtils;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.net.interfaces.IErrorCodeHandler;

import java.util.ArrayList;

public class NetworkErrorCodeHandler implements IErrorCodeHandler {
    private static final String TAG = "NetworkErrorCodeHandler";
    /**
     * Codes are kept as strings because handleErrorCode compares them with String.equals. For
     * example, String.valueOf(403) gives "403", which matches "403" but not "0403" or " 403".
     */
    private final ArrayList<String> errorCodeList;

    public NetworkErrorCodeHandler() {
        errorCodeList = new ArrayList<>();
        initErrorCodeList();
    }

    /**
     * 初始化需要拦截的错误码
     */
    private void initErrorCodeList() {
        errorCodeList.add(String.valueOf(-1));
        errorCodeList.add(String.valueOf(403));
        errorCodeList.add(String.valueOf(404));
        errorCodeList.add(String.valueOf(405));
        errorCodeList.add(String.valueOf(408));
        errorCodeList.add(String.valueOf(429));
        errorCodeList.add(String.valueOf(500));
        errorCodeList.add(String.valueOf(502));
        errorCodeList.add(String.valueOf(503));
        errorCodeList.add(String.valueOf(504));
        errorCodeList.add("-1001");
        errorCodeList.add("-1003");
        errorCodeList.add("-1009");
        errorCodeList.add("-1100");
        errorCodeList.add("-1101");
        errorCodeList.add("-1102");
        errorCodeList.add("-1103");
        errorCodeList.add("-1104");
        errorCodeList.add("-1105");
        errorCodeList.add("-1106");
        errorCodeList.add("-1107");
        errorCodeList.add("-1201");
        errorCodeList.add("-1200");
        errorCodeList.add("-1202");
        errorCodeList.add("-1300");
        errorCodeList.add("-1301");
        errorCodeList.add("-1302");
    }

    @Override
    public boolean handleErrorCode(String errorCode, String errorMsg, IBizDataProvider bizDataProvider) {
        // This is a linear search of the list. A null errorCode yields false because no null was
        // added, so nothing is logged or shown.
        boolean intercept = errorCodeList.contains(errorCode);
        if (intercept) {
            AdapterCore.getLogHandler().d(TAG, "handleErrorCode : " + errorCode);
            // The toast shows errorMsg exactly as passed, together with the fixed type string
            // "failure".
            ToastUtils.showToast(new ToastData(errorMsg, "failure"));
            return true;
        }
        return false;
    }

    @Override
    @NonNull
    public String getName() {
        return "NetworkErrorCode";
    }
}
