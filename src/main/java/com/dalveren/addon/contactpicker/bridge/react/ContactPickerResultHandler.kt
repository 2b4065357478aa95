package com.dalveren.addon.contactpicker.bridge.react

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.contactpicker.ContactPickerProvider
import com.dalveren.addon.contactpicker.proto.PickedContact

/** Answers the open pickContact with the picked contact; the promise is then cleared. */
class ContactPickerResultHandler(private val helper: ContactPickerHelper) : ContactPickerProvider.PickCallback {
    override fun onPicked(contact: PickedContact) = answer(CommonResult.success(contact))

    override fun onError(code: Int, message: String) = answer(CommonResult.create(code, message))

    private fun answer(result: CommonResult<*>) {
        helper.resolver?.resolve(result)
        helper.resolver = null
    }
}
