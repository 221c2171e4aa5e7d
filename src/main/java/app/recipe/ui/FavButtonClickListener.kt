/*
 * Click handler for a search row's favorite button: it passes its fixed recipe and the holder's
 * favBtn view to onFavoriteClick, so the listener can restyle that exact button.
 */
package app.recipe.ui

import app.recipes.core.database.entity.Recipe
import android.view.View
import kotlinx.android.synthetic.main.custom_layout_modified.view.*

class FavButtonClickListener(
    private val holder: SearchResultAdapter.RecipeViewHolder,
    private val listener: SearchResultAdapter.SearchFavoriteListener,
    private val recipe: Recipe
): View.OnClickListener {

    override fun onClick(view: View) {
        listener.onFavoriteClick(recipe, holder.itemView.favBtn)
    }
}
