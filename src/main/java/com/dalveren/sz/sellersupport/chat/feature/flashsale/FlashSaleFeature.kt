package com.dalveren.sz.sellersupport.chat.feature.flashsale

import com.dalveren.sdk.modules.chat.ChatModule

/** The flash sale chat feature of the seller-support plugin. */
class FlashSaleFeature : ChatModule.Component
