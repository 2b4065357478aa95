package com.dalveren.addons.ssprncontactmanager.react

import android.content.Context
import com.google.gson.annotations.SerializedName

/** The phone book's contacts for SSPRNContactManager. */
interface ContactsProvider {
    fun getContactList(context: Context, callback: (ContactList) -> Unit)

    /** data is the page's filter: a JSON object whose "keyword" narrows the names. */
    fun getContactListV2(context: Context, data: String, callback: (ContactList) -> Unit)

    /** Reads the phone book again so that the next list is current. */
    fun triggerUpdateContactData(context: Context)
}

data class Contact(@SerializedName("name") val name: String, @SerializedName("phoneNumber") val phoneNumber: String)

data class ContactList(@SerializedName("contacts") val contacts: List<Contact>)
