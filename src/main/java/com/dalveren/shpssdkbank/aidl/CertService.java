/*
 * Declares the three calls of the certificate service, each keyed by an int certificate type,
 * which the binder proxy implements by sending them to a remote process.
 */
package com.dalveren.shpssdkbank.aidl;

import android.os.RemoteException;

import java.security.cert.CertificateException;

import org.json.JSONException;

public interface CertService {

    int getStatus( int certType) throws RemoteException;

    boolean isEnabled( int certType) throws RemoteException;

    CertificateInfo getCertificateInfo( int certType)
            throws RemoteException, CertificateException, JSONException;
}
