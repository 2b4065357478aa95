package com.dalveren.shpssdkbank.network;

import com.dalveren.shpssdkbank.form.IoUtils;
import com.dalveren.shpssdkbank.util.HexCodec;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.Map;

/**
 *  <p>
 *      文件类型映射（MimeTypes）工具类
 *  </p>
 */
public class MimeTypes
{
    /**
     * Created eagerly when the class loads, so the resource is read only once per process.
     */
    private static final MimeTypes instance = new MimeTypes();

    private Map<String, String> mimeTypes;

    private MimeTypes()
    {
        InputStream in              = null;
        ByteArrayOutputStream out   = null;

        try {
            in = getClass().getResourceAsStream(HexCodec.xorHexDecode("591704041001055A14191803121B0129010E0613591D061A18", "vvwwuuvuw"));
            if(in != null) {
                out = new ByteArrayOutputStream();

                 /* 读取文件流 */

                int data = -1;
                // Copies byte by byte until read returns -1 at end of stream.
                while((data = in.read()) != -1) {
                    out.write(data);
                }

                out.toString();
            }
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            // Closes both streams whether reading succeeded or threw.
            IoUtils.closeQuietly(out, in);
        }
    }

    /**
     *  <p>
     *      获取（MimeTypes）工具类的实例对象
     *  </p>
     *
     *  @return
     *      {@link MimeTypes}对象实例
     */
    public static MimeTypes getInstance() {
        return instance;
    }

    /**
     *  <p>
     *      获取给定资源的（MimeType）文件类型
     *  </p>
     *
     *  @param resource
     *      资源（可以传递文件路径、文件名）
     *
     *  @return
     *      文件类型
     */
    public String getMimeType(String resource)
    {
        // Default lookup key, used when the resource lacks the marker checked below. resource must
        // not be null.
        String mime = HexCodec.xorHexDecode("5B5D", "uwuuvwwwu");

        if(resource.contains(HexCodec.xorHexDecode("59", "wuvwuuwwu"))) {
            // Takes the suffix from the last occurrence of the marker, lowercased, so case
            // differences map to the same key.
            mime = resource.substring(resource.lastIndexOf(HexCodec.xorHexDecode("5B", "uuuvwvvuv"))).toLowerCase();
        }

        // Unknown suffixes fall back to the value stored under a fixed default key.
        mime = (mimeTypes.containsKey(mime) ? mimeTypes.get(mime) : mimeTypes.get(HexCodec.xorHexDecode("585F", "vuuuuuvuw")));

        return mime;
    }
}
