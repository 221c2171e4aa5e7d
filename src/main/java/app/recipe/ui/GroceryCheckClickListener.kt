/*
 * Click handler for an ingredient toggle that reports the row's model to the binder and then syncs
 * the toggle to it.
 */
package app.recipe.ui

import app.recipes.core.adapters.IngredientsAdapter
import app.recipes.core.database.entity.IngredientsTable
import android.view.View

class GroceryCheckClickListener(
    private val holder: IngredientsAdapter.Host,
    private val listener: IngredientsAdapter.Binder,
    private val dbModel: IngredientsTable
): View.OnClickListener {

    override fun onClick(view: View) {
        listener.onItemChecked(dbModel)
        // Runs after onItemChecked so the toggle shows the value the model holds once the listener
        // has handled it.
        holder.toggle.isChecked = dbModel.checked
    }
}
