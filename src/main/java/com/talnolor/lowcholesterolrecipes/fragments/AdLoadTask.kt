package com.talnolor.lowcholesterolrecipes.fragments

/** Loads the details screen's ads once its view is up: mode 0 the interstitial, 1 the native ads. */
class AdLoadTask(private val mode: Int, private val fragment: RecipeDetailsFragment) : Runnable {
    override fun run() {
        when (mode) {
            0 -> fragment.interstitial?.load()
            1 -> fragment.recyclerAdapter?.loadAds("YOUR_MOPUB_AD_UNIT_ID")
        }
    }
}
