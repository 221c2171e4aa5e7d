/*
 * Navigation callbacks for the details screen, such as its tag chips and See all buttons.
 */
package app.recipes.core.adapters

import app.recipes.core.database.entity.Recipe

interface NavigationListener {
    fun reopenRecipeDetails(recipeTable: Recipe)
    fun openResultFragment(recipeType: String?)
    fun openTagsResult()
    fun openTagResult(tagName: String)
}
