package com.dalveren.bke.biz.user.rn.module.biometric;

/**
 * The answer of a biometric check to JS (sent as JSON): whether it passed with a message, and on a
 * signed check the uid, client time and signature, or on a key binding the new public key.
 */
public class BioData {
    public boolean success;
    public String msg;
    public String uid;
    public String clientTime;
    public String sign;
    public String publicKey;

    public BioData(boolean success, String msg) {
        this.success = success;
        this.msg = msg;
    }

    public BioData(boolean success, String msg, String uid, String clientTime, String sign) {
        this(success, msg);
        this.uid = uid;
        this.clientTime = clientTime;
        this.sign = sign;
    }

    public BioData(boolean success, String msg, String publicKey) {
        this(success, msg);
        this.publicKey = publicKey;
    }
}
