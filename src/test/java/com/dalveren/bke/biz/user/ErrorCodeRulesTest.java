package com.dalveren.bke.biz.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.dalveren.bke.biz.user.authcenter.AuthCenterErrorCodeHandle;
import com.dalveren.bke.biz.user.errorcodehandler.GlobalAuthCenter;
import com.dalveren.bke.biz.user.rn.helper.ErrorFlowHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The global error-code rules: which error flow a server code leads to. */
@RunWith(RobolectricTestRunner.class)
public class ErrorCodeRulesTest {

    @Before
    public void setUp() {
        AuthCenterErrorCodeHandle.get().init(null);
    }

    @After
    public void tearDown() {
        GlobalAuthCenter.setGlobalAuthCenter(null);
    }

    @Test
    public void businessCodesCountOnlyInTheScenesThatClaimThem() {
        assertEquals("", GlobalAuthCenter.authErrorCode("4066026", "TRANSFER", ""));
        GlobalAuthCenter.setGlobalAuthCenter("LOGIN"::equals);
        assertEquals("CA", GlobalAuthCenter.authErrorCode("4066026", "LOGIN", ""));
        assertEquals("", GlobalAuthCenter.authErrorCode("4066026", "TRANSFER", ""));
        // a consumed type starts the error flow, another one is left to the caller
        assertTrue(ErrorFlowHelper.consume("CA"));
        assertFalse(ErrorFlowHelper.consume("SA"));
    }

    @Test
    public void tokenCodesComeBeforeCommonOnesAndTheActionComesLast() {
        // 4065001 stands in both tables: the token-diff one wins
        assertEquals("RWA", GlobalAuthCenter.authErrorCode("4065001", "", ""));
        assertEquals("UI", GlobalAuthCenter.authErrorCode("4100005", "", "FACIAL_VERIFICATION"));
        assertEquals("SA", GlobalAuthCenter.authErrorCode("9999999", "", "FACIAL_VERIFICATION"));
        assertEquals("", GlobalAuthCenter.authErrorCode("4066102", "", "FACIAL_VERIFICATION"));
    }
}
