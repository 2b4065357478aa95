/*
 * Holds a per-environment skin configuration map plus a table from two-letter region codes to
 * image hosts. getImageUrl uses that table to build https image links under a fixed /file/ path.
 */
package com.dalveren.leego.adapter.festivalskin

import java.util.LinkedHashMap

class FestiveSkinServerResponse constructor() {
    val envMap: Map<String, FestiveSkinConfiguration> = LinkedHashMap<String, FestiveSkinConfiguration>()

    companion object {
        // Keys are upper-case codes matched exactly; the map is mutable and shared by every
        // caller.
        val IMAGE_HOST_LOCALE_MAPPING: MutableMap<String, String> = LinkedHashMap<String, String>()

        init {
            IMAGE_HOST_LOCALE_MAPPING["SG"] = "img.market-sg.example"
            IMAGE_HOST_LOCALE_MAPPING["TW"] = "img.market-tw.example"
            IMAGE_HOST_LOCALE_MAPPING["MY"] = "img.market-my.example"
            IMAGE_HOST_LOCALE_MAPPING["PH"] = "img.market-ph.example"
            IMAGE_HOST_LOCALE_MAPPING["TH"] = "img.market-th.example"
            IMAGE_HOST_LOCALE_MAPPING["ID"] = "img.market-id.example"
            IMAGE_HOST_LOCALE_MAPPING["VN"] = "img.market-vn.example"
            IMAGE_HOST_LOCALE_MAPPING["BR"] = "img.market-br.example"
            IMAGE_HOST_LOCALE_MAPPING["MX"] = "img.market-mx.example"
            IMAGE_HOST_LOCALE_MAPPING["CO"] = "img.market-co.example"
            IMAGE_HOST_LOCALE_MAPPING["CL"] = "img.market-cl.example"
            IMAGE_HOST_LOCALE_MAPPING["AR"] = "img.market-ar.example"
            IMAGE_HOST_LOCALE_MAPPING["PL"] = "img.market-pl.example"
            IMAGE_HOST_LOCALE_MAPPING["ES"] = "img.market-es.example"
            IMAGE_HOST_LOCALE_MAPPING["FR"] = "img.market-fr.example"
            IMAGE_HOST_LOCALE_MAPPING["IN"] = "img.market-in.example"
        }

        // Unknown or differently cased codes fall back to the SG host, so "br" with "a.png" yields
        // the SG host followed by /file/a.png. The SG entry must stay, since otherwise the
        // fallback would put the text null into the host part.
        fun getImageUrl(local: String, filename: String): String {
            return "https://" + (if (IMAGE_HOST_LOCALE_MAPPING[local] != null) IMAGE_HOST_LOCALE_MAPPING[local] else IMAGE_HOST_LOCALE_MAPPING["SG"]) + "/file/" + filename
        }
    }
}
