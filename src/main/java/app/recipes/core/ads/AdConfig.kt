package app.recipes.core.ads

import android.os.CountDownTimer

/** canShowAd is off from a dismissed interstitial until countDownTimer's delay has passed. */
object AdConfig {
    var canShowAd = true
    var countDownTimer: CountDownTimer? = null
}
