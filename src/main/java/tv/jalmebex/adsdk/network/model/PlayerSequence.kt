/*
 * One player sequence's schedule, format and ad tags; maxIteration is its only mutable field, and
 * Config.shouldRestart decrements it.
 */
package tv.jalmebex.adsdk.network.model

import com.google.gson.annotations.SerializedName

internal data class PlayerSequence(
    internal val key: String = "",
    internal val active: Boolean = false,
    internal val adFormat: String = "",
    internal val runHours: String = "",
    internal val runMinuteStart: Int = 0,
    internal val runMinuteEnd: Int = 60,
    internal val operating: Boolean = false,
    internal val adTags: List<AdTag> = listOf(),
    internal val doSingleAd: Boolean = true,
    @SerializedName("max_iteration") internal var maxIteration: Int = 0
)
