package com.dalveren.live.livestreaming.data.entity;

/** A product that the host shows on screen. */
public class LiveStreamingProductItemEntity {
    private long item_id;
    private String name;
    private String price;

    public LiveStreamingProductItemEntity(long item_id, String name, String price) {
        this.item_id = item_id;
        this.name = name;
        this.price = price;
    }

    public long getItem_id() {
        return item_id;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }
}
