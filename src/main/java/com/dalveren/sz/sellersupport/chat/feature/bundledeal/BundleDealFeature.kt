package com.dalveren.sz.sellersupport.chat.feature.bundledeal

import com.dalveren.sdk.modules.chat.ChatModule

/** The bundle deal chat feature of the seller-support plugin. */
class BundleDealFeature : ChatModule.Component
