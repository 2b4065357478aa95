package com.dalveren.bke.biz.base.cer;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CerManagerTest {

    private static ICerInterface pins(final String[] config, final String[] cpp) {
        return new ICerInterface() {
            @Override public void updateDownloadPercent(int progress) { }
            @Override public void handleZipFile(File file) { }
            @Override public boolean checkClientCerValid(File file) { return false; }
            @Override public String getClientCer(int viewID) { return "cer/client.bks"; }
            @Override public String[] getHashArrayFromConfig() { return config; }
            @Override public String[] getHashArrayFromCpp() { return cpp; }
            @Override public String getCDNCerPbKey() { return ""; }
            @Override public String getZipAesKey() { return ""; }
            @Override public String getPlainText() { return ""; }
            @Override public void sendFireBaseEvent(String cdnppStatus) { }
        };
    }

    private final ICerInterface before = CerManager.get().getCerInterface();

    @After
    public void restoreTheSdksCertificateInterface() {
        // the bank SDK's init set it once for the process
        CerManager.get().init("spp", "spp_SeaBankCer.zip", "https://cdn-uat.example/id-photo-uat/",
                "https://cdn.example/id-photo/", before);
    }

    @Test
    public void serverCertificateIsTrustedOnlyWhenItsKeyHashIsPinned() {
        CerManager manager = CerManager.get();
        manager.init("spp", "spp.zip", "https://uat/", "https://live/", pins(new String[]{"cfg"}, new String[]{"cpp"}));
        assertTrue(manager.checkServerCer("cfg"));
        assertTrue(manager.checkServerCer("cpp"));
        assertFalse(manager.checkServerCer("other"));
        assertFalse(manager.checkServerCer(""));

        manager.init("spp", "spp.zip", "https://uat/", "https://live/", pins(null, null));
        assertFalse(manager.checkServerCer("cfg"));
        // a missing certificate is never within its validity
        assertFalse(manager.checkCertifateDuration(null));
    }
}
