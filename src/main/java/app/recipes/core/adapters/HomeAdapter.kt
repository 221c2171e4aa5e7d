/*
 * Builds the home screen's list of sections, each row holding its own horizontal RecyclerView
 * whose adapter is chosen by the section title. Unusable sections are dropped once in the
 * constructor, so every position refers to that filtered list. Binding picks TagAdapter,
 * CategoryAdapter or RecipeItemAdapter and points See all at the matching listener: tag results,
 * the last-viewed sort or the recipe type, while Categories and Recommended hide it. The listeners
 * passed in go to the child adapters unchanged.
 */
package app.recipes.core.adapters

import app.recipes.core.horizontal.model.HorizontalItem
import app.recipes.core.horizontal.ui.listener.HorizontalListener
import app.recipes.core.models.CategorySection
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.talnolor.lowcholesterolrecipes.R
import kotlinx.android.synthetic.main.section_layout.view.*

/** One row a section: its title, "See all" where there is more, and its items in a horizontal list. */
class HomeAdapter(
    private val context: Context,
    sections: List<CategorySection>,
    private val tagListener: TagAdapter.Listener,
    private val emptyActionListener: EmptyActionListener,
    private val recipeTypeListener: RecipeTypeAdapter.Listener,
    private val horizontalListener: HorizontalListener,
    private val recipeItemListener: RecipeItemAdapter.Listener,
    private val categoryListener: CategoryAdapter.Listener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    class SectionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView)

    /** "ViewPager" has no row here, nor has a section with nothing to show. */
    private val sections = sections.filter {
        /**
         * Nulls are removed by recipesOf before the emptiness test, so a section whose recipe
         * lists hold only nulls and has no categories or tags is dropped.
         */
        it.title != "ViewPager" && (it.categoryList + it.tagList + recipesOf(it)).isNotEmpty()
    }

    // Concatenates in the order recent, recommended, then the rest, and removes nulls, e.g. [r1,
    // null] + [] + [r2] gives [r1, r2].
    private fun recipesOf(section: CategorySection) =
        (section.recentViews + section.recommendedRecipeList + section.recipeList).filterNotNull()

    override fun getItemCount(): Int = sections.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.section_layout, parent, false)
        // The orientation is set once per holder here because every home row scrolls sideways,
        // whatever its adapter.
        view.sectionRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        return SectionViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val section = sections[position]
        val view = holder.itemView
        view.sectionTitle.text = section.title
        // Reset on each bind because a recycled holder may come from a Categories or Recommended
        // row that set the button to GONE.
        view.seeAllBtn.visibility = View.VISIBLE
        when (section.title) {
            "Tags" -> {
                view.sectionRecyclerView.adapter = TagAdapter(section.tagList, tagListener)
                view.seeAllBtn.setOnClickListener { emptyActionListener.openTagsResults() }
            }
            "Categories" -> {
                view.sectionRecyclerView.adapter = CategoryAdapter(section.categoryList, categoryListener)
                view.seeAllBtn.visibility = View.GONE
            }
            else -> {
                view.sectionRecyclerView.adapter = RecipeItemAdapter(recipesOf(section), recipeItemListener)
                // Any other title is a recipe row. Recent views asks for the lastViewed sort,
                // which matches a case in RecipeDao.sortedBy, and other titles pass the title as
                // the recipe type.
                when (section.title) {
                    "Recent views" -> view.seeAllBtn.setOnClickListener {
                        // The section title becomes the toolbar title of the sorted list.
                        horizontalListener.onHorizontalItemSelected(HorizontalItem("lastViewed", section.title))
                    }
                    "Recommended" -> view.seeAllBtn.visibility = View.GONE
                    else -> view.seeAllBtn.setOnClickListener { recipeTypeListener.onRecipeTypeSelected(section.title) }
                }
            }
        }
    }
}
