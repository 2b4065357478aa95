/*
 * Server error codes for the ways a referral check can reject a code, such as a referrer out of
 * quota or on a blacklist. Callers compare a response code against these strings.
 */
package com.dalveren.bke.biz.sdk.container.user.net.api;

public class ErrorCodeConstants {
    public static String REFERRAL_INVALID_REFERRER_NO_QUOTA = "4210506";

    public static String REFERRAL_INVALID_REFERRER_IN_BLACKLIST = "4210505";

    public static String REFERRAL_INVALID_NOT_BELONGS_TO_ANY_USER = "4210504";

    public static String REFERRAL_INVALID_NO_ONGOING_CAMPAIGN = "4210503";

    public static String REFERRAL_INVALID_PHONE_BLACKLIST = "4210508";

    public static String REFERRAL_INVALID_BLOCKED_BY_AF = "4210507";

}
