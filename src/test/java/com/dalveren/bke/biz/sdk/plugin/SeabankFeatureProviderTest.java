package com.dalveren.bke.biz.sdk.plugin;

import static org.junit.Assert.assertEquals;

import com.dalveren.base.ProviderRegistry;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SeabankFeatureProviderTest {

    @Test
    public void appStartCreatesProvider() {
        assertEquals(1, ProviderRegistry.get().getProviders(SeabankFeatureProvider.class).size());
    }
}
