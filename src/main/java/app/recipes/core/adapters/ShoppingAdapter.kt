/*
 * Extends RecipeItemAdapter with an empty list, so items must be assigned before any card shows.
 * Card and picture taps go through ItemClickListener to Listener, and each bind also shows
 * reminderBtn and wires it to openCreateEditReminder.
 */
package app.recipes.core.adapters

import app.recipes.core.database.entity.Recipe
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import kotlinx.android.synthetic.main.recipe_item_layout.view.*
import unnamed.ItemClickListener

/** The recipes on the grocery list, each with a button that opens its reminder. */
class ShoppingAdapter(private val listener: Listener) : RecipeItemAdapter(emptyList(), null) {

    interface Listener {
        fun openRecipeDetails(recipeTable: Recipe)
        fun openCreateEditReminder(recipeTable: Recipe)
    }

    override fun clickListener(mode: Int, recipe: Recipe): View.OnClickListener =
        ItemClickListener(mode, listener, recipe)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // super binds the title, the image and both tap handlers first, so this override only adds
        // the reminder button.
        super.onBindViewHolder(holder, position)
        val recipe = items[position]
        // Set visible on every bind because cards from the base adapter's bind leave it unchanged.
        holder.itemView.reminderBtn.visibility = View.VISIBLE
        holder.itemView.reminderBtn.setOnClickListener { listener.openCreateEditReminder(recipe) }
    }
}
