/*
 * Base class for request-body writers. Subclasses render a FormData source, or plain text, into
 * the DataOutputStream passed to setOutput, using the charset chosen at construction. setOutput
 * must be called before writeBody or finish, since both write through the output field. finish
 * appends a fixed decoded trailer, then flushes and closes the stream, so nothing can be written
 * after it.
 */
package com.dalveren.shpssdkbank.form;

import com.dalveren.shpssdkbank.network.data.FormData;
import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class BodyWriter {
    public static final String SHARED_TOKEN = HexCodec.xorHexDecode("1619185B141A1A18191B581D0103055A1B1301", "uvuuwuwuv");
    static final String SHORT_TOKEN = HexCodec.xorHexDecode("5A5B", "wvvwuvvww");
    FormData source; // 需要写的数据
    String charset; // 内容编码
    DataOutputStream output; // 输出器
    static final String unsetValue = null;

    public BodyWriter(
            final FormData source, final String charset
    ) {
        // A null charset falls back to a decoded default name, so subclasses can always pass
        // this.charset to String.getBytes.
        this.charset = charset == null ? HexCodec.xorHexDecode("2223335A4D", "wwuwuvwuu") : charset;
        this.source = source;
    }

    public void setOutput(final DataOutputStream output) {
        this.output = output;
    }

    public abstract String getContent();

    public abstract void writeBody() throws IOException;

    public abstract void writeBodyWithProgress(ProgressListener listener) throws IOException;

    public void finish() throws IOException {
        this.output.writeBytes(HexCodec.xorHexDecode("787C5A5A16181A59141A1B1A181B591F0303055B1912015A5A7A7D", "uvwwuwwww"));
        this.output.flush();
        this.output.close();
    }

    public String urlEncode(final String source) {
        try {
            // Encoding uses a fixed decoded charset name, not the instance charset field. If that
            // name is rejected, the exception is printed and null is returned to the caller.
            return URLEncoder.encode(source, HexCodec.xorHexDecode("232130584F", "vuvuwuvvv"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }
}
