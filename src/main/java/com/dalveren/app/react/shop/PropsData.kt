/*
 * Holds a set of mostly nullable properties read by Gson, where three fields take the JSON names
 * catid, from_item and itemid. It also offers accessors that choose between paired fields.
 * entryPoint(), toString(), equals() and hashCode() each first call ShPerfA or ShPerfB with the
 * companion perfEntry and a fixed integer. They return that call's value only when the result
 * marks it as present, and otherwise run the ordinary logic below. perfEntry sits in the
 * companion, so assigning it changes the behaviour of every instance at once.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB

/**
 * The androidx Keep annotation stops code shrinking from removing or renaming this class, which
 * Gson's reflection relies on.
 */
@Keep
data class PropsData(
    private var shopId: Long? = null,
    private var shopid: Long? = null,
    val source: String? = null,
    val username: String? = null,
    var sortBy: String? = null,
    private var entryPoint: String? = null,
    var upstream: String? = null,
    val inShopBrowsingProps: InShopBrowsingProps? = null,
    val priorityVouchers: List<PriorityVoucher>? = null,
    val fromSection: String? = null,
    @com.google.gson.annotations.SerializedName("catid")
    val categoryId: Long? = null,
    @com.google.gson.annotations.SerializedName("from_item")
    val fromItem: Long? = null,
    private val keyword: String? = null,
    private val searchKeyword: String? = null,
    val computed: ComputedData,
    val adsItemIds: List<Long>? = null,
    val channelExclusiveInfo: ChannelExclusiveInfo? = null,
    private var tab: Any? = null,
    private var shop_tab: Any? = null,
    @com.google.gson.annotations.SerializedName("itemid")
    var itemId: Long? = null
) {
    /**
     * searchKeyword takes priority over keyword. For example, searchKeyword=null and
     * keyword="shoes" gives "shoes".
     */
    fun searchKeyword() = searchKeyword ?: keyword
    /**
     * The lowercase shopid wins. For example, shopid=5 and shopId=7 gives 5, and only when shopid
     * is null does shopId show through.
     */
    fun shopId() = shopid ?: shopId
    /**
     * Both fields are typed Any?, so callers must check or cast whatever this returns.
     */
    fun tab() = shop_tab ?: tab

    // Falls back to the entry point of the in-shop browsing props when none is set directly
    fun entryPoint(): String? {
        // Unlike toString and equals, this call runs without first checking perfEntry for null.
        val model = ShPerfA.perf(
            arrayOf(),
            this,
            perfEntry,
            false,
            24,
            arrayOf(),
            String::class.java
        )
        // When the call reports on, its result is returned as is, including null, and the field
        // fallback below is skipped.
        if (model.on) {
            return model.result as String?
        }
        // For example, entryPoint=null with inShopBrowsingProps.entryPoint="x" gives "x". If both
        // are null, the result is null.
        return entryPoint ?: inShopBrowsingProps?.entryPoint
    }

    /**
     * There is one perfEntry for the whole class, separate from the one in ShopConfig.
     */
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    override fun toString(): String {
        // The text from ShPerfB.perf is used only when element 0 is true and element 1 is
        // non-null. Otherwise the elvis falls back to the default string listing all 20 fields.
        return (if (perfEntry != null) ShPerfB.perf(
            arrayOf(),
            this,
            perfEntry,
            false,
            46,
            arrayOf(),
            String::class.java
        ).let { if (it[0] as Boolean) it[1] as String? else null } else null) ?: "PropsData(shopId=${shopId}, shopid=${shopid}, source=${source}, username=${username}, sortBy=${sortBy}, entryPoint=${entryPoint}, upstream=${upstream}, inShopBrowsingProps=${inShopBrowsingProps}, priorityVouchers=${priorityVouchers}, fromSection=${fromSection}, categoryId=${categoryId}, fromItem=${fromItem}, keyword=${keyword}, searchKeyword=${searchKeyword}, computed=${computed}, adsItemIds=${adsItemIds}, channelExclusiveInfo=${channelExclusiveInfo}, tab=${tab}, shop_tab=${shop_tab}, itemId=${itemId})"
    }

    override fun equals(other: Any?): Boolean {
        // other is passed in the argument array with its parameter type Any. A true flag at
        // element 0 makes element 1 the answer.
        return (if (perfEntry != null) ShPerfB.perf(
            arrayOf(other),
            this,
            perfEntry,
            false,
            25,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        ).let { if (it[0] as Boolean) it[1] as Boolean else null } else null) ?: if (this === other) true
        else if (other !is PropsData) false
        else {
            // Raw fields are compared, not the accessors. So shopId=5 and shopid=5 are unequal
            // even though shopId() returns 5 for both. The same applies to keyword versus
            // searchKeyword and tab versus shop_tab.
            if (shopId != other.shopId) return false
            if (shopid != other.shopid) return false
            if (source != other.source) return false
            if (username != other.username) return false
            if (sortBy != other.sortBy) return false
            if (entryPoint != other.entryPoint) return false
            if (upstream != other.upstream) return false
            if (inShopBrowsingProps != other.inShopBrowsingProps) return false
            if (priorityVouchers != other.priorityVouchers) return false
            if (fromSection != other.fromSection) return false
            if (categoryId != other.categoryId) return false
            if (fromItem != other.fromItem) return false
            if (keyword != other.keyword) return false
            if (searchKeyword != other.searchKeyword) return false
            if (computed != other.computed) return false
            if (adsItemIds != other.adsItemIds) return false
            if (channelExclusiveInfo != other.channelExclusiveInfo) return false
            if (tab != other.tab) return false
            if (shop_tab != other.shop_tab) return false
            if (itemId != other.itemId) return false
            true
        }
    }

    override fun hashCode(): Int {
        // Like entryPoint, this calls ShPerfA without a null check on perfEntry and uses result
        // only when on is true.
        return ShPerfA.perf(
            arrayOf(),
            this,
            perfEntry,
            false,
            39,
            arrayOf(),
            Int::class.javaPrimitiveType
        ).let { if (it.on) it.result as Int else null } ?: run {
            // Each null field adds 0, and the fields are folded in the same order that equals
            // compares them. Objects equal under the fallback equals therefore get equal hashes.
            var result = shopId?.hashCode() ?: 0
            result = 31 * result + (shopid?.hashCode() ?: 0)
            result = 31 * result + (source?.hashCode() ?: 0)
            result = 31 * result + (username?.hashCode() ?: 0)
            result = 31 * result + (sortBy?.hashCode() ?: 0)
            result = 31 * result + (entryPoint?.hashCode() ?: 0)
            result = 31 * result + (upstream?.hashCode() ?: 0)
            result = 31 * result + (inShopBrowsingProps?.hashCode() ?: 0)
            result = 31 * result + (priorityVouchers?.hashCode() ?: 0)
            result = 31 * result + (fromSection?.hashCode() ?: 0)
            result = 31 * result + (categoryId?.hashCode() ?: 0)
            result = 31 * result + (fromItem?.hashCode() ?: 0)
            result = 31 * result + (keyword?.hashCode() ?: 0)
            result = 31 * result + (searchKeyword?.hashCode() ?: 0)
            // computed is non-nullable, so it needs no zero fallback.
            result = 31 * result + computed.hashCode()
            result = 31 * result + (adsItemIds?.hashCode() ?: 0)
            result = 31 * result + (channelExclusiveInfo?.hashCode() ?: 0)
            result = 31 * result + (tab?.hashCode() ?: 0)
            result = 31 * result + (shop_tab?.hashCode() ?: 0)
            result = 31 * result + (itemId?.hashCode() ?: 0)
            result
        }
    }
}
