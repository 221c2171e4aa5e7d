/*
 * Checks view-model and repository queries against the seeded database: the order of recently
 * viewed recipes, similar recipes found by tag, and the live shopping list.
 */
package com.talnolor.lowcholesterolrecipes

import app.recipes.core.data.repository.RecipeRepository.FetchRecipesTask
import app.recipes.core.database.entity.Recipe
import app.recipes.core.viewmodel.RecipeDetailsViewModel
import app.recipes.core.viewmodels.RecipeViewModel
import app.recipes.core.viewmodels.ShoppingViewModel
import org.junit.Assert.assertEquals
import org.junit.Test

class DataTest : ScreenTest() {
    @Test
    fun recentlyViewedComeLatestFirstAndOnlyOnceViewed() {
        val recipeDao = RecipeViewModel(app).repository.recipeDao
        assertEquals(emptyList<Recipe>(), FetchRecipesTask(recipeDao).execute().get())
        recipeDao.update(recipeDao.byId(3)!!.apply { lastViewed = 5 })
        recipeDao.update(recipeDao.byId(7)!!.apply { lastViewed = 6 })
        // Only the two recipes given a lastViewed come back, and the higher value comes first: 6
        // (recipe 7) before 5 (recipe 3).
        assertEquals(listOf(7, 3), FetchRecipesTask(recipeDao).execute().get().map { it.id })
    }

    @Test
    fun similarRecipesShareATag() {
        val details = RecipeDetailsViewModel(app)
        // Recipe 13's own tags select the recipes that share one of them, and recipe 13 itself is
        // in the result.
        assertEquals(setOf(2, 6, 10, 13, 14), details.getRecipesByTags(details.getTags(13).toTypedArray()).toSet())
    }

    @Test
    fun shoppingListHoldsExactlyTheRecipesWithAGroceryItemAndFollowsChanges() {
        var shown = listOf<Int>()
        ShoppingViewModel(app).repository.shoppingList().observeForever { shown = it.map(Recipe::id) }
        val details = RecipeDetailsViewModel(app)
        details.saveIngredient(details.getIngredients(4)[1].apply { isInGroceryList = true })
        details.saveIngredient(details.getIngredients(12)[0].apply { isInGroceryList = true })
        // Lets Room run its query and the LiveData reach the observer before the assertion.
        settle()
        assertEquals(listOf(4, 12), shown)
        // Clearing recipe 4's only flagged ingredient drops recipe 4 from the list.
        details.saveIngredient(details.getIngredients(4)[1].apply { isInGroceryList = false })
        settle()
        assertEquals(listOf(12), shown)
    }
}
