/*
 * Masks personal data for logs in two ways. LogMasker objects rewrite a whole value: every
 * character, a phone number's middle, or an email's local part. Regex passes find phone and email
 * fields inside a larger body and swap the hidden part for a fixed "***". The mask overloads
 * choose a masker, and the maskBody overloads choose which regex passes run.
 */
package com.dalveren.bke.lib.log.logmusk;

import com.dalveren.bke.lib.log.SLog;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class LogMaskUtil {

    private static final String TAG = "LogMaskUtil";

    // 手机号正则匹配
    private static final Pattern PHONE_SIMPLE_PATTERN = Pattern.compile("(?<=phone\\s?[:=]\\s?\\+?[\\d]{2})\\d*(?=\\d{3})", Pattern.CASE_INSENSITIVE);
    // json格式的手机号正则匹配
    private static final Pattern PHONE_JSON_PATTERN = Pattern.compile("(?<=\"phone\"\\s?[:=]\\s?\"\\+?[\\d]{2})\\d*(?=\\d{3}\")", Pattern.CASE_INSENSITIVE);
    // json格式的邮箱匹配
    private static final Pattern EMAIL_JSON_PATTERN = Pattern.compile("(?<=\"email\"\\s?[:]\\s?\"[A-Z0-9._%+-]{2})[A-Z0-9._%+-]*(?=@[A-Z0-9.-]+\\.[A-Z]{2,6}\")", Pattern.CASE_INSENSITIVE);
    /**
     * Fixed replacement, so masked text does not reveal how many characters were hidden.
     */
    private static final String EMAIL_REPLACE = "***";
    private static final String PHONE_REPLACE = "***";

    /**
     * 默认的 mask method
     */
    private static final LogMasker DEFAULT_MASKER = new DefaultLogMasker();
    /**
     * Phone masking keeps this many leading and MASK_PHONE_SUFFIX_LENGTH trailing characters, so
     * values of five or fewer characters are left whole.
     */
    private static final int MASK_PHONE_PREFIX_LENGTH = 2;
    private static final int MASK_PHONE_SUFFIX_LENGTH = 3;
    private static final LogMasker DEFAULT_PHONE_MASKER = new DefaultPhoneMasker();

    private static final int MASK_EMAIL_PREFIX_LENGTH = 2;
    private static final LogMasker DEFAULT_EMAIL_MASKER = new DefaultEmailMasker();
    /**
     * 手机号最小长度：
     * 1，需要展示前两位和后三位；
     * 2，需要***展示中间若干位；
     */
    private static final int MIN_MASK_PHONE_LENGTH = MASK_PHONE_PREFIX_LENGTH + MASK_PHONE_SUFFIX_LENGTH;

    private static final String STAR = "*";

    /**
     * log mask
     *
     * @param srcStr 需要被替换的原字符串（为null或空时返回空字符串）
     * @return 已经替换后的字符串
     */
    public static String mask(String srcStr) {
        // Uses DefaultLogMasker, so the whole value becomes stars, e.g. "secret" becomes "******";
        // null or empty input gives "".
        return DEFAULT_MASKER.mask(srcStr);
    }

    public static String mask(String srcStr, LogMasker masker) {
        // A null masker returns srcStr untouched, including null.
        if (masker == null) {
            return srcStr;
        }
        return masker.mask(srcStr);
    }


    public static String mask(String srcStr, LogMaskRule maskRule) {
        // Any rule other than PHONE or EMAIL falls back to full starring; a null rule throws
        // NullPointerException from the switch.
        switch (maskRule) {
            case PHONE:
                return DEFAULT_PHONE_MASKER.mask(srcStr);
            case EMAIL:
                return DEFAULT_EMAIL_MASKER.mask(srcStr);
            default:
                return DEFAULT_MASKER.mask(srcStr);
        }
    }

    /**
     * 默认的掩码方法，将每一个字符串用*号替换，适用于密码等
     */
    public static class DefaultLogMasker implements LogMasker {

        @Override
        public String mask(String raw) {
            if (raw == null || raw.length() == 0) {
                return "";
            }
            int length = raw.length();
            StringBuilder builder = new StringBuilder(length);
            for (int i = 0; i < length; ++i) {
                builder.append(STAR);
            }
            return builder.toString();
        }
    }

    /**
     * 手机号脱敏方法
     * 隐藏手机号的中间位数字脱敏处理：前{MASK_PHONE_PREFIX_LENGTH}位, 后{MASK_PHONE_SUFFIX_LENGTH}位
     */
    public static class DefaultPhoneMasker implements LogMasker {

        @Override
        public String mask(String raw) {
            if (raw == null || raw.length() == 0) {
                return "";
            }

            int length = raw.length();
            //不需要脱敏
            if (length <= MIN_MASK_PHONE_LENGTH) {
                return raw;
            }

            // Example: "6281234567890" (13 chars) keeps "62", adds 13-5=8 stars, then appends
            // "890", giving "62********890".
            StringBuilder builder = new StringBuilder(raw.substring(0, MASK_PHONE_PREFIX_LENGTH));

            int maskLength = length - (MASK_PHONE_PREFIX_LENGTH + MASK_PHONE_SUFFIX_LENGTH);
            for (int i = 0; i < maskLength; i++) {
                builder.append(STAR);
            }

            // The index 2+maskLength equals length-3, so this appends exactly the last three
            // characters.
            builder.append(raw.substring(MASK_PHONE_PREFIX_LENGTH + maskLength));

            return builder.toString();
        }
    }

    /**
     * 邮箱地址脱敏方法
     * 保留邮箱前缀的前{MASK_EMAIL_PREFIX_LENGTH}位，其余用*替换
     */
    public static class DefaultEmailMasker implements LogMasker {

        @Override
        public String mask(String raw) {
            if (raw == null || raw.length() == 0) {
                return "";
            }

            //邮箱域名的位置
            int AtIndex = raw.indexOf("@");
            // Only the first @ counts; text without one is returned as is.
            if (AtIndex < 0) {
                return raw;
            }

            StringBuilder builder = new StringBuilder();
            if (AtIndex <= MASK_EMAIL_PREFIX_LENGTH) {
                for (int i = 0; i < AtIndex; i++) {
                    builder.append(STAR);
                }
            } else {
                builder.append(raw.substring(0, MASK_EMAIL_PREFIX_LENGTH));
                for (int i = MASK_EMAIL_PREFIX_LENGTH; i < AtIndex; i++) {
                    builder.append(STAR);
                }
            }
            builder.append(raw.substring(AtIndex));
            return builder.toString();
        }
    }

    /**
     * 日志脱敏方法
     */
    public static String maskBody(String srcStr) {
        // Times the DEFAULT pass and logs the elapsed milliseconds through SLog.d, so each call
        // may emit an extra debug line.
        long startTime = System.currentTimeMillis();
        String target = maskBody(srcStr, LogMaskRule.DEFAULT);
        long diff = System.currentTimeMillis() - startTime;
        SLog.d(TAG, "mask time is " + diff);
        return target;
    }

    public static String maskBody(String srcStr, LogMaskRule maskRule) {
        // srcStr must not be null, because Pattern.matcher rejects null with NullPointerException.
        switch (maskRule) {
            case PHONE:
                {
                    // Unquoted form: after "phone", an optional space, : or =, an optional +, and
                    // two kept digits, the greedy middle run is replaced while its last three
                    // digits stay. For example, "phone=+6281234567890" becomes "phone=+62***890".
                    final Matcher simpleMatcher = PHONE_SIMPLE_PATTERN.matcher(srcStr);
                    String TMP = simpleMatcher.replaceAll(PHONE_REPLACE);
                    // The quoted JSON form needs its own pattern, since a quote right after the
                    // key stops the unquoted one. Here the three kept digits must also be followed
                    // by the closing quote.
                    return PHONE_JSON_PATTERN.matcher(TMP).replaceAll(PHONE_REPLACE);
                }
            case EMAIL:
                return EMAIL_JSON_PATTERN.matcher(srcStr).replaceAll(EMAIL_REPLACE);
            default:
                {
                    // DEFAULT and any other rule run both phone passes and then the email pass.
                    final Matcher simpleMatcher = PHONE_SIMPLE_PATTERN.matcher(srcStr);
                    String TP = simpleMatcher.replaceAll(PHONE_REPLACE);
                    String TMP = PHONE_JSON_PATTERN.matcher(TP).replaceAll(PHONE_REPLACE);
                    return EMAIL_JSON_PATTERN.matcher(TMP).replaceAll(EMAIL_REPLACE);
                }
        }
    }
}
