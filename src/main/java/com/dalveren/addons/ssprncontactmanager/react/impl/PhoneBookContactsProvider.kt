package com.dalveren.addons.ssprncontactmanager.react.impl

import android.content.Context
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.dalveren.addons.ssprncontactmanager.react.Contact
import com.dalveren.addons.ssprncontactmanager.react.ContactList
import com.dalveren.addons.ssprncontactmanager.react.ContactsProvider
import org.json.JSONObject
import java.util.concurrent.Executors

/** Reads names and numbers from the system's contacts, off the caller's thread; keeps the last read. */
class PhoneBookContactsProvider : ContactsProvider {
    private val executor = Executors.newSingleThreadExecutor()

    @Volatile
    private var cached: List<Contact>? = null

    override fun getContactList(context: Context, callback: (ContactList) -> Unit) {
        executor.execute { callback(ContactList(cached ?: read(context))) }
    }

    override fun getContactListV2(context: Context, data: String, callback: (ContactList) -> Unit) {
        val keyword = try {
            JSONObject(data).optString("keyword")
        } catch (e: Exception) {
            ""
        }
        executor.execute {
            val all = cached ?: read(context)
            callback(ContactList(all.filter { keyword.isEmpty() || it.name.contains(keyword, ignoreCase = true) }))
        }
    }

    override fun triggerUpdateContactData(context: Context) {
        executor.execute { read(context) }
    }

    private fun read(context: Context): List<Contact> {
        val contacts = ArrayList<Contact>()
        context.contentResolver.query(
            Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, Phone.DISPLAY_NAME,
        )?.use { cursor ->
            while (cursor.moveToNext()) {
                contacts.add(Contact(cursor.getString(0).orEmpty(), cursor.getString(1).orEmpty()))
            }
        }
        cached = contacts
        return contacts
    }
}
