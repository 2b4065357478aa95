package com.dalveren.addon.customeventfeatures

import com.dalveren.addon.common.CommonResult
import com.dalveren.addon.customeventfeatures.json.CustomEventRequest
import com.dalveren.react.sdk.bridge.modules.base.PromiseResolver

/** Reports a React page's custom (APM) event and answers with what was reported. */
interface CustomEventFeaturesProvider {
    fun postCustomEvent(customInfo: CustomEventRequest, resolve: PromiseResolver<CommonResult<CustomEventRequest>>)
}
