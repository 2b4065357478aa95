package com.dalveren.sz.sellersupport.chat.feature.addondeal

import com.dalveren.sdk.modules.chat.ChatModule

/** The add-on deal chat feature of the seller-support plugin. */
class AddOnDealFeature : ChatModule.Component
