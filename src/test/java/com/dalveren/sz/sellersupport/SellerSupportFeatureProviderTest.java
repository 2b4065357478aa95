package com.dalveren.sz.sellersupport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.core.datastore.DataStore;
import com.dalveren.core.datastore.DataStoreRegistry;
import com.dalveren.core.datastore.DataStoreValue;
import com.dalveren.core.datastore.config.DataStoreConfig;
import com.dalveren.sdk.modules.chat.ChatModule;
import com.dalveren.sz.sellersupport.chat.ChatFeatureModule;
import com.dalveren.sz.sellersupport.chat.util.ChatContextHolder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SellerSupportFeatureProviderTest {

    private static boolean hasChatFeature() {
        for (ChatModule.Component c : ChatModule.getInstance().registry.getComponents()) {
            if (c instanceof ChatFeatureModule) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void theAppCreatesTheProviderWhichRegistersChatAndStorage() {
        // created by the app's provider registry at start
        SellerSupportFeatureProvider provider = null;
        for (Object p : ProviderRegistry.get().getProviders(SellerSupportFeatureProvider.class)) {
            provider = (SellerSupportFeatureProvider) p;
        }
        assertNotNull(provider);
        assertEquals(SellerSupportFeatureProvider.class.getName(), ChatContextHolder.getPluginContext().getId());
        assertEquals(10, ChatModule.getInstance().registry.getComponents().size());
        // the toggle is off: no chat feature module
        assertFalse(hasChatFeature());

        DataStore store = DataStoreRegistry.getFactory().create(null, new DataStoreConfig("seller", 1, null, null));
        store.put("opened", new DataStoreValue(true));
        assertEquals(Boolean.TRUE, store.getBoolean("opened"));

        // with the toggle on, a new start of the provider adds it
        RuntimeEnvironment.getApplication().getSharedPreferences("feature_toggles", Context.MODE_PRIVATE).edit()
                .putString("0d2caa5a7683359707b97a4879d1f8aef3553be3851e23e985cb70ffbc7e6cba", "true").commit();
        ProviderRegistry.get().register(SellerSupportFeatureProvider.class);
        assertTrue(hasChatFeature());
        assertEquals(11, ChatModule.getInstance().registry.getComponents().size());
    }
}
