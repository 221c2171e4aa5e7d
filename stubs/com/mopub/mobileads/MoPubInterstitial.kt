// Stand-in for the MoPub ad SDK, which no registry here serves: only the members this app calls.
// No ad server exists here, so an interstitial never becomes ready: a load reports NO_FILL.
package com.mopub.mobileads

import android.app.Activity

enum class MoPubErrorCode { NO_FILL }

class MoPubInterstitial(activity: Activity, adUnitId: String) {
    interface InterstitialAdListener {
        fun onInterstitialLoaded(interstitial: MoPubInterstitial)
        fun onInterstitialFailed(interstitial: MoPubInterstitial, errorCode: MoPubErrorCode)
        fun onInterstitialShown(interstitial: MoPubInterstitial)
        fun onInterstitialClicked(interstitial: MoPubInterstitial)
        fun onInterstitialDismissed(interstitial: MoPubInterstitial)
    }

    private var listener: InterstitialAdListener? = null
    val isReady = false

    fun setInterstitialAdListener(listener: InterstitialAdListener?) {
        this.listener = listener
    }

    fun load() {
        listener?.onInterstitialFailed(this, MoPubErrorCode.NO_FILL)
    }

    fun show() = false

    fun destroy() {
        listener = null
    }
}
