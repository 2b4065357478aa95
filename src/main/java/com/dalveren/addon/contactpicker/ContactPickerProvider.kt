package com.dalveren.addon.contactpicker

import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.net.Uri
import com.dalveren.addon.contactpicker.proto.ContactList
import com.dalveren.addon.contactpicker.proto.GetContactRequest
import com.dalveren.addon.contactpicker.proto.PickedContact

/** The phone book for GAContactPicker: a contact that the user picks, or the list of contacts. */
interface ContactPickerProvider {

    interface ContactsCallback {
        fun onContacts(contacts: ContactList)

        fun onError(code: Int, message: String)
    }

    interface PickCallback {
        fun onPicked(contact: PickedContact)

        fun onError(code: Int, message: String)
    }

    fun getContacts(activity: Activity, request: GetContactRequest, callback: ContactsCallback)

    /** Opens the system's contact picker; its result comes back with request code [REQUEST_PICK]. */
    fun pickContact(activity: Activity)

    fun onPickContactResult(localData: Intent, contentResolver: ContentResolver, resultData: Uri, callback: PickCallback)

    companion object {
        const val REQUEST_PICK = 3
        const val NO_PERMISSION = 3
        const val NOT_FOUND = 4
    }
}
