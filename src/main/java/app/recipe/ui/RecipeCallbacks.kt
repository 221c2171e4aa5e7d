/*
 * Events a host handles for refreshing, clearing and query text changes.
 */
package app.recipe.ui

interface RecipeCallbacks {
    fun onRefresh()
    fun onClear()
    fun onQueryChanged(query:String)
}
