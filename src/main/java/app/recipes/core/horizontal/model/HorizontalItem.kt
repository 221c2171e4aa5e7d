package app.recipes.core.horizontal.model

/** A "See all" request: the column to sort by, highest first, and the list's title. */
class HorizontalItem(val sortedName: String, val toolbarTitle: String)
