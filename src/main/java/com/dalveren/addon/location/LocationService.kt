package com.dalveren.addon.location

import com.dalveren.addon.location.proto.CachedLocation

/** The device's location as the add-ons read it. */
interface LocationService {
    /** The last location the device knows, or null when it knows none. */
    fun getCachedLocation(): CachedLocation?
}
