/*
 * Stand-in for com.dalveren.bke.lib.jni.SecurityMainBoardWrapper, the Java face of the bank
 * SDK's native security checks (a .so that a JVM can't load). sdbcheckPIN does the weak-PIN check
 * in Java: 1 for a weak PIN, 0 for one that may be used. sdbcheckPassword does the password rules in
 * Java and answers a bit mask, 0 for a password that may be set. Only the members that the project's
 * built code calls are here.
 */
package com.dalveren.bke.lib.jni;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

public final class SecurityMainBoardWrapper {
    public static final int PIN_OK = 0;
    public static final int PIN_WEAK = 1;

    private SecurityMainBoardWrapper() {
    }

    /**
     * Weak: not all digits, one digit repeated, a run up or down (123456, 654321), a part of the
     * phone number, or the birthday's day, month and year (two-digit year) in any order.
     */
    public static int sdbcheckPIN(String phone, String birthday, String pin) {
        if (pin == null || pin.isEmpty() || !pin.chars().allMatch(Character::isDigit)) {
            return PIN_WEAK;
        }
        boolean same = true;
        boolean up = true;
        boolean down = true;
        for (int i = 1; i < pin.length(); i++) {
            int step = pin.charAt(i) - pin.charAt(i - 1);
            same &= step == 0;
            up &= step == 1;
            down &= step == -1;
        }
        if (pin.length() > 1 && (same || up || down)) {
            return PIN_WEAK;
        }
        String phoneDigits = phone == null ? "" : phone.replaceAll("\\D", "");
        if (phoneDigits.contains(pin)) {
            return PIN_WEAK;
        }
        for (String form : birthdayForms(birthday)) {
            if (form.equals(pin)) {
                return PIN_WEAK;
            }
        }
        return PIN_OK;
    }

    /** Password rule bits: letters and digits, not weak, 8 to 20 characters. */
    public static final int PWD_CONTENT = 0x1;
    public static final int PWD_WEAK = 0x2;
    public static final int PWD_LENGTH = 0x4;

    /**
     * PWD_LENGTH outside 8..20 characters; PWD_CONTENT without both a letter and a digit or with a
     * character that is not printable ASCII; PWD_WEAK when it holds the phone number (less the
     * country code cyCode) or four same or consecutive characters in a row (aaaa, 1234, dcba).
     */
    public static int sdbcheckPassword(String phone, String cyCode, String pwd) {
        String p = pwd == null ? "" : pwd;
        int result = 0;
        if (p.length() < 8 || p.length() > 20) {
            result |= PWD_LENGTH;
        }
        boolean letter = false;
        boolean digit = false;
        boolean other = false;
        for (char c : p.toCharArray()) {
            letter |= (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
            digit |= c >= '0' && c <= '9';
            other |= c < 0x21 || c > 0x7e;
        }
        if (!letter || !digit || other) {
            result |= PWD_CONTENT;
        }
        String national = phone == null ? "" : phone.replaceAll("\\D", "");
        String code = cyCode == null ? "" : cyCode.replaceAll("\\D", "");
        if (!code.isEmpty() && national.startsWith(code)) {
            national = national.substring(code.length());
        }
        national = national.replaceFirst("^0+", "");
        boolean weak = national.length() >= 6 && p.replaceAll("\\D", "").contains(national);
        for (int i = 3; i < p.length() && !weak; i++) {
            int a = p.charAt(i - 2) - p.charAt(i - 3);
            int b = p.charAt(i - 1) - p.charAt(i - 2);
            int c = p.charAt(i) - p.charAt(i - 1);
            weak = a == b && b == c && Math.abs(a) <= 1;
        }
        if (weak) {
            result |= PWD_WEAK;
        }
        return result;
    }

    /** ddMMyy in its six orders, from a birthday whose digits read yyyyMMdd or ddMMyyyy. */
    private static List<String> birthdayForms(String birthday) {
        List<String> forms = new ArrayList<>();
        String digits = birthday == null ? "" : birthday.replaceAll("\\D", "");
        if (digits.length() != 8) {
            return forms;
        }
        String yy;
        String mm;
        String dd;
        if (digits.startsWith("19") || digits.startsWith("20")) {
            yy = digits.substring(2, 4);
            mm = digits.substring(4, 6);
            dd = digits.substring(6, 8);
        } else {
            dd = digits.substring(0, 2);
            mm = digits.substring(2, 4);
            yy = digits.substring(6, 8);
        }
        String[] parts = {dd, mm, yy};
        for (int a = 0; a < 3; a++) {
            for (int b = 0; b < 3; b++) {
                for (int c = 0; c < 3; c++) {
                    if (a != b && b != c && a != c) {
                        forms.add(parts[a] + parts[b] + parts[c]);
                    }
                }
            }
        }
        return forms;
    }

    /** The hash of a user id that the tracker reports: the first 8 bytes of its SHA-256, positive. */
    public static long getUidHashCode(String uid) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-256").digest(uid.getBytes(StandardCharsets.UTF_8));
            long code = 0;
            for (int i = 0; i < 8; i++) {
                code = (code << 8) | (digest[i] & 0xff);
            }
            return code & Long.MAX_VALUE;
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
