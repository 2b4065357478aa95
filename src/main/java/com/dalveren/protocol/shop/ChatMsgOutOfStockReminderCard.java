package com.dalveren.protocol.shop;

import com.squareup.wire.Message;
import com.squareup.wire.ProtoField;

import java.util.Collections;
import java.util.List;

/** A chat card that reminds the seller of a product that ran out of stock: the product and what set it off. */
public final class ChatMsgOutOfStockReminderCard extends Message {

    private static final long serialVersionUID = 0L;

    @ProtoField(tag = 1)
    public final ProductInfo product_info;

    @ProtoField(tag = 2, type = Message.Datatype.STRING)
    public final String trigger_from;

    public ChatMsgOutOfStockReminderCard(ProductInfo product_info, String trigger_from) {
        this.product_info = product_info;
        this.trigger_from = trigger_from;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ChatMsgOutOfStockReminderCard)) {
            return false;
        }
        ChatMsgOutOfStockReminderCard o = (ChatMsgOutOfStockReminderCard) obj;
        return equals(product_info, o.product_info) && equals(trigger_from, o.trigger_from);
    }

    @Override
    public int hashCode() {
        int result = product_info != null ? product_info.hashCode() : 0;
        return result * 37 + (trigger_from != null ? trigger_from.hashCode() : 0);
    }

    /** The product: ids, name, thumbnail and its models. */
    public static final class ProductInfo extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Message.Datatype.INT64)
        public final Long itemid;
        @ProtoField(tag = 2, type = Message.Datatype.INT64)
        public final Long shopid;
        @ProtoField(tag = 3, type = Message.Datatype.STRING)
        public final String name;
        @ProtoField(tag = 4, type = Message.Datatype.STRING)
        public final String thumbUrl;
        @ProtoField(tag = 5, label = Message.Label.REPEATED)
        public final List<Model> models;

        public ProductInfo(Long itemid, Long shopid, String name, String thumbUrl, List<Model> models) {
            this.itemid = itemid;
            this.shopid = shopid;
            this.name = name;
            this.thumbUrl = thumbUrl;
            this.models = models == null ? Collections.<Model>emptyList() : Collections.unmodifiableList(models);
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof ProductInfo)) {
                return false;
            }
            ProductInfo o = (ProductInfo) obj;
            return equals(itemid, o.itemid) && equals(shopid, o.shopid) && equals(name, o.name)
                    && equals(thumbUrl, o.thumbUrl) && equals(models, o.models);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(itemid, shopid, name, thumbUrl, models);
        }
    }

    /** One model (variation) of the product: its name, stock and picture. */
    public static final class Model extends Message {
        private static final long serialVersionUID = 0L;

        @ProtoField(tag = 1, type = Message.Datatype.STRING)
        public final String model_name;
        @ProtoField(tag = 2, type = Message.Datatype.INT32)
        public final Integer model_stock;
        @ProtoField(tag = 3, type = Message.Datatype.STRING)
        public final String model_image;

        public Model(String model_name, Integer model_stock, String model_image) {
            this.model_name = model_name;
            this.model_stock = model_stock;
            this.model_image = model_image;
        }

        @Override
        public boolean equals(Object obj) {
            if (obj == this) {
                return true;
            }
            if (!(obj instanceof Model)) {
                return false;
            }
            Model o = (Model) obj;
            return equals(model_name, o.model_name) && equals(model_stock, o.model_stock) && equals(model_image, o.model_image);
        }

        @Override
        public int hashCode() {
            return java.util.Objects.hash(model_name, model_stock, model_image);
        }
    }
}
