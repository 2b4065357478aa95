/*
 * Produces six-digit TOTP codes from a soft-token seed at the current true time. The seed is
 * looked up first in the user handler's copy, then from the SPI-registered ISofttokenViewModel,
 * and a value found there is copied back to the handler. The remaining methods delegate seed,
 * seed-key and phone-to-uid storage to that same service, and setSofttokenSeed writes both stores
 * so later lookups agree.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.biz.user.viewmodel.softtoken.ISofttokenViewModel;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.TotpUtils;

public class SoftTokenUtil {
    private static final String TAG = "SoftTokenUtil";

    public static String getSofttoken(String uid) {
        return getSofttoken(uid, false);
    }

    /** The version-2 token (sha256 true) is the HMAC-SHA256 TOTP, as softToken2 beside softToken. */
    public static String getSofttoken(String uid, boolean sha256) {
        // An empty uid returns null, unlike the other failure paths, which return an empty string.
        if (TextUtils.isEmpty(uid)) {
            return null;
        }
        String softtoken = "";
        String seed = "";
        long time = TrueTimeControl.currentTimeMillis();
        try {
            seed = getSofttokenSeed(uid);
            if (!TextUtils.isEmpty(seed)) {
                // "6" is the digit count passed to the generator. The time step comes from
                // TotpUtils.getTime applied to the TrueTimeControl clock rather than the device
                // clock.
                softtoken = sha256 ? TotpUtils.generateTOTP256(seed, TotpUtils.getTime(time), "6")
                        : TotpUtils.generateTOTP(seed, TotpUtils.getTime(time), "6");
                if (TextUtils.isEmpty(softtoken)) {
                    // An empty result from the generator with a valid seed posts an event; a
                    // missing seed yields an empty string without any event.
                    AdapterCore.getEventHandler().postSoftTokenEmptyEvent();
                }
            }
            // Only the uid and timestamp are logged, not the seed or token.
            AdapterCore.getLogHandler().d(TAG, "getSofttoken uid:" + uid + "   time:" + time);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }

        return softtoken;

    }

    public static String getSofttokenSeed(String uid) {
        // The handler copy is checked first so the service is consulted only when it is empty. A
        // non-empty service result is cached, so the next call skips the service.
        String seed = AdapterCore.getUserHandler().getSoftTokenSeed();
        if (!TextUtils.isEmpty(seed)) {
            return seed;
        } else {
            seed = SPIManager.get().getService(ISofttokenViewModel.class).getSofttokenSeed(uid);
            if (!TextUtils.isEmpty(seed)) {
                AdapterCore.getUserHandler().setSoftTokenSeed(seed);
            }
        }
        return seed;
    }

    /**
     * Takes an already decoded seed and skips the uid lookup entirely. It always uses the SHA-1
     * generator and returns an empty string for empty input or on exception.
     */
    public static String getSofttokenWithDecodeSeed(String decodeSeed) {
        String softtoken = "";
        long time = TrueTimeControl.currentTimeMillis();
        try {
            if (!TextUtils.isEmpty(decodeSeed)) {
                softtoken = TotpUtils.generateTOTP(decodeSeed, TotpUtils.getTime(time), "6");
                if (TextUtils.isEmpty(softtoken)) {
                    AdapterCore.getEventHandler().postSoftTokenEmptyEvent();
                }
            }
            AdapterCore.getLogHandler().d(TAG, "getSofttokenWithDecodeSeed time:" + time);
        } catch (Exception e) {
            AdapterCore.getLogHandler().e(TAG, "" + Log.getStackTraceString(e));
        }

        return softtoken;
    }

    public static void setSofttokenSeed(String uid, String seed) {
        // Updates the handler copy first, so getSofttokenSeed returns the new seed immediately,
        // then persists it through the service.
        AdapterCore.getUserHandler().setSoftTokenSeed(seed);
        SPIManager.get().getService(ISofttokenViewModel.class).setSofttokenSeed(uid, seed);
    }

    public static void bindPhoneWithUid(String uid,String phone) {
        SPIManager.get().getService(ISofttokenViewModel.class).bindPhoneWithUid(uid,phone);
    }

    public static String getDecodeSeedWithSeedKey(String seedKey) {
        return SPIManager.get().getService(ISofttokenViewModel.class).getDecodeSeedWithSeedKey(seedKey);
    }

    public static String getSofttokenSeedKey() {
        return SPIManager.get().getService(ISofttokenViewModel.class).getSofttokenSeedKey();
    }

    public static String getUidByPhone(String phone) {
        return SPIManager.get().getService(ISofttokenViewModel.class).getUidByPhone(phone);
    }

    public static boolean setSofttokenSeedKey(String seedKey) {
        return SPIManager.get().getService(ISofttokenViewModel.class).setSofttokenSeedKey(seedKey);
    }

}
