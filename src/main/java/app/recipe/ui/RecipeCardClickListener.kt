/*
 * Click handler for a recipe card that hands its fixed recipe to onRecipeClick and ignores the
 * clicked view.
 */
package app.recipe.ui

import app.recipes.core.database.entity.Recipe
import android.view.View

class RecipeCardClickListener(
    private val listener: SearchResultAdapter.SearchFavoriteListener,
    private val recipe: Recipe
): View.OnClickListener {

    override fun onClick(view: View) {
        listener.onRecipeClick(recipe)
    }
}
