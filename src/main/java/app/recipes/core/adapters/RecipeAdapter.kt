/*
 * Reuses RecipeItemAdapter's cards but replaces the tap handler. Because clickListener is
 * overridden, the base adapter's null item listener is never handed to a click listener.
 */
package app.recipes.core.adapters

import app.recipes.core.database.entity.Recipe
import android.view.View
import com.google.android.material.floatingactionbutton.FloatingActionButton
import unnamed.ActionClickListener

/** The details screen's recipe cards: a tap opens the recipe's own details. */
class RecipeAdapter(recipes: List<Recipe>, private val listener: RecipeActionListener) :
    RecipeItemAdapter(recipes, null) {

    interface RecipeActionListener {
        fun openRecipeDetails(recipeTable: Recipe)
        fun toggleFavorite(recipeTable: Recipe, favBtn: FloatingActionButton)
        fun shareRecipe(recipeTable: Recipe)
        fun openCreateReminder(recipeTable: Recipe)
    }

    /**
     * The base onBindViewHolder calls this twice for each card, once with 0 and once with 1, and
     * both carry the same RecipeActionListener and recipe.
     */
    override fun clickListener(mode: Int, recipe: Recipe): View.OnClickListener =
        ActionClickListener(mode, listener, recipe)
}
