/*
 * Builds the recipe details screen from RecipeSection rows whose view type depends only on the
 * title. The header row wires favorite, share, reminder and the two menu buttons, and the
 * nutrition row is a plain TextView. Every other row is a titled list whose orientation and child
 * adapter bindList chooses by title. recipeId is used only to stamp the generated Instruction
 * objects, and every action leaves through the listeners passed in.
 */
package app.recipes.core.adapters

import app.recipe.data.db.Instruction
import app.recipe.ui.InstructionsAdapter
import app.recipe.util.ImageLoader
import app.recipes.core.model.RecipeSection
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.details_header_layout.view.*
import kotlinx.android.synthetic.main.section_layout.view.*
import unnamed.FavoriteToggleClickListener

/**
 * The details screen: the "ImageView" header, the "Nutrition" text, then one titled list a section. The
 * last section is the recipe's type, with the other recipes of that type.
 */
class RecipeListAdapter(
    private val context: Context,
    private val sections: List<RecipeSection>,
    private val recipeId: Int,
    private val recipeActionListener: RecipeAdapter.RecipeActionListener,
    private val ingredientActionListener: IngredientsAdapter.IngredientActionListener,
    private val navigationListener: NavigationListener,
    private val menuActionListener: MenuAdapter.MenuActionListener,
    emptyStateListener: EmptyStateListener,
    placeholderListener: PlaceholderAdapter.PlaceholderListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    interface EmptyStateListener {
        fun onEmptyAction()
    }
    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = sections.size

    /**
     * onCreateViewHolder and onBindViewHolder switch on these same three values, so a new kind of
     * row needs all three places changed.
     */
    override fun getItemViewType(position: Int): Int = when (sections[position].title) {
        "ImageView" -> 0
        "Nutrition" -> 1
        else -> 2
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(context)
        return SectionViewHolder(when (viewType) {
            0 -> inflater.inflate(R.layout.details_header_layout, parent, false)
            1 -> TextView(context)
            else -> inflater.inflate(R.layout.section_layout, parent, false)
        })
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        // Every section carries the recipe, but only the header and nutrition rows read it.
        val recipe = section.recipe
        val view = holder.itemView
        when (getItemViewType(position)) {
            0 -> {
                view.recipeName.text = recipe.name
                ImageLoader.load(context, recipe.imageUrl, view.recipeImage)
                // A favorite of 0 shows the outline icon, and any other value shows the red one.
                view.favBtn.setImageResource(if (recipe.favorite == 0) R.drawable.ic_favorite else R.drawable.ic_favorite_red)
                view.favBtn.setOnClickListener(FavoriteToggleClickListener(0, recipeActionListener, recipe))
                view.shareBtn.setOnClickListener { recipeActionListener.shareRecipe(recipe) }
                view.reminderBtn.setOnClickListener { recipeActionListener.openCreateReminder(recipe) }
                view.homeBtn.setOnClickListener { menuActionListener.openFirstFragment() }
                view.myRecipesBtn.setOnClickListener { menuActionListener.openSecondFragment() }
            }
            // Four lines, e.g. calories 250 and totalServings 4 begin "Calories: 250 Kcal" then
            // "Servings: 4".
            1 -> (view as TextView).text = "Calories: ${recipe.calories} Kcal\nServings: ${recipe.totalServings}\n" +
                "Serving size: ${recipe.servingSize}\nReady in: ${recipe.readyIn}"
            else -> bindList(view, section)
        }
    }

    private fun bindList(view: View, section: RecipeSection) {
        view.sectionTitle.text = section.title
        val vertical = section.title == "Ingredients" || section.title == "Instructions"
        // The manager is replaced on every bind because a recycled list holder may have been
        // vertical for Ingredients or horizontal for another title.
        view.sectionRecyclerView.layoutManager = LinearLayoutManager(
            context, if (vertical) LinearLayoutManager.VERTICAL else LinearLayoutManager.HORIZONTAL, false
        )
        // Hidden by default, and only the "# Tags" and type rows turn it back on, so a recycled
        // holder never keeps a stale visible button.
        view.seeAllBtn.visibility = View.GONE
        when (section.title) {
            "Ingredients" -> view.sectionRecyclerView.adapter =
                IngredientsAdapter(section.ingredientsList, ingredientActionListener)
            "Similar Ingredients" -> view.sectionRecyclerView.adapter =
                RecipeAdapter(section.similarRecipeList, recipeActionListener)
            "Instructions" -> view.sectionRecyclerView.adapter = InstructionsAdapter(context).apply {
                // The list index becomes the id and the title, e.g. ["Mix", "Bake"] gives
                // Instruction(0, recipeId, "Step 1", "Mix") and Instruction(1, recipeId, "Step 2",
                // "Bake").
                submitList(section.instructionsList.mapIndexed { index, text -> Instruction(index, recipeId, "Step ${index + 1}", text) })
            }
            "# Tags" -> {
                // TagAdapter.Listener is a fun interface, so the openTagResult reference converts
                // directly and each chip passes its own name.
                view.sectionRecyclerView.adapter = TagAdapter(section.tagsList, TagAdapter.Listener(navigationListener::openTagResult))
                view.seeAllBtn.visibility = View.VISIBLE
                view.seeAllBtn.setOnClickListener { navigationListener.openTagsResult() }
            }
            else -> {
                view.sectionRecyclerView.adapter = RecipeAdapter(section.typesList, recipeActionListener)
                view.seeAllBtn.visibility = View.VISIBLE
                // The section title is the recipe type, so it is passed as the type to open.
                view.seeAllBtn.setOnClickListener { navigationListener.openResultFragment(section.title) }
            }
        }
    }
}
