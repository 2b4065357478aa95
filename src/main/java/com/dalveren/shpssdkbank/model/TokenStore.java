package com.dalveren.shpssdkbank.model;

import com.dalveren.shpssdkbank.annotations.NameAlias;
import com.dalveren.shpssdkbank.support.PreferenceStore;
import com.dalveren.shpssdkbank.util.HexCodec;

/**
 * <p>TokenStore class.</p>
 *
 */
public class TokenStore {
    /**
     * The keys are decoded once, when the class loads. Only PREF_KEY_ONE is visible outside this
     * class.
     */
    public static final String PREF_KEY_ONE = HexCodec.xorHexDecode("47373431473134333630344246344545", "vvvuuuuvu");
    private static final String PREF_KEY_TWO = HexCodec.xorHexDecode("2732", "uwvuwwuvw");
    private static final String PREF_KEY_THREE = HexCodec.xorHexDecode("3F44", "vuuwwvvvv");
    private static final String PREF_KEY_FOUR = HexCodec.xorHexDecode("3E44", "wvvuvvuvv");

    @NameAlias(primaryName = "RE")
    private String tokenOne;

    @NameAlias(primaryName = "I2")
    private String tokenTwo;

    @NameAlias(primaryName = "RC")
    private String tokenThree;

    @NameAlias(primaryName = "DR")
    private String tokenFour;

    @NameAlias(primaryName = "JO")
    private String tokenFive;

    @NameAlias(primaryName = "I1")
    private String tokenSix;

    public static void saveTimestampOne(long timestamp) {
        // The timestamp is stored as a decimal string, so a reader must parse it back into a long.
        PreferenceStore.putString(HexCodec.xorHexDecode("443434324431363235333742453745473E44", "uuvvvuwwv"), Long.toString(timestamp));
    }

    public static void saveTimestampTwo(long timestamp) {
        PreferenceStore.putString(HexCodec.xorHexDecode("473635314732343034303543463446453C46", "vwwuuvuuw"), Long.toString(timestamp));
    }

    /**
     * Loads the stored tokens, using an empty string for any that are missing.
     *
     * @return this {@link TokenStore}.
     */
    public TokenStore loadTokens() {
        // Each key is decoded again on every call rather than kept in a constant. A missing entry
        // reads as the "" default passed here.
        this.tokenFour = PreferenceStore.getString(HexCodec.xorHexDecode("473737324432343334303441453746453225", "vvuvvvuvw"), "");
        this.tokenFive = PreferenceStore.getString(HexCodec.xorHexDecode("473735334732363334303443443446473C38", "vvwwuvwvw"), "");
        this.tokenThree = PreferenceStore.getString(HexCodec.xorHexDecode("463634324733343235313542453447452535", "wwvvuwuwv"), "");
        this.tokenOne = PreferenceStore.getString(HexCodec.xorHexDecode("473437334533373034303741443647462732", "vuuwwwvuw"), "");
        this.tokenSix = PreferenceStore.getString(HexCodec.xorHexDecode("463635324532343334313543453646453F46", "wwwvwvuvw"), "");
        this.tokenTwo = PreferenceStore.getString(HexCodec.xorHexDecode("443735324733373336333443453447463F47", "uvwvuwvvu"), "");
        return this;
    }

}
