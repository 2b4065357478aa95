package com.dalveren.friends

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.provider.ContactsContract
import android.provider.ContactsContract.CommonDataKinds.Phone
import com.dalveren.friendcommon.bridge.bean.AddContactRequest
import com.dalveren.friendcommon.bridge.bean.AddContactResponse
import com.dalveren.friendcommon.bridge.bean.GetShopeeFriendListRequest
import com.dalveren.friendcommon.bridge.bean.ShopeeFriend
import com.dalveren.friendcommon.phonecontact.service.bean.GetContactListRequest
import com.dalveren.friendcommon.phonecontact.service.bean.PhoneContact
import com.dalveren.friendcommon.relation.phone_contact_relation.net.bean.SyncShopeeFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.BlockFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.DeleteFriendRequest
import com.dalveren.friends.bizcommon.concurrent.runOnIoThread
import com.dalveren.friends.bridge.bean.GetFBContactListRequest
import com.dalveren.friends.bridge.bean.GetNewFriendsResponse
import com.dalveren.friends.bridge.bean.SyncContactRequest
import com.dalveren.friends.relation.phone_contact_relation.net.bean.GetSettingResponse
import com.dalveren.friends.relation.phone_contact_relation.net.bean.UpdateSettingRequest
import com.google.gson.Gson
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import java.io.IOException

/**
 * The user's friends: the phone book on the device, the friend relations on the friends server
 * (the app's server, setting app.server.url; POST <server>/api/v4/friends/<call> with the request
 * as JSON, answered {"error":0,"data":...} or an error code and "error_msg"). Calls with a
 * listener run on the I/O threads; the others answer on the caller's thread.
 */
class ContactFriendManager(private val context: Context, private val client: OkHttpClient = OkHttpClient()) {
    private val gson = Gson()

    @Volatile
    private var addContactListener: ResultListener<AddContactResponse>? = null

    /** The phone book's contacts, by name; needs READ_CONTACTS (without it, none). */
    fun getContactList(request: GetContactListRequest): List<PhoneContact> {
        val keyword = request.keyword.orEmpty()
        val contacts = ArrayList<PhoneContact>()
        try {
            context.contentResolver.query(Phone.CONTENT_URI, arrayOf(Phone.DISPLAY_NAME, Phone.NUMBER), null, null, Phone.DISPLAY_NAME)
                ?.use { cursor ->
                    while (cursor.moveToNext()) {
                        val name = cursor.getString(0).orEmpty()
                        if (name.contains(keyword, ignoreCase = true)) {
                            contacts.add(PhoneContact(name, cursor.getString(1).orEmpty()))
                        }
                    }
                }
        } catch (e: SecurityException) {
            return emptyList()
        }
        return contacts
    }

    /** Uploads the contacts (the phone book when the request names none) so that the server finds friends among them. */
    fun syncContacts(request: SyncContactRequest, listener: ResultListener<String>) =
        call(listener) {
            post("contacts/sync", SyncContactRequest(request.contacts ?: getContactList(GetContactListRequest())))
            ""
        }

    fun syncShopeeFriends(request: SyncShopeeFriendsRequest, listener: ResultListener<String>) = call(listener) { post("sync", request); "" }

    fun blockShopeeFriends(request: BlockFriendsRequest, listener: ResultListener<String>) = call(listener) { post("block", request); "" }

    fun deleteShopeeFriend(request: DeleteFriendRequest, listener: ResultListener<String>) = call(listener) { post("delete", request); "" }

    fun getShopeeFriends(request: GetShopeeFriendListRequest): List<ShopeeFriend> = friends(post("list", request))

    fun getFBContacts(request: GetFBContactListRequest): List<ShopeeFriend> = friends(post("facebook/list", request))

    fun getNewShopeeFriends(listener: ResultListener<GetNewFriendsResponse>) =
        call(listener) { GetNewFriendsResponse(friends(post("new/get", JsonObject()))) }

    fun clearNewShopeeFriends(listener: ResultListener<String>) = call(listener) { post("new/clear", JsonObject()); "" }

    fun getSetting(listener: ResultListener<GetSettingResponse>) =
        call(listener) { gson.fromJson(post("setting/get", JsonObject()), GetSettingResponse::class.java) ?: GetSettingResponse() }

    fun updateSetting(request: UpdateSettingRequest, listener: ResultListener<String>) = call(listener) { post("setting/update", request); "" }

    /** Opens the system's contact editor filled with the contact; the answer comes with onAddContactResult. */
    fun addContact(activity: Activity, request: AddContactRequest, listener: ResultListener<AddContactResponse>) {
        val intent = Intent(ContactsContract.Intents.Insert.ACTION).setType(ContactsContract.RawContacts.CONTENT_TYPE)
            .putExtra(ContactsContract.Intents.Insert.NAME, request.name)
            .putExtra(ContactsContract.Intents.Insert.PHONE, request.phoneNumber)
        try {
            activity.startActivityForResult(intent, REQUEST_ADD_CONTACT)
            addContactListener = listener
        } catch (e: android.content.ActivityNotFoundException) {
            listener.onFailed("no contact editor")
        }
    }

    fun onAddContactResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode != REQUEST_ADD_CONTACT) return
        val listener = addContactListener ?: return
        addContactListener = null
        if (resultCode == Activity.RESULT_OK) {
            listener.onSuccess(AddContactResponse(data?.data?.toString()))
        } else {
            listener.onFailed("cancelled")
        }
    }

    private fun <T> call(listener: ResultListener<T>, block: () -> T) = runOnIoThread {
        val result = try {
            block()
        } catch (e: Exception) {
            listener.onFailed(e.message.orEmpty())
            return@runOnIoThread
        }
        listener.onSuccess(result)
    }

    private fun friends(data: JsonElement?): List<ShopeeFriend> =
        data?.asJsonObject?.getAsJsonArray("friends")?.map { gson.fromJson(it, ShopeeFriend::class.java) } ?: emptyList()

    /** The data of the server's answer; an error answer or a failed call throws IOException with its message. */
    private fun post(call: String, body: Any): JsonElement? {
        val server = System.getProperty(SERVER_URL)?.trimEnd('/') ?: throw IOException("no friends server")
        val request = Request.Builder().url("$server/api/v4/friends/$call")
            .post(gson.toJson(body).toRequestBody("application/json".toMediaType())).build()
        client.newCall(request).execute().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code}")
            val answer = gson.fromJson(response.body?.string(), JsonObject::class.java) ?: throw IOException("empty answer")
            val error = answer.get("error")?.asInt ?: 0
            if (error != 0) throw IOException(answer.get("error_msg")?.asString ?: "error $error")
            return answer.get("data")
        }
    }

    companion object {
        const val SERVER_URL = "app.server.url"

        /** The request code under which the contact editor answers the host screen. */
        const val REQUEST_ADD_CONTACT = 0x4643
    }
}
