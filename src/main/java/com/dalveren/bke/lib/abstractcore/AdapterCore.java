package com.dalveren.bke.lib.abstractcore;

import com.dalveren.bke.lib.abstractcore.adapter.AbstractEventHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IAPMHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IActivityHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IAppEnvHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IAppStateHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ICerHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IDynamicFeatureHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ILogHandler;
import com.dalveren.bke.lib.abstractcore.adapter.INetAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.INetProcessHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IReactAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IRouterAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ISecurityAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IStorageAdapterHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ITraceIdHandler;
import com.dalveren.bke.lib.abstractcore.adapter.ITrackingHandler;
import com.dalveren.bke.lib.abstractcore.adapter.IUserHandler;

/**
 * The one place where the host (the bank plugin) hands the bank library its handlers: log,
 * router, environment, network, security, React host and the rest. Until a handler is adapted,
 * the library's own default of that kind answers.
 */
public final class AdapterCore {
    private static volatile ILogHandler logHandler;
    private static volatile IRouterAdapterHandler routerHandler;
    private static volatile IAppEnvHandler appEnvHandler;
    private static volatile INetAdapterHandler netHandler;
    private static volatile INetProcessHandler netProcessHandler;
    private static volatile ISecurityAdapterHandler securityHandler;
    private static volatile IReactAdapterHandler reactHandler;
    private static volatile IAppStateHandler appStateHandler;
    private static volatile ICerHandler cerHandler;
    private static volatile IAPMHandler apmHandler;
    private static volatile IUserHandler userHandler;
    private static volatile IDynamicFeatureHandler dynamicFeatureHandler;
    private static volatile ITrackingHandler trackingHandler;
    private static volatile IActivityHandler activityHandler;
    private static volatile AbstractEventHandler eventHandler;
    private static volatile IStorageAdapterHandler storageHandler;
    private static volatile ITraceIdHandler traceIdHandler;

    private static final ILogHandler DEFAULT_LOG = new LogHandlerAdapter();
    private static final IRouterAdapterHandler DEFAULT_ROUTER = new RouterAdapterHandlerImpl();
    private static final IAppEnvHandler DEFAULT_ENV = new DefaultAppEnvHandler();
    private static final INetAdapterHandler DEFAULT_NET = new NetAdapterHandlerImpl();
    private static final ISecurityAdapterHandler DEFAULT_SECURITY = new SecurityAdapterHandlerImpl();
    private static final IReactAdapterHandler DEFAULT_REACT = new ReactAdapterHandlerImpl();
    private static final IAppStateHandler DEFAULT_APP_STATE = new DefaultAppStateHandler();
    private static final ICerHandler DEFAULT_CER = new DefaultCerHandler();
    private static final IAPMHandler DEFAULT_APM = new DefaultAPMHandler();
    private static final IDynamicFeatureHandler DEFAULT_DF = new DefaultDynamicFeatureHandler();
    private static final ITrackingHandler DEFAULT_TRACKING = new TrackingHandlerImpl();
    private static final IActivityHandler DEFAULT_ACTIVITY = new DefaultActivityHandler();

    private AdapterCore() {
    }

    public static void adaptLogHandler(ILogHandler handler) {
        logHandler = handler;
    }

    public static ILogHandler getLogHandler() {
        ILogHandler h = logHandler;
        return h != null ? h : DEFAULT_LOG;
    }

    public static void adaptRouter(IRouterAdapterHandler handler) {
        routerHandler = handler;
    }

    public static IRouterAdapterHandler getRouterAdapterHandler() {
        IRouterAdapterHandler h = routerHandler;
        return h != null ? h : DEFAULT_ROUTER;
    }

    public static boolean isRouterAdapterHandlerAvailable() {
        return routerHandler != null;
    }

    public static void adaptAppEnv(IAppEnvHandler handler) {
        appEnvHandler = handler;
    }

    public static IAppEnvHandler getAppEnvHandler() {
        IAppEnvHandler h = appEnvHandler;
        return h != null ? h : DEFAULT_ENV;
    }

    public static boolean isAppEnvHandlerAvailable() {
        return appEnvHandler != null;
    }

    public static void adaptNet(INetAdapterHandler handler) {
        netHandler = handler;
    }

    public static INetAdapterHandler getNetAdapterHandler() {
        INetAdapterHandler h = netHandler;
        return h != null ? h : DEFAULT_NET;
    }

    public static void adaptNetProcessHandler(INetProcessHandler handler) {
        netProcessHandler = handler;
    }

    public static INetProcessHandler getNetProcessHandler() {
        INetProcessHandler h = netProcessHandler;
        return h != null ? h : DefaultNetProcessHandler.INSTANCE;
    }

    public static void adaptSecurity(ISecurityAdapterHandler handler) {
        securityHandler = handler;
    }

    public static ISecurityAdapterHandler getSecurityAdapterHandler() {
        ISecurityAdapterHandler h = securityHandler;
        return h != null ? h : DEFAULT_SECURITY;
    }

    public static void adaptReact(IReactAdapterHandler handler) {
        reactHandler = handler;
    }

    public static IReactAdapterHandler getReactAdapterHandler() {
        IReactAdapterHandler h = reactHandler;
        return h != null ? h : DEFAULT_REACT;
    }

    public static void adaptAppState(IAppStateHandler handler) {
        appStateHandler = handler;
    }

    public static IAppStateHandler getAppStateHandler() {
        IAppStateHandler h = appStateHandler;
        return h != null ? h : DEFAULT_APP_STATE;
    }

    public static void adaptCer(ICerHandler handler) {
        cerHandler = handler;
    }

    public static ICerHandler getCerHandler() {
        ICerHandler h = cerHandler;
        return h != null ? h : DEFAULT_CER;
    }

    public static void adaptAPMHandler(IAPMHandler handler) {
        apmHandler = handler;
    }

    public static IAPMHandler getApmHandler() {
        IAPMHandler h = apmHandler;
        return h != null ? h : DEFAULT_APM;
    }

    public static void adaptUserHandler(IUserHandler handler) {
        userHandler = handler;
    }

    /** Null until the host adapts one: the library has no user of its own. */
    public static IUserHandler getUserHandler() {
        return userHandler;
    }

    public static void adaptDynamicHandler(IDynamicFeatureHandler handler) {
        dynamicFeatureHandler = handler;
    }

    public static IDynamicFeatureHandler getDynamicFeatureHandler() {
        IDynamicFeatureHandler h = dynamicFeatureHandler;
        return h != null ? h : DEFAULT_DF;
    }

    public static void adaptTrackingHandler(ITrackingHandler handler) {
        trackingHandler = handler;
    }

    public static ITrackingHandler getTrackingHandler() {
        ITrackingHandler h = trackingHandler;
        return h != null ? h : DEFAULT_TRACKING;
    }

    public static void adaptActivityHandler(IActivityHandler handler) {
        activityHandler = handler;
    }

    public static IActivityHandler getActivityHandler() {
        IActivityHandler h = activityHandler;
        return h != null ? h : DEFAULT_ACTIVITY;
    }

    public static synchronized AbstractEventHandler getEventHandler() {
        if (eventHandler == null) {
            eventHandler = new EmptyEventHandler();
        }
        return eventHandler;
    }

    public static synchronized IStorageAdapterHandler getStorageAdapterHandler() {
        if (storageHandler == null) {
            storageHandler = new MMKVStorageHandler();
        }
        return storageHandler;
    }

    public static synchronized ITraceIdHandler getTraceIdHandler() {
        if (traceIdHandler == null) {
            traceIdHandler = new TraceIdHandler();
        }
        return traceIdHandler;
    }
}
