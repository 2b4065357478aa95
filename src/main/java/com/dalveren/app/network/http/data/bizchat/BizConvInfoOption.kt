/*
 * Describes which per-business conversation details a search should include: four optional option
 * objects, one per business chat type, plus a list of common info keys, each mapped to a
 * snake_case JSON key. updateBizOption fills in the option matching a chat business ID on the
 * instance itself and returns that instance, so calls can be chained. toString, equals, hashCode
 * and updateBizOption each let an installed perfEntry hook supply the result instead.
 */
package com.dalveren.app.network.http.data.bizchat

import com.appsflyer.internal.interfaces.IAFz3z
import com.google.gson.annotations.SerializedName
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.protocol.action.ChatBizID

/**
 * All properties are var, so instances are mutable, and their equals and hashCode results change
 * whenever updateBizOption or a caller reassigns a field. commonBizInfoOption defaults to an empty
 * list rather than null.
 */
data class BizConvInfoOption(
    @SerializedName("shopee_food_option")
    var shopeeFoodOption: ShopeeFoodOption? = null,
    @SerializedName("spx_instant_option")
    var spxInstantOption: SpxInstantOption? = null,
    @SerializedName("spx_logistics_option")
    var spxLogisticsOption: SpxLogisticsOption? = null,
    @SerializedName("buyer_food_driver_option")
    var buyerFoodDriverOption: BuyerFoodDriverOption? = null,
    @SerializedName("common_biz_info_option")
    var commonBizInfoOption: List<String> = emptyList()
) {
    override fun toString(): String {
        val r1 = if (perfEntry != null) {
            ShPerfB.perf(emptyArray(), this, perfEntry, false, 22, emptyArray(), String::class.java)
        } else {
            null
        }
        return if (r1 != null && r1[0] as Boolean) r1[1] as String else "BizConvInfoOption(shopeeFoodOption=$shopeeFoodOption, spxInstantOption=$spxInstantOption, spxLogisticsOption=$spxLogisticsOption, buyerFoodDriverOption=$buyerFoodDriverOption, commonBizInfoOption=$commonBizInfoOption)"
    }

    /**
     * Replaces the option for the given business ID with a new instance built from (true, false),
     * discarding any earlier value, and returns this same object. For example, calling it with the
     * instant-chat ID and then with the logistics-chat ID leaves both options set. An ID matching
     * none of the four branches leaves the object unchanged.
     */
    fun updateBizOption(bizID: Int): BizConvInfoOption {
        if (ShPerfC.checkNotNull(perfEntry)) {
            // The hook is asked twice, first whether it is active and then for the replacement
            // object, which is returned in place of this one.
            if (ShPerfC.on(arrayOf(bizID), this, perfEntry, false, 23, arrayOf(Int::class.javaPrimitiveType), BizConvInfoOption::class.java)) {
                return ShPerfC.perf(arrayOf(bizID), this, perfEntry, false, 23, arrayOf(Int::class.javaPrimitiveType), BizConvInfoOption::class.java) as BizConvInfoOption
            }
        }
        when (bizID) {
            ChatBizID.CHAT_BIZ_ID_SPX_INSTANT_CHAT.value -> {
                spxInstantOption = SpxInstantOption(true, false)
            }
            ChatBizID.CHAT_BIZ_ID_SPX_LOGISTICS_CHAT.value -> {
                spxLogisticsOption = SpxLogisticsOption(true, false)
            }
            ChatBizID.CHAT_BIZ_ID_SHOPEE_FOOD_CHAT.value -> {
                shopeeFoodOption = ShopeeFoodOption(true, false)
            }
            ChatBizID.CHAT_BIZ_ID_BUYER_FOOD_DRIVER_CHAT.value -> {
                buyerFoodDriverOption = BuyerFoodDriverOption(true, false)
            }
        }
        return this
    }

    override fun equals(other: Any?): Boolean {
        val r2 = if (perfEntry != null) {
            ShPerfB.perf(arrayOf(other), this, perfEntry, false, 10, arrayOf(Any::class.java), Boolean::class.javaPrimitiveType)
        } else {
            null
        }
        return if (r2 != null && r2[0] as Boolean) {
            r2[1] as Boolean
        } else {
            when {
                this === other -> true
                other !is BizConvInfoOption -> false
                else -> {
                    when {
                        shopeeFoodOption != other.shopeeFoodOption -> false
                        spxInstantOption != other.spxInstantOption -> false
                        spxLogisticsOption != other.spxLogisticsOption -> false
                        buyerFoodDriverOption != other.buyerFoodDriverOption -> false
                        commonBizInfoOption != other.commonBizInfoOption -> false
                        else -> true
                    }
                }
            }
        }
    }

    override fun hashCode(): Int {
        val r1 = if (perfEntry != null) {
            ShPerfB.perf(emptyArray(), this, perfEntry, false, 16, emptyArray(), Int::class.javaPrimitiveType)
        } else {
            null
        }
        // With no hook, the hash combines the five fields in declaration order with multiplier 31.
        // A fresh BizConvInfoOption() hashes to 1, since each null option contributes 0 and an
        // empty list's hash is 1.
        return if (r1 != null && r1[0] as Boolean) r1[1] as Int else {
            var result = shopeeFoodOption.hashCode()
            result = 31 * result + spxInstantOption.hashCode()
            result = 31 * result + spxLogisticsOption.hashCode()
            result = 31 * result + buyerFoodDriverOption.hashCode()
            31 * result + commonBizInfoOption.hashCode()
        }
    }

    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }
}
