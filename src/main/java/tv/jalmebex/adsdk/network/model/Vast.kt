/*
 * Holds VAST text together with its tracking events, header and impression URL.
 */
package tv.jalmebex.adsdk.network.model

internal data class Vast(
    internal var cleanVastData: String = "",
    internal val trackingEvents : List<TrackingEvent> = emptyList(),
    internal val header: String = "",
    internal var impressionUrl: String = "",
) {
    /**
     * True only when the text is non-blank and contains a "<MediaFile " tag.
     */
    internal val isNotEmpty: Boolean get() = cleanVastData.isNotBlank() && cleanVastData.contains("<MediaFile ")
}
