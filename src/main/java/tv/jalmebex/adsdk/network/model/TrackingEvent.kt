/*
 * Mutable record of one named tracking event and its URLs.
 */
package tv.jalmebex.adsdk.network.model

internal data class TrackingEvent(
    internal var name: String = "",
    internal var urls: MutableList<String> = mutableListOf(),
    internal var id: String = ""
)
