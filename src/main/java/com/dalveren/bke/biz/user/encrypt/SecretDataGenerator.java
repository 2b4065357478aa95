/*
 * Builds the encrypted secretData and ek pair that carries a password hash or a PIN block. Fresh
 * AES or 3DES keys encrypt the secret and an inner JSON wrapper, and those keys are RSA-encrypted
 * under the caller's pk1 and pk2. Each public entry point tries the native crypto routines first
 * and falls back to the Java utilities when the result is incomplete. If both fail, it raises a
 * live-log scene. Static index and key-name values are also kept here for callers to read or
 * replace.
 */
package com.dalveren.bke.biz.user.encrypt;

import android.text.TextUtils;
import android.util.Log;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.jni.utils.SdkNativeEncryptUtilsWrapper;
import com.dalveren.bke.lib.toolkit.util.AESUtils;
import com.dalveren.bke.lib.toolkit.util.DESUtils;
import com.dalveren.bke.lib.toolkit.util.GsonUtils;
import com.dalveren.bke.lib.toolkit.util.RSAUtils;

import java.security.Key;
import java.security.SecureRandom;

import org.apache.commons.codec.binary.Base64;
import org.apache.commons.codec.binary.Hex;
import org.apache.commons.codec.digest.DigestUtils;
import org.apache.commons.lang3.RandomUtils;
import org.apache.commons.lang3.StringUtils;

public class SecretDataGenerator {
    public static final String SCENE_SECRET_DATA_GENERATOR_FAILED = "secret_data_generator_failed";
    private static final String TAG = "SecretDataGenerator";
    /**
     * Both index defaults are picked once, at class load, from the app environment value; after
     * that only the setters change them.
     */
    private static String s_indexH = AdapterCore.getAppEnvHandler().getEnv() == 0 ? "5" : "3";
    private static String s_indexP = AdapterCore.getAppEnvHandler().getEnv() == 0 ? "3" : "2";
    public static final String PUBLIC_KEY_AUTHEN = "pk2";
    private static String s_authen = "pk2";

    /**
     * Encryption errors are caught inside, so a failure returns a DTO that may lack secretData or
     * ek rather than throwing; callers must check it.
     */
    public static SecretDataDTO encryptPassword2(String passwordHs256, String mobileNoWithCC, String rsaPublicKeyPk1, String rsaPublicKeyPk2) throws Exception {
        return generatePwdSecretData(mobileNoWithCC, passwordHs256, rsaPublicKeyPk1, rsaPublicKeyPk2);
    }

    public static SecretDataDTO encryptPin2(String aPan, String pinHs256, String mobileNoWithCC, String rsaPk1, String rsaPk2) throws Exception {
        String pan = aPan;
        if (TextUtils.isEmpty(aPan)) {
            // The upper bound of nextLong is exclusive, so the PAN used is always a 12-digit
            // number.
            pan = Long.toString(RandomUtils.nextLong(100000000000L, 999999999999L));
            AdapterCore.getLogHandler().i(TAG, "generate a random pan as default: " + pan);
        }
        return generatePINSecretData(mobileNoWithCC, pan, pinHs256, rsaPk1, rsaPk2);
    }

    /**
     * Null or empty inputs are only logged. A null PIN later throws at aPin.length() in the
     * six-argument overload, and that exception is caught below.
     */
    private static SecretDataDTO generatePINSecretData(String mobileNoPefixCountry, String aPan, String aPin, String rsaPublicKeyPk1, String rsaPublicKeyPk2) throws Exception {
        AdapterCore.getLogHandler().v(TAG, "generatePINSecretData");
        if (aPan == null) {
            AdapterCore.getLogHandler().w(TAG, "pan is null");
        } else if ("".equals(aPan)) {
            AdapterCore.getLogHandler().w(TAG, "pan is empty");
        }
        if (aPin == null) {
            AdapterCore.getLogHandler().w(TAG, "pin is null");
        } else if ("".equals(aPin)) {
            AdapterCore.getLogHandler().w(TAG, "pin is empty");
        }

        // If the native attempt throws, this default DTO is what invalidDto checks to decide
        // whether the Java attempt runs.
        SecretDataDTO objSecretData = new SecretDataDTO();

        try {
            objSecretData = generatePINSecretData(mobileNoPefixCountry, aPan, aPin, rsaPublicKeyPk1, rsaPublicKeyPk2, true);
        } catch (Exception nativeError) {
            AdapterCore.getLogHandler().w(TAG, "Use native to encrypt pin:" + Log.getStackTraceString(nativeError));
        }

        // The Java result replaces the native one even if it is also incomplete.
        if (invalidDto(objSecretData)) {
            AdapterCore.getLogHandler().v(TAG, "generateNewPINSecretData");
            try {
                objSecretData = generatePINSecretData(mobileNoPefixCountry, aPan, aPin, rsaPublicKeyPk1, rsaPublicKeyPk2, false);
            } catch (Exception javaError) {
                AdapterCore.getLogHandler().w(TAG, "Use java to encrypt pin:" + Log.getStackTraceString(javaError));
            }
        }

        // When both attempts fail, the scene is raised but the incomplete DTO is still returned.
        if (invalidDto(objSecretData)) {
            postLiveLog();
        }

        return objSecretData;
    }

    private static SecretDataDTO generatePwdSecretData(String mobileNoPefixCountry, String aPwd, String rsaPublicKeyPk1, String rsaPublicKeyPk2) throws Exception {
        AdapterCore.getLogHandler().v(TAG, "generatePwdSecretData");
        if (aPwd == null) {
            AdapterCore.getLogHandler().w(TAG, "pwd is null");
        } else if ("".equals(aPwd)) {
            AdapterCore.getLogHandler().w(TAG, "pwd is empty");
        }

        SecretDataDTO objSecretData = new SecretDataDTO();

        try {
            objSecretData = generatePwdSecretData(mobileNoPefixCountry, aPwd, rsaPublicKeyPk1, rsaPublicKeyPk2, true);
        } catch (Exception nativeError) {
            AdapterCore.getLogHandler().w(TAG, "Use native to encrypt pwd:" + Log.getStackTraceString(nativeError));
        }

        if (invalidDto(objSecretData)) {
            AdapterCore.getLogHandler().v(TAG, "generateNewPwdSecretData");
            try {
                objSecretData = generatePwdSecretData(mobileNoPefixCountry, aPwd, rsaPublicKeyPk1, rsaPublicKeyPk2, false);
            } catch (Exception javaError) {
                AdapterCore.getLogHandler().w(TAG, "Use java to encrypt pwd:" + Log.getStackTraceString(javaError));
            }
        }

        if (invalidDto(objSecretData)) {
            postLiveLog();
        }

        return objSecretData;
    }

    public static final String getIndexH() {
        return s_indexH;
    }

    public static final String getIndexP() {
        return s_indexP;
    }

    public static String getPublicKeyAuthen() {
        return s_authen;
    }

    /**
     * A DTO is valid only when both secretData and ek are non-empty. Since this runs after each
     * attempt, a double failure writes these error lines twice.
     */
    private static boolean invalidDto(SecretDataDTO objSecretData) {
        if (!TextUtils.isEmpty(objSecretData.getSecretData()) && !TextUtils.isEmpty(objSecretData.getEk())) {
            return false;
        } else {
            AdapterCore.getLogHandler().e(TAG, "SecretDataGenerator needAccordPost");
            AdapterCore.getLogHandler().e(TAG, "" + objSecretData.getSecretData());
            AdapterCore.getLogHandler().e(TAG, "" + objSecretData.getEk());
            return true;
        }
    }

    private static void postLiveLog() {
        AdapterCore.getLogHandler().triggeredScene(SecretDataGenerator.SCENE_SECRET_DATA_GENERATOR_FAILED);
    }

    public static void setIndexH(String indexH) {
        s_indexH = indexH;
    }

    public static void setIndexP(String indexP) {
        s_indexP = indexP;
    }

    public static void setPublicKeyAuthen(String authen) {
        s_authen = authen;
    }

    /**
     * The password's SHA-256 digest is AES-encrypted, and that AES key is RSA-encrypted with pk1.
     * Both go into a PasswordWrapper with the mobile number, and that JSON is AES-encrypted again
     * under a second key that is RSA-encrypted with pk2.
     */
    private static SecretDataDTO generatePwdSecretData(String mobileNoPefixCountry, String aPwd, String rsaPublicKeyPk1,
                                                       String rsaPublicKeyPk2, boolean useNative) throws Exception {
        Key aesKey = AESUtils.generateAESKey();
        SecureRandom random = new SecureRandom();
        // This 16-byte IV is used for both AES steps below and travels as the ek prefix.
        byte ivParameterSpec[] = new byte[16];
        random.nextBytes(ivParameterSpec);
        // sha256 hashes the string's UTF-8 bytes, so the AES input is 32 bytes whatever the
        // password length.
        byte pwdAesEncryptResult[] = useNative ? SdkNativeEncryptUtilsWrapper.aesEncrypt(DigestUtils.sha256(aPwd), aesKey.getEncoded(), ivParameterSpec) : AESUtils.encrypt(DigestUtils.sha256(aPwd), aesKey.getEncoded(), ivParameterSpec);
        byte pwdAesEncryptKey[] = aesKey.getEncoded();
        byte pwdAesEncryptKeyBase64[] = Base64.encodeBase64(useNative ? SdkNativeEncryptUtilsWrapper.rsaEncrypt(pwdAesEncryptKey,
                rsaPublicKeyPk1) : RSAUtils.encrypt(pwdAesEncryptKey, rsaPublicKeyPk1));
        String pwdAesEncryptKeyBase64Str = new String(pwdAesEncryptKeyBase64);
        // 16 IV bytes become 32 hex characters, so each ek built here starts with exactly 32
        // uppercase hex characters, followed by Base64 RSA output.
        String pwdCharArray = new String(Hex.encodeHex(ivParameterSpec));
        String aPwdCharArray = pwdCharArray.toUpperCase();
        String ekPwd = aPwdCharArray + pwdAesEncryptKeyBase64Str;
        PasswordWrapper objWrapper = new PasswordWrapper();
        // The random field carries the mobile number with its country prefix.
        objWrapper.setRandom(mobileNoPefixCountry);
        byte epwBase64[] = Base64.encodeBase64(pwdAesEncryptResult);
        objWrapper.setEpw(new String(epwBase64));
        objWrapper.setEk(ekPwd);
        Key secureDataAesKey = AESUtils.generateAESKey();
        byte secureDataJson[] = GsonUtils.toJson(objWrapper, PasswordWrapper.class).getBytes("UTF-8");
        byte secureDataAesEncryptResult[] = useNative ? SdkNativeEncryptUtilsWrapper.aesEncrypt(secureDataJson,
                secureDataAesKey.getEncoded(), ivParameterSpec) : AESUtils.encrypt(secureDataJson, secureDataAesKey.getEncoded(), ivParameterSpec);
        byte secureDataAesEncryptKey[] = secureDataAesKey.getEncoded();
        byte secureDataAesEncryptKeyEncodeBase64[] = Base64.encodeBase64(useNative ? SdkNativeEncryptUtilsWrapper.rsaEncrypt
                (secureDataAesEncryptKey, rsaPublicKeyPk2) : RSAUtils.encrypt(secureDataAesEncryptKey, rsaPublicKeyPk2));
        String rsaPk2AesEncryptKeyBase64Str = new String(secureDataAesEncryptKeyEncodeBase64);
        // The returned ek pairs the IV hex with the pk2-wrapped key, while the ek inside the JSON
        // holds the pk1-wrapped key.
        String ekSecureData = aPwdCharArray + rsaPk2AesEncryptKeyBase64Str;
        byte secureDataAesEncryptResultEncodeBase64[] = Base64.encodeBase64(secureDataAesEncryptResult);
        String secretData = new String(secureDataAesEncryptResultEncodeBase64);
        SecretDataDTO objSecretData = new SecretDataDTO();
        objSecretData.setEk(ekSecureData);
        objSecretData.setSecretData(secretData);
        return objSecretData;
    }

    private static SecretDataDTO generatePINSecretData(String mobileNo, String aPan, String aPin, String rsaPublicKeyPk1,
                                                       String rsaPublicKeyPk2, boolean useNative) throws Exception {
        // 1. 对pin进行补位操作
        String pinLenHex = StringUtils.leftPad(Integer.toString(aPin.length()), 2, '0');
        // Example: PIN 123456 gives 06123456, padded to 06123456FFFFFFFF, 8 bytes. A longer block
        // is not cut. An odd length or a non-hex character makes decodeHex throw, which the caller
        // catches.
        String pinBlock = pinLenHex + aPin;
        String pinBlockF = StringUtils.rightPad(pinBlock, 16, 'F');
        byte pinBlockHex[] = Hex.decodeHex(pinBlockF.toCharArray());
        // 2. 对pan进行补位操作
        String panF = StringUtils.leftPad(aPan, 16, '0');
        byte panHex[] = Hex.decodeHex(panF.toCharArray());
        // 3. pin和pan做XOR
        byte sourcePinBlockHex[] = new byte[8];
        // Only the first 8 bytes are used; continuing the examples, 06 12 34 56 FF FF FF FF XOR 00
        // 00 12 34 56 78 90 12 gives 06 12 26 62 A9 87 6F ED.
        for (int i = 0; i < 8; i++) {
            sourcePinBlockHex[i] = (byte) ((pinBlockHex[i] ^ panHex[i]));
        }
        Key tripleDesKey = DESUtils.get3DESKey();
        // 4. 使用3DES生成secret pin block
        byte[] secretPinBlockHexEncrypt = useNative ? SdkNativeEncryptUtilsWrapper.tripleDesEncrypt(
                sourcePinBlockHex, tripleDesKey.getEncoded()) : DESUtils.encrypt(sourcePinBlockHex, tripleDesKey.getEncoded());
        PINWrapper objWrapper = new PINWrapper();
        byte epwBase64[] = Base64.encodeBase64(secretPinBlockHexEncrypt);
        objWrapper.setEpb(new String(epwBase64));
        // 5. 使用rsa公钥加密3des秘钥
        byte desKeyBase64[] = Base64.encodeBase64(useNative ? SdkNativeEncryptUtilsWrapper.rsaEncrypt(tripleDesKey.getEncoded(),
                rsaPublicKeyPk1) : RSAUtils.encrypt(tripleDesKey.getEncoded(), rsaPublicKeyPk1));
        // Unlike the password path, this inner ek is bare Base64 RSA output with no IV prefix.
        objWrapper.setEk(new String(desKeyBase64));
        objWrapper.setPan(aPan);
        objWrapper.setRandom(mobileNo);
        // This IV serves only the outer AES layer.
        SecureRandom random = new SecureRandom();
        byte ivParameterSpec[] = new byte[16];
        random.nextBytes(ivParameterSpec);
        String pwdCharArray = new String(Hex.encodeHex(ivParameterSpec));
        String aPwdCharArray = pwdCharArray.toUpperCase();
        Key aesKey = AESUtils.generateAESKey();
        byte secureDataJson[] = GsonUtils.toJson(objWrapper, PINWrapper.class).getBytes("UTF-8");
        byte secureDataAesEncryptResultEncodeBase64[] = Base64.encodeBase64(useNative ? SdkNativeEncryptUtilsWrapper.aesEncrypt(secureDataJson,aesKey.getEncoded(), ivParameterSpec) : AESUtils.encrypt(secureDataJson,
                aesKey.getEncoded(), ivParameterSpec));
        String secretData = new String(secureDataAesEncryptResultEncodeBase64);
        byte secureDataAesEncryptKey[] = aesKey.getEncoded();
        byte secureDataAesEncryptKeyEncodeBase64[] = Base64.encodeBase64(useNative ? SdkNativeEncryptUtilsWrapper.rsaEncrypt(secureDataAesEncryptKey, rsaPublicKeyPk2) :
                RSAUtils.encrypt(secureDataAesEncryptKey, rsaPublicKeyPk2));
        String rsaPk2AesEncryptKeyBase64Str = new String(secureDataAesEncryptKeyEncodeBase64);

        // As in the password path, ek is 32 IV hex characters plus the Base64 pk2-wrapped AES key.
        String ekSecureData = aPwdCharArray + rsaPk2AesEncryptKeyBase64Str;
        SecretDataDTO objSecretData = new SecretDataDTO();

        objSecretData.setEk(ekSecureData);

        objSecretData.setSecretData(secretData);
        return objSecretData;
    }
}
