package com.dalveren.plugins.chatinterface.shopeechoice

import android.os.Parcel
import android.os.Parcelable

/** What a chat about a "choice" shop hands on to the next screen: the shop and its label. */
data class ChatChoiceShopExtraData(val shopId: Long, val label: String?) : Parcelable {
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(shopId)
        dest.writeString(label)
    }

    override fun describeContents(): Int = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<ChatChoiceShopExtraData> {
            override fun createFromParcel(source: Parcel) = ChatChoiceShopExtraData(source.readLong(), source.readString())
            override fun newArray(size: Int) = arrayOfNulls<ChatChoiceShopExtraData>(size)
        }
    }
}
