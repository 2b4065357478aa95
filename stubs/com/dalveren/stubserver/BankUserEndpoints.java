package com.dalveren.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;
import java.util.Base64;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's user server, on StubServer: the endpoints to which the bank's user
 * screens send a password or PIN (the password login, setting a PIN, checking it). It holds the
 * private halves of the key pairs whose public halves the bank's native library stand-in
 * (libbkebizsecurity) gives, made here at run time: H and P for passwords and PINs, PK2 for the
 * login's data key. It reads back what the app sends (secretData, AES of a JSON, with ek, the IV in
 * hex and the AES key under P; in the JSON the request's random and the password's SHA-256 or the
 * PIN block, under a key sealed with H) and checks it against the account of the request's phone.
 * Answers are the bank's {"code","msg","data"}, code "0" when it went well; a sign-in answers a
 * session token, Base64 of a JSON with the user's uid.
 */
public final class BankUserEndpoints {
    public static final String LOGIN = "/uapi/sdk/v1/shopeepay/login";
    public static final String SET_PIN = "/uapi/v2/one/time/pin";
    public static final String FORGOT_PASSWORD = "/uapi/v2/forget/pwd";

    public static final String KEY_H = "H";
    public static final String KEY_P = "P";
    public static final String KEY_PK2 = "PK2";

    public static final String WRONG_PASSWORD = "4100003";
    public static final String WRONG_PIN = "4100005";
    public static final String NOT_VALID = "4100009";

    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();

    /** One bank user: the password that a sign-up set, and the PIN once one is set. */
    public static final class Account {
        public final String phone;
        public final String password;
        volatile String pin;
        public final String userId = UUID.randomUUID().toString();

        Account(String phone, String password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /** The bodies of the requests that came in, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();

    public static BankUserEndpoints register(StubServer server) {
        BankUserEndpoints endpoints = new BankUserEndpoints();
        server.register("POST", LOGIN, request -> endpoints.handle(request, endpoints::login))
                .register("POST", SET_PIN, request -> endpoints.handle(request, endpoints::setPin))
                .register("POST", FORGOT_PASSWORD, request -> endpoints.handle(request, endpoints::verifyPin));
        return endpoints;
    }

    /** The Base64 X.509 public half of the named key pair. */
    public static String publicKey(String name) {
        return Base64.getEncoder().encodeToString(KEYS.computeIfAbsent(name, n -> {
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
                generator.initialize(2048);
                return generator.generateKeyPair();
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }).getPublic().getEncoded());
    }

    public Account addAccount(String phone, String password) {
        Account account = new Account(phone, password);
        accounts.put(phone, account);
        return account;
    }

    private interface Job {
        StubServer.Response run(JsonObject body, JsonObject verify, Account account) throws GeneralSecurityException;
    }

    private StubServer.Response handle(StubServer.Request request, Job job) {
        received.add(request.body);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject verify = body.has("rdVerifyInfo") ? body.getAsJsonObject("rdVerifyInfo") : new JsonObject();
        Account account = accounts.get(text(body, "phone"));
        if (account == null) {
            return answer(NOT_VALID, "No such user", null);
        }
        try {
            return job.run(body, verify, account);
        } catch (GeneralSecurityException | RuntimeException e) {
            return answer(NOT_VALID, "Can't read the request: " + e, null);
        }
    }

    /** A password login: the password is checked, and the login data must carry the request's random. */
    private StubServer.Response login(JsonObject body, JsonObject verify, Account account) throws GeneralSecurityException {
        String random = text(verify, "random");
        byte[] dataKey = rsa(KEY_PK2, text(verify, "dataKey"));
        JsonObject data = json(aes(dataKey, Arrays.copyOf(dataKey, 16), text(verify, "data")));
        if (!random.equals(text(data, "random"))) {
            return answer(NOT_VALID, "Stale request", null);
        }
        if (!isPassword(account, text(verify, "password"), text(verify, "ek"), random)) {
            return answer(WRONG_PASSWORD, "Wrong password", null);
        }
        JsonObject token = new JsonObject();
        token.addProperty("uid", account.userId);
        token.addProperty("jti", UUID.randomUUID().toString());
        JsonObject result = new JsonObject();
        result.addProperty("shopee-banking-authorization", Base64.getUrlEncoder().withoutPadding()
                .encodeToString(token.toString().getBytes(StandardCharsets.UTF_8)));
        result.addProperty("shopee-banking-auth-refresh", UUID.randomUUID().toString());
        return answer("0", "ok", result);
    }

    private StubServer.Response setPin(JsonObject body, JsonObject verify, Account account) throws GeneralSecurityException {
        account.pin = pin(verify);
        return answer("0", "ok", new JsonObject());
    }

    private StubServer.Response verifyPin(JsonObject body, JsonObject verify, Account account) throws GeneralSecurityException {
        String pin = pin(verify);
        if (account.pin == null || !account.pin.equals(pin)) {
            return answer(WRONG_PIN, "Wrong PIN", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("tranId", text(body, "tranId"));
        return answer("0", "ok", result);
    }

    /**
     * Whether the password sealed in secretData (SecretDataGenerator's form, with its ek and the
     * request's random) is the account's: inside, the password's SHA-256 under a key sealed with H.
     */
    public boolean isPassword(Account account, String secretData, String ek, String random) throws GeneralSecurityException {
        JsonObject wrapper = open(secretData, ek, random);
        String innerEk = text(wrapper, "ek");
        byte[] key = rsa(KEY_H, innerEk.substring(32));
        return Arrays.equals(sha256(account.password), aes(key, hex(innerEk.substring(0, 32)), text(wrapper, "epw")));
    }

    /** The PIN in the request's secret data: the PIN block (length, digits, F padding) XOR the PAN. */
    private static String pin(JsonObject verify) throws GeneralSecurityException {
        JsonObject wrapper = open(text(verify, "pin"), text(verify, "ek"), text(verify, "random"));
        Cipher des = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        des.init(Cipher.DECRYPT_MODE, new SecretKeySpec(rsa(KEY_H, text(wrapper, "ek")), "DESede"));
        byte[] block = des.doFinal(Base64.getDecoder().decode(text(wrapper, "epb")));
        byte[] pan = hex(String.format("%16s", text(wrapper, "pan")).replace(' ', '0'));
        StringBuilder digits = new StringBuilder();
        for (int i = 0; i < 8; i++) {
            digits.append(String.format("%02X", (block[i] ^ pan[i]) & 0xff));
        }
        int length = Integer.parseInt(digits.substring(0, 2));
        return digits.substring(2, 2 + length);
    }

    /** The JSON in secretData: ek is the IV in hex and the AES key sealed with P. */
    private static JsonObject open(String secretData, String ek, String random) throws GeneralSecurityException {
        JsonObject wrapper = json(aes(rsa(KEY_P, ek.substring(32)), hex(ek.substring(0, 32)), secretData));
        if (!random.equals(text(wrapper, "random"))) {
            throw new GeneralSecurityException("the secret data is of another request");
        }
        return wrapper;
    }

    private static byte[] rsa(String name, String sealed) throws GeneralSecurityException {
        KeyPair pair = KEYS.get(name);
        if (pair == null) {
            throw new GeneralSecurityException("no key " + name);
        }
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, pair.getPrivate());
        return cipher.doFinal(Base64.getDecoder().decode(sealed));
    }

    private static byte[] aes(byte[] key, byte[] iv, String sealed) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        return cipher.doFinal(Base64.getDecoder().decode(sealed));
    }

    private static byte[] sha256(String text) throws GeneralSecurityException {
        return MessageDigest.getInstance("SHA-256").digest(text.getBytes(StandardCharsets.UTF_8));
    }

    private static byte[] hex(String text) {
        byte[] bytes = new byte[text.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(text.substring(2 * i, 2 * i + 2), 16);
        }
        return bytes;
    }

    private static JsonObject json(byte[] utf8) {
        return JsonParser.parseString(new String(utf8, StandardCharsets.UTF_8)).getAsJsonObject();
    }

    private static String text(JsonObject body, String name) {
        return body.has(name) && !body.get(name).isJsonNull() ? body.get(name).getAsString() : "";
    }

    private static StubServer.Response answer(String code, String msg, JsonObject data) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("msg", msg);
        if (data != null) {
            body.add("data", data);
        }
        return StubServer.Response.json(body.toString());
    }
}
