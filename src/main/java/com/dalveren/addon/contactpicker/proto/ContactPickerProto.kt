package com.dalveren.addon.contactpicker.proto

import com.dalveren.addon.common.BridgeResultPayload
import com.google.gson.annotations.SerializedName

/** A contact's name and phone number. */
data class PickedContact(@SerializedName("name") val name: String, @SerializedName("phoneNumber") val phoneNumber: String) :
    BridgeResultPayload()

/** getContacts' answer. */
data class ContactList(@SerializedName("contacts") val contacts: List<PickedContact>) : BridgeResultPayload()
