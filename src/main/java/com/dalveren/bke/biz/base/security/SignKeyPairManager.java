/*
 * Keeps one RSA key pair per uid, encrypted through KeyStoreUtils in the default MMKV under
 * "sign_keypair_" plus the getMD5 digest of the uid, and caches the last uid and pair in memory.
 * generateKeyPair builds and stores a 2048-bit pair, clearKeyPair stores null, getKeyPair serves
 * the cache or loads, decrypts, parses and caches, and keyPairValid adds a 364-day age check on
 * TrueTimeControl time. The cache is written through synchronized setCurrentParams and checked
 * through synchronized verifyCurrentParams.
 */
package com.dalveren.bke.biz.base.security;

import android.text.TextUtils;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.storage.StorageManager;
import com.dalveren.bke.lib.toolkit.truetime.TrueTimeControl;
import com.dalveren.bke.lib.toolkit.util.EncryptUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.KeyStoreUtils;
import com.dalveren.bke.lib.toolkit.util.RSAUtils;

import java.util.Map;

public class SignKeyPairManager {
  private static final String TAG = "SignKeyPairManager";
  private static final String SP_SIGN_KEYPAIR_PREFIX = "sign_keypair_";

  // 364 days
  private static final long VALID_PERIOD = 31449600000L;
  /**
   * Looked up once from SPIManager at class load; it may be null, so each use checks it before
   * reporting a failure.
   */
  private static final ISignInterface sSignInterface;

  static {
    sSignInterface = SPIManager.get().getService(ISignInterface.class);
  }

  /**
   * Single-entry cache: a hit needs sCurrentUid equal to the asked uid and a non-null
   * sCurrentKeyPair, so a cached null falls back to storage.
   */
  private static String sCurrentUid = "";
  private static SignKeyPairWrapper sCurrentKeyPair = null;

  private SignKeyPairManager() {
  }

  public static void clearKeyPair(String uid) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "[clearKeyPair] invalid uid");
      return;
    }
    String sha256EncryptUid = EncryptUtils.getMD5(uid);
    if (TextUtils.isEmpty(sha256EncryptUid)) {
      AdapterCore.getLogHandler().e(TAG, "[clearKeyPair] sha256EncryptUid failed ~");
      return;
    }
    // Writes the encryption of an empty string for this uid and caches null, so the next
    // getKeyPair goes to storage.
    setKeyPair(uid, null);
  }

  public static void generateKeyPair(String uid) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "check key pair is valid or not, uid is empty");
    }
    AdapterCore.getLogHandler().d(TAG, "generateKeyPair");
    SignKeyPairWrapper keyPair = null;
    try {
      final Map<String, String> keyMap = RSAUtils.initKey(2048);
      String publicKey = keyMap.get("RSAPublicKey");
      String privateKey = keyMap.get("RSAPrivateKey");
      keyPair = new SignKeyPairWrapper(publicKey, privateKey,
              TrueTimeControl.currentTimeMillis());
    } catch (Exception e) {
      // On failure keyPair stays null and the store step below still runs, replacing any stored
      // pair for this uid with an encrypted empty string.
      AdapterCore.getLogHandler().e(TAG, "generate key pair failed ", e);
      if (sSignInterface != null) {
        sSignInterface.handlerGenerateKeyFailed(e);
      }
    }
    String sha256EncryptUid = EncryptUtils.getMD5(uid);
    if (TextUtils.isEmpty(sha256EncryptUid)) {
      AdapterCore.getLogHandler().e(TAG, "[generateKeyPair] sha256EncryptUid failed ~");
    }
    setKeyPair(uid, keyPair);
  }

  public static SignKeyPairWrapper getKeyPair(String uid) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "[getKeyPair] uid is null ~");
      return null;
    }

    synchronized (SignKeyPairManager.class) {
      // A cache hit returns without touching storage; the check holds the same class monitor that
      // setCurrentParams takes.
      if (verifyCurrentParams(uid)) {
        return sCurrentKeyPair;
      }
    }
    String sha256EncryptUid = EncryptUtils.getMD5(uid);
    String jsonKeyPair = StorageManager.getInstance().getDefaultMMKV()
            .getString(SP_SIGN_KEYPAIR_PREFIX + sha256EncryptUid, "");

    if (TextUtils.isEmpty(jsonKeyPair)) {
      AdapterCore.getLogHandler().e(TAG, "[getKeyPair] jsonKeyPair is null ~");
      return null;
    }
    SignKeyPairWrapper signKeyPairWrapper = GsonUtils.fromJson(
            KeyStoreUtils.getInstance().decryptData(jsonKeyPair), SignKeyPairWrapper.class
    );
    setCurrentParams(uid, signKeyPairWrapper);
    return signKeyPairWrapper;
  }

  public static boolean keyPairValid(String uid) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "check key pair is valid or not, uid is empty");
      return false;
    }

    String sha256EncryptUid = EncryptUtils.getMD5(uid);
    if (TextUtils.isEmpty(sha256EncryptUid)) {
      AdapterCore.getLogHandler().e(TAG, "[keyPairValid] sha256EncryptUid failed ~");
      return false;
    }

    SignKeyPairWrapper keyPair = getKeyPair(uid);
    return keyPair != null && !expired(keyPair);
  }

  private static boolean expired(SignKeyPairWrapper keyPair) {
    // A pair stamped at T is still valid at T + 31449600000 ms, exactly 364 days, and expires one
    // millisecond later, since the test is strictly greater.
    return TrueTimeControl.currentTimeMillis() - keyPair.getTimeStamp()
            > VALID_PERIOD;
  }

  private static synchronized void setCurrentParams(String uid, SignKeyPairWrapper keyPair) {
    sCurrentUid = uid;
    sCurrentKeyPair = keyPair;
  }

  private static void setKeyPair(String uid, SignKeyPairWrapper keyPair) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "[setKeyPair] invalid uid");
      return;
    }

    // Skips the encrypted write when the same uid is cached with a pair equal to the new one; a
    // null pair never takes this path.
    if (verifyCurrentParams(uid)
            && keyPair != null
            && keyPair.equals(sCurrentKeyPair)) {

      AdapterCore.getLogHandler().d(TAG, "[setKeyPair] skip multi set ~");
      return;
    }

    String sha256EncryptUid = EncryptUtils.getMD5(uid);
    if (TextUtils.isEmpty(sha256EncryptUid)) {
      AdapterCore.getLogHandler().e(TAG, "[setKeyPair] sha256EncryptUid failed ~");
      return;
    }
    try {
      // A null pair is stored as the encryption of an empty string rather than by removing the
      // key.
      String jsonKeyPair = keyPair == null ?
              "" :
              GsonUtils.toJson(keyPair);
      StorageManager.getInstance()
              .getDefaultMMKV()
              .putString(SP_SIGN_KEYPAIR_PREFIX + sha256EncryptUid,
                      KeyStoreUtils.getInstance().encryptData(jsonKeyPair));
      // The cache changes only after putString returns, so a failed write leaves the previous uid
      // and pair cached.
      setCurrentParams(uid, keyPair);
    } catch (Exception e) {
      AdapterCore.getLogHandler().e(TAG, "[setKeyPair] setKeyPair failed");
      if (sSignInterface != null) {
        sSignInterface.sentryActiveReport(e);
      }
    }
  }

  private static synchronized boolean verifyCurrentParams(String uid) {
    if (TextUtils.isEmpty(uid)) {
      AdapterCore.getLogHandler().e(TAG, "[verifyCurrentParams] uid is null ~");
      return false;
    }
    return uid.equals(sCurrentUid) && sCurrentKeyPair != null;
  }
}
