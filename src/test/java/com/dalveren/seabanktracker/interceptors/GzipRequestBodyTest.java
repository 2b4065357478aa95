package com.dalveren.seabanktracker.interceptors;

import static org.junit.Assert.assertEquals;

import java.util.zip.GZIPInputStream;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.Okio;
import org.junit.Test;

public class GzipRequestBodyTest {

  @Test
  public void writesAWholeGzipStreamOfUnknownLength() throws Exception {
    String events = "{\"events\":[{\"type\":\"view\",\"page\":\"home\"}]}";
    RequestBody json = RequestBody.create(events, MediaType.get("application/json"));
    RequestBody body = new GzipRequestBody(json);
    Buffer sink = new Buffer();
    body.writeTo(sink);

    assertEquals(-1, body.contentLength());
    assertEquals(json.contentType(), body.contentType());
    String unzipped = Okio.buffer(Okio.source(new GZIPInputStream(sink.inputStream()))).readUtf8();
    assertEquals(events, unzipped);
  }
}
