/*
 * True only when the fallback flag is off, the config is enabled, and the Hermes RN switch is on.
 */
package com.dalveren.app.react.context

import com.dalveren.app.hermes.HermesSwitch

class RnEnabledProvider : () -> Boolean {
    override fun invoke(): Boolean =
        !MultiContextManager.getFallbackFlag() && MultiContextManager.getConfig().enable && HermesSwitch.isEnabled(
            HermesSwitch.Type.RN
        )
}
