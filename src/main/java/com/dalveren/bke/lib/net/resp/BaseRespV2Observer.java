package com.dalveren.bke.lib.net.resp;

import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.net.ApiV2Error;
import com.dalveren.bke.lib.net.interfaces.IBizDataProvider;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.lang.reflect.TypeVariable;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.SingleObserver;
import io.reactivex.disposables.Disposable;
import retrofit2.HttpException;

/**
 * Observes a request of the bank's API. A failed answer gives its code and message; a code that
 * intercept takes goes no further, the others reach onError(code, msg). A failure without an
 * answer gives the HTTP status, or "-1".
 */
public class BaseRespV2Observer<T> implements SingleObserver<T> {
    private static final String TAG = "BaseRespV2Observer";
    public static final String CODE_NETWORK = "-1";

    protected final IBizDataProvider bizDataProvider;
    protected Disposable disposable;
    private final Boolean needShowLogin;
    private static volatile UnifyRespErrorHandle sUnifyRespErrorHandle;

    /** The handler that hears the code of every failed request, before its observer does. */
    public static void setsUnifyRespErrorHandle(UnifyRespErrorHandle handle) {
        sUnifyRespErrorHandle = handle;
    }

    public BaseRespV2Observer() {
        this(null);
    }

    public BaseRespV2Observer(IBizDataProvider bizDataProvider) {
        this.bizDataProvider = bizDataProvider;
        this.needShowLogin = null;
    }

    /**
     * For requests of a page that may ask for login: after onError with code 401 the app is told
     * the session is gone, and shows the login page when needShowLogin is true.
     */
    public BaseRespV2Observer(boolean needShowLogin) {
        this.bizDataProvider = null;
        this.needShowLogin = needShowLogin;
    }

    @Override
    public void onSubscribe(Disposable d) {
        disposable = d;
    }

    @Override
    public void onSuccess(T t) {
    }

    @Override
    public void onError(Throwable e) {
        String code;
        String msg;
        if (e instanceof ApiV2Error) {
            code = ((ApiV2Error) e).getCode();
            msg = ((ApiV2Error) e).getMsg();
        } else if (e instanceof HttpException) {
            code = String.valueOf(((HttpException) e).code());
            msg = e.getMessage();
        } else {
            code = CODE_NETWORK;
            msg = e == null ? null : e.getMessage();
        }
        AdapterCore.getLogHandler().w(TAG, "request failed: " + code + " " + msg);
        UnifyRespErrorHandle unify = sUnifyRespErrorHandle;
        if (unify != null) {
            unify.onUnifyErrorcodeHandle(code, msg);
        }
        if (intercept(code, msg, bizDataProvider)) {
            return;
        }
        onError(code, msg);
        if (needShowLogin != null && "401".equals(code)) {
            AppProxy.getInstance().unAuthorized(needShowLogin);
        }
    }

    /** Returns true when the code must not reach onError; no code is taken here. */
    public boolean intercept(String status, String message, IBizDataProvider iBizDataProvider) {
        return false;
    }

    public void onError(String code, String msg) {
    }

    public void onSpecialError(String code, String msg) {
    }

    public void onSpecialError(String code, String retriable, String msg) {
        onSpecialError(code, msg);
    }

    /** The type that this observer's T stands for in its class, or Object when it is not given. */
    public Type dataType() {
        Map<TypeVariable<?>, Type> bound = new HashMap<>();
        Class<?> c = getClass();
        while (c != null && c != BaseRespV2Observer.class) {
            Type sup = c.getGenericSuperclass();
            Class<?> raw = sup instanceof ParameterizedType ? (Class<?>) ((ParameterizedType) sup).getRawType() : (Class<?>) sup;
            if (sup instanceof ParameterizedType) {
                Type[] args = ((ParameterizedType) sup).getActualTypeArguments();
                TypeVariable<?>[] vars = raw.getTypeParameters();
                for (int i = 0; i < vars.length; i++) {
                    Type arg = args[i];
                    bound.put(vars[i], arg instanceof TypeVariable && bound.containsKey(arg) ? bound.get(arg) : arg);
                }
            }
            c = raw;
        }
        Type t = bound.get(BaseRespV2Observer.class.getTypeParameters()[0]);
        return t == null || t instanceof TypeVariable ? Object.class : t;
    }
}
