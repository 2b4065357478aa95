/*
 * Picks one SdkService implementation for the device and sends every availability check and info
 * request to it. The service is built once, when the class is first loaded, using the context that
 * RiskTokenManager holds at that moment. That instance is kept for the life of the process.
 * createService lowercases Build.MANUFACTURER and tests it against groups of names produced by
 * StringCodec.decode. The first group that matches picks the provider class, and BaseRemoteService
 * is used when no group matches.
 */
package com.dalveren.shpssdkbank.core;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.dalveren.shpssdkbank.support.RiskTokenManager;
import com.dalveren.shpssdkbank.util.StringCodec;
import com.dalveren.shpssdkbank.core.service.ResultCallback;
import com.dalveren.shpssdkbank.core.service.SdkService;
import com.dalveren.shpssdkbank.core.service.impl.BaseRemoteService;
import com.dalveren.shpssdkbank.core.service.impl.ComponentIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.ContentUriIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.ProviderClientIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.ReflectIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.ServiceQueryIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.SignatureInfoProvider;
import com.dalveren.shpssdkbank.core.service.impl.SystemPropertyIdProvider;
import com.dalveren.shpssdkbank.core.service.impl.VendorServiceEight;
import com.dalveren.shpssdkbank.core.service.impl.VendorServiceFive;
import com.dalveren.shpssdkbank.core.service.impl.VendorServiceTen;

/**
 * Service接口工厂
 */
public final class ServiceManager {

    /**
     * Built in the static initializer, so RiskTokenManager must already hold its context when
     * ServiceManager is first touched; a later context is never picked up.
     */
    private static final SdkService service = createService(RiskTokenManager.getInstance().getContext());

    /**
     * 初始化成功并且当前可以获取info
     *
     * @return true 初始化成功 false 初始化失败
     */
    public static boolean isAvailable() {
        // Passes the chosen service's answer straight through; with the BaseRemoteService fallback
        // this is always false.
        return service.isSupported();
    }

    /**
     * 请求获取Info
     *
     * @param callback 结果回调
     */
    public static void requestInfo(ResultCallback callback) {
        // A null callback is dropped here, so the service never runs a request whose result nobody
        // can receive.
        if (callback != null) {
            service.fetchInfo(callback);
        }
    }

    /**
     * 创建子类，根据品牌进行区分
     *
     * @param context 上下文
     * @return SdkService 子类实例
     */
    private static SdkService createService(Context context) {
        // MANUFACTURER can be empty or null on some builds, so it is mapped to an empty string
        // first; the equals calls below then never throw a NullPointerException.
        String brand = Build.MANUFACTURER;
        String name = TextUtils.isEmpty(brand) ? "" : brand.toLowerCase();
        // The checks run top to bottom and return on the first match, so a name listed in more
        // than one group would take the earlier provider.
        if (name.equals(StringCodec.decode("1F031402101F", "wvuuuvvwu"))
                || name.equals(StringCodec.decode("1D181B1A07", "uwuuuwwwv"))) {
            return new ServiceQueryIdProvider(context);
        }
        if (name.equals(StringCodec.decode("19050718", "vuwwvvuvv"))
                || name.equals(StringCodec.decode("0410171B1810", "vuvwuuuvw"))
                || name.equals(StringCodec.decode("19181006190005", "vvuvuuvuw"))) {
            return new SignatureInfoProvider(context);
        }
        if (name.equals(StringCodec.decode("0D0213", "wvvwwvvuw"))
                || name.equals(StringCodec.decode("131205041A101905", "uwwvwuvvu"))
                || name.equals(StringCodec.decode("0404021E", "wwwwvvuvw"))) {
            return new VendorServiceFive(context);
        }
        if (name.equals(StringCodec.decode("1910191A0119", "uuwuwvuvv"))
                || name.equals(StringCodec.decode("1B18011A1B1A0417", "vwuuwuvvv"))) {
            return new VendorServiceEight(context);
        }
        if (name.equals(StringCodec.decode("05141A06001912", "vuwuuwuwv"))) {
            return new VendorServiceTen(context);
        }
        if (name.equals(StringCodec.decode("1B131F0C00", "vvvvuwuuu"))) {
            return new ContentUriIdProvider(context);
        }
        if (name.equals(StringCodec.decode("011F011A", "wvwuvwuuu"))) {
            return new SystemPropertyIdProvider(context);
        }
        if (name.equals(StringCodec.decode("0F1E1618181C", "wwwwuuvwv"))
                || name.equals(StringCodec.decode("151B17151C051E14041C", "wwvvwvvuv"))) {
            return new ReflectIdProvider(context);
        }
        if (name.equals(StringCodec.decode("17060004", "vuuwuuwww"))) {
            return new ComponentIdProvider(context);
        }
        if (name.equals(StringCodec.decode("1B00171C17", "uuuuvwuwv"))) {
            return new ProviderClientIdProvider(context);
        }
        // Any manufacturer not matched above gets the base service, which reports itself as
        // unsupported.
        return new BaseRemoteService(context);
    }
}
