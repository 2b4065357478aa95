package com.dalveren.addon.contactpicker.bridge.react

import com.dalveren.addon.contactpicker.ContactPickerProvider
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver
import com.dalveren.react.sdk.bridge.modules.base.ReactBaseModuleHelper

/** A host screen's contact picker: the provider and the promise of the pick that is open. */
class ContactPickerHelper(val provider: ContactPickerProvider) : ReactBaseModuleHelper() {
    var resolver: PromiseResolver<Any?>? = null
}
