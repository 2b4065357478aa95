/*
 * Exposes contact access to React Native as two promise calls, getContacts and pickContact. Both
 * calls run on the UI thread and resolve an unavailable result when the helper or the current
 * activity is missing. getContacts parses its JSON argument and hands a ContactPickerCallback to
 * the provider. pickContact launches the picker and parks its PromiseResolver on the helper.
 * onActivityResult later settles that resolver, either by passing the returned data to the
 * provider with a ContactPickerResultHandler or by resolving code 2 and clearing it.
 */
package com.dalveren.addon.contactpicker.bridge.react

import android.app.Activity
import android.content.Intent
import com.facebook.react.bridge.Promise
import com.facebook.react.bridge.ReactMethod
import com.facebook.react.bridge.UiThreadUtil
import com.facebook.react.module.annotations.ReactModule
import com.dalveren.addon.common.BridgeResultPayload
import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.contactpicker.ContactPickerProvider
import com.dalveren.addon.contactpicker.proto.GetContactRequest
import com.dalveren.react.sdk.activity.IReactHost
import com.dalveren.react.sdk.bridge.modules.base.CompatReactBaseActivityResultModule
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.rncompat.compat.CompatReactContext

@ReactModule(name = RNContactPickerModule.MODULE_NAME)
internal class RNContactPickerModule(
    context: CompatReactContext,

    private val provider: ContactPickerProvider
) : CompatReactBaseActivityResultModule<ContactPickerHelper>(context) {
  companion object {
    const val MODULE_NAME = "GAContactPicker"
  }

  @ReactMethod
  fun getContacts(argString: String, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      val promiseResolver = PromiseResolver(promise)
      // Both values are copied to locals so the null check below holds for the rest of the block.
      val currentHelper = helper
      val currentActivity = currentActivity
      if (currentHelper == null || currentActivity == null) {
        promiseResolver.resolve(CommonResult.unavailable())
      } else {
        try {
          val getPhoneInput =
              BridgeResultPayload.fromJson(
                  argString, GetContactRequest::class.java)

          val callback = ContactPickerCallback(promiseResolver)
          currentHelper.provider.getContacts(currentActivity, getPhoneInput, callback)
        } catch (e: Throwable) {
          // Catches parse failures and anything the provider throws synchronously; a null message
          // becomes an empty string.
          promiseResolver.resolve(CommonResult.error(e.message.orEmpty()))
        }
      }
    }
  }

  @ReactMethod
  fun pickContact(root: Int, promise: Promise) {
    UiThreadUtil.runOnUiThread {
      if (isMatchingReactTag(root)) {
        val currentHelper = helper
        if (currentHelper != null) {
          currentActivity?.let { activity ->
            currentHelper.resolver?.resolve(CommonResult.create(2, ""))
            currentHelper.provider.pickContact(activity)
            // Set after the picker is launched; onActivityResult reads this field to answer the
            // promise.
            currentHelper.resolver = PromiseResolver(promise)
          } ?: PromiseResolver(promise).resolve(CommonResult.unavailable())
        } else {
          PromiseResolver(promise).resolve(CommonResult.unavailable())
        }
      } else {
        PromiseResolver(promise).resolve(CommonResult.unavailable())
      }
    }
  }

  override fun initHelper(host: IReactHost?): ContactPickerHelper = ContactPickerHelper(provider)

  override fun getName() = MODULE_NAME

  override fun onNewIntent(intent: Intent?) {}

  override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
    // request code of the contact pick
    if (requestCode == 3) {
      if (currentActivity != null) {
        compatReactApplicationContext.contentResolver?.let { contentResolver ->
          val currentHelper = helper
          if (currentHelper != null) {
            val resultData = data?.data
            // Only a successful result that carries a data Uri goes to the provider; cancellation
            // or a missing Uri falls to the else branch.
            if (resultCode == Activity.RESULT_OK && resultData != null) {
              val resultHandler = ContactPickerResultHandler(currentHelper)
              currentHelper.provider.onPickContactResult(
                  localData = data, contentResolver = contentResolver, resultData, resultHandler)
            } else {
              currentHelper.resolver?.resolve(CommonResult.create(2, ""))
              // Cleared so a later result cannot resolve the same promise twice.
              currentHelper.resolver = null
            }
          }
        }
      }
    }
  }
}
