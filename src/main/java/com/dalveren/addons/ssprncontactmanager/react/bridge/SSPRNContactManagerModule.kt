/*
 * Gives JavaScript promise-based access to device contacts through a ContactsProvider. Each method
 * follows the same guard order: it wraps the promise, fails if there is no current activity, and
 * fails with PERMISSION_DENIED if READ_CONTACTS is not granted. Only then does it call the
 * provider. Every outcome, including errors, is delivered through promiseResolver.resolve with a
 * result object, so JavaScript inspects the result instead of catching a rejection.
 */
package com.dalveren.addons.ssprncontactmanager.react.bridge

import android.Manifest
import android.content.pm.PackageManager

import androidx.core.content.ContextCompat

import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.bridge.ReactContextBaseJavaModule
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.common.ResultUtil
import com.dalveren.addons.ssprncontactmanager.react.ContactsProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

@ReactModule(name = SSPRNContactManagerModule.NAME)
class SSPRNContactManagerModule(
    reactContext: ReactApplicationContext,
    private val provider: ContactsProvider
) : ReactContextBaseJavaModule(reactContext) {

    companion object {
        const val NAME = "SSPRNContactManager"
        /**
         * This code is sent when READ_CONTACTS is missing, so JavaScript can tell a permission
         * problem apart from other errors.
         */
        const val PERMISSION_DENIED = 2
    }

    override fun getName(): String {
        return NAME
    }

    @ReactMethod
    fun getContactList(type: Int, promise: Promise) {
        val promiseResolver = PromiseResolver(promise)
        
        val activity = currentActivity
        // The activity is needed for the permission check, so without it the call ends with an
        // error result.
        if(activity == null) {
            promiseResolver.resolve(ResultUtil.error("activity is null"))
            return
        }
        // The permission is only checked, never requested, so JavaScript must obtain it before
        // calling.
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            promiseResolver.resolve(ResultUtil.errorWithCode(PERMISSION_DENIED, "No authorization here yet!"))
        } else {
            // The provider gets the application context and answers asynchronously. Its output is
            // converted by ResultUtil.toResult inside the callback.
            provider.getContactList(activity.applicationContext) { promiseResolver.resolve(ResultUtil.toResult(it)) }
        }
    }

    @ReactMethod
    fun getContactListV2(type: Int, data: String, promise: Promise) {
        val promiseResolver = PromiseResolver(promise)

        val activity = currentActivity
        if(activity == null) {
            promiseResolver.resolve(ResultUtil.error("activity is null"))
            return
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            promiseResolver.resolve(ResultUtil.errorWithCode(PERMISSION_DENIED, "No authorization here yet!"))
        } else {
            // The caller's data string is passed to the provider unchanged, and the promise
            // resolves from the provider's callback.
            provider.getContactListV2(activity.applicationContext, data) {
                it.contacts.size
                promiseResolver.resolve(ResultUtil.toResult(it))
            }
        }
    }

    @ReactMethod
    fun triggerUpdateContactData(type: Int, promise: Promise) {
        val promiseResolver = PromiseResolver(promise)

        val activity = currentActivity
        if(activity == null) {
            promiseResolver.resolve(ResultUtil.error("activity is null"))
            return
        }
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
            promiseResolver.resolve(ResultUtil.errorWithCode(PERMISSION_DENIED, "No authorization here yet!"))
        } else {
            // The update call takes no callback.
            provider.triggerUpdateContactData(activity.applicationContext)
            // Success is resolved as soon as triggerUpdateContactData returns, not when the
            // provider signals completion.
            promiseResolver.resolve(CommonResult.success())
        }
    }
}
