/*
 * Drives the details screen for Minestrone, which is recipe 9 in the seeded data. It covers what
 * the screen shows, the favourite and grocery toggles with their snackbar actions, sharing, every
 * navigation tap, back handling and the ad countdown timer.
 */
package com.talnolor.lowcholesterolrecipes

import app.recipes.core.ads.AdConfig
import app.recipes.core.ads.AdCountDownTimer
import app.recipes.core.navigation.RecipeDetailsFragmentArgs
import android.content.Intent
import android.widget.CheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

class DetailsTest : ScreenTest() {
    /**
     * Each call starts a fresh activity on the home screen, so a test can reopen the details after
     * navigating away.
     */
    private fun openMinestrone() {
        start()
        click("Minestrone")
    }

    @Test
    fun showsTheRecipeAndRecordsTheView() {
        openMinestrone()
        val shown = texts()
        assertTrue(shown.containsAll(listOf("Minestrone", "Cannellini beans", "Carrots", "Step 1", "Step 2",
            "Add beans and water, simmer 30 minutes.", "Vegetarian", "High Fiber", "Soups", "Red Lentil Soup")))
        // The summary is a single TextView whose lines are joined by newlines.
        assertTrue("Calories: 200 Kcal\nServings: 6\nServing size: 1 bowl\nReady in: 45 min" in shown)
        assertTrue(db.byId(9)!!.lastViewed > 0)
    }

    @Test
    fun favouriteSwapsTheIconIsSavedAndItsSnackbarOpensFavourites() {
        openMinestrone()
        val favBtn = activity.findViewById<FloatingActionButton>(R.id.favBtn)
        favBtn.performClick()
        settle()
        // createdFromResId shows which drawable the button now holds.
        assertEquals(R.drawable.ic_favorite_red, shadowOf(favBtn.drawable).createdFromResId)
        assertEquals(1, db.byId(9)!!.favorite)
        assertTrue("Added In Favorite List" in texts())
        // The snackbar's View action leads to the favourites list, which then holds only this
        // recipe.
        assertLands(R.id.favoriteFragment) { click("View") }
        assertEquals(listOf("Minestrone"), listed())
    }

    @Test
    fun groceryToggleIsSavedAndItsSnackbarOpensMyRecipes() {
        openMinestrone()
        val carrots = find("Carrots") as CheckBox
        carrots.performClick()
        settle()
        assertTrue(carrots.isChecked && "Added To Grocery List" in texts())
        assertTrue(db.ingredients(9).single { it.name == "Carrots" }.isInGroceryList)
        carrots.performClick()
        settle()
        // A second click undoes both the checkbox and the stored flag.
        assertFalse(carrots.isChecked || db.ingredients(9).single { it.name == "Carrots" }.isInGroceryList)
        // The grocery snackbar's View action leads to secondFragment, the My recipes tab.
        assertLands(R.id.secondFragment) { click("View") }
    }

    @Test
    fun shareSendsTheRecipeThroughTheChooser() {
        openMinestrone()
        click("Share")
        // The share tap starts a chooser, and the shared text sits in the EXTRA_TEXT of the intent
        // it wraps.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val text = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getStringExtra(Intent.EXTRA_TEXT)!!
        assertTrue(text.startsWith("Recipe Name: Minestrone\nReady In: 45 min\n"))
    }

    @Test
    fun eachTapOpensItsScreen() {
        // Each tap navigates away, so every check reopens the details first; the related recipes
        // carry their own ids, 10 and 1.
        openMinestrone(); assertLands(R.id.recipeDetailsFragment, "recipeID", 10) { click("Red Lentil Soup") }
        openMinestrone(); assertLands(R.id.recipeDetailsFragment, "recipeID", 1) { click("Overnight Oats with Berries") }
        openMinestrone(); assertLands(R.id.tagResultFragment, "tagName", "Vegetarian") { click("Vegetarian") }
        openMinestrone(); assertLands(R.id.resultFragment, "recipeType", "Soups") { seeAll("Soups") }
        openMinestrone(); assertLands(R.id.tagsResultFragment) { seeAll("# Tags") }
        openMinestrone(); assertLands(R.id.firstFragment) { click("Home") }
        openMinestrone(); assertLands(R.id.secondFragment) { click("My recipes") }
        openMinestrone(); assertLands(R.id.searchFragment) { shadowOf(activity).clickMenuItem(R.id.search) }
        // Up from the details screen lands on the home destination.
        openMinestrone(); assertLands(R.id.firstFragment) { shadowOf(activity).clickMenuItem(android.R.id.home) }
    }

    @Test
    fun backLeavesWithOrWithoutNotificationWhileNoInterstitialIsReady() {
        openMinestrone()
        // canShowAd is true here, yet back still leaves the details, both after a normal visit and
        // after details are opened as if from a notification.
        assertTrue(AdConfig.canShowAd)
        assertLands(R.id.firstFragment) { back() }
        open(R.id.recipeDetailsFragment, RecipeDetailsFragmentArgs(9, comeFromNotification = true).toBundle())
        assertLands(R.id.firstFragment) { back() }
    }

    @Test
    fun countDownLetsAdsShowAgainOnceItsDelayHasPassed() {
        AdConfig.canShowAd = false
        AdCountDownTimer(10000, 3000, 1000).start()
        // After 2500 ms of looper time the flag is still false. One more second, at 3500 ms, finds
        // it true, so it flips somewhere between those two points.
        ShadowLooper.idleMainLooper(2500, TimeUnit.MILLISECONDS)
        assertFalse(AdConfig.canShowAd)
        ShadowLooper.idleMainLooper(1000, TimeUnit.MILLISECONDS)
        assertTrue(AdConfig.canShowAd)
    }
}
