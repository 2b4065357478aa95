package com.dalveren.shpssdkbank.network;

import com.dalveren.shpssdkbank.form.IoUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;
import java.util.Map;

/**
 *  <p>
 *      HTTP 请求响应对象
 *  </p>
 */
public class HttpResponse
{
    private final int statusCode;

    /**
     * Filled lazily by getBody and cached after the first successful read.
     */
    private String body;

    /**
     * Taken as given by the caller, not measured from the body.
     */
    private final int contentLength;

    private final String charsetName;

    private final InputStream stream;

    private final Map<String, List<String>> headers;

    /**
     *  <p>
     *      构造请求响应对象
     *  </p>
     */
    public HttpResponse(int statusCode, InputStream stream, Map<String, List<String>> headers, String charsetName, int contentLength)
    {
        this.statusCode     = statusCode;
        this.stream         = stream;
        this.headers        = headers;
        this.charsetName    = charsetName;
        this.contentLength  = contentLength;
    }

    /**
     *  <p>
     *      获取请求响应状态码
     *  </p>
     *
     *  @return
     *      请求响应状态码
     */
    public int getStatusCode() {
        return statusCode;
    }

    /**
     *  <p>
     *      获取请求响应的数据（主体内容）（字符序列）
     *  </p>
     *
     *  @return
     *      请求响应的数据（主体内容）的字符序列形式
     */
    public String getBody()
    {
        // The first call drains and closes the stream. Later calls return the cached text. If
        // reading fails, body stays null.
        if(body == null) {
            ByteArrayOutputStream out = null;

            try {
                out = new ByteArrayOutputStream();

                int data = -1;
                while((data = stream.read()) != -1) {
                    out.write(data);
                }

                // Decoded with the supplied charset. An unsupported name throws and leaves body
                // null.
                body = out.toString(charsetName);
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                /* 关闭请求的输入流 */
                this.close();
            }
        }

        return body;
    }

    /**
     *  <p>
     *      关闭请求响应输入流
     *  </p>
     */
    public void close() {
        IoUtils.closeQuietly(stream);
    }

    /**
     *  <p>
     *      获取请求响应输入流
     *  </p>
     *
     *  @return
     *      请求响应输入流
     */
    public InputStream getStream() {
        // Closed once getBody has run, so callers should use either this stream or getBody.
        return stream;
    }

    /**
     *  <p>
     *      获取请求响应内容的大小
     *  </p>
     *
     *  @return
     *      请求响应内容大小（byte）
     */
    public int getContentLength() {
        return contentLength;
    }

    /**
     *  <p>
     *      获取请求响应的头部集合
     *  </p>
     *
     *  @return
     *      请求响应的头部集合
     */
    public Map<String, List<String>> getHeaders() {
        return headers;
    }
}
