/*
 * Checks the home screen on the seeded data. It covers the sections, the Recent views section that
 * appears only after a recipe is viewed, list taps and the exit dialog on back.
 */
package com.talnolor.lowcholesterolrecipes

import app.recipes.core.database.AppDatabase
import android.app.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

class HomeTest : ScreenTest() {
    @Test
    fun showsTheSeededSectionsAndRecentViewsOnceARecipeWasViewed() {
        start()
        val shown = texts()
        assertTrue(shown.containsAll(listOf("Recommended", "Tags", "Vegan", "Categories", "Breakfast", "Soups", "Main Dishes", "Minestrone")))
        assertFalse("Recent views" in shown || "ViewPager" in shown)
        click("Minestrone")
        assertEquals(R.id.recipeDetailsFragment, destination)
        assertEquals(9, args.getInt("recipeID"))
        // Back returns home, where the viewed Minestrone now appears under Recent views.
        back()
        assertTrue("Recent views" in texts())
    }

    @Test
    fun recommendsWithFifteenRecipesOrFewer() {
        // Deleting every recipe above id 12 leaves at most 12 recipes, and Recommended must still
        // show.
        AppDatabase.getInstance(app).openHelper.writableDatabase.execSQL("DELETE FROM recipes WHERE id > ?", arrayOf(12))
        start()
        assertTrue(texts().containsAll(listOf("Recommended", "Minestrone")))
    }

    @Test
    fun eachTapOpensItsList() {
        start(); assertLands(R.id.tagResultFragment, "tagName", "Omega-3") { click("Omega-3") }
        start(); assertLands(R.id.resultFragment, "recipeType", "Soups") { seeAll("Soups") }
        start(); assertLands(R.id.searchFragment) { shadowOf(activity).clickMenuItem(R.id.search) }
    }

    @Test
    fun backAsksBeforeExiting() {
        start()
        back()
        // The first back opens the exit dialog, and cancel closes it without finishing. A second
        // back reopens it, and yes finishes the activity.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.findViewById<android.view.View>(R.id.cancelBtn).performClick()
        assertFalse(dialog.isShowing || activity.isFinishing)
        back()
        (ShadowDialog.getLatestDialog() as AlertDialog).findViewById<android.view.View>(R.id.yesBtn).performClick()
        assertTrue(activity.isFinishing)
    }
}
