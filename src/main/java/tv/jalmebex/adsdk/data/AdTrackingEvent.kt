/*
 * Pairs tracking event names with IMA SDK ad event types, so a tracking name and an IMA event can
 * be matched.
 */
package tv.jalmebex.adsdk.data

import com.google.ads.interactivemedia.v3.api.AdEvent

/**
 * eventName is visible only inside the module; adEventType is nullable and exposed as a plain Java
 * field.
 */
enum class AdTrackingEvent(internal val eventName: String, @JvmField val adEventType: AdEvent.AdEventType?) {
    COMPLETE("complete", AdEvent.AdEventType.COMPLETED),
    FIRST_QUARTILE("firstQuartile", AdEvent.AdEventType.FIRST_QUARTILE),
    MIDPOINT("midpoint", AdEvent.AdEventType.MIDPOINT),
    PAUSE("pause", AdEvent.AdEventType.PAUSED),
    RESUME("resume", AdEvent.AdEventType.RESUMED),
    SKIP("skip", AdEvent.AdEventType.SKIPPED),
    START("start", AdEvent.AdEventType.STARTED),
    /**
     * Mute and unmute have no IMA event type, so a lookup by type cannot return them.
     */
    MUTE("mute", null),
    UNMUTE("unmute", null),
    THIRD_QUARTILE("thirdQuartile", AdEvent.AdEventType.THIRD_QUARTILE),
    /**
     * The tracking name is "loaded", not "load".
     */
    LOAD("loaded", AdEvent.AdEventType.LOADED),
    PROGRESS("progress", AdEvent.AdEventType.AD_PROGRESS);

    companion object
}
