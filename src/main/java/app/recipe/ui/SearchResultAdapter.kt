/*
 * Lists recipes from the recipes field in a RecyclerView. On each bind it attaches click listeners
 * that carry that row's recipe, sets the heart icon from the favorite flag and fills in the name,
 * native name, time and image. It also bolds, in dark red, the first match of searchString in the
 * name. Callers assign recipes and searchString directly, and assigning either one does not
 * refresh the RecyclerView.
 */
package app.recipe.ui

import app.recipes.core.database.entity.Recipe
import app.recipe.util.ImageLoader
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Typeface
import android.text.Spannable
import android.text.style.TextAppearanceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.custom_layout_modified.view.*
import java.util.Locale

class SearchResultAdapter(var context: Context, var listener: SearchFavoriteListener):
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var recipes: List<Recipe> = ArrayList()
    /**
     * Matched against the lowercased name without being lowercased itself, so it only matches when
     * it is already lowercase; an empty value matches at index 0 and yields a zero-length span.
     */
    var searchString: String = ""

    interface SearchFavoriteListener {
        fun onRecipeClick(recipe: Recipe)
        fun onFavoriteClick(recipe: Recipe, button: FloatingActionButton)
    }
    class RecipeViewHolder(itemView: View): RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int {
        return recipes.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as RecipeViewHolder
        val recipe = recipes[position]

        // Listeners are replaced on every bind because holders are recycled; without this, a
        // reused row would act on the recipe it showed before.
        holder.itemView.mainCard.setOnClickListener(RecipeCardClickListener(listener, recipe))
        holder.itemView.favBtn.setOnClickListener(FavButtonClickListener(holder, listener, recipe))

        // A value of 0 shows ic_favorite and any other value shows ic_favorite_red; both branches
        // set the image, so a recycled row never keeps the old icon.
        if (recipe.favorite == 0){
            holder.itemView.favBtn.setImageResource(R.drawable.ic_favorite)
        } else {
            holder.itemView.favBtn.setImageResource(R.drawable.ic_favorite_red)
        }

        viewHolder.itemView.recipeName.text = recipe.name
        viewHolder.itemView.native_text.text = recipe.nativeName
        viewHolder.itemView.recipeTime.text = recipe.time

        ImageLoader.load(holder.itemView.context, recipe.imageUrl, holder.itemView.native_icon_image)

        //highlighting the text if it contains the string
        val recipeNames = recipe.name.toLowerCase(Locale.getDefault())
        // Indices found in the lowercased copy are applied to the name as displayed. For example,
        // "oat bran muffins" with search "bran" gives start 4 and end 8, which spans "Bran". Only
        // the first occurrence is styled.
        if (recipeNames.contains(searchString)) {
            val startIndex = recipeNames.indexOf(searchString)
            val endIndex = startIndex + searchString.length
            // A single empty state set matches every view state, so the red applies in all states.
            val colorStateList = ColorStateList(
                arrayOf(intArrayOf()),
                intArrayOf(ContextCompat.getColor(context, android.R.color.holo_red_dark)
            ))
            // A null family keeps the current typeface, -1 keeps the current text size and the
            // final null sets no link color.
            val textAppearanceSpan = TextAppearanceSpan(null, Typeface.BOLD, -1, colorStateList, null)
            val spannable = Spannable.Factory.getInstance().newSpannable(holder.itemView.recipeName.text)
            spannable.setSpan(textAppearanceSpan, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            holder.itemView.recipeName.text = spannable
        }

    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return RecipeViewHolder(
            LayoutInflater.from(parent.context).inflate(
                R.layout.custom_layout_modified,
                parent,
                false
            )
        )
    }
}
