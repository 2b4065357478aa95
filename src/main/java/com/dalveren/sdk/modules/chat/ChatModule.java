package com.dalveren.sdk.modules.chat;

import android.util.Base64;
import android.util.Log;

import com.dalveren.protocol.shop.ChatTextInfo;
import com.dalveren.sdk.SdkHostModules;
import com.google.gson.JsonObject;
import com.squareup.wire.Message;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's chat module. Plugins add their chat listeners and chat features to its registry at
 * start; the chat screens read them from there. Plugins send chat messages through it: each goes
 * to the chat server (the app server's "api/v4/chat/send_message") on a background thread, its
 * content the message's protobuf bytes in base64.
 */
public final class ChatModule {
    private static final ChatModule INSTANCE = new ChatModule();

    public final Registry registry = new Registry();

    private ChatModule() {
    }

    public static ChatModule getInstance() {
        return INSTANCE;
    }

    /** Message type of a plain text (ChatTextInfo). */
    public static final int TYPE_TEXT = 0;

    /** Sends a message of the given type to the user. */
    public void sendMessage(int toUserId, int type, Message content) {
        JsonObject body = new JsonObject();
        body.addProperty("to_user_id", toUserId);
        body.addProperty("type", type);
        body.addProperty("content", Base64.encodeToString(content.toByteArray(), Base64.NO_WRAP));
        SdkHostModules.NetworkModule network = SdkHostModules.getInstance().networkModule;
        HttpUrl url = network.getRetrofit().baseUrl().resolve("api/v4/chat/send_message");
        Request request = new Request.Builder().url(url)
                .post(RequestBody.create(MediaType.parse("application/json"), body.toString())).build();
        Thread thread = new Thread(() -> {
            try (Response response = network.getOkHttpClient().newCall(request).execute()) {
                Log.i("ChatModule", "message to " + toUserId + ": " + response.code());
            } catch (Exception e) {
                Log.w("ChatModule", "message to " + toUserId + " not sent: " + e);
            }
        }, "chat-send");
        thread.setDaemon(true);
        thread.start();
    }

    public void sendText(int toUserId, String text) {
        sendMessage(toUserId, TYPE_TEXT, new ChatTextInfo(text));
    }

    /** A chat listener or chat feature of a plugin. */
    public interface Component {
    }

    /** The registered components, in the order of registration; one of each class. */
    public static final class Registry {
        private final List<Component> components = new CopyOnWriteArrayList<>();

        public void register(Component component) {
            for (Component c : components) {
                if (c.getClass() == component.getClass()) {
                    components.remove(c);
                }
            }
            components.add(component);
        }

        public List<Component> getComponents() {
            return components;
        }
    }
}
