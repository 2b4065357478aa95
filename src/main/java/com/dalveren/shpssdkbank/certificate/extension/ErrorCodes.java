/*
 * Holds integer result codes and two string labels as constants in one package-private class. The
 * codes fall into clusters by range: -82000s, -80000s through -80700s, -76000s, -75000s and small
 * non-negative values. Two of them, -82000 and -80000, are private and cannot be read from other
 * classes. Some names share a value, ONE_A and ONE_B both 1 and THREE_A and THREE_B both 3, so a
 * comparison against a code cannot tell those pairs apart.
 */
package com.dalveren.shpssdkbank.certificate.extension;

import com.dalveren.shpssdkbank.util.HexCodec;

class ErrorCodes
{
    private static final int ERROR_CODE_NEG_82000 = -82000;
    /**
     * These int fields are compile-time constants, so classes that use them embed the number
     * itself; changing a value here requires those classes to be rebuilt as well.
     */
    public static final int ERROR_CODE_NEG_80004 = -80004;
    public static final int ERROR_CODE_NEG_80005 = -80005;
    public static final int ERROR_CODE_NEG_80001 = -80001;
    private static final int ERROR_CODE_NEG_80000 = -80000;
    public static final int ERROR_CODE_NEG_80003 = -80003;
    public static final int ERROR_CODE_NEG_80002 = -80002;
    public static final int ERROR_CODE_NEG_80008 = -80008;
    public static final int ERROR_CODE_NEG_80006 = -80006;
    public static final int ERROR_CODE_NEG_80007 = -80007;
    public static final int ERROR_CODE_NEG_80009 = -80009;
    public static final int ERROR_CODE_NEG_80010 = -80010;

    public static final int ERROR_CODE_NEG_75009 = -75009;
    public static final int ERROR_CODE_NEG_75008 = -75008;
    public static final int ERROR_CODE_NEG_76002 = -76002;
    public static final int ERROR_CODE_NEG_76003 = -76003;
    public static final int ERROR_CODE_NEG_76000 = -76000;

    public static final int ERROR_CODE_NEG_80203 = -80203;
    public static final int ERROR_CODE_NEG_80200 = -80200;

    public static final int ERROR_CODE_NEG_80303 = -80303;
    public static final int ERROR_CODE_NEG_80305 = -80305;

    public static final int ERROR_CODE_NEG_80400 = -80400;
    public static final int ERROR_CODE_NEG_80401 = -80401;
    public static final int ERROR_CODE_NEG_80402 = -80402;

    public static final int ERROR_CODE_NEG_80504 = -80504;
    public static final int ERROR_CODE_NEG_80505 = -80505;
    public static final int ERROR_CODE_NEG_80506 = -80506;
    public static final int ERROR_CODE_NEG_80507 = -80507;
    public static final int ERROR_CODE_NEG_80503 = -80503;
    public static final int ERROR_CODE_NEG_80509 = -80509;
    public static final int ERROR_CODE_NEG_80508 = -80508;

    public static final int ERROR_CODE_NEG_80601 = -80601;

    public static final int ERROR_CODE_NEG_80705 = -80705;
    public static final int ERROR_CODE_NEG_80706 = -80706;
    public static final int ERROR_CODE_NEG_80702 = -80702;
    public static final int ERROR_CODE_NEG_80703 = -80703;
    public static final int ERROR_CODE_NEG_80709 = -80709;
    public static final int ERROR_CODE_NEG_80710 = -80710;
    public static final int ERROR_CODE_NEG_80711 = -80711;
    public static final int ERROR_CODE_NEG_80712 = -80712;
    public static final int ERROR_CODE_NEG_80713 = -80713;
    public static final int ERROR_CODE_NEG_80715 = -80715;
    public static final int ERROR_CODE_NEG_80716 = -80716;
    public static final int ERROR_CODE_NEG_80717 = -80717;
    public static final int ERROR_CODE_NEG_80718 = -80718;
    public static final int ERROR_CODE_NEG_80719 = -80719;
    public static final int ERROR_CODE_NEG_80720 = -80720;
    public static final int ERROR_CODE_NEG_80721 = -80721;

    /**
     * Equal values under different names: a check against ERROR_CODE_ONE_A also matches
     * ERROR_CODE_ONE_B, and likewise for the THREE pair.
     */
    public static final int ERROR_CODE_ONE_A = 1;
    public static final int ERROR_CODE_ONE_B = 1;
    public static final int ERROR_CODE_TWO = 2;
    public static final int ERROR_CODE_THREE_A = 3;
    public static final int ERROR_CODE_THREE_B = 3;
    public static final int ERROR_CODE_FOUR = 4;
    public static final int ERROR_CODE_SIX = 6;
    public static final int ERROR_CODE_SEVEN = 7;

    public static final int ERROR_CODE_NEG_82006 = -82006;
    public static final int ERROR_CODE_NEG_82005 = -82005;
    public static final int ERROR_CODE_NEG_82004 = -82004;
    public static final int ERROR_CODE_NEG_82003 = -82003;
    public static final int ERROR_CODE_NEG_82001 = -82001;
    public static final int ERROR_CODE_NEG_82002 = -82002;

    /**
     * Zero is the only value here that is neither negative nor one of the small positive codes
     * above.
     */
    public static final int ERROR_CODE_ZERO = 0;

    /**
     * Because these labels come from a method call they are not compile-time constants, so other
     * classes read them at run time and the decoding runs once, during class initialization.
     */
    public static final String ENCODED_LABEL_ONE = HexCodec.xorHexDecode("0518130202140713","vwuvuuuvv");
    public static final String ENCODED_LABEL_TWO = HexCodec.xorHexDecode("031010","wuuuvuwwu");

    /**
     * The constructor is public, but the class is package-private, so only code in this package
     * can create or refer to it.
     */
    public ErrorCodes() {}
}
