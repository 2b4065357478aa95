package com.dalveren.bke.lib.net.encrpty;

/** Body of an encrypted request: the encrypted payload. */
public class EncryptParam {
    public String data;
}
