package app.recipes.core.adapters

/** Holds the listener for "See all" on a recipe type's row. */
class RecipeTypeAdapter {
    interface Listener {
        fun onRecipeTypeSelected(recipeType: String?)
    }
}
