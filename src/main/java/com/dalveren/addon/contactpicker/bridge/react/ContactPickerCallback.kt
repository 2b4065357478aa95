package com.dalveren.addon.contactpicker.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.contactpicker.ContactPickerProvider
import com.dalveren.addon.contactpicker.proto.ContactList
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/** Answers getContacts. */
class ContactPickerCallback(private val resolver: PromiseResolver<Any?>) : ContactPickerProvider.ContactsCallback {
    override fun onContacts(contacts: ContactList) = resolver.resolve(CommonResult.success(contacts))

    override fun onError(code: Int, message: String) = resolver.resolve(CommonResult.create(code, message))
}
