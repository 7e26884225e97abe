/*
 * Callback contract for ad lifecycle outcomes; each method receives only the placement id string
 * of the placement the event concerns.
 */
package tv.jalmebex.adsdk

interface AdEventListener {
    /**
     * 設定エラーが発生
     */
    fun onConfigsError(placementId: String)
    /**
     * 広告開始
     */
    fun onAdStarted(placementId: String)
    /**
     * 広告エラー
     */
    fun onAdError(placementId: String)
    /**
     * 配信なし
     */
    fun onNoAdMediation(placementId: String)
    /**
     * 広告終了
     */
    fun onMediationCompleted(placementId: String)
}
