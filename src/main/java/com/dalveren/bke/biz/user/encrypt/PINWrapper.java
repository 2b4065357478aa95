package com.dalveren.bke.biz.user.encrypt;

/** The inner JSON of an encrypted PIN: the encrypted PIN block (epb), its key (ek) and the PAN. */
public class PINWrapper extends Wrapper {
    private String epb;
    private String ek;
    private String pan;

    public void setEpb(String epb) {
        this.epb = epb;
    }

    public void setEk(String ek) {
        this.ek = ek;
    }

    public void setPan(String pan) {
        this.pan = pan;
    }
}
