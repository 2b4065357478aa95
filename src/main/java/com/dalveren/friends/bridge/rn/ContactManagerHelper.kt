/*
 * Exposes friend and contact operations of the contact friend manager to React Native as
 * promise-based calls. Every method first checks FriendsModule.hasInit(). Each method except
 * onActivityResult resolves its promise with an error and returns early when that check fails.
 * Otherwise it delegates to FriendInitializer.contactFriendManager and turns ResultListener
 * callbacks, or a direct return value, into DataResponse success or error. Some calls are moved
 * onto BackgroundExecutor or runOnIoThread, while others run on the caller's thread. The methods
 * share no state beyond the manager reached through FriendInitializer.
 */
package com.dalveren.friends.bridge.rn

import android.app.Activity
import android.content.Intent

import com.dalveren.friendcommon.bridge.bean.AddContactRequest
import com.dalveren.friendcommon.bridge.bean.AddContactResponse
import com.dalveren.friendcommon.bridge.bean.GetShopeeFriendListRequest
import com.dalveren.friendcommon.bridge.bean.GetShopeeFriendListResponse
import com.dalveren.friendcommon.phonecontact.service.bean.GetContactListRequest
import com.dalveren.friendcommon.relation.phone_contact_relation.net.bean.SyncShopeeFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.BlockFriendsRequest
import com.dalveren.friendcommon.relation.shopee_friend_relation.net.bean.DeleteFriendRequest
import com.dalveren.friends.FriendsModule
import com.dalveren.friends.ResultListener
import com.dalveren.friends.base.config.FriendInitializer
import com.dalveren.friends.bizcommon.concurrent.runOnIoThread
import com.dalveren.friends.bizcommon.logger.Logger
import com.dalveren.friends.bridge.bean.GetContactListResponse
import com.dalveren.friends.bridge.bean.GetFBContactListRequest
import com.dalveren.friends.bridge.bean.GetFBContactListResponse
import com.dalveren.friends.bridge.bean.GetNewFriendsResponse
import com.dalveren.friends.bridge.bean.SyncContactRequest
import com.dalveren.friends.relation.phone_contact_relation.net.bean.GetSettingResponse
import com.dalveren.friends.relation.phone_contact_relation.net.bean.UpdateSettingRequest
import com.dalveren.navigator.ResponseData as b
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper
import com.dalveren.react.sdk.bridge.protocol.DataResponse

import org.androidannotations.api.BackgroundExecutor

class ContactManagerHelper : ReactBaseModuleHelper() {

    companion object {
        /**
         * Log tag, used here only by getSetting.
         */
        const val TAG = "ContactManagerHelper"
    }

    /**
     * Runs on the calling thread; any thread switch is left to the manager. A plain onSuccess
     * resolves an empty success, and onFailed passes the failure text through as the error.
     */
    fun syncShopeeFriends(
        request: SyncShopeeFriendsRequest,
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        // The early return means the manager is never reached before the module is initialised.
        // The promise still gets exactly one answer, so the JS side is not left waiting.
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        FriendInitializer.contactFriendManager.syncShopeeFriends(
            request,
            object : ResultListener<String> {

                override fun onSuccess() {
                    promiseResolver.resolve(DataResponse.success())
                }

                override fun onFailed(data: String) {
                    promiseResolver.resolve(DataResponse.error(data))
                }
            }
        )
    }

    fun blockShopeeFriends(
        blockRequest: BlockFriendsRequest,
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // The manager call is posted to BackgroundExecutor, so this method returns at once. The
        // promise is later resolved from whichever thread the listener fires on.
        BackgroundExecutor.execute {
            FriendInitializer
                .contactFriendManager
                .blockShopeeFriends(
                    blockRequest,
                    object : ResultListener<String> {

                        override fun onSuccess() {
                            promiseResolver.resolve(DataResponse.success())
                        }

                        override fun onFailed(data: String) {
                            promiseResolver.resolve(DataResponse.error(data))
                        }
                    }
                )
        }
    }

    fun getShopeeFriends(
        request: GetShopeeFriendListRequest,
        promiseResolver: PromiseResolver<DataResponse<GetShopeeFriendListResponse>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // getShopeeFriends returns its list directly rather than through a listener. For that
        // reason, the call and the wrapping into GetShopeeFriendListResponse sit inside try/catch
        // on the background thread.
        BackgroundExecutor.execute {
            try {
                promiseResolver.resolve(
                    DataResponse.success(
                        GetShopeeFriendListResponse(
                            FriendInitializer
                                .contactFriendManager
                                .getShopeeFriends(
                                    request
                                )
                        )
                    )
                )
            } catch (e: Exception) {
                Logger.e(e, "ContactManagerHelper getShopeeFriends error")
                // Any exception is logged and turned into an error response. A null message is
                // replaced so that the promise is still resolved.
                promiseResolver.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    /**
     * Called on the caller's thread with no dispatch, like syncShopeeFriends. It resolves an empty
     * success or the failure text.
     */
    fun clearNewShopeeFriends(
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        FriendInitializer
            .contactFriendManager
            .clearNewShopeeFriends(
                object : ResultListener<String> {

                    override fun onSuccess() {
                        promiseResolver.resolve(DataResponse.success())
                    }

                    override fun onFailed(data: String) {
                        promiseResolver.resolve(DataResponse.error(data))
                    }
                }
            )
    }

    fun getNewShopeeFriends(
        promiseResolver: PromiseResolver<DataResponse<GetNewFriendsResponse>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // The GetNewFriendsResponse from the manager is handed to the promise unchanged, with no
        // wrapping.
        FriendInitializer
            .contactFriendManager
            .getNewShopeeFriends(
                object : ResultListener<GetNewFriendsResponse> {

                    override fun onSuccess(data: GetNewFriendsResponse) {
                        promiseResolver.resolve(
                            DataResponse.success(
                                data
                            )
                        )
                    }

                    override fun onFailed(data: String) {
                        promiseResolver.resolve(DataResponse.error(data))
                    }
                }
            )
    }

    fun deleteShopeeFriend(
        deleteRequest: DeleteFriendRequest,
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // Dispatched with runOnIoThread rather than BackgroundExecutor. The result is still
        // reported only through the listener.
        runOnIoThread {
            FriendInitializer
                .contactFriendManager
                .deleteShopeeFriend(
                    deleteRequest,
                    object : ResultListener<String> {

                        override fun onSuccess() {
                            promiseResolver.resolve(DataResponse.success())
                        }

                        override fun onFailed(data: String) {
                            promiseResolver.resolve(DataResponse.error(data))
                        }
                    }
                )
        }
    }

    fun updateSetting(
        request: UpdateSettingRequest,
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // updateSetting follows the same pattern as blockShopeeFriends: it is posted to
        // BackgroundExecutor and resolves an empty success or the failure text.
        BackgroundExecutor.execute {
            FriendInitializer
                .contactFriendManager
                .updateSetting(
                    request,
                    object : ResultListener<String> {

                        override fun onSuccess() {
                            promiseResolver.resolve(DataResponse.success())
                        }

                        override fun onFailed(data: String) {
                            promiseResolver.resolve(DataResponse.error(data))
                        }
                    }
                )
        }
    }

    fun getSetting(
        promiseResolver: PromiseResolver<DataResponse<GetSettingResponse>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        BackgroundExecutor.execute {
            FriendInitializer
                .contactFriendManager
                ?.getSetting(
                    object : ResultListener<GetSettingResponse> {
                        override fun onSuccess(data: GetSettingResponse) {
                            Logger.log(TAG, "getSetting onSuccess response:$data")
                            promiseResolver.resolve(
                                DataResponse.success(
                                    data
                                )
                            )
                        }

                        override fun onFailed(data: String) {
                            Logger.log(TAG, "getSetting onFailed data:$data")
                            promiseResolver.resolve(DataResponse.error(data))
                        }
                    }
                )
        }
    }

    fun getContactList(
        request: GetContactListRequest,
        promiseResolver: PromiseResolver<DataResponse<GetContactListResponse>>
    ) {
        // This log runs before the init guard, so every call is recorded, even one that is then
        // rejected.
        Logger.log("DecoupleFriend", "call getContactList")
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        BackgroundExecutor.execute {
            Logger.log("DecoupleFriend", "call BackgroundExecutor getContactList")

            try {
                // Like getShopeeFriends, getContactList returns synchronously. The list is wrapped
                // in GetContactListResponse inside the try block, so a failure in the manager or
                // in the wrapping becomes an error response.
                val response = GetContactListResponse(
                    FriendInitializer
                        .contactFriendManager
                        .getContactList(
                            request
                        )
                )
                // The whole response is serialised to JSON for this log line before the promise is
                // resolved.
                Logger.log("DecoupleFriend", "GetContactListResponse:${response.toJsonObject()}")
                promiseResolver.resolve(DataResponse.success(response))
            } catch (e: Exception) {
                Logger.e(e, "ContactManagerHelper getContactList error")
                promiseResolver.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    fun getFBContacts(
        request: GetFBContactListRequest,
        promiseResolver: PromiseResolver<DataResponse<GetFBContactListResponse>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // Same synchronous-getter pattern, with the result wrapped in GetFBContactListResponse.
        // Exceptions are logged and resolved as error text.
        BackgroundExecutor.execute {
            try {
                promiseResolver.resolve(
                    DataResponse.success(
                        GetFBContactListResponse(
                            FriendInitializer
                                .contactFriendManager
                                .getFBContacts(request)
                        )
                    )
                )
            } catch (e: Exception) {
                Logger.e(e, "ContactManagerHelper getFBContacts error")
                promiseResolver.resolve(DataResponse.error(e.message ?: ""))
            }
        }
    }

    fun syncContacts(
        request: SyncContactRequest,
        promiseResolver: PromiseResolver<DataResponse<b>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // syncContacts is called on the caller's thread. Success carries no payload.
        FriendInitializer
            .contactFriendManager
            .syncContacts(
                request,
                object : ResultListener<String> {

                    override fun onSuccess() {
                        promiseResolver.resolve(DataResponse.success())
                    }

                    override fun onFailed(data: String) {
                        promiseResolver.resolve(DataResponse.error(data))
                    }
                }
            )
    }

    fun addContact(
        activity: Activity,
        request: AddContactRequest,
        promiseResolver: PromiseResolver<DataResponse<AddContactResponse>>
    ) {
        if (!FriendsModule.hasInit()) {
            promiseResolver.resolve(DataResponse.error("FriendsModule has not been created yet"))
            return
        }
        // The Activity is passed straight to the manager together with the request. The listener
        // resolves with the AddContactResponse on success or with the failure text.
        FriendInitializer
            .contactFriendManager
            .addContact(
                activity,
                request,
                object : ResultListener<AddContactResponse> {

                    override fun onSuccess(data: AddContactResponse) {
                        promiseResolver.resolve(DataResponse.success(data))
                    }

                    override fun onFailed(data: String) {
                        promiseResolver.resolve(DataResponse.error(data))
                    }
                }
            )
    }

    /**
     * There is no promise to report to here, so an uninitialised module just means a silent
     * return.
     */
    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (!FriendsModule.hasInit()) {
            return
        }
        // requestCode, resultCode and the possibly null Intent are passed to the manager's
        // onAddContactResult unchanged.
        FriendInitializer
            .contactFriendManager
            .onAddContactResult(requestCode, resultCode, data)
    }
}
