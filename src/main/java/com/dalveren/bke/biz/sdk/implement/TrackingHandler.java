/*
 * Filters and enriches tracking events before posting them through the tracker SDK. customPost
 * first checks the page type prefix and the remote switch from enableTracking. It then copies the
 * details map, adds user identifiers from IUserManager, dumps the payload in debug builds and
 * posts it.
 */
package com.dalveren.bke.biz.sdk.implement;

import android.text.TextUtils;

import com.dalveren.bke.biz.sdk.tracker.ShopeeTrackerSDK;
import com.dalveren.bke.biz.user.user.spi.IUserManager;
import com.dalveren.bke.lib.abstractcore.AdapterCore;
import com.dalveren.bke.lib.abstractcore.adapter.ITrackingHandler;
import com.dalveren.bke.lib.compactmodule.HighConfigResp;
import com.dalveren.bke.lib.config.ConfigManager;
import com.dalveren.bke.lib.config.net.BaseConfigResp;
import com.dalveren.bke.lib.log.SLog;
import com.dalveren.bke.lib.spi.SPIManager;
import com.dalveren.bke.lib.toolkit.AppProxy;

import java.util.HashMap;
import java.util.Map;

public class TrackingHandler implements ITrackingHandler
{
    private final static String TAG = "TrackingHandler";


    /**
     * Reads the switch from the high config on each call. It returns false when that config is
     * missing or is not a HighConfigResp.
     */
    public static boolean enableTracking()
    {
        boolean enableTracking = false;
        BaseConfigResp baseConfigResp = ConfigManager.getInstance().getHighConfig();

        if (baseConfigResp instanceof HighConfigResp)
        {
            enableTracking = ((HighConfigResp) baseConfigResp).bankingTrackerConfig.enableTracker;
        }

        if (!enableTracking)
        {
            SLog.d(TAG, "disableTracking~~ ");
        }

        return enableTracking;
    }

    @Override
    public void uploadEvent(String name)
    {
    }

    @Override
    public void customPost(String pageType, String page, String event, String object, Object details)
    {
        // Only page types starting with sdk_ are posted; null, empty or other prefixes are dropped
        // silently.
        if (TextUtils.isEmpty(pageType) || !pageType.startsWith("sdk_"))
        {

            return;
        }

        if (!enableTracking())
        {
            return;
        }

        Map<String, Object> infoMaps = new HashMap<>();

        // Only String keys are copied. For example, details {"a":1, 7:"x"} gives {"a":1} and a
        // debug log for key 7. Any other non-null details object is logged as an error and
        // ignored, while the event is still posted.
        if (details instanceof Map)
        {
            Map<?, ?> detailMap = (Map<?, ?>) details;
            if (!detailMap.isEmpty())
            {
                for (Object key : detailMap.keySet())
                {
                    if (key instanceof String)
                    {
                        infoMaps.put((String) key, detailMap.get(key));
                    }
                    else
                    {
                        AdapterCore.getLogHandler().d(TAG, "non string key is not supported, key: " + key);
                    }
                }
            }
        }
        else if (details != null)
        {

            AdapterCore.getLogHandler().e(TAG, "customPost data is not supported " + details);
        }

        IUserManager userManager = SPIManager.get().getService(IUserManager.class);

        // User fields are written after the details, so they overwrite caller keys of the same
        // name such as uid. entry_point_id is put even when it is null, which HashMap allows.
        if (userManager != null)
        {
            infoMaps.put("uid", SPIManager.get()
                    .getService(IUserManager.class)
                    .getUserId());
            if (userManager.getShopeeUserInfo() != null)
            {
                infoMaps.put("shopee_uid", userManager.getShopeeUserInfo()
                        .getUserId());
            }

            String entryPointId = userManager.getEntryPointId();
            infoMaps.put("entry_point_id", entryPointId);

        }

        AdapterCore.getLogHandler()
                .d(TAG, "[customPost log] pageType: %s, pageSection: %s, targetType: %s, operation: %s",
                        pageType, page, event, object);

        // The full payload is dumped only in debug builds.
        if (AppProxy.getInstance()
                .isDebug())
        {
            if (infoMaps.keySet() != null)
            {
                StringBuilder logContent = new StringBuilder();
                for (Object key : infoMaps.keySet())
                {
                    logContent.append(key)
                            .append(":")
                            .append(infoMaps.get(key))
                            .append(",");
                }

                AdapterCore.getLogHandler()
                        .d(TAG, "[customPost log] data: " + logContent);
            }
        }

        ShopeeTrackerSDK.customPost(pageType, page, event, object, infoMaps);
    }
}
