package com.dalveren.bke.biz.user.user.spi;

/**
 * The card (or account) number of the current session: set from the login and PIN answers, read
 * when a PIN block is built, cleared on logout.
 */
public final class CardNumber {
    private static volatile String cardNum = "";

    private CardNumber() {
    }

    public static String getCardNum() {
        return cardNum;
    }

    public static void setCardNum(String num) {
        cardNum = num == null ? "" : num;
    }
}
