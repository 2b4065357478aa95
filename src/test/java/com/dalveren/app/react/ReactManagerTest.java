package com.dalveren.app.react;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.robolectric.RuntimeEnvironment;

import com.dalveren.base.ProviderRegistry;
import com.dalveren.base.TestFeatureProvider;
import com.dalveren.react.sdk.ReactSdkPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.shell.MainReactPackage;
import com.facebook.soloader.SoLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ReactManagerTest {

    @Test
    public void providersPackagesAreInTheInstanceManager() {
        // no native libraries on the JVM: SoLoader's own test mode
        SoLoader.setInTestMode();
        Application app = RuntimeEnvironment.getApplication();
        ProviderRegistry.init(app).register(TestFeatureProvider.class);
        ReactManager manager = ReactManager.init(app);

        ReactInstanceManager instanceManager = manager.getHost().reactInstanceManager();

        assertTrue(manager.isInitialized());
        List<ReactPackage> packages = instanceManager.getPackages();
        assertTrue(packages.contains(TestFeatureProvider.PACKAGE));
        assertFalse(packages.contains(TestFeatureProvider.PACKAGE_V2));
        boolean core = false;
        boolean appPackage = false;
        boolean viewManagers = false;
        for (ReactPackage p : packages) {
            core |= p instanceof MainReactPackage;
            appPackage |= p instanceof ReactSdkPackage;
            viewManagers |= p instanceof ReactManager.ViewManagerPackage;
        }
        assertTrue(core);
        assertTrue(appPackage);
        assertTrue(viewManagers);
        // the JS engine is not started by building the host
        assertFalse(instanceManager.hasStartedCreatingInitialContext());
    }
}
