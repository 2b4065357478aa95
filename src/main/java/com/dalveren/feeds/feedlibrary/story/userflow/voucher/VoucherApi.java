/*
 * Holds the voucher endpoint URLs and the serializable shapes sent and received for them. A claim
 * check sends a list of promotion ids and gets back, for each promotion, its voucher code and
 * whether it is claimed. A claim request carries a promotion id, a voucher code and a signature.
 * Field names are in snake_case and the accessors keep those names as they stand.
 */
package com.dalveren.feeds.feedlibrary.story.userflow.voucher;

import com.dalveren.feeds.feedlibrary.data.api.ApiHost;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

class VoucherApi {

  /**
   * Both URLs are built once, when the class loads, so a base URL that changes later is not picked
   * up.
   */
  static final String walletUrl = ApiHost.getBaseUrl() + "api/proxy/voucher/wallet";
  static final String claimCheckUrl = ApiHost.getBaseUrl() + "api/proxy/voucher/is_claim/list";

  static class VoucherCheckClaimResultList implements Serializable {

    /**
     * Starts empty, so a new instance returns an empty list rather than null; setVouchers can
     * still replace it with null.
     */
    private List<VoucherCheckClaimResult> vouchers = new ArrayList<>();

    public List<VoucherCheckClaimResult> getVouchers() {
      return vouchers;
    }

    public void setVouchers(List<VoucherCheckClaimResult> vouchers) {
      this.vouchers = vouchers;
    }
  }


  static class VoucherCheckClaimRequest implements Serializable {

    /**
     * Has no default and stays null until set through the constructor or the setter.
     */
    private List<String> promotion_ids;

    public VoucherCheckClaimRequest(List<String> promotion_ids) {
      this.promotion_ids = promotion_ids;
    }

    public List<String> getPromotion_ids() {
      return promotion_ids;
    }

    public void setPromotion_ids(List<String> promotion_ids) {
      this.promotion_ids = promotion_ids;
    }
  }

  static class VoucherCheckClaimResult implements Serializable {

    private String promotion_id;
    private String voucher_code;
    /**
     * Defaults to false when no value is set.
     */
    private boolean is_claim;

    public String getPromotion_id() {
      return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
      this.promotion_id = promotion_id;
    }

    public String getVoucher_code() {
      return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
      this.voucher_code = voucher_code;
    }

    public boolean isIs_claim() {
      return is_claim;
    }

    public void setIs_claim(boolean is_claim) {
      this.is_claim = is_claim;
    }
  }

  /**
   * The constructor is package-private and sets all three fields at once; there is no no-argument
   * constructor.
   */
  static class VoucherClaimRequest  implements Serializable {
    private String promotion_id;
    private String voucher_code;
    private String signature;

    VoucherClaimRequest(String promotion_id, String voucher_code, String signature) {
      this.promotion_id = promotion_id;
      this.voucher_code = voucher_code;
      this.signature = signature;
    }

    public String getPromotion_id() {
      return promotion_id;
    }

    public void setPromotion_id(String promotion_id) {
      this.promotion_id = promotion_id;
    }

    public String getVoucher_code() {
      return voucher_code;
    }

    public void setVoucher_code(String voucher_code) {
      this.voucher_code = voucher_code;
    }

    public String getSignature() {
      return signature;
    }

    public void setSignature(String signature) {
      this.signature = signature;
    }
  }
}
