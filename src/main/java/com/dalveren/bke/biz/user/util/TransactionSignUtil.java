/*
 * Keeps a process-wide needSign flag and fetches a signing certificate for a user. pullCert makes
 * sure a key pair exists, then sends its public key and the locally stored certificate to
 * CommonUserBiz.getSignCer. A returned certificate is stored, while request errors clear the
 * stored one. Every path shown, early exits included, ends in exactly one call to the optional
 * Callback, so callers continue whatever the outcome.
 */
package com.dalveren.bke.biz.user.util;

import android.text.TextUtils;

import com.dalveren.bke.biz.base.security.SignCertManager;
import com.dalveren.bke.biz.base.security.SignKeyPairManager;
import com.dalveren.bke.biz.base.security.SignKeyPairWrapper;
import com.dalveren.bke.biz.user.base.net.CommonUserBiz;
import com.dalveren.bke.biz.user.base.net.param.resp.SignCerResp;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.resp.BaseRespV2Observer;

import io.reactivex.Single;

public class TransactionSignUtil {

    private static final String TAG = "TransactionSignUtil";
    /**
     * Static and unsynchronized; callers read and write it through the two accessors below.
     */
    private static boolean needSign = false;

    public static boolean needSign() {
        return needSign;
    }

    public static void setNeedSign(boolean needSign) {
        TransactionSignUtil.needSign = needSign;
    }

    public static void pullCert(String uid, String token, final Callback callback) {
        if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
            AdapterCore.getLogHandler().e(TAG, "[pullCert] invalid params ~");
            handleCallback(callback);
            return;
        }
        // An invalid key pair is regenerated rather than rejected; only a null wrapper afterwards
        // aborts the request.
        if (!SignKeyPairManager.keyPairValid(uid)) {
            AdapterCore.getLogHandler().e(TAG, "[pullCert] keyPair is inValid  ~");
            SignKeyPairManager.generateKeyPair(uid);
        }
        SignKeyPairWrapper keyPairWrapper = SignKeyPairManager.getKeyPair(uid);
        if (keyPairWrapper == null) {
            AdapterCore.getLogHandler().e(TAG, "[pullCert] keyPair is null ~ ");
            handleCallback(callback);
            return;
        }
        // The currently stored certificate for the uid is sent along as the password argument.
        String password = SignCertManager.getCert(uid);
        String publicStr = keyPairWrapper.getPublicKey();
        Single<SignCerResp> signCerRespSingle = CommonUserBiz.getSignCer(token, publicStr, password);
        if (signCerRespSingle == null) {
            AdapterCore.getLogHandler().e(TAG, "[pullCert] single is null ~ ");
            handleCallback(callback);
            return;
        }
        signCerRespSingle.subscribe(new BaseRespV2Observer<SignCerResp>() {
            @Override
            public void onSuccess(SignCerResp signCerResp) {
                // A response without a certificate keeps whatever certificate was stored before,
                // unlike the error paths.
                if (signCerResp == null || TextUtils.isEmpty(signCerResp.certificate)) {
                    AdapterCore.getLogHandler().e(TAG, "[pullCert] signCerResp is null ~");
                    handleCallback(callback);
                    return;
                }
                SignCertManager.setCert(uid, signCerResp.certificate);
                handleCallback(callback);
            }

            @Override
            public void onError(String errCode, String message) {
                AdapterCore.getLogHandler().e(TAG, "[pullCert] pull cert failed , msg is : " + message);
                // 取证书失败，清除本地证书
                SignCertManager.clearCert(uid);
                handleCallback(callback);
            }

            @Override
            public void onSpecialError(String errCode, String message) {
                AdapterCore.getLogHandler().e(TAG, "[pullCert] pull cert failed ,code is : " + errCode + ", msg is : " + message);
                SignCertManager.clearCert(uid);
                handleCallback(callback);
            }
        });
    }

    private static void handleCallback(Callback callback) {
        if (callback != null) {
            callback.onNext();
        }
    }

    public interface Callback {
        void onNext();
    }
}
