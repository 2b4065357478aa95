/*
 * Normalises, validates and masks user phone numbers and emails. dillPhoneNumWithRule strips
 * non-digits and country or trunk prefixes to leave the local number. isPhoneLegit runs that
 * first, then checks the length and, when the app's rule check is on, the leading digit. The two
 * mask methods hide all but a fixed count of characters with '*'.
 */
package com.dalveren.bke.biz.sdk.container.user.util;

import android.text.TextUtils;

import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.regex.Pattern;

public class PhoneRuleUtils {
    private static final int MASK_PHONE_DISPLAY_DIGITS = 4;
    private static final int MASK_EMAIL_DISPLAY_DIGITS = 3;
    private static final char MASK_STAR = '*';

    /**
     * dillPhoneNumWithRule tests these prefixes in a fixed order. PREFIX_X holds the leading
     * digits a cleaned number must start with under the rule check.
     */
    public interface PHONE_NUM_PREFIX {
        String PREFIX_63 = "63";
        String PREFIX_0063 = "0063";
        String PREFIX_063 = "063";
        String PREFIX_SHOPEE = "00";
        //以0开头的前缀
        String[] PREFIX_0X = {"08", "09"};
        //不以0开头的前缀
        String[] PREFIX_X = {"8", "9"};
    }

    /**
     * 根据规则对手机号重拼
     */
    public static String dillPhoneNumWithRule(String phoneNum) {
        String result;
        // Null or empty input comes back unchanged.
        if (TextUtils.isEmpty(phoneNum)) {
            result = phoneNum;
        } else if (!TextUtils.isEmpty(phoneNum) && phoneNum.startsWith(String.valueOf(MASK_STAR))
                && Pattern.matches("^[" + MASK_STAR + "0-9]+$", phoneNum)) {
            // 如果手机号包含关键字符，直接返回，不执行格式转换，注意格式转换时去掉了*
            // 目前的规则是*只用于手机号和邮箱的掩码处理
            result = phoneNum;
        } else {
            //只保留数字
            String rmNoNumChar = Pattern.compile("[^0-9]").matcher(phoneNum).replaceAll("").trim();
            //清理63
            String cleanCountry = rmNoNumChar.startsWith(PHONE_NUM_PREFIX.PREFIX_63)
                    ? rmNoNumChar.substring(2)
                    : rmNoNumChar;
            //清理063
            String cleanCountry063 = cleanCountry.startsWith(PHONE_NUM_PREFIX.PREFIX_063)
                    ? cleanCountry.substring(3)
                    : cleanCountry;
            //清理0063
            String cleanCountry0063 = cleanCountry063.startsWith(PHONE_NUM_PREFIX.PREFIX_0063)
                    ? cleanCountry063.substring(4)
                    : cleanCountry063;
            //清理前缀0，最多只能有一个“0”
            String cleanFirstZero = cleanCountry0063;
            // Only one leading zero is dropped, and only when it comes before 8 or 9. Example:
            // "+63 917-123-4567" becomes "639171234567", loses 63 to give "9171234567", and no
            // later prefix matches. "09171234567" skips the country steps and loses its 0 here,
            // ending at the same "9171234567".
            for (String prefix0X : PHONE_NUM_PREFIX.PREFIX_0X) {
                if (cleanCountry0063.startsWith(prefix0X)) {
                    cleanFirstZero = cleanCountry0063.substring(1);
                    break;
                }
            }
            //清理前缀00
            String cleanFirstSlash = cleanFirstZero.startsWith(PHONE_NUM_PREFIX.PREFIX_SHOPEE)
                    ? cleanFirstZero.substring(2)
                    : cleanFirstZero;
            result = cleanFirstSlash;
        }
        return result;
    }

    /**
     * 清理后长度需在8到13之间，开启规则校验时还需以8或9开头
     */
    public static boolean isPhoneLegit(String phone) {
        String s = PhoneRuleUtils.dillPhoneNumWithRule(phone);
        if (TextUtils.isEmpty(s)) {
            return false;
        }
        // Length is checked on the cleaned number, so "9171234567" (10 digits) passes. A masked
        // value such as "******4567" also reaches here unchanged and passes only when the rule
        // check is off, because it does not start with 8 or 9.
        if (s.length() >= 8 && s.length() <= 13) {
            if (AppProxy.getInstance().isEnablePhoneNumRuleCheck()) {
                for (String prefixX : PHONE_NUM_PREFIX.PREFIX_X) {
                    if (s.startsWith(prefixX)) {
                        return true;
                    }
                }
            } else {
                return true;
            }
        }

        return false;
    }

    /**
     * 将字符串除@之前的除前三位外其他字符替换为*，前三位不足则全部替换。不含@时原样返回
     */
    public static String maskEmail(String email) {
        if (email == null || email.length() == 0 || !email.contains("@")) {
            return email;
        }
        StringBuilder sb = new StringBuilder(email.length());
        int atIndex = email.indexOf('@');

        if (atIndex <= MASK_EMAIL_DISPLAY_DIGITS) {
            for (int i = 0; i < atIndex; i++) {
                sb.append(MASK_STAR);
            }
        } else {
            sb.append(email.substring(0, MASK_EMAIL_DISPLAY_DIGITS));
            for (int i = MASK_EMAIL_DISPLAY_DIGITS; i < atIndex; i++) {
                sb.append(MASK_STAR);
            }
        }
        sb.append(email.substring(atIndex));
        return sb.toString();
    }

    /**
     * 将字符串除最后4位外的字符替换为*，长度不超过4则原样返回。
     */
    public static String maskPhoneNumber(String phoneNumber) {
        if (phoneNumber == null || phoneNumber.length() <= MASK_PHONE_DISPLAY_DIGITS) {
            return phoneNumber;
        }
        StringBuilder sb = new StringBuilder(phoneNumber.length());
        // Example: "9171234567" (10 characters) yields six stars followed by "4567".
        for (int i = 0; i < phoneNumber.length() - MASK_PHONE_DISPLAY_DIGITS; i++) {
            sb.append(MASK_STAR);
        }
        sb.append(phoneNumber.substring(phoneNumber.length() - MASK_PHONE_DISPLAY_DIGITS));
        return sb.toString();
    }
}
