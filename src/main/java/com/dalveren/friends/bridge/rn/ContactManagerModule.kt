package com.dalveren.friends.bridge.rn

import android.content.Intent
import com.dalveren.friendcommon.bridge.bean.AddContactRequest
import com.dalveren.friendcommon.bridge.bean.GetShopeeFriendListRequest
import com.dalveren.friendcommon.phonecontact.service.bean.GetContactListRequest
import com.dalveren.friendcommon.relation.phone_contact_relation.net.bean.SyncShopeeFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.BlockFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.DeleteFriendRequest
import com.dalveren.friends.bridge.bean.GetFBContactListRequest
import com.dalveren.friends.bridge.bean.SyncContactRequest
import com.dalveren.friends.relation.phone_contact_relation.net.bean.UpdateSettingRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.protocol.DataResponse
import com.dalveren.react.sdk.util.GsonUtil
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule

/**
 * The friends pages' module: each call takes its request as JSON and hands it to the host
 * screen's ContactManagerHelper; without a host screen, or with a request that does not parse,
 * the answer is an error.
 */
@ReactModule(name = ContactManagerModule.NAME)
class ContactManagerModule(reactContext: ReactApplicationContext) :
    ReactBaseActivityResultModule<ContactManagerHelper>(reactContext) {

    companion object {
        const val NAME = "GAContactManager"
    }

    override fun getName() = NAME

    override fun initHelper(host: IReactHost?) = ContactManagerHelper()

    @ReactMethod
    fun syncShopeeFriends(data: String, promise: Promise) =
        withRequest(promise, data, SyncShopeeFriendsRequest::class.java) { helper, request -> helper.syncShopeeFriends(request, PromiseResolver(promise)) }

    @ReactMethod
    fun blockShopeeFriends(data: String, promise: Promise) =
        withRequest(promise, data, BlockFriendsRequest::class.java) { helper, request -> helper.blockShopeeFriends(request, PromiseResolver(promise)) }

    @ReactMethod
    fun getShopeeFriends(data: String, promise: Promise) =
        withRequest(promise, data, GetShopeeFriendListRequest::class.java) { helper, request -> helper.getShopeeFriends(request, PromiseResolver(promise)) }

    @ReactMethod
    fun clearNewShopeeFriends(promise: Promise) =
        withRequest(promise, "{}", Any::class.java) { helper, _ -> helper.clearNewShopeeFriends(PromiseResolver(promise)) }

    @ReactMethod
    fun getNewShopeeFriends(promise: Promise) =
        withRequest(promise, "{}", Any::class.java) { helper, _ -> helper.getNewShopeeFriends(PromiseResolver(promise)) }

    @ReactMethod
    fun deleteShopeeFriend(data: String, promise: Promise) =
        withRequest(promise, data, DeleteFriendRequest::class.java) { helper, request -> helper.deleteShopeeFriend(request, PromiseResolver(promise)) }

    @ReactMethod
    fun updateSetting(data: String, promise: Promise) =
        withRequest(promise, data, UpdateSettingRequest::class.java) { helper, request -> helper.updateSetting(request, PromiseResolver(promise)) }

    @ReactMethod
    fun getSetting(promise: Promise) =
        withRequest(promise, "{}", Any::class.java) { helper, _ -> helper.getSetting(PromiseResolver(promise)) }

    @ReactMethod
    fun getContactList(data: String, promise: Promise) =
        withRequest(promise, data, GetContactListRequest::class.java) { helper, request -> helper.getContactList(request, PromiseResolver(promise)) }

    @ReactMethod
    fun getFBContacts(data: String, promise: Promise) =
        withRequest(promise, data, GetFBContactListRequest::class.java) { helper, request -> helper.getFBContacts(request, PromiseResolver(promise)) }

    @ReactMethod
    fun syncContacts(data: String, promise: Promise) =
        withRequest(promise, data, SyncContactRequest::class.java) { helper, request -> helper.syncContacts(request, PromiseResolver(promise)) }

    @ReactMethod
    fun addContact(data: String, promise: Promise) {
        val activity = currentActivity
        if (activity == null) {
            PromiseResolver(promise).resolve(DataResponse.error("no host screen"))
            return
        }
        withRequest(promise, data, AddContactRequest::class.java) { helper, request -> helper.addContact(activity, request, PromiseResolver(promise)) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        helper?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onNewIntent(intent: Intent?) {
    }

    private fun <T> withRequest(promise: Promise, data: String, type: Class<T>, call: (ContactManagerHelper, T) -> Unit) {
        val currentHelper = helper
        val request = try {
            GsonUtil.GSON.fromJson(data.ifEmpty { "{}" }, type)
        } catch (e: RuntimeException) {
            null
        }
        when {
            currentHelper == null -> PromiseResolver(promise).resolve(DataResponse.error("no host screen"))
            request == null -> PromiseResolver(promise).resolve(DataResponse.error("bad request: $data"))
            else -> call(currentHelper, request)
        }
    }
}
