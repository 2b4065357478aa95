/*
 * Turns mall section JSON from the home feed into card and banner lists for display, builds
 * tracking records for impressions and clicks, and supplies the section title, selling-point texts
 * and icons. getItemData builds the card list: an optional brand card, shops up to a cap, and an
 * optional more card. It then stamps each card's location, which the impression and click builders
 * read back along with item_type and isBrand. The banner methods read the banners array of the
 * first element of a banner array. Every method and computed property first asks the static hook
 * perfEntry, and the tracking ones also ask HomeTrackerDataBuilder's hook; when a hook takes the
 * call, its result is returned. The tracking members build a record with HomeTrackerDataBuilder,
 * hand it to HomeTrackerSender, and return the record or a string of it.
 */
package com.dalveren.app.ui.home.native_home

import android.net.Uri
import androidx.annotation.Keep
import com.appsflyer.internal.interfaces.IAFz3z
import com.garena.android.appkit.tools.DisplayUtils
import com.garena.android.appkit.tools.ResourceUtils
import com.dalveren.app.ui.home.native_home.tracker.HomeTrackerDataBuilder
import com.dalveren.app.ui.home.native_home.tracker.HomeTrackerSender
import com.dalveren.app.util.StringResourceHelper
import com.dalveren.leego.vaf.virtualview.view.text.DesignToken
import com.dalveren.perf.ShPerfA
import com.dalveren.perf.ShPerfB
import com.dalveren.perf.ShPerfC
import com.dalveren.ph.R
import org.json.JSONArray
import org.json.JSONObject
import java.util.Locale

@Keep
class ShopeeMallMappingRules {
    /**
     * Builds the brand-of-the-week card that getItemData puts first. It reuses the shop item type
     * and adds isBrand=true, so the impression and click builders tell it apart from real shops by
     * that flag, not by type. Only homepage_image is read from the input, and a missing key gives
     * an empty image string. The url is fixed to the mall brand anchor and shopid is -1, which
     * differs from the more card's -2.
     */
    private fun generateBOTWCard(botwObject: JSONObject): JSONObject {
        // When the hook is set and ShPerfC.on reports the call as handled, the hook is called a
        // second time with the same arguments through ShPerfC.perf to get the value returned.
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(botwObject),
                this,
                perfEntry,
                false,
                2,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
        ) return ShPerfC.perf(
            arrayOf(botwObject),
            this,
            perfEntry,
            false,
            2,
            arrayOf(JSONObject::class.java),
            JSONObject::class.java
        ) as JSONObject
        val botwCard = JSONObject()
        botwCard.put(ITEM_TYPE, TYPE_SHOP_ITEM)
        botwCard.put("isBrand", true)
        botwCard.put("image", botwObject.optString("homepage_image"))
        botwCard.put("promo_text", "")
        val url = "https://mall.marketplace.example/mall#brandoftheweek"
        botwCard.put("url", url)
        botwCard.put("shopid", -1)
        return botwCard
    }

    fun getImageUrl(url: String?): String {
        val entry = perfEntry
        if (entry != null) {
            // ShPerfB returns a two-element array. Element 0 is a Boolean saying whether the hook
            // handled the call, and element 1 is its result, which is returned only when element 0
            // is true.
            val perfResult = ShPerfB.perf(
                arrayOf(url),
                this,
                entry,
                false,
                10,
                arrayOf(String::class.java),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        if (!url.isNullOrEmpty()) {
            return if (url.startsWith("res://")) {
                url
            } else {
                MappingRules.buildImageUrl(url)
            }
        }
        return ""
    }

    /**
     * Builds the trailing card that getItemData appends when the shop list reaches its cap. Its
     * more item type sends it to the see_more_card branch of getItemImpressionDataForSdk and to
     * the default branch of getItemClickData.
     */
    private fun generateMoreCard(): JSONObject {
        // ShPerfA wraps the hook's answer in a model, where on says whether the hook handled the
        // call and result holds its value. Unlike the ShPerfB and ShPerfC paths, perfEntry is
        // passed here without a null check.
        val model = ShPerfA.perf(
            arrayOf<Any>(),
            this,
            perfEntry,
            false,
            3,
            arrayOf<Class<*>>(),
            JSONObject::class.java
        )
        if (model.on) return model.result as JSONObject
        val moreCard = JSONObject()
        moreCard.put(ITEM_TYPE, TYPE_MORE_ITEM)
        moreCard.put("shopid", -2)
        return moreCard
    }

    /**
     * Builds the card list for the mall carousel. The order is the brand card when
     * brand_of_the_week exists, then up to maxShopCount shops in feed order, then a more card when
     * the cap is reached. Every card finally gets its index as location. The shop objects from
     * mallData are changed in place, so the caller's mallData also gains item_type and any default
     * url or image. The result is an empty array when neither key is present.
     */
    fun getItemData(mallData: JSONObject, maxShopCount: Int): JSONArray? {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf<Any?>(mallData, maxShopCount),
                this,
                perfEntry,
                false,
                13,
                arrayOf<Class<*>>(JSONObject::class.java, Int::class.java),
                JSONArray::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as JSONArray?
        }
        val itemList = JSONArray()
        val botwObject = mallData.optJSONObject("brand_of_the_week")
        if (botwObject != null) {
            // put(0, ...) on the new, empty array places the brand card first, and the shops below
            // are appended after it.
            itemList.put(0, generateBOTWCard(botwObject))
        }
        val shopList = mallData.optJSONArray("shops")
        if (shopList != null) {
            // Shops are capped at maxShopCount; reaching the cap appends a "more" card
            var shopCount = shopList.length()
            // Example: 12 shops with maxShopCount 8 means only the first 8 are added, shopCount
            // becomes 8, and the more card follows.
            if (shopCount > maxShopCount) {
                shopCount = maxShopCount
            }
            for (i in 0 until shopCount) {
                val shop = shopList.optJSONObject(i)
                shop.put(ITEM_TYPE, TYPE_SHOP_ITEM)
                itemList.put(shop)
                val shopUrl = shop.optString("url")
                // optString gives an empty string for a missing key, so a shop without a url gets
                // a shop page route built from its shopid. For example, shopid 123 gives
                // rn/SHOP_PAGE?shopid.i=123, and a missing shopid gives 0 through optLong.
                if (shopUrl == null || shopUrl.isEmpty()) {
                    val url = "rn/SHOP_PAGE?shopid.i=" + shop.optLong("shopid")
                    shop.put("url", url)
                }
                val imgUrl = shop.optString("image")
                // A missing image is replaced by a local drawable reference, which getImageUrl
                // later returns unchanged.
                if (imgUrl == null || imgUrl.isEmpty()) {
                    shop.put(
                        "image",
                        "res://drawable?name=ic_default_shop_image"
                    )
                }
            }
            // The test is equality, so a feed with exactly maxShopCount shops also gets the more
            // card, and a shorter list never does. With maxShopCount 0, no shops are added, but
            // the more card is still appended whenever the shops array exists, even if it is
            // empty.
            if (shopCount == maxShopCount) {
                itemList.put(generateMoreCard())
            }
        }
        // Locations are stamped only after all cards are in place, so they count the brand card.
        // With a brand card, 3 shops and maxShopCount 3, the brand card is 0, the shops are 1 to 3
        // and the more card is 4.
        val listCount = itemList.length()
        for (i in 0 until listCount) {
            val item = itemList.optJSONObject(i)
            item.put("location", i)
        }
        return itemList
    }

    /**
     * Builds and sends the impression record for one card from getItemData, choosing the event by
     * card kind. A shop-type card with isBrand gives recommended_brand with the built image URL.
     * Any other shop-type card gives shop with url, location, shopid, the recommendation fields
     * and the smtt query value. Any other item_type, such as the more card, gives see_more_card.
     * This class's hook is asked first, then HomeTrackerDataBuilder's hook at several points, and
     * the method returns early when either handles the call.
     */
    fun getItemImpressionDataForSdk(itemData: JSONObject): JSONObject {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(itemData),
                this,
                perfEntry,
                false,
                14,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
        ) return ShPerfC.perf(
            arrayOf(itemData),
            this,
            perfEntry,
            false,
            14,
            arrayOf(JSONObject::class.java),
            JSONObject::class.java
        ) as JSONObject
        // The builder's own hook is asked with the builder as receiver. If it handles the call, no
        // branch below runs and nothing is sent.
        val builder = HomeTrackerDataBuilder.instance
        if (ShPerfC.checkNotNull(
                HomeTrackerDataBuilder.perfEntry
            ) && ShPerfC.on(
                arrayOf(itemData),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                8,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
        ) return ShPerfC.perf(
            arrayOf(itemData),
            builder,
            HomeTrackerDataBuilder.perfEntry,
            false,
            8,
            arrayOf(JSONObject::class.java),
            JSONObject::class.java
        ) as JSONObject
        return if (itemData.optString("item_type") == TYPE_SHOP_ITEM) {
            if (itemData.optBoolean("isBrand")) {
                val builderEntry = HomeTrackerDataBuilder.perfEntry
                if (builderEntry != null) {
                    val perfResult = ShPerfB.perf(
                        arrayOf(itemData),
                        builder,
                        builderEntry,
                        false,
                        4,
                        arrayOf(JSONObject::class.java),
                        JSONObject::class.java
                    )
                    if (perfResult[0] as Boolean) return perfResult[1] as JSONObject
                }
                val params =
                    builder.buildData("recommended_brand")
                val data = JSONObject()
                data.put("image_url", MappingRules.buildImageUrl(itemData.optString("image")))
                params.put("data", data)
                HomeTrackerSender.instance.send(params)
                params
            } else {
                if (ShPerfC.checkNotNull(
                        HomeTrackerDataBuilder.perfEntry
                    ) && ShPerfC.on(
                        arrayOf(itemData),
                        builder,
                        HomeTrackerDataBuilder.perfEntry,
                        false,
                        14,
                        arrayOf(
                            JSONObject::class.java
                        ),
                        JSONObject::class.java
                    )
                ) return ShPerfC.perf(
                    arrayOf(itemData),
                    builder,
                    HomeTrackerDataBuilder.perfEntry,
                    false,
                    14,
                    arrayOf(
                        JSONObject::class.java
                    ),
                    JSONObject::class.java
                ) as JSONObject
                val params = builder.buildData("shop")
                val data = JSONObject()
                val targetUrl = itemData.optString("url")
                // smtt is read from the url's query string. A url filled in by getItemData, such
                // as rn/SHOP_PAGE?shopid.i=123, has no smtt, so getQueryParameter returns null.
                // JSONObject.put with a null value then leaves shop_banner_id out of data.
                val bannerId = Uri.parse(targetUrl).getQueryParameter("smtt")
                data.put("shop_banner_id", bannerId)
                data.put("shop_url", targetUrl)
                data.put("location", itemData.optInt("location"))
                data.put("shopid", itemData.optLong("shopid"))
                data.put("recommendation_algorithm", itemData.optString("recommendation_algorithm"))
                data.put("recommendation_info", itemData.optString("recommendation_info"))
                params.put("data", data)
                HomeTrackerSender.instance.send(params)
                params
            }
        } else {
            // For cards that are not the shop type, the value returned is whatever send returns
            // for the see_more_card record, while the shop branches return the params object they
            // built.
            val model = ShPerfA.perf(
                arrayOf<Any>(),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                12,
                arrayOf<Class<*>>(),
                JSONObject::class.java
            )
            if (model.on) {
                model.result as JSONObject
            } else {
                val params =
                    builder.buildData("see_more_card")
                HomeTrackerSender.instance.send(params)
            }
        }
    }

    /**
     * Returns the banners array from the first element of bannerArray after writing each banner's
     * index into location. The array is changed in place, so the caller's JSON carries the
     * locations too, and the banner tracking builders later report them. The result is null when
     * bannerArray is null or empty or its first element has no banners; later elements are never
     * read.
     */
    fun getBannerData(bannerArray: JSONArray?): JSONArray? {
        val model = ShPerfA.perf(
            arrayOf(bannerArray),
            this,
            perfEntry,
            false,
            6,
            arrayOf(JSONArray::class.java),
            JSONArray::class.java
        )
        if (model.on) return model.result as JSONArray?
        if (bannerArray != null && bannerArray.length() != 0) {
            val bannerData = bannerArray.optJSONObject(0).optJSONArray("banners")
            if (bannerData != null) {
                val bannerCount = bannerData.length()
                for (i in 0 until bannerCount) {
                    val banner = bannerData.optJSONObject(i)
                    banner.put("location", i)
                }
                return bannerData
            }
        }
        return null
    }

    /**
     * Counts banners in the same place getBannerData reads them, the banners array of the first
     * element. A null or empty input, or a missing banners array, gives 0.
     */
    fun getBannerCount(bannerArray: JSONArray?): Int {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(bannerArray),
                this,
                perfEntry,
                false,
                5,
                arrayOf(
                    JSONArray::class.java
                ),
                Int::class.java
            )
        ) return ShPerfC.perf(
            arrayOf(bannerArray),
            this,
            perfEntry,
            false,
            5,
            arrayOf(
                JSONArray::class.java
            ),
            Int::class.java
        ) as Int
        if (bannerArray == null || bannerArray.length() == 0) return 0
        val brandObject = bannerArray.optJSONObject(0)
        val banners = brandObject.optJSONArray("banners")
        return banners?.length() ?: 0
    }

    fun getBannerVisible(bannerArray: JSONArray?): Boolean {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf(bannerArray),
                this,
                perfEntry,
                false,
                8,
                arrayOf(JSONArray::class.java),
                Boolean::class.java
            )
        ) return ShPerfC.perf(
            arrayOf(bannerArray),
            this,
            perfEntry,
            false,
            8,
            arrayOf(JSONArray::class.java),
            Boolean::class.java
        ) as Boolean
        // True only when the first element holds at least one banner; banners in later elements do
        // not count.
        return getBannerCount(bannerArray) > 0
    }

    /**
     * Builds a record named banner from one entry of getBannerData, sends it, and returns it with
     * ads_data added. data holds location, image_url as banner_url and image_hash. When
     * banner_metadata exists, data also gets campaign, banner id, source and dl_json_data as
     * extension. ads_data repeats target_url, image_hash and the metadata fields, and adds slot_id
     * and json_data. Without banner_metadata, only the top-level fields are filled.
     */
    fun getBannerImpressionDataForSdk(bannerData: JSONObject): JSONObject {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf(bannerData),
                this,
                entry,
                false,
                7,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as JSONObject
        }
        val builder = HomeTrackerDataBuilder.instance
        val params: JSONObject
        val model = ShPerfA.perf(
            arrayOf(bannerData),
            builder,
            HomeTrackerDataBuilder.perfEntry,
            false,
            3,
            arrayOf(JSONObject::class.java),
            JSONObject::class.java
        )
        // When the builder's hook handles the call, its result is returned as it is, with nothing
        // sent and no ads_data added.
        if (model.on) {
            params = model.result as JSONObject
        } else {
            params = builder.buildData("banner")

            val data = JSONObject()
            data.put("location", bannerData.optInt("location"))
            data.put("banner_url", bannerData.optString("image_url"))
            data.put("image_hash", bannerData.optString("image_hash"))
            val metadata = bannerData.optJSONObject("banner_metadata")
            metadata?.let {
                data.put("campaign_unit_id", it.optInt("campaign_unit_id"))
                data.put("banner_id", it.optInt("banner_id"))
                data.put("banner_source", it.optInt("source"))
                data.put("extension", it.optString("dl_json_data"))
            }
            params.put("data", data)

            // send is called before ads_data is attached. The same params object, now with
            // ads_data, is what the caller gets back.
            HomeTrackerSender.instance.send(params)

            val adsData = JSONObject()
            adsData.put("target_url", bannerData.optString("target_url"))
            adsData.put("image_hash", bannerData.optString("image_hash"))
            val adsMetadata = bannerData.optJSONObject("banner_metadata")
            adsMetadata?.let {
                adsData.put("campaign_unit_id", it.optInt("campaign_unit_id"))
                adsData.put("banner_id", it.optInt("banner_id"))
                adsData.put("banner_source", it.optInt("source"))
                adsData.put("slot_id", it.optString("slot_id"))
                adsData.put("json_data", it.optString("json_data"))
                adsData.put("dl_json_data", it.optString("dl_json_data"))
            }
            params.put("ads_data", adsData)
        }
        return params
    }

    /**
     * Builds the same banner record and ads_data as getBannerImpressionDataForSdk, in the same
     * send-then-attach order. Besides the hook indices, the main difference is that the hook
     * results are typed as nullable here.
     */
    fun getBannerClickData(bannerData: JSONObject): JSONObject? {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf(bannerData),
                this,
                entry,
                false,
                4,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as JSONObject?
        }
        val builder = HomeTrackerDataBuilder.instance
        val params: JSONObject?
        if (ShPerfC.checkNotNull(
                HomeTrackerDataBuilder.perfEntry
            ) && ShPerfC.on(
                arrayOf(bannerData),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                2,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            )
        ) {
            params = ShPerfC.perf(
                arrayOf(bannerData),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                2,
                arrayOf(JSONObject::class.java),
                JSONObject::class.java
            ) as JSONObject?
        } else {
            val bannerParams = builder.buildData("banner")
            val data = JSONObject()
            data.put("banner_url", bannerData.optString("image_url"))
            data.put("location", bannerData.optInt("location"))
            data.put("image_hash", bannerData.optString("image_hash"))
            val metadata = bannerData.optJSONObject("banner_metadata")
            metadata?.let {
                data.put("campaign_unit_id", it.optInt("campaign_unit_id"))
                data.put("banner_id", it.optInt("banner_id"))
                data.put("banner_source", it.optInt("source"))
                data.put("extension", it.optString("dl_json_data"))
            }
            bannerParams.put("data", data)
            HomeTrackerSender.instance.send(bannerParams)
            val adsData = JSONObject()
            adsData.put("target_url", bannerData.optString("target_url"))
            adsData.put("image_hash", bannerData.optString("image_hash"))
            val adsMetadata = bannerData.optJSONObject("banner_metadata")
            adsMetadata?.let {
                adsData.put("campaign_unit_id", it.optInt("campaign_unit_id"))
                adsData.put("banner_id", it.optInt("banner_id"))
                adsData.put("banner_source", it.optInt("source"))
                adsData.put("slot_id", it.optString("slot_id"))
                adsData.put("json_data", it.optString("json_data"))
                adsData.put("dl_json_data", it.optString("dl_json_data"))
            }
            // JSONObject.put returns the object it was called on, so params ends up being
            // bannerParams itself.
            params = bannerParams.put("ads_data", adsData)
        }
        return params
    }

    /**
     * Each read sends a section impression through HomeTrackerSender and returns what send gives
     * back for the builder's record, so reading the property twice sends twice.
     */
    val sectionImpressionData: JSONObject
        get() {
            val model = ShPerfA.perf(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                21,
                arrayOf<Class<*>>(),
                JSONObject::class.java
            )
            if (model.on) return model.result as JSONObject
            val builder = HomeTrackerDataBuilder.instance
            val params: JSONObject
            val builderModel = ShPerfA.perf(
                arrayOf<Any>(),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                9,
                arrayOf<Class<*>>(),
                JSONObject::class.java
            )
            // A handled builder hook replaces the whole build-and-send step, so nothing is sent in
            // that case.
            if (builderModel.on) {
                params = builderModel.result as JSONObject
            } else {
                params = HomeTrackerSender.instance.send(builder.buildData(""))
            }
            return params
        }

    /**
     * Returns 170 by default. When DesignToken.isEnable is true, the height is 156 plus the small
     * line-height token, converted from px to dp by DisplayUtils. Example: a line height that
     * converts to 16 gives 172. The dimension is read even when the design-token path is off.
     */
    val cardListHeight: Int
        get() {
            val model = ShPerfA.perf(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                9,
                arrayOf<Class<*>>(),
                Integer.TYPE
            )
            if (model.on) return model.result as Int
            var cardHeight = 170
            val fontSize: Int =
                DisplayUtils.instance
                    .pxToDp(ResourceUtils.getDimension(R.dimen.shp_typography_token_small_line_height))
            if (DesignToken.isEnable) {
                cardHeight = 156 + fontSize
            }
            return cardHeight
        }

    /**
     * The click counterpart of getItemImpressionDataForSdk, returning the record as a JSON string.
     * Brand cards give recommended_brand and other shop-type cards give shop, and both are sent
     * before being turned into strings. Any other item_type, such as the more card, sends nothing
     * and returns builder.buildDefault().
     */
    fun getItemClickData(itemData: JSONObject): String {
        val model = ShPerfA.perf(
            arrayOf(itemData),
            this,
            perfEntry,
            false,
            12,
            arrayOf(JSONObject::class.java),
            String::class.java
        )
        if (model.on) return model.result as String
        val builder = HomeTrackerDataBuilder.instance
        val builderEntry = HomeTrackerDataBuilder.perfEntry
        if (builderEntry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf(itemData),
                builder,
                builderEntry,
                false,
                7,
                arrayOf(JSONObject::class.java),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        return if (itemData.optString("item_type") == TYPE_SHOP_ITEM) {
            if (itemData.optBoolean("isBrand")) {
                if (ShPerfC.checkNotNull(
                        HomeTrackerDataBuilder.perfEntry
                    ) && ShPerfC.on(
                        arrayOf(itemData),
                        builder,
                        HomeTrackerDataBuilder.perfEntry,
                        false,
                        5,
                        arrayOf(JSONObject::class.java),
                        String::class.java
                    )
                ) return ShPerfC.perf(
                    arrayOf(itemData),
                    builder,
                    HomeTrackerDataBuilder.perfEntry,
                    false,
                    5,
                    arrayOf(JSONObject::class.java),
                    String::class.java
                ) as String
                val params =
                    builder.buildData("recommended_brand")
                val data = JSONObject()
                data.put("image_url", MappingRules.buildImageUrl(itemData.optString("image")))
                params.put("data", data)
                HomeTrackerSender.instance.send(params)
                params.toString()
            } else {
                val shopEntry = HomeTrackerDataBuilder.perfEntry
                if (shopEntry != null) {
                    val perfResult = ShPerfB.perf(
                        arrayOf(itemData),
                        builder,
                        shopEntry,
                        false,
                        13,
                        arrayOf(
                            JSONObject::class.java
                        ),
                        String::class.java
                    )
                    if (perfResult[0] as Boolean) return perfResult[1] as String
                }
                val params = builder.buildData("shop")
                val data = JSONObject()
                val targetUrl = itemData.optString("url")
                // As in the impression path, a url without smtt gives null here, so shop_banner_id
                // is left out of data.
                val bannerId = Uri.parse(targetUrl).getQueryParameter("smtt")
                data.put("shop_url", targetUrl)
                data.put("location", itemData.optInt("location"))
                data.put("shopid", itemData.optLong("shopid"))
                data.put("shop_banner_id", bannerId)
                data.put("recommendation_algorithm", itemData.optString("recommendation_algorithm"))
                data.put("recommendation_info", itemData.optString("recommendation_info"))
                params.put("data", data)
                HomeTrackerSender.instance.send(params)
                params.toString()
            }
        } else {
            builder.buildDefault()
        }
    }

    /**
     * Each read builds an info_button record, sends it, and returns the string form of what send
     * returns.
     */
    val infoClickData: String
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                    arrayOf<Any>(),
                    this,
                    perfEntry,
                    false,
                    11,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
            ) return ShPerfC.perf(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                11,
                arrayOf<Class<*>>(),
                String::class.java
            ) as String
            val builder = HomeTrackerDataBuilder.instance
            val model = ShPerfA.perf(
                arrayOf<Any>(),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                6,
                arrayOf<Class<*>>(),
                String::class.java
            )
            return if (model.on) model.result as String else {
                val params =
                    builder.buildData("info_button")
                val propertiesJson = HomeTrackerSender.instance.send(params)
                propertiesJson.toString()
            }
        }
    /**
     * Each read sends a see_more_link record and returns the string form of send's result. This
     * class's hook is asked before the builder's hook.
     */
    val seeMoreClickData: String
        get() {
            val entry = perfEntry
            if (entry != null) {
                val perfResult = ShPerfB.perf(
                    arrayOf<Any>(),
                    this,
                    entry,
                    false,
                    22,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
                if (perfResult[0] as Boolean) return perfResult[1] as String
            }
            val builder = HomeTrackerDataBuilder.instance
            return if (ShPerfC.checkNotNull(
                    HomeTrackerDataBuilder.perfEntry
                ) && ShPerfC.on(
                    arrayOf<Any>(),
                    builder,
                    HomeTrackerDataBuilder.perfEntry,
                    false,
                    11,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
            ) ShPerfC.perf(
                arrayOf<Any>(),
                builder,
                HomeTrackerDataBuilder.perfEntry,
                false,
                11,
                arrayOf<Class<*>>(),
                String::class.java
            ) as String else {
                val params =
                    builder.buildData("see_more_link")
                val propertiesJson = HomeTrackerSender.instance.send(params)
                propertiesJson.toString()
            }
        }
    /**
     * Unlike the other click properties, this one sends nothing and returns
     * builder.buildDefault(), the same value getItemClickData gives for cards that are not the
     * shop type.
     */
    val shopItemMoreClickData: String
        get() {
            if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                    arrayOf<Any>(),
                    this,
                    perfEntry,
                    false,
                    23,
                    arrayOf<Class<*>>(),
                    String::class.java
                )
            ) return ShPerfC.perf(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                23,
                arrayOf<Class<*>>(),
                String::class.java
            ) as String
            val builder = HomeTrackerDataBuilder.instance
            return builder.buildDefault()
        }

    /**
     * Picks the first selling-point string resource by region, starting from the SG resource as
     * the fallback. Both sides of every comparison are the literal PH, so the PH resource is
     * chosen. StringResourceHelper receives the resource name together with that id.
     */
    fun getPoint1Text(): String {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf<Any>(),
                this,
                entry,
                false,
                16,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        var point1Key = R.string.label_official_shop_selling_points_1_SG
        if ("PH" == "ID") {
            point1Key = R.string.label_official_shop_selling_points_1_ID
        } else if ("PH" == "MY") {
            point1Key = R.string.label_official_shop_selling_points_1_MY
        } else if ("PH" == "MX") {
            point1Key = R.string.label_official_shop_selling_points_1_MX
        } else if ("PH" == "BR") {
            point1Key = R.string.label_official_shop_selling_points_1_BR
        } else if ("PH" == "PH") {
            point1Key = R.string.label_official_shop_selling_points_1_PH
        } else if ("PH" == "TH") {
            point1Key = R.string.label_official_shop_selling_points_1_TH
        } else if ("PH" == "TW") {
            point1Key = R.string.label_official_shop_selling_points_1_TW
        } else if ("PH" == "VN") {
            point1Key = R.string.label_official_shop_selling_points_1_VN
        }
        return StringResourceHelper.instance.getString(
            "label_official_shop_selling_points_1_PH",
            point1Key
        )
    }

    fun getPoint1Icon(): String {
        val model = ShPerfA.perf(
            arrayOf<Any>(),
            this,
            perfEntry,
            false,
            15,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (model.on) return model.result as String
        return when {
            "PH" == "SG"
                    || "PH" == "ID"
                    || "PH" == "VN" -> {
                "res://drawable?name=icon_return"
            }
            "PH" == "PH"
                    || "PH" == "MY" -> {
                "res://drawable?name=icon_guaranty"
            }
            "PH" == "TW" -> {
                "res://drawable?name=icon_return_tw"
            }
            "PH" == "TH" -> {
                "res://drawable?name=icon_special_deals"
            }
            else -> {
                "res://drawable?name=icon_return"
            }
        }
    }

    /**
     * Uses the same region selection as getPoint1Text for the second selling point, so the PH
     * resource id is passed together with its name.
     */
    fun getPoint2Text(): String {
        val model = ShPerfA.perf(
            arrayOf<Any>(),
            this,
            perfEntry,
            false,
            18,
            arrayOf<Class<*>>(),
            String::class.java
        )
        if (model.on) return model.result as String
        var point2Key = R.string.label_official_shop_selling_points_2_SG
        if ("PH" == "ID") {
            point2Key = R.string.label_official_shop_selling_points_2_ID
        } else if ("PH" == "MY") {
            point2Key = R.string.label_official_shop_selling_points_2_MY
        } else if ("PH" == "MX") {
            point2Key = R.string.label_official_shop_selling_points_2_MX
        } else if ("PH" == "BR") {
            point2Key = R.string.label_official_shop_selling_points_2_BR
        } else if ("PH" == "PH") {
            point2Key = R.string.label_official_shop_selling_points_2_PH
        } else if ("PH" == "TH") {
            point2Key = R.string.label_official_shop_selling_points_2_TH
        } else if ("PH" == "TW") {
            point2Key = R.string.label_official_shop_selling_points_2_TW
        } else if ("PH" == "VN") {
            point2Key = R.string.label_official_shop_selling_points_2_VN
        }
        return StringResourceHelper.instance.getString(
            "label_official_shop_selling_points_2_PH",
            point2Key
        )
    }

    /**
     * The point-2 mapping differs from point 1: SG, ID, VN and TH get the guaranty icon, PH and MY
     * the return icon, and TW its own free-shipping icon. The PH literal therefore yields the
     * return icon.
     */
    fun getPoint2Icon(): String {
        if (ShPerfC.checkNotNull(perfEntry) && ShPerfC.on(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                17,
                arrayOf<Class<*>>(),
                String::class.java
            )
        ) return ShPerfC.perf(
            arrayOf<Any>(),
            this,
            perfEntry,
            false,
            17,
            arrayOf<Class<*>>(),
            String::class.java
        ) as String
        return if ("PH" == "SG"
            || "PH" == "ID"
            || "PH" == "VN"
            || "PH" == "TH"
        ) {
            "res://drawable?name=icon_guaranty"
        } else if ("PH" == "PH"
            || "PH" == "MY"
        ) {
            "res://drawable?name=icon_return"
        } else if ("PH" == "TW") {
            "res://drawable?name=icon_free_shipping_tw"
        } else {
            "res://drawable?name=icon_guaranty"
        }
    }

    /**
     * Uses the same region selection for the third selling point, starting from the SG fallback
     * and ending on the PH resource.
     */
    fun getPoint3Text(): String {
        if (ShPerfC.checkNotNull(
                perfEntry
            ) && ShPerfC.on(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                20,
                arrayOf<Class<*>>(),
                String::class.java
            )
        ) return ShPerfC.perf(
            arrayOf<Any>(),
            this,
            perfEntry,
            false,
            20,
            arrayOf<Class<*>>(),
            String::class.java
        ) as String
        var point3Key = R.string.label_official_shop_selling_points_3_SG
        if ("PH" == "ID") {
            point3Key = R.string.label_official_shop_selling_points_3_ID
        } else if ("PH" == "MY") {
            point3Key = R.string.label_official_shop_selling_points_3_MY
        } else if ("PH" == "MX") {
            point3Key = R.string.label_official_shop_selling_points_3_MX
        } else if ("PH" == "BR") {
            point3Key = R.string.label_official_shop_selling_points_3_BR
        } else if ("PH" == "PH") {
            point3Key = R.string.label_official_shop_selling_points_3_PH
        } else if ("PH" == "TH") {
            point3Key = R.string.label_official_shop_selling_points_3_TH
        } else if ("PH" == "TW") {
            point3Key = R.string.label_official_shop_selling_points_3_TW
        } else if ("PH" == "VN") {
            point3Key = R.string.label_official_shop_selling_points_3_VN
        }
        return StringResourceHelper.instance.getString(
            "label_official_shop_selling_points_3_PH",
            point3Key
        )
    }

    /**
     * PH, SG, ID, VN and MY all resolve to the free-shipping icon, TW to its own guaranty icon,
     * and TH to the return icon. The final branch also gives free shipping.
     */
    fun getPoint3Icon(): String {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf<Any>(),
                this,
                entry,
                false,
                19,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        return if ("PH" == "SG"
            || "PH" == "ID"
            || "PH" == "VN"
            || "PH" == "PH"
        ) {
            "res://drawable?name=icon_free_shipping"
        } else if ("PH" == "MY") {
            "res://drawable?name=icon_free_shipping"
        } else if ("PH" == "TW") {
            "res://drawable?name=icon_guaranty_tw"
        } else if ("PH" == "TH") {
            "res://drawable?name=icon_return"
        } else {
            "res://drawable?name=icon_free_shipping"
        }
    }

    /**
     * The default section title is the official-shops resource chosen by region (PH under these
     * literals), uppercased with the device's default locale. getShopeeMallTitle falls back to it.
     */
    val shopeeMallTitle: String
        get() {
            val model = ShPerfA.perf(
                arrayOf<Any>(),
                this,
                perfEntry,
                false,
                24,
                arrayOf<Class<*>>(),
                String::class.java
            )
            if (model.on) return model.result as String
            var titleKey = R.string.label_official_shops_SG
            if ("PH" == "ID") {
                titleKey = R.string.label_official_shops_ID
            } else if ("PH" == "MY") {
                titleKey = R.string.label_official_shops_MY
            } else if ("PH" == "MX") {
                titleKey = R.string.label_official_shops_MX
            } else if ("PH" == "BR") {
                titleKey = R.string.label_official_shops_BR
            } else if ("PH" == "PH") {
                titleKey = R.string.label_official_shops_PH
            } else if ("PH" == "TH") {
                titleKey = R.string.label_official_shops_TH
            } else if ("PH" == "TW") {
                titleKey = R.string.label_official_shops_TW
            } else if ("PH" == "VN") {
                titleKey = R.string.label_official_shops_VN
            }
            val title = StringResourceHelper.instance.getString(
                "label_official_shops_PH",
                titleKey
            )
            return title.uppercase(Locale.getDefault())
        }

    /**
     * Uses the text value from titleObject when there is one and otherwise falls back to
     * shopeeMallTitle. The result is uppercased with the default locale either way.
     */
    fun getShopeeMallTitle(titleObject: JSONObject?): String {
        val entry = perfEntry
        if (entry != null) {
            val perfResult = ShPerfB.perf(
                arrayOf(titleObject),
                this,
                entry,
                false,
                25,
                arrayOf(JSONObject::class.java),
                String::class.java
            )
            if (perfResult[0] as Boolean) return perfResult[1] as String
        }
        // On a non-null object, optString gives an empty string for a missing text key, which the
        // isNullOrEmpty check treats the same as a null titleObject.
        val title = titleObject?.optString("text")
        return (if (title.isNullOrEmpty()) shopeeMallTitle else title).uppercase(Locale.getDefault())
    }

    /**
     * Static state shared by all instances: the hook, plus the item-type key and values that
     * getItemData writes and the tracking builders read back.
     */
    companion object {
        // When this hook reports a call as handled, the method returns the hook's result instead
        @JvmField
        var perfEntry: IAFz3z? = null
        const val ITEM_TYPE = "item_type"
        /**
         * Both the brand card and real shops carry this value, so code that needs to tell them
         * apart must also check isBrand.
         */
        const val TYPE_SHOP_ITEM = "shopee_mall_item"
        const val TYPE_MORE_ITEM = "shopee_mall_more"
    }
}
