/*
 * Declares three argument-free callbacks that a listener implements, each returning nothing.
 */
package app.recipes.core.adapters

interface EmptyActionListener {
    fun onEmptyAction()
    fun openSearch()
    fun openTagsResults()
}
