package com.dalveren.app.data.viewmodel.chat2

import com.dalveren.app.data.viewmodel.UserData
import com.dalveren.plugins.chatinterface.shopeechoice.ChoiceShopType
import com.dalveren.plugins.chatinterface.shopeechoice.ChoiceShopType.Default as DefaultChoiceShopType
import com.dalveren.plugins.chatinterface.shopuserdetail.UsernameInfo

/** A conversation entry shown in the chat search results. */
data class SearchChatItem(
    val bizId: Int,
    val convId: Long,
    val userId: Long,
    var username: String?,
    var userAvatar: String?,
    val messageId: Long,
    val message: CharSequence?,
    val messageTimestamp: Int,
    var isOfficialShop: Boolean? = false,
    val shopLabelUrl: String? = null,
    val liveStreamId: Long? = null,
    var isUserDeleted: Boolean? = false,
    var isUserBanned: Boolean? = false,
    var isUserFrozen: Boolean? = false,
    var offerCount: Int? = null,
    var messageStatus: Int? = null,
    val unreadCount: Int? = null,
    val isMaskedProfile: Boolean = false,
    val isLastMsgDeleted: Boolean = false,
    val isMute: Boolean = false,
    val isPinned: Boolean = false,
    val toUserData: UserData? = null,
    val shopName: String? = null,
    val choiceShopType: ChoiceShopType = DefaultChoiceShopType,
    var usernameInfo: UsernameInfo? = null,
    val officialConvType: Int = 0
)
