package com.dalveren.addon.contactpicker.impl

import android.Manifest
import android.app.Activity
import android.content.ContentResolver
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.provider.ContactsContract.CommonDataKinds.Phone
import androidx.core.content.ContextCompat
import com.dalveren.addon.contactpicker.ContactPickerProvider
import com.dalveren.addon.contactpicker.proto.ContactList
import com.dalveren.addon.contactpicker.proto.GetContactRequest
import com.dalveren.addon.contactpicker.proto.PickedContact

/** The device's phone book (the contacts provider); listing needs READ_CONTACTS. */
class PhoneBookContactPicker : ContactPickerProvider {

    override fun getContacts(
        activity: Activity,
        request: GetContactRequest,
        callback: ContactPickerProvider.ContactsCallback,
    ) {
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            callback.onError(ContactPickerProvider.NO_PERMISSION, "No permission to read contacts")
            return
        }
        callback.onContacts(ContactList(query(activity.contentResolver, Phone.CONTENT_URI)))
    }

    override fun pickContact(activity: Activity) {
        activity.startActivityForResult(Intent(Intent.ACTION_PICK, Phone.CONTENT_URI), ContactPickerProvider.REQUEST_PICK)
    }

    override fun onPickContactResult(
        localData: Intent,
        contentResolver: ContentResolver,
        resultData: Uri,
        callback: ContactPickerProvider.PickCallback,
    ) {
        val contact = query(contentResolver, resultData).firstOrNull()
        if (contact == null) callback.onError(ContactPickerProvider.NOT_FOUND, "Contact not found")
        else callback.onPicked(contact)
    }

    private fun query(resolver: ContentResolver, uri: Uri): List<PickedContact> {
        val contacts = ArrayList<PickedContact>()
        resolver.query(uri, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, null)?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(PickedContact(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty()))
            }
        }
        return contacts
    }
}
