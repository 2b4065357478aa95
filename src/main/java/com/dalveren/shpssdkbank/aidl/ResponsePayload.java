package com.dalveren.shpssdkbank.aidl;

import android.os.Parcel;

/**
 * Response payload read from a binder reply parcel:
 * - <b>resultCode</b> - an int read first
 * - <b>data</b> - the payload bytes
 * - <b>flags</b> - an int read last
 *
 * Usage:
 * <pre>
 * ResponsePayload payload = new ResponsePayload(p);
 * byte[] bytes = payload.data;
 * </pre>
 */
public class ResponsePayload {

    /* ══════════════════════════════════════════════════════════
     * Fields
     * ══════════════════════════════════════════════════════════ */

    public int resultCode;
    public byte[] data;        // response body
    public int flags;

    /* ══════════════════════════════════════════════════════════
     * Constructor
     * ══════════════════════════════════════════════════════════ */

    public ResponsePayload(Parcel p) {
        // Fields must be read in the order the writer wrote them: int, byte array, int. Reading
        // out of order misaligns every later field.
        this.resultCode = p.readInt();
        // This is null when the writer wrote a null array.
        this.data = p.createByteArray();
        this.flags = p.readInt();
    }
}
