package com.dalveren.leego.adapter.festivalskin

/** The festive skin of one environment, as the server's response maps it by environment name. */
class FestiveSkinConfiguration
