package app.recipes.core.adapters

import app.recipes.core.models.Category

/** Categories shown as chips, like tags; a tap reports the category. */
class CategoryAdapter(categories: List<Category>, listener: Listener) :
    TagAdapter(categories.map { it.name }, TagAdapter.Listener { listener.onCategorySelected(Category(it)) }) {

    interface Listener {
        fun onCategorySelected(categoriesList: Category)
    }
}
