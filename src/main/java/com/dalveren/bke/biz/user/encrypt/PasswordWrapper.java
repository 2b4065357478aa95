package com.dalveren.bke.biz.user.encrypt;

/** The inner JSON of an encrypted password: the encrypted password (epw) and its key (ek). */
public class PasswordWrapper extends Wrapper {
    private String epw;
    private String ek;

    public void setEpw(String epw) {
        this.epw = epw;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }
}
