/*
 * Wraps the player sequence stored under the JSON key "1".
 */
package tv.jalmebex.adsdk.network.model

import com.google.gson.annotations.SerializedName

internal data class Counter(
    @SerializedName("1") internal val counter: PlayerSequence = PlayerSequence()
)
