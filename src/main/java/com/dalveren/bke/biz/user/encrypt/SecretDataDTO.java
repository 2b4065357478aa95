package com.dalveren.bke.biz.user.encrypt;

/** An encrypted password or PIN as the bank takes it: the secret data and its encrypted key. */
public class SecretDataDTO {
    private String secretData;
    private String ek;

    public String getSecretData() {
        return secretData;
    }

    public void setSecretData(String secretData) {
        this.secretData = secretData;
    }

    public String getEk() {
        return ek;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }
}
