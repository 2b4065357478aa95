package com.dalveren.feeds.feedlibrary.data.entity;

import java.io.Serializable;

/** A product of the feeds API; ProductItem is the one that a product tag carries. */
public class ProductEntity implements Serializable {

    public static class ProductItem implements Serializable {
        private int shop_id;
        private long item_id;

        public int getShop_id() {
            return shop_id;
        }

        public long getItem_id() {
            return item_id;
        }
    }
}
