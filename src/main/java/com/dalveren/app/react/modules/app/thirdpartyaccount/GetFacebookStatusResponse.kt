/*
 * JSON model carrying a single flag, hasLink, for the Facebook link status.
 */
package com.dalveren.app.react.modules.app.thirdpartyaccount

import com.dalveren.navigator.JsonModel

public data class GetFacebookStatusResponse(
        val hasLink: Boolean
) : JsonModel()
