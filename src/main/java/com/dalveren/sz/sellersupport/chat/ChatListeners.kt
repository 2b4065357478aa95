package com.dalveren.sz.sellersupport.chat

import com.dalveren.sdk.modules.chat.ChatModule

// The seller-support plugin's chat listeners and its chat feature module, registered in the chat
// module's registry by SellerSupportFeatureProvider.

class ChatConnectionListener : ChatModule.Component

class ChatMessageListener : ChatModule.Component

class ChatPushListener : ChatModule.Component

class ChatStatusListener : ChatModule.Component

class ChatSyncListener : ChatModule.Component

class ChatNotificationListener : ChatModule.Component

class ChatEventListener : ChatModule.Component

/** Registered only while its feature toggle is on. */
class ChatFeatureModule : ChatModule.Component
