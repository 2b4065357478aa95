package com.dalveren.live.livewrapper.network.preload

import androidx.annotation.Keep
import java.io.Serializable

/** The "recommendation_ext" part of a RecommendationV2; nothing reads its fields yet. */
@Keep
class RecommendationExt : Serializable
