/*
 * Keeps one process-wide manager that sets up the risk SDK from an InitConfig, gets a Play
 * Integrity token, keeps it in memory and in preferences, and sends SDK callbacks on to the host's
 * callback on the main thread. init runs setup once per lifecycle: it stores the config,
 * configures ApiClient and ShpssInstall, and calls requestIntegrityToken, which prepares a
 * provider and then requestVerdict. It then schedules polling setup and finally moves the state to
 * READY or ERROR. getTokenPair returns the newest usable token, first the in-memory one and then
 * the persisted copy, and drops either once it is older than RemoteConfig's update interval.
 * Threads share state through volatile fields and AtomicBooleans, with the class object used as
 * the lock for lazy setup.
 */
package com.dalveren.shpssdkbank.support;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Pair;

import com.google.android.play.core.integrity.IntegrityManagerFactory;
import com.google.android.play.core.integrity.StandardIntegrityManager;
import com.dalveren.shpssdkbank.SPSCallback;
import com.dalveren.shpssdkbank.SPSExtCallbackAdapter;
import com.dalveren.shpssdkbank.SPSExtType;
import com.dalveren.shpssdkbank.SPSType;
import com.dalveren.shpssdkbank.ShpssInstall;
import com.dalveren.shpssdkbank.model.TokenStore;
import com.dalveren.shpssdkbank.network2.ApiClient;
import com.dalveren.shpssdkbank.submodule.migoo.TokenCache;
import com.dalveren.shpssdkbank.util.HexCodec;
import com.dalveren.shpssdkbank.config.RemoteConfig;
import com.dalveren.shpssdkbank.risk.detect.RiskDetector;
import com.dalveren.shpssdkbank.core.helper.RiskHelper;

import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Acts as the SPSCallback for internal components: each callback is re-posted through
 * runOnMainThread and reaches config.callback only when both config and callback are set.
 */
public class RiskTokenManager implements SPSCallback {
    private static volatile RiskTokenManager instance;
    private volatile Context appContext = null;
    private SpsSdkFacade.InitConfig config = null;
    /**
     * Lifecycle goes NOT_INIT, then INITING, then READY or ERROR; reset puts it back to NOT_INIT,
     * which lets init run again.
     */
    private volatile ErrorLogger.ReasonCodes state = ErrorLogger.ReasonCodes.NOT_INIT;
    private Handler mainHandler;
    /**
     * lastToken is the in-memory verdict, blanked once stale; storedToken mirrors it but is also
     * persisted and reloaded from preferences, so it can outlive lastToken.
     */
    private volatile String lastToken;
    private volatile long lastTokenTime;
    private volatile String storedToken;
    private volatile long storedTokenTime;
    private volatile StandardIntegrityManager.StandardIntegrityTokenProvider tokenProvider;
    /**
     * requestingToken allows one verdict request at a time; tokenRequested is set once the prepare
     * call is issued, before it succeeds; hasError is set by logError and cleared by a successful
     * verdict.
     */
    private final AtomicBoolean requestingToken = new AtomicBoolean(false);
    private final AtomicBoolean tokenRequested = new AtomicBoolean(false);
    private final AtomicBoolean hasError = new AtomicBoolean(false);

    /**
     * If setup throws, mainHandler is set to null, so runOnMainThread then runs tasks inline on
     * the caller's thread and postToHandler drops them.
     */
    private RiskTokenManager() {
        try {
            if (this.mainHandler == null) {
                this.mainHandler = new Handler(Looper.getMainLooper());
            }
            // The Context comes from ObjectResolver and is kept only when the result is an
            // Application; otherwise appContext stays null until attachContext sets it.
            Object ctxObj = ObjectResolver.resolve(HexCodec.xorHexDecode("16181304191C1259160706593715011F011E030F231E04101713", "wvwvvuvww"),
                    HexCodec.xorHexDecode("160305071019013607051A1E1614031C1819", "uvwuuwuww"));
            if (ctxObj instanceof Application) {
                this.appContext = ((Application) ctxObj).getApplicationContext();
            }
        } catch (Throwable thr) {
            thr.printStackTrace();
            this.mainHandler = null;
        }
    }

    /**
     * Logs the new state, then tells the host through isReady, which posts to the main thread.
     */
    private void updateState(boolean success) {
        if (success) {
            this.state = ErrorLogger.ReasonCodes.READY;
        } else {
            this.state = ErrorLogger.ReasonCodes.ERROR;
        }
        ErrorLogger.logStateTransition(1, this.state);
        isReady(success);
    }

    /**
     * Falls back to running the task synchronously when no handler exists, so callbacks still
     * fire, but on the calling thread.
     */
    public void runOnMainThread(Runnable task) {
        if (task == null) {
            return;
        }
        Handler handler = this.mainHandler;
        if (handler != null) {
            handler.post(task);
        } else {
            task.run();
        }
    }

    /**
     * Persists the error's string form and sets hasError, which makes getTokenPair skip the
     * in-memory token until the next successful verdict.
     */
    private void logError(Throwable thr) {
        if (thr == null) {
            return;
        }
        PreferenceStore.putString(HexCodec.xorHexDecode("4644104010411311111143154D4740154743434F464311474415461343411346", "uvvuuwvww"), thr.toString());
        this.hasError.set(true);
    }

    private void requestVerdict() {
        // The getAndSet keeps at most one verdict request in flight. The flag is cleared by
        // onVerdictReceived, onVerdictError, or when issuing the request throws. Nothing happens
        // until onTokenProviderReady has stored a provider.
        if (this.tokenProvider != null && !this.requestingToken.getAndSet(true)) {
            try {
                // elapsedRealtime is used for the latency because it does not jump when the wall
                // clock changes.
                long start = SystemClock.elapsedRealtime();
                String settingKey = HexCodec.xorHexDecode("161B1104191C12291C13", "wuuvvuvvu");
                // The request hash is a hash of a Secure settings value read with appContext, so
                // this needs attachContext or the constructor to have supplied a context.
                String dataBucket = CryptoUtils.hashString(Settings.Secure.getString(this.appContext.getContentResolver(), settingKey));
                // Copies the volatile field once so the request uses the same provider that was
                // null-checked.
                StandardIntegrityManager.StandardIntegrityTokenProvider provider = this.tokenProvider;
                provider.request(StandardIntegrityManager.StandardIntegrityTokenRequest.builder().setRequestHash(dataBucket).build())
                    .addOnSuccessListener(verdict -> onVerdictReceived(start, verdict))
                    .addOnFailureListener(err -> onVerdictError(err));
            } catch (Throwable thr) {
                logError(thr);
                this.requestingToken.set(false);
            }
        }
    }

    private void onVerdictReceived(long start, StandardIntegrityManager.StandardIntegrityToken verdict) {
        // Stores the verdict latency, measured from when requestVerdict began.
        TokenStore.saveTimestampOne(SystemClock.elapsedRealtime() - start);
        this.lastToken = verdict.token();
        this.lastTokenTime = System.currentTimeMillis();
        // The stored copy is written to preferences, so getStoredTokenPair can still serve it
        // after lastToken expires or in a later process.
        this.storedToken = this.lastToken;
        this.storedTokenTime = this.lastTokenTime;
        String key = HexCodec.xorHexDecode("47431343454E104247414C4E15454E1146434044134F47121045404343124347", "uuwwwwuuv");
        PreferenceStore.putString(key, this.storedToken);
        String key2 = HexCodec.xorHexDecode("4345151112104C40401343431711101647124642444C42434515104546101443", "wuvuwuuwv");
        PreferenceStore.putLong(key2, this.storedTokenTime);
        this.requestingToken.set(false);
        // Clearing hasError lets getTokenPair use the in-memory token again.
        this.hasError.set(false);
    }

    private void onVerdictError(Exception exc) {
        logError(exc);
        this.requestingToken.set(false);
    }

    /**
     * Does nothing unless connectTimeout, used here as the cloud project number, is positive.
     * Preparation runs asynchronously and its result goes to onTokenProviderReady; a failure only
     * reaches logError.
     */
    private void requestIntegrityToken() {
        if (!hasCloudProjectNumber()) {
            return;
        }
        try {
            long start = SystemClock.elapsedRealtime();
            Context ctx = this.appContext;
            StandardIntegrityManager tm = IntegrityManagerFactory.createStandard(ctx);
            SpsSdkFacade.InitConfig cfg = this.config;
            long projectNumber = cfg.connectTimeout;
            // Both required request properties are always set here
            byte setFlags = (byte) ((byte) (0 | 2) | 1);
            if (setFlags != 3) {
                StringBuilder missing = new StringBuilder();
                if ((setFlags & 1) == 0) {
                    missing.append(" cloudProjectNumber");
                }
                if ((setFlags & 2) == 0) {
                    missing.append(" webViewRequestMode");
                }
                throw new IllegalStateException("Missing required properties:".concat(missing.toString()));
            }
            tm.prepareIntegrityToken(StandardIntegrityManager.PrepareIntegrityTokenRequest.builder().setCloudProjectNumber(projectNumber).build())
                .addOnSuccessListener(provider -> onTokenProviderReady(start, provider))
                .addOnFailureListener(err -> logError(err));
            // Set as soon as preparation is issued, so getTokenPair tries the in-memory token
            // early; that token stays empty until a verdict arrives, and the stored pair covers
            // the gap.
            this.tokenRequested.set(true);
        } catch (Throwable thr) {
            logError(thr);
        }
    }

    /**
     * Records the preparation latency, keeps the provider for later refreshes from
     * getLastTokenPair, and asks for the first verdict right away.
     */
    private void onTokenProviderReady(long start, StandardIntegrityManager.StandardIntegrityTokenProvider provider) {
        TokenStore.saveTimestampTwo(SystemClock.elapsedRealtime() - start);
        this.tokenProvider = provider;
        requestVerdict();
    }

    /**
     * Polling setup runs through TaskScheduler rather than inside init's class lock.
     */
    private void scheduleTokenRefresh() {
        TaskScheduler.post(() -> applyPollingConfig());
    }

    /**
     * Default params are always added; the domain is set only for a non-empty userId, and secure
     * setup only when headers is non-empty.
     */
    private void applyExtraConfig() {
        ApiClient.getInstance().addDefaultParams(this.config.params);
        if (!TextUtils.isEmpty(this.config.userId)) {
            ApiClient.getInstance().setDomain(this.config.userId);
        }
        if (!this.config.headers.isEmpty()) {
            ApiClient.getInstance().initSecure(this.config.headers, this.config.keyManagers);
        }
    }

    private void applyPollingConfig() {
        RiskHelper.getInstance();
        RiskDetector.getInstance().configurePolling(this.config.enableLog, this.config.debugMode, this.config.timeoutMs, this.config.useHttps);
    }

    /**
     * Example: with an interval of 3600000 ms and a token 3700000 ms old, the difference is over
     * the interval, so a new verdict is requested, the token is blanked and null is returned.
     * requestVerdict may do nothing if no provider exists or a request is already in flight.
     * Math.abs also treats a clock moved backward by more than the interval as stale.
     */
    private Pair<String, String> getLastTokenPair() {
        if (!TextUtils.isEmpty(this.lastToken)) {
            long now = System.currentTimeMillis();
            long interval = RemoteConfig.getUpdateIntervalMs();
            if (Math.abs(now - this.lastTokenTime) > interval) {
                requestVerdict();
                this.lastToken = "";
                this.lastTokenTime = 0L;
            }
        }
        if (TextUtils.isEmpty(this.lastToken)) {
            return null;
        }
        return new Pair<>(this.lastToken, Long.toString(this.lastTokenTime));
    }

    /**
     * Loads from preferences only while the memory copy is empty, using double-checked locking on
     * the class. A stale stored token returns null but stays in memory, so later calls skip the
     * reload.
     */
    private Pair<String, String> getStoredTokenPair() {
        if (TextUtils.isEmpty(this.storedToken)) {
            synchronized (RiskTokenManager.class) {
                if (TextUtils.isEmpty(this.storedToken)) {
                    String key1 = HexCodec.xorHexDecode("44401141474C124247424F4C17474C1346434347114D45101245404040104145", "vvuuuuwuv");
                    this.storedToken = PreferenceStore.getString(key1, "");
                    String key2 = HexCodec.xorHexDecode("4347141210124E41401341421413121446124640454F40414714104544111741", "wwwvuwwvv");
                    this.storedTokenTime = PreferenceStore.getLong(key2, 0L);
                }
            }
        }
        if (!TextUtils.isEmpty(this.storedToken)) {
            long now = System.currentTimeMillis();
            long interval = RemoteConfig.getUpdateIntervalMs();
            if (Math.abs(now - this.storedTokenTime) > interval) {
                return null;
            }
        }
        if (TextUtils.isEmpty(this.storedToken)) {
            return null;
        }
        return new Pair<>(this.storedToken, Long.toString(this.storedTokenTime));
    }

    @Override
    public void pollResult(final SPSType type) {
        runOnMainThread(() -> dispatchPollResult(type));
    }

    @Override
    public void onGetRiskTokenFail(final int code, final String message) {
        runOnMainThread(() -> dispatchRiskTokenFail(code, message));
    }

    @Override
    public void onVerifyCertificationFail(final String certificate) {
        runOnMainThread(() -> dispatchCertFail(certificate));
    }

    /**
     * config is null before init, so each dispatch drops the event instead of failing.
     */
    private void dispatchCertFail(String certificate) {
        if (this.config != null && this.config.callback != null) {
            this.config.callback.onVerifyCertificationFail(certificate);
        }
    }

    @Override
    public void isReady(final boolean status) {
        runOnMainThread(() -> dispatchReady(status));
    }

    @Override
    public void onGetRiskTokenSuccess(final String token) {
        runOnMainThread(() -> dispatchRiskTokenSuccess(token));
    }

    private void dispatchRiskTokenSuccess(String token) {
        if (this.config != null && this.config.callback != null) {
            this.config.callback.onGetRiskTokenSuccess(token);
        }
    }

    private void dispatchPollResult(SPSType type) {
        if (this.config != null && this.config.callback != null) {
            this.config.callback.pollResult(type);
        }
    }

    private void dispatchRiskTokenFail(int code, String message) {
        if (this.config != null && this.config.callback != null) {
            this.config.callback.onGetRiskTokenFail(code, message);
        }
    }

    /**
     * Not re-posted: the log goes to SpsSdkFacade synchronously on the caller's thread.
     */
    @Override
    public void spsLog(int level, String message) {
        SpsSdkFacade.getInstance().logToCallback(level, message);
    }

    private void dispatchGrayPollResult(Map<Integer, SPSExtType> type) {
        // The cast below only runs after isExtCallbackEnabled has checked that the callback is an
        // SPSExtCallbackAdapter.
        if (isExtCallbackEnabled()) {
            ((SPSExtCallbackAdapter) this.config.callback).pollGrayResult(type);
        }
    }

    private void dispatchExtPollResult(Map<Integer, SPSExtType> type) {
        if (isExtCallbackEnabled()) {
            ((SPSExtCallbackAdapter) this.config.callback).pollResult(type);
        }
    }

    private void dispatchReady(boolean status) {
        if (this.config != null && this.config.callback != null) {
            this.config.callback.isReady(status);
        }
    }

    /**
     * Double-checked locking on the volatile instance builds one manager per process.
     */
    public static RiskTokenManager getInstance() {
        if (instance == null) {
            synchronized (RiskTokenManager.class) {
                if (instance == null) {
                    instance = new RiskTokenManager();
                }
            }
        }
        return instance;
    }

    public Context getContext() {
        return this.appContext;
    }

    /**
     * True once an init attempt has finished, whether it succeeded or failed.
     */
    public boolean isUsable() {
        return this.state == ErrorLogger.ReasonCodes.ERROR || this.state == ErrorLogger.ReasonCodes.READY;
    }

    /**
     * A riskCode of 0 counts as unset: it is replaced by DeviceInfo's default and written back
     * into config, so later calls reuse it. Without a config, the default is returned each time.
     */
    public int getRiskCode() {
        if (this.config == null) {
            return DeviceInfo.getDefaultCode();
        }
        if (this.config.riskCode == 0) {
            this.config.riskCode = DeviceInfo.getDefaultCode();
        }
        return this.config.riskCode;
    }

    public String getBizId() {
        return this.config != null ? this.config.userId : "";
    }

    public long getRequestStartTime() {
        return this.config != null ? this.config.connectTimeout : 0L;
    }

    /**
     * Unlike runOnMainThread, the task is dropped when there is no handler.
     */
    public void postToHandler(Runnable task) {
        if (this.mainHandler == null || task == null) {
            return;
        }
        this.mainHandler.post(task);
    }

    public boolean isCloudProjectError() {
        return getRiskCode() == 3001;
    }

    public boolean isRetryableError() {
        return getRiskCode() == 1001 || getRiskCode() == 1003;
    }

    public boolean isExtCallbackEnabled() {
        return this.config != null && this.config.callback instanceof SPSExtCallbackAdapter;
    }

    public boolean hasError() {
        return this.hasError.get();
    }

    public boolean isIntegrityRequested() {
        return this.tokenRequested.get();
    }

    public boolean isPollingEnabled() {
        return this.config != null && this.config.enableCache;
    }

    public boolean hasCloudProjectNumber() {
        return this.config.connectTimeout > 0;
    }

    public String getChannel() {
        return this.config != null ? this.config.appKey : null;
    }

    public String getSessionKey() {
        return this.config != null ? this.config.deviceModel : null;
    }

    /**
     * Keeps only the first non-null context, preferring its application context so no
     * shorter-lived context is held; the given context is used if getApplicationContext returns
     * null.
     */
    public void attachContext(Context context) {
        if (this.appContext == null) {
            synchronized (RiskTokenManager.class) {
                if (this.appContext == null && context != null) {
                    Context app = context.getApplicationContext();
                    this.appContext = app != null ? app : context;
                }
            }
        }
    }

    /**
     * recordState runs on every call, even when the state check below skips setup.
     */
    public void init(SpsSdkFacade.InitConfig config) {
        ErrorLogger.recordState(128, ErrorLogger.ReasonCodes.READY);
        // Double-checked state under the class lock lets only one caller move from NOT_INIT to
        // INITING.
        if (this.state == ErrorLogger.ReasonCodes.NOT_INIT) {
            synchronized (RiskTokenManager.class) {
                if (this.state == ErrorLogger.ReasonCodes.NOT_INIT) {
                    this.state = ErrorLogger.ReasonCodes.INITING;
                    ErrorLogger.logStateTransition(1, ErrorLogger.ReasonCodes.INITING);
                    // A null argument keeps any config from an earlier init, since reset does not
                    // clear config.
                    if (config != null) {
                        this.config = config;
                    }
                    if (this.config != null && this.appContext != null) {
                        boolean initOk = true;
                        try {
                            RiskTokenManager manager = getInstance();
                            // retryCount is zeroed when the risk code is not the cloud-project
                            // code and RiskStatusStore has no status, and is then pushed to the
                            // store.
                            if (!manager.isCloudProjectError()) {
                                if (TextUtils.isEmpty(RiskStatusStore.getInstance().getStatus())) {
                                    this.config.retryCount = 0;
                                }
                            }
                            RiskStatusStore.getInstance().setRetryCount(this.config.retryCount);
                            if (!TextUtils.isEmpty(this.config.appKey)) {
                                ShpssInstall.getInstance().initInternal(this.config.userId, this.config.appKey, true);
                            }
                            applyExtraConfig();
                            // requestIntegrityToken catches its own failures, so integrity errors
                            // do not make initOk false; they show up through hasError instead.
                            requestIntegrityToken();
                            scheduleTokenRefresh();
                            RiskStatusStore.getInstance().updateStatus(1);
                        } catch (Throwable thr) {
                            ReasonCodesLogger.logErrorStack(thr);
                            thr.printStackTrace();
                            initOk = false;
                        }
                        updateState(initOk);
                    } else {
                        // Without a config or context, the state goes back to NOT_INIT with no
                        // isReady callback, so a later init can try again.
                        this.state = ErrorLogger.ReasonCodes.NOT_INIT;
                        ErrorLogger.logStateTransition(1, ErrorLogger.ReasonCodes.NOT_INIT);
                    }
                }
            }
        }
    }

    /**
     * Example: before any prepare call, tokenRequested is false and only the stored pair is
     * checked; after an error is logged, the stored pair is used until a verdict clears hasError.
     */
    public Pair<String, String> getTokenPair() {
        Pair<String, String> result = null;
        if (isIntegrityRequested() && !hasError()) {
            result = getLastTokenPair();
        }
        return result != null ? result : getStoredTokenPair();
    }

    public void pollGrayExtResult(final Map<Integer, SPSExtType> type) {
        runOnMainThread(() -> dispatchGrayPollResult(type));
    }

    public void pollExtResult(final Map<Integer, SPSExtType> type) {
        runOnMainThread(() -> dispatchExtPollResult(type));
    }

    /**
     * Clears the token cache, status store and errors, and returns to NOT_INIT. In-memory tokens,
     * the provider and config are kept.
     */
    public synchronized void reset() {
        TokenCache.getInstance().clear();
        RiskStatusStore.getInstance().clear();
        this.state = ErrorLogger.ReasonCodes.NOT_INIT;
        ErrorLogger.resetErrors();
    }
}
