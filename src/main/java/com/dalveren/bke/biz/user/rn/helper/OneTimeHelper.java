/*
 * A lazily created singleton for one-time password and PIN handling. It builds a Bundle from
 * server flags and caches a BaseInfoResp only when that response flags a one-time credential. It
 * forwards dialog requests to an IOneTimeInterface, which must first be registered via
 * setOneTimeImpl, or else every showOneTimeDialog call does nothing. canSetCache gates all cache
 * writes.
 */
package com.dalveren.bke.biz.user.rn.helper;

import android.os.Bundle;

import com.dalveren.bke.biz.base.SeabankActivity;
import com.dalveren.bke.biz.user.base.net.param.resp.BaseInfoResp;
import com.dalveren.bke.biz.user.constant.OneTimeType;
import com.dalveren.bke.lib.abstractcore.AdapterCore;

public class OneTimeHelper {
    private static final String TAG = "OneTimeHelper";
    private static volatile OneTimeHelper sInstance;
    private BaseInfoResp cache;
    /**
     * Starts true. When false, setOneTimeRespCache ignores every call, including null, so the
     * cache cannot be cleared that way.
     */
    private boolean canSetCache = true;

    private IOneTimeInterface oneTimeImpl;

    public static OneTimeHelper get() {
        if (sInstance == null) {
            synchronized (OneTimeHelper.class) {
                if (sInstance == null) {
                    sInstance = new OneTimeHelper();
                }
            }
        }
        return sInstance;
    }

    public Bundle oneTimeHandle(int otPwd, int otPin, String phone) {
        Bundle bundle = new Bundle();
        bundle.putString("phone", phone);
        // Password wins over PIN: otPwd=1 with otPin=1 gives ONETIMEPASSWORD. If neither flag is
        // 1, no "type" is set and the Bundle holds only "phone".
        if (otPwd == 1) {
            bundle.putSerializable("type", OneTimeType.ONETIMEPASSWORD);
        } else if (otPin == 1) {
            bundle.putSerializable("type", OneTimeType.ONETIMEPIN);
        }
        return bundle;
    }


    public void setOneTimeRespCache(BaseInfoResp cache) {
        AdapterCore.getLogHandler().d(TAG, "setOneTimeRespCache:" + canSetCache);
        if (canSetCache) {
            // a null value clears the cache; otherwise only one-time password/pin responses are kept
            if (cache == null || cache.otPwd == 1 || cache.otPin == 1) {
                this.cache = cache;
            }
        }
    }


    public void showOneTimeDialog(SeabankActivity activity, OneTimeType type) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, type);
        }
    }

    public void showOneTimeDialog(SeabankActivity activity, Bundle oneTimeBundle) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, oneTimeBundle);
        }
    }

    public void showOneTimeDialog(SeabankActivity activity, String phone, String verifyKey,OneTimeType type) {
        if (oneTimeImpl != null) {
            oneTimeImpl.showOneTimeDialog(activity, phone, verifyKey,type);
        }
    }
    public boolean getCanSetCache() {
        return this.canSetCache;
    }

    /**
     * Null before any accepted write or after a null write.
     */
    public BaseInfoResp getOneTimeRespCache() {
        return cache;
    }

    public void setCanSetCache(boolean canSetCache) {
        this.canSetCache = canSetCache;
    }

    public void setOneTimeImpl(IOneTimeInterface oneTimeImpl) {
        this.oneTimeImpl = oneTimeImpl;
    }

    /**
     * Implemented elsewhere and registered with setOneTimeImpl; each overload mirrors one public
     * showOneTimeDialog method above.
     */
    public interface IOneTimeInterface {
        void showOneTimeDialog(SeabankActivity activity, Bundle oneTimeBundle);

        void showOneTimeDialog(SeabankActivity activity, OneTimeType type);


        void showOneTimeDialog(SeabankActivity activity, String phone, String verifyKey, OneTimeType type);
    }


}
