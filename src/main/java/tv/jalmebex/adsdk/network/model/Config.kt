/*
 * Ad configuration read from JSON; every schedule and tag value comes from the nested
 * playerSequence.counter object, and defaults fill missing fields. Reading shouldRestart changes
 * the shared maxIteration, so each read has a side effect.
 */
package tv.jalmebex.adsdk.network.model

import com.google.gson.annotations.SerializedName
import tv.jalmebex.adsdk.d.ScheduleUtils

internal data class Config (
    @SerializedName("q_partnerid")
    private val partnerId: String = "",
    @SerializedName("inAppTacking")
    internal val inAppTracking: Boolean = true,
    private val playerSequence: Counter = Counter()
) {
    internal val adTags: List<AdTag> get() = playerSequence.counter.adTags

    // Consumes one remaining iteration each time it reports true
    internal val shouldRestart: Boolean get() {
        // Example: maxIteration 2 gives true, then true, then false on the third read, leaving it
        // at 0.
        return if (playerSequence.counter.maxIteration > 0) {
            playerSequence.counter.maxIteration--
            true
        } else {
            false
        }
    }

    internal val isActive: Boolean get() = playerSequence.counter.active

    /**
     * Passes the sequence's run hours and minute window to ScheduleUtils.
     */
    internal val isRestricted: Boolean get() = with (playerSequence.counter) {
        ScheduleUtils.isRestricted(runHours, runMinuteStart, runMinuteEnd)
    }
}
