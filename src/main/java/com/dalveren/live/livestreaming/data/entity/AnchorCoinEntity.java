package com.dalveren.live.livestreaming.data.entity;

/** The coins the host gives away in a session; status 1 is a closed give-away. */
public class AnchorCoinEntity {
    private long shown_coins;
    private int coin_status;

    public AnchorCoinEntity(long shown_coins, int coin_status) {
        this.shown_coins = shown_coins;
        this.coin_status = coin_status;
    }

    public long getShown_coins() {
        return shown_coins;
    }

    public int getCoin_status() {
        return coin_status;
    }
}
