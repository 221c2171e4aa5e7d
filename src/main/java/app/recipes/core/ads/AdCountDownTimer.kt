/*
 * Elapsed time is millisInFuture minus millisUntilFinished.
 */
package app.recipes.core.ads

import android.os.CountDownTimer

/** Lets interstitials show again once delay milliseconds have passed. */
class AdCountDownTimer(private val millisInFuture: Long, private val delay: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        // E.g. 60000 total and a 30000 delay: a tick with 29000 left is 31000 elapsed, which turns
        // canShowAd on.
        if (millisInFuture - millisUntilFinished >= delay) {
            AdConfig.canShowAd = true
        }
    }

    /**
     * Turns the flag on even when delay exceeds millisInFuture.
     */
    override fun onFinish() {
        AdConfig.canShowAd = true
    }
}
