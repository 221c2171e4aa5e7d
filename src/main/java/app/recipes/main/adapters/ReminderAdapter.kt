/*
 * Lists a recipe's ingredients with Add and Remove buttons and reports presses to ReminderListener
 * through SelectionClickListener. Button states are read only at bind time, and nothing here
 * rebinds after a press. The caller has to update the ingredient and notify the adapter before the
 * buttons change.
 */
package app.recipes.main.adapters

import app.recipes.core.database.entity.IngredientsTable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.reminder_ingredient_layout.view.*
import unnamed.SelectionClickListener

/** The recipe's ingredients, each with Add and Remove for the grocery list; the one that applies is enabled. */
class ReminderAdapter(private val ingredients: List<IngredientsTable>, private val listener: ReminderListener) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface ReminderListener {
        fun onIngredientsAdd(ingredient: IngredientsTable)
        fun onIngredientsRemove(ingredient: IngredientsTable)
    }
    class IngredientViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = ingredients.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder = IngredientViewHolder(
        LayoutInflater.from(parent.context).inflate(R.layout.reminder_ingredient_layout, parent, false)
    )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val ingredient = ingredients[position]
        holder.itemView.ingredientName.text = ingredient.name
        // Exactly one of the two buttons is enabled, e.g. when isInGroceryList is true, Add is
        // disabled and Remove is enabled.
        holder.itemView.addBtn.isEnabled = !ingredient.isInGroceryList
        holder.itemView.removeBtn.isEnabled = ingredient.isInGroceryList
        // Add passes 0 and Remove passes 1, each with the same listener and ingredient.
        holder.itemView.addBtn.setOnClickListener(SelectionClickListener(0, listener, ingredient))
        holder.itemView.removeBtn.setOnClickListener(SelectionClickListener(1, listener, ingredient))
    }
}
