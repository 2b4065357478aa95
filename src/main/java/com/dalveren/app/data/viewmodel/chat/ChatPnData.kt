/*
 * Wraps one integer option as a Parcelable, so it can be passed in a Bundle or Intent and read
 * back as the same single int.
 */
package com.dalveren.app.data.viewmodel.chat

import android.os.Parcel
import android.os.Parcelable

data class ChatPnData(
    val chatMsgTagOpt: Int = 0,
) : Parcelable {

    companion object CREATOR : Parcelable.Creator<ChatPnData> {
        override fun createFromParcel(parcel: Parcel): ChatPnData = parcel.run {
            ChatPnData(
                chatMsgTagOpt = readInt()
            )
        }

        override fun newArray(size: Int): Array<ChatPnData?> = arrayOfNulls(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.run {
            // Must match createFromParcel, since a Parcel is read back in the order it was
            // written.
            writeInt(chatMsgTagOpt)
        }
    }
}
