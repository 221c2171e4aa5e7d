/*
 * Lists a recipe's ingredients as plain CheckBoxes and sends taps to an IngredientActionListener.
 * A tap goes through GroceryCheckClickListener to the private binder, which forwards it to
 * toggleGroceryItem, and the box is then set again from the ingredient's checked flag.
 */
package app.recipes.core.adapters

import app.recipe.ui.GroceryCheckClickListener
import app.recipes.core.database.entity.IngredientsTable
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.recyclerview.widget.RecyclerView

/** One check box an ingredient, checked while it is in the grocery list. */
class IngredientsAdapter(
    private val ingredients: List<IngredientsTable>,
    private val listener: IngredientActionListener
) : RecyclerView.Adapter<IngredientsAdapter.Host>() {

    interface IngredientActionListener {
        fun toggleGroceryItem(ingredientsTable: IngredientsTable)
    }
    interface Binder {
        fun onItemChecked(dbModel: IngredientsTable)
    }
    class Host(val toggle: CheckBox) : RecyclerView.ViewHolder(toggle)

    override fun getItemCount(): Int = ingredients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = Host(CheckBox(parent.context))

    override fun onBindViewHolder(holder: Host, position: Int) {
        val ingredient = ingredients[position]
        holder.toggle.text = ingredient.name
        // This is set on every bind so that a recycled box does not keep the previous ingredient's
        // state.
        holder.toggle.isChecked = ingredient.checked
        holder.toggle.setOnClickListener(GroceryCheckClickListener(holder, binder, ingredient))
    }

    /**
     * Adapts Binder to IngredientActionListener, so GroceryCheckClickListener only needs the
     * one-method Binder.
     */
    private val binder = object : Binder {
        override fun onItemChecked(dbModel: IngredientsTable) {
            listener.toggleGroceryItem(dbModel)
        }
    }
}
