package tv.jalmebex.adsdk.network.model

/**
 * One ad tag of a player sequence.
 */
internal data class AdTag(
    internal val url: String = ""
)
