/*
 * Checks the ResultFragment lists: search with its highlight and clearing, lists by type,
 * favourites, recent views, the all-tags list, and the heart and tap on a recipe card.
 */
package com.talnolor.lowcholesterolrecipes

import android.text.Spanned
import android.text.style.TextAppearanceSpan
import android.widget.EditText
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf

class ListsTest : ScreenTest() {
    @Test
    fun searchShowsMatchingNamesHighlightedAndClearingEmptiesTheList() {
        start()
        shadowOf(activity).clickMenuItem(R.id.search)
        settle()
        val searchBox = activity.findViewById<EditText>(R.id.searchBox)
        searchBox.setText("SOUP")
        settle()
        // Uppercase SOUP matches all three soup names because both the query and the names are
        // lowered.
        assertEquals(listOf("Red Lentil Soup", "Black Bean Soup", "Tomato Basil Soup"), listed())
        val name = find("Black Bean Soup")!!.text as Spanned
        val span = name.getSpans(0, name.length, TextAppearanceSpan::class.java).single()
        // The highlight covers Soup in Black Bean Soup: characters 11 to 14, with 15 as the
        // exclusive end.
        assertEquals(11 to 15, name.getSpanStart(span) to name.getSpanEnd(span))
        searchBox.setText("")
        settle()
        assertEquals(emptyList<String>(), listed())
    }

    @Test
    fun typeTagTopAndFavouriteListsShowTheirRecipes() {
        // Recipe 4 becomes a favourite, and recipe 12 gets the later lastViewed.
        db.update(db.byId(4)!!.apply { lastViewed = 101000000; favorite = 1 })
        db.update(db.byId(12)!!.apply { lastViewed = 102000000 })
        start()
        assertLands(R.id.resultFragment, "recipeType", "Salads") { click("Salads") }
        assertEquals(listOf("Quinoa Tabbouleh", "Lentil Spinach Salad", "Chickpea Avocado Salad", "Kale Apple Slaw"), listed())
        open(R.id.favoriteFragment)
        assertEquals(listOf("Greek Yogurt Parfait"), listed())
        start()
        // Recent views opens the top-recipes destination sorted by lastViewed, and the action bar
        // title reads Recent views.
        assertLands(R.id.topRecipesFragment, "sortedName", "lastViewed") { seeAll("Recent views") }
        assertEquals("Recent views", activity.supportActionBar!!.title)
        // The latest view comes first: recipe 12, Tomato Basil Soup, at 102000000, then recipe 4,
        // Greek Yogurt Parfait, at 101000000.
        assertEquals(listOf("Tomato Basil Soup", "Greek Yogurt Parfait"), listed().take(2))
    }

    @Test
    fun allTagsOpenTheirRecipes() {
        start()
        assertLands(R.id.tagsResultFragment) { seeAll("Tags") }
        // The first six rows of the tags screen are the tag names, in this order.
        assertEquals(listOf("Vegetarian", "High Fiber", "High Protein", "Quick", "Vegan", "Omega-3"), texts().take(6))
        assertLands(R.id.tagResultFragment, "tagName", "Omega-3") { click("Omega-3") }
        assertEquals(listOf("Baked Salmon with Dill"), listed())
    }

    @Test
    fun aCardOpensItsRecipeAndTheHeartTogglesTheFavourite() {
        start()
        click("Soups")
        // The heart is looked up on the card two levels above the name text.
        val heart = (find("Minestrone")!!.parent.parent as android.view.View).findViewById<android.widget.ImageView>(R.id.favBtn)
        heart.performClick()
        assertEquals(R.drawable.ic_favorite_red, shadowOf(heart.drawable).createdFromResId)
        assertEquals(1, db.byId(9)!!.favorite)
        heart.performClick()
        assertEquals(R.drawable.ic_favorite, shadowOf(heart.drawable).createdFromResId)
        assertEquals(0, db.byId(9)!!.favorite)
        assertLands(R.id.recipeDetailsFragment, "recipeID", 9) { click("Minestrone") }
    }
}
