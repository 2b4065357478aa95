/*
 * Builds JSON report events and posts them through a Retrofit service, with two small helpers for
 * reading a file and making a random token. The sendError, sendFlowStartEnd, sendPerformance and
 * sendSubFlowState methods start from buildBaseParams, attach their own nested fields and hand the
 * result to sendEvent. sendEvent gets an IvReportService from createService, which builds one
 * shared Retrofit instance on first use, and passes the call to enqueue, which turns Retrofit's
 * callbacks into IvCallback calls. Every public method first offers its arguments to a ShPerfA,
 * ShPerfB or ShPerfC hook under a fixed index and returns early when that hook reports it handled
 * the call. The static fields perfEntry, retrofit and appName are shared by all callers.
 */
package com.dalveren.iv.utils;

import android.os.Build;
import android.os.Environment;
import android.os.StatFs;

import com.appsflyer.internal.interfaces.IAFz3z;
import com.appsflyer.internal.model.AFz2aModel;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.GsonBuilder;
import com.dalveren.android.pluginchat.helper.JsonHelper;
import com.dalveren.android.pluginchat.ui.setting.messageshortcut.JsonErrorHelper;
import com.dalveren.perf.ShPerfA;
import com.dalveren.perf.ShPerfB;
import com.dalveren.perf.ShPerfC;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Objects;
import java.util.Random;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

import unnamed.JsonObjects;

public class IvUtils {

    /**
     * Hook entry shared by the static methods; when null, the ShPerfB checks are skipped and the
     * method runs its own body.
     */
    public static IAFz3z perfEntry;
    /**
     * Volatile so that a thread which sees a non-null value in createService's unlocked check also
     * sees the fully built Retrofit.
     */
    public static volatile Retrofit retrofit;
    /**
     * Copied into every payload as app_name by buildBaseParams, so it should be set before any
     * event is sent.
     */
    public static String appName = "";

    /**
     * Reads the whole file into memory in 4096-byte chunks, growing the output buffer as needed. A
     * missing file surfaces as FileNotFoundException, and any other read error as an unchecked
     * RuntimeException.
     */
    public static byte[] readFileBytes(File file) throws FileNotFoundException {
        IAFz3z entry = IvUtils.perfEntry;
        if (entry != null) {
            // If the hook reports handled in result[0], its result[1] is returned and the file is
            // not opened.
            Object[] result = ShPerfB.perf(new Object[]{file}, null, entry, true, 7, new Class[]{File.class}, byte[].class);
            if ((Boolean) result[0]) {
                return (byte[]) result[1];
            }
        }
        ByteArrayOutputStream baos = null;
        InputStream is = null;
        try {
            byte[] buffer = new byte[4096];
            int length;
            baos = new ByteArrayOutputStream();
            is = new FileInputStream(file);
            // read returns the number of bytes filled, which can be fewer than 4096, so only that
            // many bytes are copied. For example, a 10000-byte file takes chunks of 4096, 4096 and
            // 1808, and then read returns -1.
            while ((length = is.read(buffer)) != -1) {
                baos.write(buffer, 0, length);
            }

        } catch (FileNotFoundException e) {
            // Rethrown unchanged so the caller's checked FileNotFoundException contract holds
            // rather than being wrapped below.
            throw e;
        } catch (IOException e) {
            throw new RuntimeException(e);
        } finally {
            // Each close has its own try so a failure in one still lets the other run; closing a
            // ByteArrayOutputStream has no effect, so toByteArray below still returns the
            // collected bytes.
            try {
                if (baos != null) {
                    baos.close();
                }
            } catch (IOException ignore) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignore) {
            }
        }
        // An IOException, including a missing file, is rethrown above, so reaching here means the
        // whole file was read.
        return baos.toByteArray();
    }

    /**
     * Returns a 16-character alphanumeric string unless one of the two hooks supplies the value.
     */
    public static String randomString() {
        AFz2aModel model = ShPerfA.perf(new Object[0], null, perfEntry, true, 9, new Class[0], String.class);
        if (model.on) {
            return (String) model.result;
        }
        if (perfEntry != null) {
            // The second hook is offered the length 16 as its only argument.
            Object[] result = ShPerfB.perf(new Object[]{new Integer(16)}, null, perfEntry, true, 10, new Class[]{Integer.TYPE}, String.class);
            if ((Boolean) result[0]) {
                return (String) result[1];
            }
        }
        final String ALLOWED_CHARACTERS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
        StringBuilder random = new StringBuilder(16);
        Random rnd = new Random();
        // Each position draws uniformly from the 62 allowed characters: nextInt(62) yields 0 to
        // 61, so 0 picks 'a', 26 picks 'A' and 61 picks '9'. Characters can repeat.
        for (int i = 0; i < 16; i++) {
            random.append(ALLOWED_CHARACTERS.charAt(rnd.nextInt(ALLOWED_CHARACTERS.length())));
        }
        return random.toString();
    }

    /**
     * Creates the common payload shared by all report types: device, OS and disk details plus the
     * six caller values and appName.
     */
    public static JsonObject buildBaseParams(String productLine, String sdkName, String sessionId, String timestamp, String userId, String version) {
        IAFz3z entry = IvUtils.perfEntry;
        if (entry != null) {
            Object[] result = ShPerfB.perf(new Object[]{productLine, sdkName, sessionId, timestamp, userId, version}, null, entry, true, 13, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class}, JsonObject.class);
            if ((Boolean) result[0]) {
                return (JsonObject) result[1];
            }
        }
        String osVersion = Integer.toString(android.os.Build.VERSION.SDK_INT);
        // device_model joins Build.MANUFACTURER and Build.MODEL with a single space.
        JsonObject params = JsonObjects.withProperty("device_model", Build.MANUFACTURER + " " + Build.MODEL);
        long availableMemory;
        AFz2aModel model = ShPerfA.perf(new Object[0], null, perfEntry, true, 12, new Class[0], Long.TYPE);
        if (model.on) {
            availableMemory = ((Long) model.result).longValue();
        } else {
            // Without a hook value, disk_space is the free space on external storage, counted in
            // bytes.
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getAbsolutePath());
            long blockSize = stat.getBlockSizeLong();
            long availableBlocks = stat.getAvailableBlocksLong();

            // Both factors are long, so large volumes do not overflow: 1,000,000 free blocks of
            // 4096 bytes give 4,096,000,000.
            availableMemory = availableBlocks * blockSize;
        }
        params.addProperty("disk_space", availableMemory);
        params.addProperty("os_version", osVersion);
        params.addProperty("platform", "android");
        params.addProperty("product_line", productLine);
        params.addProperty("sdk_name", sdkName);
        params.addProperty("session_id", sessionId);
        params.addProperty("timestamp", timestamp);
        params.addProperty("user_id", userId);
        params.addProperty("version", version);
        params.addProperty("app_name", appName);
        return params;
    }

    /**
     * Returns a Retrofit proxy for the given interface, sharing one Retrofit and OkHttp client
     * across every call.
     */
    public static <T> T createService(final Class<T> service) {
        IAFz3z entry = IvUtils.perfEntry;
        if (entry != null) {
            Object[] result = ShPerfB.perf(new Object[]{service}, null, entry, true, 19, new Class[]{Class.class}, Object.class);
            if ((Boolean) result[0]) {
                return (T) result[1];
            }
        }
        // Double-checked locking: the unlocked check avoids taking the lock once built, and the
        // second check inside the lock stops two threads that both saw null from building twice.
        if (retrofit == null) {
            synchronized (IvUtils.class) {
                if (retrofit == null) {

                    HttpLoggingInterceptor interceptor = new HttpLoggingInterceptor();
                    // Level NONE makes the interceptor log nothing.
                    interceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
                    OkHttpClient.Builder client = new OkHttpClient.Builder();
                    client.addInterceptor(interceptor);


                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // Lenient Gson accepts JSON that strict parsing would reject.
                    GsonBuilder gsonBuilder = new GsonBuilder().setLenient();
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
                    // Retrofit requires a base URL ending in a slash; relative endpoint paths in
                    // the service resolve against it.
                    retrofitBuilder.baseUrl("http://localhost/");
                    retrofitBuilder.client(client.build());
                    retrofit = retrofitBuilder.build();
                }
            }
        }
        // A fresh proxy is created for each call, while the underlying Retrofit stays shared.
        return retrofit.create(service);
    }

    /**
     * Fire-and-forget: the request is queued and the method returns at once, with results reaching
     * only the callback below.
     */
    public static void sendEvent(String topic, String ppd, String eventName, JsonObject params) {
        if (ShPerfA.perf(new Object[]{topic, ppd, eventName, params}, null, perfEntry, true, 24, new Class[]{String.class, String.class, String.class, JsonObject.class}, Void.TYPE).on) {
            return;
        }
        IvReportService request = createService(IvReportService.class);
        enqueue(request.report(topic, ppd, eventName, params), new IvCallback() {
            public static IAFz3z perfEntry;

            @Override
            public void onComplete(Object response) {
                IAFz3z entry = perfEntry;
                if (entry != null && (Boolean) ShPerfB.perf(new Object[]{response}, this, entry, false, 1, new Class[]{Object.class}, Void.TYPE)[0]) {
                    return;
                }
                // Apart from the hook call, the response is not examined, so a failed HTTP status
                // produces no other action.
                Response typedResponse = (Response) response;
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{typedResponse}, this, perfEntry, false, 2, new Class[]{Response.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{typedResponse}, this, perfEntry, false, 2, new Class[]{Response.class}, Void.TYPE);
                }
            }

            @Override
            public void onException(Exception exception) {
                if (ShPerfA.perf(new Object[]{exception}, this, perfEntry, false, 3, new Class[]{Exception.class}, Void.TYPE).on) {
                    return;
                }
                Objects.toString(exception);
            }
        });
    }

    /**
     * Adds error_code and error_msg to the base payload through JsonErrorHelper before sending.
     */
    public static void sendError(String topic, String ppd, String eventName, int errorCode, String errorMsg, String productLine, String sdkName, String sessionId, String timestamp, String userId, String version) {
        if (ShPerfA.perf(new Object[]{topic, ppd, eventName, new Integer(errorCode), errorMsg, productLine, sdkName, sessionId, timestamp, userId, version}, null, perfEntry, true, 21, new Class[]{String.class, String.class, String.class, Integer.TYPE, String.class, String.class, String.class, String.class, String.class, String.class, String.class}, Void.TYPE).on) {
            return;
        }
        JsonObject params = buildBaseParams(productLine, sdkName, sessionId, timestamp, userId, version);
        JsonErrorHelper.addCodeAndMessage(errorCode, params, "error_code", "error_msg", errorMsg);
        sendEvent(topic, ppd, eventName, params);
    }

    public static void sendFlowStartEnd(String topic, String ppd, String eventName, String userId, String productName, String flowId, String productTag, String orderId, String sdkVersion, String action, int actionCode) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{topic, ppd, eventName, userId, productName, flowId, productTag, orderId, sdkVersion, action, new Integer(actionCode)}, null, perfEntry, true, 22, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, Void.TYPE)[0]) {
            return;
        }
        // buildBaseParams takes its values by position, so here userId fills product_line,
        // productName sdk_name, flowId session_id, productTag timestamp, orderId user_id and
        // sdkVersion version.
        JsonObject params = buildBaseParams(userId, productName, flowId, productTag, orderId, sdkVersion);
        // The nested flow_start_end object holds action under flow_id and actionCode under
        // event_code.
        JsonObject flowStartEnd = JsonObjects.withProperty("flow_id", action);
        flowStartEnd.addProperty("event_code", actionCode);
        params.add("flow_start_end", flowStartEnd);
        sendEvent(topic, ppd, eventName, params);
    }

    public static void sendPerformance(String topic, String ppd, String eventName, String userId, String productName, String flowId, String productTag, String orderId, String sdkVersion, String performanceName, String action, long sentAt) {
        // Here the ShPerfC hook is first asked through on(), and only when it agrees is perf() run
        // and the method ended.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{topic, ppd, eventName, userId, productName, flowId, productTag, orderId, sdkVersion, performanceName, action, new Long(sentAt)}, null, perfEntry, true, 23, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE)) {
            ShPerfC.perf(new Object[]{topic, ppd, eventName, userId, productName, flowId, productTag, orderId, sdkVersion, performanceName, action, new Long(sentAt)}, null, perfEntry, true, 23, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Long.TYPE}, Void.TYPE);
            return;
        }
        JsonObject params = buildBaseParams(userId, productName, flowId, productTag, orderId, sdkVersion);
        JsonObject performance = JsonHelper.withProperties("type", performanceName, "sub_type", action);
        // The duration field receives the sentAt argument as given.
        performance.addProperty("duration", sentAt);
        params.add("performance", performance);
        sendEvent(topic, ppd, eventName, params);
    }

    public static void sendSubFlowState(String topic, String ppd, String eventName, String userId, String productName, String flowId, String productTag, String orderId, String sdkVersion, String id, String description, int statusCode, String errorMessage) {
        if (perfEntry != null && (Boolean) ShPerfB.perf(new Object[]{topic, ppd, eventName, userId, productName, flowId, productTag, orderId, sdkVersion, id, description, new Integer(statusCode), errorMessage}, null, perfEntry, true, 25, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE)[0]) {
            return;
        }
        // Takes the same positional mapping into buildBaseParams as sendFlowStartEnd.
        JsonObject params = buildBaseParams(userId, productName, flowId, productTag, orderId, sdkVersion);
        JsonObject sub_flow_state = JsonHelper.withProperties("id", id, "description", description);
        // The event array always holds exactly one object, carrying statusCode and errorMessage
        // under error_code and error_msg.
        JsonArray arr = new JsonArray();
        JsonObject event = new JsonObject();
        JsonErrorHelper.addCodeAndMessage(statusCode, event, "error_code", "error_msg", errorMessage);
        arr.add(event);
        sub_flow_state.add("event", arr);
        params.add("sub_flow_state", sub_flow_state);
        sendEvent(topic, ppd, eventName, params);
    }

    /**
     * Queues the call asynchronously and adapts Retrofit's Callback to IvCallback: a received
     * response, whatever its HTTP status, goes to onComplete, and a network or conversion failure
     * goes to onException.
     */
    public static <T> void enqueue(Call<T> call, final IvCallback<Response<T>> callback) {
        if (ShPerfA.perf(new Object[]{call, callback}, null, perfEntry, true, 6, new Class[]{Call.class, IvCallback.class}, Void.TYPE).on) {
            return;
        }
        call.enqueue(new Callback<T>() {
            public static IAFz3z perfEntry;

            @Override
            public void onResponse(Call<T> call, Response<T> response) {
                if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(new Object[]{call, response}, this, perfEntry, false, 2, new Class[]{Call.class, Response.class}, Void.TYPE)) {
                    ShPerfC.perf(new Object[]{call, response}, this, perfEntry, false, 2, new Class[]{Call.class, Response.class}, Void.TYPE);
                    return;
                }
                // The whole Response is forwarded, so callers check success and body themselves.
                callback.onComplete(response);
            }

            @Override
            public void onFailure(Call<T> call, Throwable t) {
                IAFz3z entry = perfEntry;
                if (entry != null && (Boolean) ShPerfB.perf(new Object[]{call, t}, this, entry, false, 1, new Class[]{Call.class, Throwable.class}, Void.TYPE)[0]) {
                    return;
                }
                // The Throwable is wrapped as the cause of a plain Exception, so callers receive
                // an Exception while the original error stays reachable through getCause.
                callback.onException(new Exception("request error", t));
            }
        });
    }
}
