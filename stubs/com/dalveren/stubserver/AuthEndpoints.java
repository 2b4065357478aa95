package com.dalveren.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.security.SecureRandom;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the app's account server (password login and its one-time codes), on StubServer.
 * It keeps accounts (added with addAccount, as a sign-up would), checks a login's password and,
 * on a device that the account has not verified, asks for a one-time code: it sends a fresh code
 * over the channel that the app asks for (the codes sent are kept in sent, the user's inbox) and
 * trusts the device once the code comes back. A sign-in answers a fresh session token
 * (m_token), for which a login nonce may then be asked (other servers check it with userOfNonce).
 * Answers carry "error" (0 when it went well).
 */
public final class AuthEndpoints {
    public static final String LOGIN = "/api/v4/account/login";
    public static final String SEND_OTP = "/api/v4/account/send_otp";
    public static final String VERIFY_OTP = "/api/v4/account/verify_otp";
    public static final String LOGIN_NONCE = "/api/v4/account/login_nonce";

    public static final int ERROR_WRONG_PASSWORD = 2;
    public static final int ERROR_BANNED = 9;
    public static final int ERROR_WRONG_CODE = 3;
    public static final int ERROR_OTP_NEEDED = 35;
    public static final int ERROR_PICK_CHANNEL = 77;
    public static final int ERROR_NO_SESSION = 19;

    /** One account. A device verified by a code logs in with the password alone. */
    public static final class Account {
        public final String loginId;
        public final String password;
        public final long userId;
        public volatile boolean banned;
        /** The user picks the channel of the code before it is sent. */
        public volatile boolean pickChannel;
        public final Set<String> trustedDevices = ConcurrentHashMap.newKeySet();
        volatile String token;
        volatile String code;
        volatile String session;

        Account(String loginId, String password, long userId) {
            this.loginId = loginId;
            this.password = password;
            this.userId = userId;
        }
    }

    /** A code that went out: the account, the channel (the app's action type) and the code. */
    public static final class SentCode {
        public final String loginId;
        public final int channel;
        public final String code;

        SentCode(String loginId, int channel, String code) {
            this.loginId = loginId;
            this.channel = channel;
            this.code = code;
        }
    }

    public final List<SentCode> sent = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Long> nonces = new ConcurrentHashMap<>();
    private final SecureRandom random = new SecureRandom();
    private long nextUserId = 1000;

    public static AuthEndpoints register(StubServer server) {
        AuthEndpoints endpoints = new AuthEndpoints();
        server.register("POST", LOGIN, request -> endpoints.login(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("POST", SEND_OTP, request -> endpoints.sendOtp(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("POST", VERIFY_OTP, request -> endpoints.verifyOtp(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("POST", LOGIN_NONCE, request -> endpoints.loginNonce(JsonParser.parseString(request.body).getAsJsonObject()));
        return endpoints;
    }

    public synchronized Account addAccount(String loginId, String password) {
        Account account = new Account(loginId, password, ++nextUserId);
        accounts.put(loginId, account);
        return account;
    }

    private static StubServer.Response answer(int error, JsonObject body) {
        body.addProperty("error", error);
        return StubServer.Response.json(body.toString());
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private StubServer.Response login(JsonObject body) {
        Account account = accounts.get(text(body, "login_id"));
        if (account == null || !account.password.equals(text(body, "password"))) {
            return answer(ERROR_WRONG_PASSWORD, new JsonObject());
        }
        if (account.banned) {
            return answer(ERROR_BANNED, new JsonObject());
        }
        JsonObject result = new JsonObject();
        if (account.trustedDevices.contains(text(body, "device_id"))) {
            return signedIn(account);
        }
        account.token = UUID.randomUUID().toString();
        account.code = null;
        result.addProperty("m_token", account.token);
        result.addProperty("requestid", text(body, "request_id"));
        if (account.pickChannel) {
            return answer(ERROR_PICK_CHANNEL, result);
        }
        // the code goes out at once over the first channel
        account.code = send(account, 1);
        result.addProperty("otp_delivery_channel", 1);
        JsonArray channels = new JsonArray();
        channels.add(1);
        channels.add(2);
        result.add("otp_available_channels", channels);
        return answer(ERROR_OTP_NEEDED, result);
    }

    private String send(Account account, int channel) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        sent.add(new SentCode(account.loginId, channel, code));
        return code;
    }

    private Account byToken(String token) {
        for (Account account : accounts.values()) {
            if (token.equals(account.token)) {
                return account;
            }
        }
        return null;
    }

    private StubServer.Response sendOtp(JsonObject body) {
        Account account = byToken(text(body, "token"));
        if (account == null) {
            return answer(ERROR_WRONG_PASSWORD, new JsonObject());
        }
        int channel = body.get("action_type").getAsInt();
        account.code = send(account, channel);
        JsonObject result = new JsonObject();
        result.addProperty("requestid", text(body, "request_id"));
        result.addProperty("otp_delivery_channel", channel);
        return answer(0, result);
    }

    private StubServer.Response verifyOtp(JsonObject body) {
        Account account = accounts.get(text(body, "login_id"));
        if (account == null || account.code == null || !account.code.equals(text(body, "code"))) {
            return answer(ERROR_WRONG_CODE, new JsonObject());
        }
        account.trustedDevices.add(text(body, "device_id"));
        account.token = null;
        account.code = null;
        return signedIn(account);
    }

    private StubServer.Response signedIn(Account account) {
        account.session = UUID.randomUUID().toString();
        JsonObject result = new JsonObject();
        result.addProperty("userid", account.userId);
        result.addProperty("m_token", account.session);
        return answer(0, result);
    }

    /** A nonce for a signed-in session: 32 random hex digits, new on every request. */
    private StubServer.Response loginNonce(JsonObject body) {
        String session = text(body, "token");
        for (Account account : accounts.values()) {
            if (!session.isEmpty() && session.equals(account.session)) {
                JsonObject result = new JsonObject();
                String nonce = UUID.randomUUID().toString().replace("-", "");
                nonces.put(nonce, account.userId);
                result.addProperty("nonce", nonce);
                return answer(0, result);
            }
        }
        return answer(ERROR_NO_SESSION, new JsonObject());
    }

    /** The user whose session a login nonce was given for, 0 for one it never gave; a nonce is taken once. */
    public long userOfNonce(String nonce) {
        Long userId = nonces.remove(nonce);
        return userId == null ? 0 : userId;
    }
}
