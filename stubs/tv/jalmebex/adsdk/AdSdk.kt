/* Stand-in for the Jalmebex ad SDK (see README): only the members the vlyby views call. */
package tv.jalmebex.adsdk

import android.os.Handler
import android.os.Looper
import android.view.ViewGroup

/**
 * Plays ads in the slots it is given and tells the listener what became of each slot (later): a
 * blank placement id has no configs; any other starts, then completes.
 */
object AdSdk {
    var adEventListener: AdEventListener? = null

    fun addAdSlot(container: ViewGroup, placementId: String) {
        val main = Handler(Looper.getMainLooper())
        main.post {
            if (placementId.isBlank()) {
                adEventListener?.onConfigsError(placementId)
            } else {
                adEventListener?.onAdStarted(placementId)
                main.post { adEventListener?.onMediationCompleted(placementId) }
            }
        }
    }
}
