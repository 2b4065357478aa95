/*
 * Writes a single string as the body, encoded with the given charset or a decoded default. No
 * FormData is involved, so source stays null. getContent returns the text unchanged, and writeBody
 * writes nothing when the text is null. Neither writeBody nor the progress variant calls finish,
 * so closing the stream is left to the caller.
 */
package com.dalveren.shpssdkbank.form;

import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.IOException;

public class TextWriter extends BodyWriter {
    private String text;

    public TextWriter(final String text) {
        super(null, HexCodec.xorHexDecode("222230584E", "wvvuvuvvu"));
        this.text = text;
    }

    public TextWriter(final String text, final String charset) {
        super(null, charset);
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public String getContent() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    @Override
    public void writeBody() throws IOException {
        if (this.text != null) {
            this.output.write(this.text.getBytes(this.charset));
        }
    }

    @Override
    public void writeBodyWithProgress(ProgressListener listener) throws IOException {
        // The listener is ignored, so no progress is reported for text bodies.
        this.writeBody();
    }
}
