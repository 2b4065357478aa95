package com.dalveren.stubserver;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.ArrayDeque;
import java.util.Arrays;
import java.util.Base64;
import java.util.Deque;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Stand-in for the bank's user server, on StubServer: the paths that the bank's user screens send
 * to. It holds the private halves of the key pairs whose public halves the bank's native library
 * stand-in (libbkebizsecurity) gives, made here at run time: H and P for passwords and PINs, PK2
 * for the data key of a login or sign-up. It reads back what the app sends (secretData, AES of a
 * JSON, with ek, the IV in hex and the AES key under P; in the JSON the request's random and the
 * password's SHA-256 or the PIN block, under a key sealed with H) and checks it against the
 * account of the request's phone.
 *
 * A flow is a transaction: a start (step BE, no action) opens one in its scene and answers its
 * tranId, scene and first step; each later request names the tranId, its action must fit the
 * transaction's step, and a pass moves it to the next step of the scene (steps, which a run may
 * set). The last step signs in (login, sign-up), sets the PIN or the password. One-time codes go
 * to sent, one-time PINs and passwords that the bank issues to issued. Answers are the bank's
 * {"code","msg","data"}, code "0" when it went well; a sign-in answers a session token (Base64 of a
 * JSON with the user's uid) and a refresh token, which the user brief and token refresh check.
 * binding/info and authorizeByNonce take a login nonce of the account server (AuthEndpoints).
 */
public final class BankUserEndpoints {
    public static final String LOGIN = "/uapi/sdk/v1/shopeepay/login";
    public static final String SET_PIN = "/uapi/v2/one/time/pin";
    public static final String ONE_TIME_PASSWORD = "/uapi/v2/one/time/pwd";
    public static final String FORGOT_PASSWORD = "/uapi/v2/forget/pwd";
    public static final String FORGOT_PASSWORD_POST_LOGIN = "/uapi/v2/forget/post/login/pwd";
    public static final String UPDATE_PASSWORD = "/uapi/v2/update/pwd";
    public static final String REGISTER = "/uapi/sdk/v2/register";
    public static final String PIN_LIMIT = "/v1/anti-fraud/remain-verify-limit";
    public static final String USER_BRIEF = "/uapi/sdk/v2/user/brief";
    public static final String TOKEN_REFRESH = "/v1/authorization/refreshShopeePaySdk";
    public static final String BINDING_INFO = "/uapi/sdk/v4/shopeepay/binding/info";
    public static final String AUTHORIZE_BY_NONCE = "/ukyc-auth/sdk/v1/spp/authorizeByNonce";
    public static final String AUTHORIZE_BY_TOKEN = "/ukyc-auth/sdk/v1/spp/authorizeByToken";

    public static final String KEY_H = "H";
    public static final String KEY_P = "P";
    public static final String KEY_PK2 = "PK2";

    public static final String WRONG_CODE = "4100001";
    public static final String WRONG_PASSWORD = "4100003";
    public static final String WRONG_PIN = "4100005";
    public static final String PIN_ONE_LEFT = "4100006";
    public static final String PIN_LOCKED = "4100007";
    public static final String NOT_VALID = "4100009";
    public static final String WRONG_SOFT_TOKEN = "4100013";
    public static final String WRONG_ONE_TIME = "4100020";
    public static final String PIN_TWO_LEFT = "4100023";
    public static final String HAS_ACCOUNT = "4010003";
    public static final String UNAUTHORIZED = "401";
    public static final int PIN_TRIES = 5;

    private static final String HEADER_TOKEN = "shopee-banking-authorization";
    private static final String HEADER_REFRESH = "shopee-banking-auth-refresh";
    private static final Map<String, KeyPair> KEYS = new ConcurrentHashMap<>();
    private static final SecureRandom RANDOM = new SecureRandom();

    /** One bank user: the password's SHA-256, the PIN once one is set, its soft-token seed. */
    public static final class Account {
        public final String phone;
        public final String userId = UUID.randomUUID().toString();
        /** The app user (account server uid) whose linkage made this account. */
        public volatile String shopeeUid;
        public volatile String pin;
        volatile byte[] password;
        volatile String seed;
        volatile int wrongPins;

        Account(String phone, byte[] password) {
            this.phone = phone;
            this.password = password;
        }
    }

    /** A code that went out: the phone it went to, the code, and the transaction it belongs to. */
    public static final class Code {
        public final String phone;
        public final String code;
        public final String tranId;

        Code(String phone, String code, String tranId) {
            this.phone = phone;
            this.code = code;
            this.tranId = tranId;
        }
    }

    private static final class Transaction {
        final String id = UUID.randomUUID().toString();
        final String scene;
        final String phone;
        final Deque<String> steps;
        Account account;
        String shopeeUid;
        String aesKey = "";
        String code;
        String seed;

        Transaction(String scene, String phone, List<String> steps) {
            this.scene = scene;
            this.phone = phone;
            this.steps = new ArrayDeque<>(steps);
        }
    }

    /** The bodies of the requests that came in, in order. */
    public final List<String> received = new CopyOnWriteArrayList<>();
    /** One-time codes sent by SMS or email (the user's inbox). */
    public final List<Code> sent = new CopyOnWriteArrayList<>();
    /** One-time PINs and passwords issued to accounts. */
    public final List<Code> issued = new CopyOnWriteArrayList<>();
    /** The steps of each scene after its start; a run may set them. */
    public final Map<String, List<String>> steps = new ConcurrentHashMap<>();
    private final Map<String, Account> accounts = new ConcurrentHashMap<>();
    private final Map<String, Transaction> transactions = new ConcurrentHashMap<>();
    private final Map<String, Account> sessions = new ConcurrentHashMap<>();
    private final Map<String, Account> refreshTokens = new ConcurrentHashMap<>();
    private final Map<String, Long> sppRefreshTokens = new ConcurrentHashMap<>();
    private final AuthEndpoints auth;

    private BankUserEndpoints(AuthEndpoints auth) {
        this.auth = auth;
        List<String> password = Arrays.asList("BSO", "BP", "UPW_BD");
        List<String> registration = Arrays.asList("BSO", "BST", "UPW_BD");
        steps.put("FORGOT_PASSWORD", password);
        steps.put("FORGOT_PASSWORD_POST_LOGIN", password);
        steps.put("UPDATE_LOGIN_PASSWORD", password);
        steps.put("SHOPEE_LINKAGE_REGISTRATION", registration);
        steps.put("SHOPEEPAY_SEABANK_REGISTRATION_SDK", registration);
        steps.put("SHOPEEPAY_SEABANK_INACTIVE_LOGIN", Arrays.asList("BP", "BST"));
        steps.put("ONE_TIME_PIN", Arrays.asList("BOP", "UP_BD"));
        steps.put("ONE_TIME_PASSWORD", Arrays.asList("BOPW", "UPW_BD"));
    }

    /** The bank's user server on the stub server; its login nonces are those of auth (none if null). */
    public static BankUserEndpoints register(StubServer server, AuthEndpoints auth) {
        BankUserEndpoints endpoints = new BankUserEndpoints(auth);
        for (String path : new String[]{LOGIN, SET_PIN, ONE_TIME_PASSWORD, FORGOT_PASSWORD,
                FORGOT_PASSWORD_POST_LOGIN, UPDATE_PASSWORD, REGISTER}) {
            server.register("POST", path, endpoints::flow);
        }
        server.register("POST", PIN_LIMIT, request -> endpoints.pinLimit(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("GET", USER_BRIEF, endpoints::brief)
                .register("GET", TOKEN_REFRESH, endpoints::refresh)
                .register("POST", BINDING_INFO, request -> endpoints.binding(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("POST", AUTHORIZE_BY_NONCE, request -> endpoints.authorizeByNonce(JsonParser.parseString(request.body).getAsJsonObject()))
                .register("POST", AUTHORIZE_BY_TOKEN, endpoints::authorizeByToken);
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

    public Account addAccount(String phone, String password) throws GeneralSecurityException {
        Account account = new Account(phone(phone), sha256(password));
        accounts.put(account.phone, account);
        return account;
    }

    /**
     * Issues a one-time PIN (scene ONE_TIME_PIN) or password (ONE_TIME_PASSWORD) to the account,
     * as the bank's staff do: a transaction that waits for it, kept in issued.
     */
    public Code issueOneTime(Account account, String scene) {
        Transaction transaction = open(scene, account.phone);
        transaction.account = account;
        transaction.code = ("ONE_TIME_PIN".equals(scene) ? "" : "Ot") + digits();
        Code code = new Code(account.phone, transaction.code, transaction.id);
        issued.add(code);
        return code;
    }

    /** The account's phone as the bank keeps it: its last ten digits. */
    private static String phone(String phone) {
        String digits = phone.replaceAll("\\D", "");
        return digits.substring(Math.max(0, digits.length() - 10));
    }

    private static String digits() {
        return String.format("%06d", RANDOM.nextInt(1_000_000));
    }

    private Transaction open(String scene, String phone) {
        Transaction transaction = new Transaction(scene, phone, steps.getOrDefault(scene, Arrays.asList()));
        transactions.put(transaction.id, transaction);
        return transaction;
    }

    private StubServer.Response flow(StubServer.Request request) {
        received.add(request.body);
        JsonObject body = JsonParser.parseString(request.body).getAsJsonObject();
        JsonObject verify = body.has("rdVerifyInfo") ? body.getAsJsonObject("rdVerifyInfo") : new JsonObject();
        try {
            if ("LOGIN_PASSWORD_VERIFY".equals(text(verify, "action"))) {
                return login(verify, accounts.get(phone(text(body, "phone"))));
            }
            if ("BE".equals(text(body, "step")) && text(verify, "action").isEmpty()) {
                return start(request, body, verify);
            }
            Transaction transaction = transactions.get(text(body, "tranId"));
            if (transaction == null) {
                return answer(NOT_VALID, "No such transaction", null);
            }
            return step(transaction, verify);
        } catch (GeneralSecurityException | RuntimeException e) {
            return answer(NOT_VALID, "Can't read the request: " + e, null);
        }
    }

    /** A password login: the password is checked, and the login data must carry the request's random. */
    private StubServer.Response login(JsonObject verify, Account account) throws GeneralSecurityException {
        if (account == null) {
            return answer(NOT_VALID, "No such user", null);
        }
        loginData(verify);
        if (!Arrays.equals(account.password, passwordHash(text(verify, "password"), text(verify, "ek"), text(verify, "random")))) {
            return answer(WRONG_PASSWORD, "Wrong password", null);
        }
        return signIn(account);
    }

    /** The JSON under data, sealed with the data key under PK2; it must carry the request's random. */
    private static JsonObject loginData(JsonObject verify) throws GeneralSecurityException {
        byte[] dataKey = rsa(KEY_PK2, text(verify, "dataKey"));
        JsonObject data = json(aes(Cipher.DECRYPT_MODE, dataKey, text(verify, "data")));
        if (!text(verify, "random").equals(text(data, "random"))) {
            throw new GeneralSecurityException("stale request");
        }
        return data;
    }

    /** Opens a transaction: a sign-up for a new phone, any other scene for an account (with its session where it has one). */
    private StubServer.Response start(StubServer.Request request, JsonObject body, JsonObject verify) throws GeneralSecurityException {
        String scene = text(body, "scene");
        Account account = accounts.get(phone(text(body, "phone")));
        boolean signUp = scene.contains("REGISTRATION");
        if (signUp && account != null) {
            return answer(HAS_ACCOUNT, "This phone number has an account", null);
        }
        if (!signUp && account == null) {
            return answer(NOT_VALID, "No such user", null);
        }
        if (("UPDATE_LOGIN_PASSWORD".equals(scene) || "FORGOT_PASSWORD_POST_LOGIN".equals(scene))
                && account != sessions.get(String.valueOf(request.header(HEADER_TOKEN)))) {
            return answer(NOT_VALID, "Not signed in", null);
        }
        if (!steps.containsKey(scene)) {
            return answer(NOT_VALID, "No such scene", null);
        }
        Transaction transaction = open(scene, phone(text(body, "phone")));
        transaction.account = account;
        String shopeeUid = body.has("paramInfo") ? text(body.getAsJsonObject("paramInfo"), "shopeeUid") : "";
        transaction.shopeeUid = shopeeUid.isEmpty() ? null : shopeeUid;
        if (!text(verify, "dataKey").isEmpty()) {
            transaction.aesKey = text(loginData(verify), "aesKey");
        }
        return next(transaction, verify);
    }

    /** A later request of the transaction: its action is checked at the transaction's step. */
    private StubServer.Response step(Transaction transaction, JsonObject verify) throws GeneralSecurityException {
        String step = String.valueOf(transaction.steps.peek());
        String action = text(verify, "action");
        Account account = transaction.account;
        if (action.startsWith("OTP_") && Arrays.asList("BSO", "BEO", "BO", "BSON", "BSOST").contains(step)) {
            if (action.endsWith("_TRIGGER")) {
                transaction.code = digits();
                sent.add(new Code(transaction.phone, transaction.code, transaction.id));
                return answer("0", "ok", tran(transaction, step));
            }
            if (!text(verify, "verCode").equals(transaction.code)) {
                return answer(WRONG_CODE, "Wrong code", null);
            }
        } else if ("PIN_VERIFY".equals(action) && step.startsWith("BP")) {
            if (account.wrongPins >= PIN_TRIES) {
                return answer(PIN_LOCKED, "PIN locked", null);
            }
            if (!pin(verify).equals(account.pin)) {
                int left = PIN_TRIES - ++account.wrongPins;
                String code = left <= 0 ? PIN_LOCKED : left == 1 ? PIN_ONE_LEFT : left == 2 ? PIN_TWO_LEFT : WRONG_PIN;
                return answer(code, "Wrong PIN, " + left + " tries left", null);
            }
            account.wrongPins = 0;
        } else if ("ONE_TIME_PIN_VERIFY".equals(action) && "BOP".equals(step)) {
            if (!text(verify, "verCode").equals(transaction.code)) {
                return answer(WRONG_ONE_TIME, "Wrong one-time PIN", null);
            }
        } else if ("ONE_TIME_PASSWORD_VERIFY".equals(action) && "BOPW".equals(step)) {
            if (!Arrays.equals(sha256(transaction.code), passwordHash(text(verify, "password"), text(verify, "ek"), text(verify, "random")))) {
                return answer(WRONG_ONE_TIME, "Wrong one-time password", null);
            }
        } else if ("SOFT_TOKEN_VERIFY".equals(action) && "BST".equals(step)) {
            if (!isSoftToken(transaction.seed, text(verify, "softToken"))) {
                return answer(WRONG_SOFT_TOKEN, "Wrong soft token", null);
            }
        } else if (action.isEmpty() && "UP_BD".equals(step)) {
            account.pin = pin(verify);
        } else if (action.isEmpty() && "UPW_BD".equals(step)) {
            byte[] password = passwordHash(text(verify, "password"), text(verify, "ek"), text(verify, "random"));
            if (account == null) {
                transaction.account = account = new Account(transaction.phone, password);
                account.shopeeUid = transaction.shopeeUid;
                account.seed = transaction.seed;
                accounts.put(account.phone, account);
            }
            account.password = password;
        } else {
            return answer(NOT_VALID, "Not at this step: " + action, null);
        }
        transaction.steps.poll();
        return next(transaction, verify);
    }

    /**
     * Answers the transaction's next step. The soft-token step (BST) is passed over for a right
     * soft token of the account, refused for a wrong one, and otherwise gives a new seed sealed with
     * the AES key that the app sent. At the end, a login or sign-up signs in.
     */
    private StubServer.Response next(Transaction transaction, JsonObject verify) throws GeneralSecurityException {
        Account account = transaction.account;
        String softToken = text(verify, "softToken");
        if ("BST".equals(transaction.steps.peek()) && account != null && account.seed != null && !softToken.isEmpty()) {
            if (!isSoftToken(account.seed, softToken)) {
                return answer(WRONG_SOFT_TOKEN, "Wrong soft token", null);
            }
            transaction.steps.poll();
        }
        String step = transaction.steps.peek();
        if (step == null) {
            transactions.remove(transaction.id);
            if ("SHOPEEPAY_SEABANK_INACTIVE_LOGIN".equals(transaction.scene) || transaction.scene.contains("REGISTRATION")) {
                if (transaction.seed != null) {
                    account.seed = transaction.seed;
                }
                return signIn(account);
            }
            return answer("0", "ok", new JsonObject());
        }
        JsonObject result = tran(transaction, step);
        if ("BST".equals(step)) {
            transaction.seed = UUID.randomUUID().toString().replace("-", "");
            JsonObject extra = new JsonObject();
            extra.addProperty("seed", Base64.getEncoder().encodeToString(aes(Cipher.ENCRYPT_MODE,
                    transaction.aesKey.getBytes(StandardCharsets.UTF_8), transaction.seed)));
            result.add("rdExtraInfo", extra);
        }
        return answer("0", "ok", result);
    }

    private static JsonObject tran(Transaction transaction, String step) {
        JsonObject result = new JsonObject();
        result.addProperty("tranId", transaction.id);
        result.addProperty("scene", transaction.scene);
        result.addProperty("step", step);
        return result;
    }

    private StubServer.Response signIn(Account account) {
        JsonObject token = new JsonObject();
        token.addProperty("uid", account.userId);
        token.addProperty("jti", UUID.randomUUID().toString());
        String session = Base64.getUrlEncoder().withoutPadding().encodeToString(token.toString().getBytes(StandardCharsets.UTF_8));
        String refresh = UUID.randomUUID().toString();
        sessions.put(session, account);
        refreshTokens.put(refresh, account);
        JsonObject result = new JsonObject();
        result.addProperty(HEADER_TOKEN, session);
        result.addProperty(HEADER_REFRESH, refresh);
        return answer("0", "ok", result);
    }

    /** How many PIN checks the account of the phone has left. */
    private StubServer.Response pinLimit(JsonObject body) {
        Account account = accounts.get(phone(text(body, "phone")));
        if (account == null) {
            return answer(NOT_VALID, "No such user", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("remainVerifyLimit", Math.max(0, PIN_TRIES - account.wrongPins));
        result.addProperty("totalVerifyLimit", PIN_TRIES);
        return answer("0", "ok", result);
    }

    /** The signed-in user of the session token. */
    private StubServer.Response brief(StubServer.Request request) {
        Account account = sessions.get(String.valueOf(request.header(HEADER_TOKEN)));
        if (account == null) {
            return answer(UNAUTHORIZED, "Not signed in", null);
        }
        JsonObject user = new JsonObject();
        user.addProperty("uid", account.userId);
        user.addProperty("phone", account.phone);
        user.addProperty("shopeeUid", account.shopeeUid);
        user.addProperty("loginTypes", account.pin == null ? "PW" : "PW,PIN");
        return answer("0", "ok", user);
    }

    /** A new session for a refresh token that it gave; the old tokens end. */
    private StubServer.Response refresh(StubServer.Request request) {
        Account account = refreshTokens.remove(String.valueOf(request.header(HEADER_REFRESH)));
        if (account == null) {
            return answer(UNAUTHORIZED, "Not signed in", null);
        }
        sessions.remove(String.valueOf(request.header(HEADER_TOKEN)));
        return signIn(account);
    }

    /** The bank account bound to the app user whose login nonce the request carries. */
    private StubServer.Response binding(JsonObject body) {
        String uid = text(body, "shopeeUid");
        if (!uid.equals(String.valueOf(appUser(text(body, "shopeeNonce"))))) {
            return answer(NOT_VALID, "Not a login nonce of this user", null);
        }
        JsonObject result = new JsonObject();
        result.addProperty("status", 0);
        result.addProperty("shopeePhone", text(body, "shopeePhone"));
        for (Account account : accounts.values()) {
            if (uid.equals(account.shopeeUid)) {
                result.addProperty("status", 1);
                result.addProperty("bankPhone", account.phone);
                result.addProperty("bankCyCode", "63");
                result.addProperty("encryUid", account.userId);
            }
        }
        return answer("0", "ok", result);
    }

    private long appUser(String nonce) {
        return auth == null ? 0 : auth.userOfNonce(nonce);
    }

    private StubServer.Response authorizeByNonce(JsonObject body) {
        long user = appUser(text(body, "nonce"));
        return user == 0 ? answer(NOT_VALID, "Not a login nonce", null) : sppTokens(user);
    }

    private StubServer.Response authorizeByToken(StubServer.Request request) {
        Long user = sppRefreshTokens.remove(String.valueOf(request.header(HEADER_REFRESH)));
        return user == null ? answer(UNAUTHORIZED, "Not a refresh token", null) : sppTokens(user);
    }

    private StubServer.Response sppTokens(long user) {
        String refresh = UUID.randomUUID().toString();
        sppRefreshTokens.put(refresh, user);
        JsonObject result = new JsonObject();
        result.addProperty("accessToken", UUID.randomUUID().toString());
        result.addProperty("refreshToken", refresh);
        return answer("0", "ok", result);
    }

    /** Whether the token is the seed's TOTP (HMAC-SHA1, 3 s steps, 6 digits) of the last minute. */
    private static boolean isSoftToken(String seed, String token) throws GeneralSecurityException {
        Mac mac = Mac.getInstance("HmacSHA1");
        mac.init(new SecretKeySpec(seed.getBytes(StandardCharsets.UTF_8), "RAW"));
        long now = System.currentTimeMillis() / 3000;
        for (long step = now - 20; step <= now + 1; step++) {
            byte[] hash = mac.doFinal(ByteBuffer.allocate(8).putLong(step).array());
            int offset = hash[hash.length - 1] & 0xf;
            int binary = ByteBuffer.wrap(hash, offset, 4).getInt() & 0x7fffffff;
            if (String.format("%06d", binary % 1_000_000).equals(token)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether the password sealed in secretData (SecretDataGenerator's form, with its ek and the
     * request's random) is the account's.
     */
    public boolean isPassword(Account account, String secretData, String ek, String random) throws GeneralSecurityException {
        return Arrays.equals(account.password, passwordHash(secretData, ek, random));
    }

    /** The password's SHA-256 sealed in secretData: inside, under a key sealed with H. */
    private static byte[] passwordHash(String secretData, String ek, String random) throws GeneralSecurityException {
        JsonObject wrapper = open(secretData, ek, random);
        String innerEk = text(wrapper, "ek");
        byte[] key = rsa(KEY_H, innerEk.substring(32));
        return aes(key, hex(innerEk.substring(0, 32)), text(wrapper, "epw"));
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

    /** The app's AES of a text under a 32-character key (EncryptUtils: the key's first 16 bytes are the IV). */
    private static byte[] aes(int mode, byte[] key, String text) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"), new IvParameterSpec(Arrays.copyOf(key, 16)));
        return cipher.doFinal(mode == Cipher.DECRYPT_MODE ? Base64.getDecoder().decode(text) : text.getBytes(StandardCharsets.UTF_8));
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
