package com.dalveren.bke.lib.abstractcore.adapter;

/**
 * Certificates of the bank's servers and clients.
 */
public interface ICerHandler {
    String getPublicKeyHash(byte[] cerBytes);
    boolean checkSoCache(String soName, int rVersion, int iVersion);
    String getSceneServerCer(int scene, int index);
    String getSceneClientCer(int scene);
    boolean checkServerCerList(String publicKey);
}
