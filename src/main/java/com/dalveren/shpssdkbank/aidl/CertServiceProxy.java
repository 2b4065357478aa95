/*
 * Sends certificate-service calls across a binder and turns the replies into Java values. Each
 * call writes the interface token and the certificate type into a pooled request parcel, runs a
 * synchronous transact with its own code, rethrows any exception the remote side wrote back, then
 * reads an int. For certificate info, a non-zero int means a ResponsePayload follows. That
 * payload's byte array holds a four-byte little-endian length and then that many bytes of JSON,
 * which CertificateInfo parses.
 */
package com.dalveren.shpssdkbank.aidl;

import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import com.dalveren.shpssdkbank.util.HexCodec;

import java.security.cert.CertificateException;

import org.json.JSONException;

/**
 * Cert Service Proxy.
 *
 * Client-side binder proxy for the certificate service:
 * - <b>getStatus</b> - Query the status for a type
 * - <b>isEnabled</b> - Check whether a type is enabled
 * - <b>getCertificateInfo</b> - Fetch and parse the certificate info for a type
 */
public class CertServiceProxy implements CertService {

    /**
     * Token that every request writes before its arguments; the service side checks that it
     * matches its own.
     */
    private static final String DESCRIPTOR = HexCodec.xorHexDecode("1419185802101B141219025B05190110055904190113040610050112045B3F251A011205241307001F1610", "wvuvvuuww");
    /**
     * Codes are offsets from FIRST_CALL_TRANSACTION and must match the numbering the service uses
     * for the same calls.
     */
    private static final int TRANSACTION_GET_STATUS = (IBinder.FIRST_CALL_TRANSACTION);
    private static final int TRANSACTION_GET_CERTIFICATE = (IBinder.FIRST_CALL_TRANSACTION + 1);
    private static final int TRANSACTION_IS_ENABLED = (IBinder.FIRST_CALL_TRANSACTION + 2);
    private static final int TRANSACTION_CODE_4 = (IBinder.FIRST_CALL_TRANSACTION + 3);

    private final IBinder remote;

    public CertServiceProxy(IBinder remote) {
        this.remote = remote;
    }

    /**
     * Parse the certificate info from the reply bytes: a little-endian length
     * in the first four bytes, followed by that many bytes of JSON.
     *
     * @param bytes the certificate data received over the binder
     * @return the parsed certificate info
     */
    private CertificateInfo parseCertificateInfo(byte[] bytes) throws CertificateException, JSONException {
        if (bytes == null) ErrorUtil.throwCode(ErrorUtil.ERR_NULL_DATA);
        if (bytes.length < 4) ErrorUtil.throwCode(ErrorUtil.ERR_DATA_TOO_SHORT);
        byte[] bytesLen = new byte[4];
        System.arraycopy(bytes, 0, bytesLen, 0, 4);
        int dataLen = readLittleEndianInt(bytesLen);
        // Rejects a negative length (top header byte 0x80 or more) and anything above 1 MiB before
        // the buffer is allocated.
        if (dataLen < 0 || dataLen > 1048576) ErrorUtil.throwCode(ErrorUtil.ERR_DATA_TOO_LARGE);

        byte[] bytesInfo = new byte[dataLen];
        // The reply must cover header plus body: a 10-byte reply whose header says 6 copies bytes
        // 4 through 9, while one saying 7 throws.
        if (bytes.length < dataLen + 4) ErrorUtil.throwCode(ErrorUtil.ERR_DATA_TRUNCATED);
        System.arraycopy(bytes, 4, bytesInfo, 0, dataLen);
        // Decodes with the platform default charset.
        String strCertData = new String(bytesInfo);
        return new CertificateInfo(strCertData, "");
    }

    private int readLittleEndianInt(byte[] bytes) {
        int result = 0;
        for (int i = 0; i < bytes.length; i++) {
            // Byte i is masked to 0..255 and shifted left by 8*i, so {0x10, 0x01, 0, 0} gives 16 +
            // 256 = 272.
            result += (bytes[i] & 0xFF) << (8 * i);
        }
        return result;
    }

    @Override
    public int getStatus( int certType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(certType);
            remote.transact(TRANSACTION_GET_STATUS, data, reply, 0);
            // readException rethrows an exception the service wrote into the reply, so the result
            // int is only read after a successful call.
            reply.readException();

            return reply.readInt();
        } finally {
            // Both parcels go back to the pool even when transact or readException throws.
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public boolean isEnabled( int certType) throws RemoteException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();
        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(certType);
            remote.transact(TRANSACTION_IS_ENABLED, data, reply, 0);
            reply.readException();

            return reply.readInt() != 0;
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

    @Override
    public CertificateInfo getCertificateInfo( int certType) throws RemoteException, CertificateException, JSONException {
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(DESCRIPTOR);
            data.writeInt(certType);
            remote.transact(TRANSACTION_GET_CERTIFICATE, data, reply, 0);
            reply.readException();
            // A non-zero marker means a payload follows in the reply
            int resultCode = reply.readInt();
            // ResponsePayload reads its own leading int, then the byte array, then a trailing int
            // from the same reply, so this read order must match what the service writes.
            if (resultCode != 0) {
                ResponsePayload payload = new ResponsePayload(reply);
                return this.parseCertificateInfo(payload.data);
            } else {
                // throwWithMessage never returns normally, so the null return is not reached; the
                // message is the reply code, which is 0 here.
                ErrorUtil.throwWithMessage(ErrorUtil.ERR_REPLY_FAILED, Integer.toString(resultCode));
                return null;
            }
        } finally {
            data.recycle();
            reply.recycle();
        }
    }

}
