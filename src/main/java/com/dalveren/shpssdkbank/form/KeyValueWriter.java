/*
 * Serializes the text fields of a FormData as URL-encoded key/value pairs joined by decoded
 * separators. getContent returns them as a string, and writeBody writes them to the output stream.
 * Both go through appendPairs and then drop the last character, which is the separator left after
 * the final pair. Files in the source are ignored, and writeBody does not call finish, so closing
 * the stream is left to the caller.
 */
package com.dalveren.shpssdkbank.form;

import com.dalveren.shpssdkbank.network.data.FormData;
import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.IOException;

public class KeyValueWriter extends BodyWriter {
    public KeyValueWriter(
            final FormData source, final String charset) {
        super(source, charset);
    }

    private void appendPairs(final StringBuffer buff) {
        for (FormData.FormKey key : this.source.getFields().keySet()) {
            final String value = source.getFields().get(key);

            final String k = this.urlEncode(key.getKey());
            final String v = this.urlEncode(value);
            // Each pair becomes the encoded key, a decoded joiner, the encoded value and a decoded
            // trailing separator. For example, two fields build k1, joiner, v1, separator, k2,
            // joiner, v2, separator before the last character is trimmed.
            buff.append(k).append(HexCodec.xorHexDecode("4B", "vwvuwuuww"))
                    .append(v).append(HexCodec.xorHexDecode("51", "wuwuuuuwu"));
        }
    }

    @Override
    public String getContent() {
        // Missing or empty fields return an empty string, which avoids calling substring(0, -1) on
        // an empty buffer.
        if (this.source.getFields() == null || this.source.getFields().size() == 0) {
            return "";
        }

        final StringBuffer buff = new StringBuffer();
        appendPairs(buff);
        return buff.substring(0, buff.length() - 1);
    }

    @Override
    public void writeBody() throws IOException {
        if (this.source != null && this.source.getFields() != null
                && this.source.getFields().size() > 0
        ) {
            final StringBuffer buff = new StringBuffer();
            appendPairs(buff);
            final byte[] data = buff.substring(0, buff.length() - 1).getBytes(this.charset);
            this.output.write(data);
        }
    }

    @Override
    public void writeBodyWithProgress(ProgressListener listener) throws IOException {
        this.writeBody();
    }
}
