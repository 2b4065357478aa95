package com.dalveren.addon.location.impl

import android.content.Context
import android.location.Location
import android.location.LocationManager
import com.dalveren.addon.location.LocationService
import com.dalveren.addon.location.proto.CachedLocation

/** The last known location of the system's location providers (the newest fix of any). */
class SystemLocationService(context: Context) : LocationService {
    private val manager = context.applicationContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager?

    override fun getCachedLocation(): CachedLocation? {
        val manager = manager ?: return null
        var best: Location? = null
        for (provider in manager.getProviders(false)) {
            val location = try {
                manager.getLastKnownLocation(provider)
            } catch (e: SecurityException) {
                null
            } ?: continue
            if (best == null || location.time > best.time) best = location
        }
        return best?.let { CachedLocation(it.latitude, it.longitude, it.accuracy, it.time) }
    }
}
