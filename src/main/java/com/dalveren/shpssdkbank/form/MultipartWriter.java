/*
 * Writes a FormData as a multipart-style body. writeBody first emits every text field, then each
 * file part: a header built from the file name and its MimeTypes type, followed by the file's raw
 * bytes. It ends with BodyWriter.finish, which closes the output. writeFile reports bytes copied
 * per file through the shared listener field, which writeBodyWithProgress replaces before writing.
 * getContent is separate and returns only the URL-encoded text fields, never file data.
 */
package com.dalveren.shpssdkbank.form;

import com.dalveren.shpssdkbank.network.data.FormData;
import com.dalveren.shpssdkbank.network.MimeTypes;
import com.dalveren.shpssdkbank.net.http.call.ProgressListener;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;

public class MultipartWriter extends BodyWriter {
    /**
     * Null means no progress callbacks; notifyProgress checks for null on every call.
     */
    private ProgressListener listener = null;

    public MultipartWriter(final FormData source) {
        // The one-argument constructor supplies its own decoded charset name instead of relying on
        // the base default.
        super(source, HexCodec.xorHexDecode("2023305B4E", "uwvvvvvwv"));
    }

    /**
     * The sep argument is passed on to the base class as the charset.
     */
    public MultipartWriter(final FormData source, final String sep) {
        super(source, sep);
    }

    public MultipartWriter(
            final FormData source, final String sep, final ProgressListener listener) {
        super(source, sep);
        this.listener = listener;
    }

    // 通知当前流程进度
    private void notifyProgress(int index, ProgressListener listener, long progress, long total) {
        if (listener != null) listener.onProgress(index, progress, total);
    }

    /**
     * Copies the file in 10240-byte chunks. It reports (index, 0, length) before the first read
     * and the running total after each chunk, so a 25000-byte file reports 0, 10240, 20480 and
     * 25000. The finally block closes the input even if a write fails.
     */
    private void writeFile(final File file, int index) throws IOException {
        final DataInputStream input = new DataInputStream(new FileInputStream(file));
        long total = 0;
        long fileLength = file.length();

        notifyProgress(index, listener, total, fileLength);

        try {
            final byte[] buff = new byte[10240];
            int read = input.read(buff);

            while (read != -1) {
                this.output.write(buff, 0, read);
                total += read;
                notifyProgress(index, listener, total, fileLength);
                read = input.read(buff);
            }
        } finally {
            input.close();
        }
    }

    private void appendPairs(final StringBuffer buff) {
        for (FormData.FormKey key : this.source.getFields().keySet()) {
            final String value = this.source.getFields().get(key);

            final String k = this.urlEncode(key.getKey());
            final String v = this.urlEncode(value);
            buff.append(k).append(HexCodec.xorHexDecode("4B", "vuvvvvwwu"))
                    .append(v).append(HexCodec.xorHexDecode("53", "uwvwwwvuu"));
        }
    }

    // 遍历文本字段写入
    private void writeFields() throws IOException {
        StringBuilder sb = new StringBuilder();
        for (FormData.FormKey key : this.source.getFields().keySet()) {
            final String value = this.source.getFields().get(key);
            final String k = this.urlEncode(key.getKey());
            final String v = this.urlEncode(value);
            // Each field gets a decoded prefix, a decoded header containing the encoded key, a
            // closing decoded character, a blank line and the encoded value. All fields are
            // accumulated in one builder and encoded with this.charset in a single write.
            sb.append(HexCodec.xorHexDecode("7B7F5A5A15181B5B1419181A1818591E010306581912027A7C", "vuwwvwvuw"))
                    .append(HexCodec.xorHexDecode("341818031018015B321E040618061F011F19194D56111A04185B121603174C5518141B134A55",
                            "wwvwuvuvv")).append(k)
                    .append(HexCodec.xorHexDecode("57", "uwwuvvuwv"))
                    .append("\r\n\r\n")
                    .append(v);
        }

        output.write(sb.toString().getBytes(this.charset));
    }

    // 遍历文件字段写入
    private void writeFileParts() throws IOException {
        // index counts only parts actually written, because null files are skipped before it is
        // incremented, so listener indexes stay contiguous.
        int index = 0;
        for (FormData.FormKey key : this.source.getFiles().keySet()) {
            StringBuilder sb = new StringBuilder();

            final String k = this.urlEncode(key.getKey());
            final File file = this.source.getFiles().get(key);
            if (file == null) {
                continue;
            }
            final String fileName = file.getName();

            sb.append(HexCodec.xorHexDecode("7B7F5B5B141A1A591619181B19195B1F03010658181303787D", "vuvvwuwwu"))
                    .append(HexCodec.xorHexDecode("36191803131B0258311C050618051C021C1A1B4C561119071B58111402174C561B1718104854",
                            "uvvwvuvuu")).append(k)
                    .append(HexCodec.xorHexDecode("554E56101E1B1318161A104B54", "wuvvwwvvw"))
                    .append(fileName)
                    .append(HexCodec.xorHexDecode("54", "vwwuwvuvw"))
                    .append("\r\n").append(HexCodec.xorHexDecode("341919011218025A220E06124F57", "wvwuwvvwv"))
                    .append(MimeTypes.getInstance().getMimeType(fileName))
                    .append("\r\n\r\n");
            // writeBytes writes the low eight bits of each char rather than encoding with
            // this.charset.
            super.output.writeBytes(sb.toString());

            writeFile(file, index);

            index ++;
        }
    }

    @Override
    public String getContent() {
        final StringBuffer buff = new StringBuffer();
        appendPairs(buff);
        // An empty field map gives an empty buffer, so the length check avoids substring(0, -1).
        // Otherwise the trimmed last character is the separator after the final pair.
        return buff.length() == 0 ? "" : buff.substring(0, buff.length() - 1);
    }

    @Override
    public void writeBody() throws IOException {
        if (this.source.getFields() != null && this.source.getFields().size() > 0) {
            this.writeFields();
        }

        if (this.source.getFiles() != null && this.source.getFiles().size() > 0) {
            this.writeFileParts();
        }

        // finish runs even when both maps are empty, so the stream is closed at the end of every
        // successful writeBody.
        this.finish();
    }

    @Override
    public void writeBodyWithProgress(ProgressListener listener) throws IOException {
        // Replaces any listener given to the constructor, for this write and later ones.
        this.listener = listener;

        writeBody();
    }
}
