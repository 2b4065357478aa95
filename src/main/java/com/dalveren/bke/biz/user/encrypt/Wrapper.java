/*
 * Stores a random string; validate matches a candidate by value, treating two nulls as equal and a
 * single null as a mismatch.
 */
package com.dalveren.bke.biz.user.encrypt;

public class Wrapper {
    private String random;

    public boolean validate(String randomStr) {
        boolean flag = this.random == randomStr;
        return flag || (this.random != null && null != randomStr && this.random.equals(randomStr));
    }

    public String getRandom() {
        return random;
    }

    public void setRandom(String random) {
        this.random = random;
    }
}
