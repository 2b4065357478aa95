package com.dalveren.leego.dre.base.trace

/** A screen whose DRE pages are timed by DRETrackRecord under its own name. */
interface ITrackHost
