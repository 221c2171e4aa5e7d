/*
 * Holds only PlaceholderListener, whose openRecipe takes no recipe.
 */
package app.recipes.core.adapters

class PlaceholderAdapter {
    interface PlaceholderListener {
        fun openRecipe()
    }
}
