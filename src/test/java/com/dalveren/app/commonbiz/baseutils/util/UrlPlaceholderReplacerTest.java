package com.dalveren.app.commonbiz.baseutils.util;

import static org.junit.Assert.assertEquals;

import com.dalveren.app.infra.appcontext.AppContextHolder;
import com.dalveren.app.infra.appcontext.RegionConfig;

import org.junit.After;
import org.junit.Test;

public class UrlPlaceholderReplacerTest {
    @After
    public void tearDown() {
        AppContextHolder.getInstance().setRegionConfig(new RegionConfig(null));
    }

    @Test
    public void fillsCountryDomainQuotedAndLiveEnvironment() {
        AppContextHolder.getInstance().setRegionConfig(new RegionConfig("ID"));
        assertEquals("^https://(<env>)?shop\\.co\\.id/.*".replace("<env>", ""),
            new UrlPlaceholderReplacer().invoke("^https://(<env>)?shop\\.<cid_tld>/.*"));
    }

    @Test
    public void unknownRegionLeavesEmptyDomain() {
        AppContextHolder.getInstance().setRegionConfig(new RegionConfig("XX"));
        assertEquals("shop.", new UrlPlaceholderReplacer().invoke("shop.<cid_tld><env>"));
    }
}
