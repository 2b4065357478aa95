package com.dalveren.sz.publish.data

import androidx.annotation.Keep

// The parts of a Post that only the post holds (nothing reads their fields yet).

/** A post's image album. */
@Keep
open class ImageGroup

/** A post's background music. */
@Keep
open class Bgm

/** An effect applied to a post's video. */
@Keep
open class Magic
