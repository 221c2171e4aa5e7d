/*
 * Receives a See all request that names the sort column and the list title.
 */
package app.recipes.core.horizontal.ui.listener

import app.recipes.core.horizontal.model.HorizontalItem

interface HorizontalListener {
    fun onHorizontalItemSelected(horizontalModel: HorizontalItem)
}
