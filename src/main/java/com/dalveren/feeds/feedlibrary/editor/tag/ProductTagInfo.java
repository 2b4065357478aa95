/*
 * Holds the product data attached to a tag: a product item, its id, shop id, name and price, a
 * pair of float coordinates, a show-bottom flag and an int status, all set and read through plain
 * accessors on top of what BaseTagInfo supplies. The three string getters turn null into an empty
 * string, so callers can read them before the setters have run.
 */
package com.dalveren.feeds.feedlibrary.editor.tag;

import com.dalveren.feeds.feedlibrary.data.entity.ProductEntity;

public class ProductTagInfo extends BaseTagInfo {

  private float mTriangleX;
  private float mTriangleY;
  private String item_id;
  private int shop_id;
  private String productName;
  private String productPrice;
  private boolean showBottom;
  private ProductEntity.ProductItem mProductItem;
  /**
   * Starts at 1 rather than the int default of 0, and keeps that value until setStatus replaces
   * it.
   */
  private int status = 1;

  public ProductEntity.ProductItem getProductItem() {
    return mProductItem;
  }

  public void setProductItem(ProductEntity.ProductItem productItem) {
    this.mProductItem = productItem;
  }


  public int getStatus() {
    return status;
  }

  public void setStatus(int status) {
    this.status = status;
  }


  public boolean isShowBottom() {
    return showBottom;
  }

  public void setShowBottom(boolean showBottom) {
    this.showBottom = showBottom;
  }

  public float getmTriangleY() {
    return mTriangleY;
  }

  public void setmTriangleY(float mTriangleY) {
    this.mTriangleY = mTriangleY;
  }

  public float getmTriangleX() {
    return mTriangleX;
  }

  public void setmTriangleX(float mTriangleX) {
    this.mTriangleX = mTriangleX;
  }


  /**
   * Returns "" rather than null when no id was set, so an unset id and an empty id read the same
   * to callers.
   */
  public String getItem_id() {
    return item_id == null ? "" : item_id;
  }

  public void setItem_id(String item_id) {
    this.item_id = item_id;
  }

  public int getShop_id() {
    return shop_id;
  }

  public void setShop_id(int shop_id) {
    this.shop_id = shop_id;
  }

  public String getProductName() {
    return productName == null ? "" : productName;
  }

  public void setProductName(String productName) {
    this.productName = productName;
  }

  public String getProductPrice() {
    return productPrice == null ? "" : productPrice;
  }

  public void setProductPrice(String productPrice) {
    this.productPrice = productPrice;
  }
}
