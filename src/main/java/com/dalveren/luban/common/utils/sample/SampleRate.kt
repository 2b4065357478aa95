package com.dalveren.luban.common.utils.sample

import java.util.Random

private val random = Random()

/** A rate out of 100: 100 or more always hits, 0 or less never. */
fun hitSample(rate: Int): Boolean = rate >= 100 || (rate > 0 && random.nextInt(100) < rate)
