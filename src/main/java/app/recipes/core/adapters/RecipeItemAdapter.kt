/*
 * Binds Recipe cards from the items list and serves as the base for RecipeAdapter and
 * ShoppingAdapter, which change only what a tap does by overriding clickListener. items is a
 * public var and nothing here calls notifyDataSetChanged, so whoever replaces it has to.
 */
package app.recipes.core.adapters

import app.recipes.core.database.entity.Recipe
import app.recipe.util.ImageLoader
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.recipe_item_layout.view.*
import unnamed.RecipeItemClickListener

/** Recipe cards (picture and name); a tap on the card or on the picture opens the recipe. */
open class RecipeItemAdapter(var items: List<Recipe>, private val itemListener: Listener?) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface Listener {
        fun onRecipeItemSelected(recipeTable: Recipe)
        fun onRecipeSelected(recipeTable: Recipe)
    }
    class RecipeViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** mode 0 is the card, 1 the picture. */
    protected open fun clickListener(mode: Int, recipe: Recipe): View.OnClickListener =
        RecipeItemClickListener(mode, itemListener, recipe)

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        RecipeViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.recipe_item_layout, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val recipe = items[position]
        holder.itemView.recipeTitle.text = recipe.name
        // The asset is opened and decoded again on each bind, on the calling thread, and nothing
        // is cached.
        ImageLoader.load(holder.itemView.context, recipe.imageUrl, holder.itemView.recipeImage)
        holder.itemView.setOnClickListener(clickListener(0, recipe))
        // Giving the picture its own listener makes it take its own taps, so a tap on it sends
        // mode 1 and does not reach the card's mode 0 listener.
        holder.itemView.recipeImage.setOnClickListener(clickListener(1, recipe))
    }
}
