/*
 * Holds two prefetch settings, a nullable flag and a nullable map of strings, with value-based
 * toString, hashCode and equals. Each of these methods first asks ShPerfB or ShPerfC, using the
 * companion perfEntry, and falls back to the field-based logic when no value comes back.
 */
package com.dalveren.app.react.shop

import androidx.annotation.Keep
import com.appsflyer.internal.interfaces.IAFz3z
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC

@Keep
data class ShopConfig(
    val shop_api_prefetch: Boolean? = false,
    val shop_tab_prefetch: Map<String, String>? = emptyMap()
) {
    companion object {
        @JvmField
        var perfEntry: IAFz3z? = null
    }

    /**
     * ShPerfC.on is checked first, then ShPerfC.perf runs a second time with the same arguments to
     * fetch the text. A null text still falls back to the default string.
     */
    override fun toString(): String {
        return (if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(),
                this,
                perfEntry,
                false,
                11,
                arrayOf(),
                String::class.java
            ))
            ShPerfC.perf(
                arrayOf(),
                this,
                perfEntry,
                false,
                11,
                arrayOf(),
                String::class.java
            ) as String? else null)
                ?: "ShopConfig(shop_api_prefetch=$shop_api_prefetch, shop_tab_prefetch=$shop_tab_prefetch)"
    }

    override fun hashCode(): Int {
        // For example, with the defaults: false hashes to 1237 and an empty map hashes to 0, so
        // the fallback gives 31*1237+0 = 38347.
        return (if (perfEntry != null) ShPerfB.perf(
            arrayOf(),
            this,
            perfEntry,
            false,
            10,
            arrayOf(),
            Int::class.javaPrimitiveType
        ).let { if (it[0] as Boolean) it[1] as Int else null } else null)
            ?: run {
                var result = shop_api_prefetch?.hashCode() ?: 0
                result = 31 * result + (shop_tab_prefetch?.hashCode() ?: 0)
                result
            }
    }

    override fun equals(other: Any?): Boolean {
        return (if (perfEntry != null) ShPerfB.perf(
            arrayOf(other),
            this,
            perfEntry,
            false,
            7,
            arrayOf(Any::class.java),
            Boolean::class.javaPrimitiveType
        ).let { if (it[0] as Boolean) it[1] as Boolean else null } else null)
            ?: if (this === other) true else if (other !is ShopConfig) false else {
                // Explicit nulls are allowed despite the defaults. A null shop_api_prefetch does
                // not equal false, and a null map does not equal an empty one.
                if (shop_api_prefetch != other.shop_api_prefetch) false else if (shop_tab_prefetch != other.shop_tab_prefetch) false else true
            }
    }
}
