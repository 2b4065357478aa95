/*
 * Receives SHPSSDK events for InitSecurityTask and turns them into logs, SecurityHelper state and
 * RiskDataManager updates. A risk token failure marks the SDK as initialised in SecurityHelper and
 * notifies its listeners. It then posts a SecurityTaskRunnable, which calls triggerDeviceDataFetch
 * and on to SecurityHelper.fetchDeviceDataFromSPSSDK. Poll results either log flagged risk types
 * or store the map entries keyed 100 and 101.
 */
package com.dalveren.bke.biz.sdk.task;

import com.dalveren.bke.biz.sdk.container.user.risk.RiskDataManager;
import com.dalveren.bke.biz.sdk.security.SecurityHelper;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.toolkit.executor.ThreadManager;
import com.dalveren.shpssdkbank.SPSExtCallbackAdapter;
import com.dalveren.shpssdkbank.SPSExtType;
import com.dalveren.shpssdkbank.SPSType;

import java.util.Map;

class SpsCallback extends SPSExtCallbackAdapter {
        /**
         * Task that built this callback, set once in the constructor.
         */
        final InitSecurityTask owner;

        public SpsCallback(InitSecurityTask initSecurityTask) {
            owner = initSecurityTask;
        }

        /**
         * Triggers the device data fetch process.
         */
        public static void triggerDeviceDataFetch() {
            // Invokes the helper method to initiate the data fetch
            fetchDeviceData();
        }

        /**
         * Initiates the fetch of device data from the SPSSDK.
         * This private static method delegates the actual data fetch to the [SecurityHelper] instance.
         */
        private static void fetchDeviceData() {
            // Calls the method on SecurityHelper to fetch data from the SPSSDK
            SecurityHelper.getInstance().fetchDeviceDataFromSPSSDK();
        }

        /**
         * Only logs; a failed start leaves SecurityHelper's state unchanged.
         */
        @Override
        public void isReady(boolean isSuccess) {
            SLog.d(InitSecurityTask.TAG, "SPSSDK isReady: " + isSuccess);
            if (!isSuccess) {
                SLog.e(InitSecurityTask.TAG, "report sps sdk int failed");
            }
        }

        @Override
        public void onGetRiskTokenFail(int risktokenType, String errMsg) {
            SLog.d(InitSecurityTask.TAG, "onGetRiskTokenFail callback called");
            // The initialised flag is set before the notification, so listeners woken by it
            // already see true. The device data fetch then runs on a light thread rather than
            // inside this callback.
            SecurityHelper.getInstance().setShpsSdkInitialized(true);
            SecurityHelper.getInstance().notifyAllSPSHSDKInit(risktokenType, errMsg);
            ThreadManager.runOnLightThread(new SecurityTaskRunnable());
        }

        @Override
        public void onGetRiskTokenSuccess(String token) {
            SLog.d(InitSecurityTask.TAG, "onGetRiskTokenSuccess callback called");
        }

        @Override
        public void onVerifyCertificationFail(String message) {
            SLog.d(InitSecurityTask.TAG, "onVerifyCertificationFail callback called");
        }

        @Override
        public void pollResult(SPSType spsType) {
            // Each of the five listed risk types is logged at error level and then falls through
            // to default's break; every other type is ignored.
            switch (spsType) {
                case ROOT:
                case EMULATOR:
                case DEBUG:
                case HOOK:
                case INSTALL_RISK_APP:
                    SLog.e(InitSecurityTask.TAG, "riskResult:" + spsType);
                default:
                    break;
            }
        }

        @Override
        public void spsLog(int level, String content) {
            // Levels 2 to 6 match Android's Log priorities from VERBOSE to ERROR; any other value,
            // such as 7, is logged as a warning.
            switch (level) {
                case 2:
                    SLog.v("SHPSSDK", content);
                    break;
                case 3:
                    SLog.d("SHPSSDK", content);
                    break;
                case 4:
                    SLog.i("SHPSSDK", content);
                    break;
                case 5:
                    SLog.w("SHPSSDK", content);
                    break;
                case 6:
                    SLog.e("SHPSSDK", content);
                    break;
                default:
                    SLog.w("SHPSSDK", content);

            }
        }

        @Override
        public void pollResult(Map<Integer, SPSExtType> result) {
            // A null map is skipped. A missing key passes null to updateData for that id.
            if (result != null) {
                SLog.e(InitSecurityTask.TAG, "pollResult: has result");
                RiskDataManager.getInstance().updateData(100, result.get(100));
                RiskDataManager.getInstance().updateData(101, result.get(101));
            }
        }
    }
