package app.recipes.core.models

/** A recipe type as the home screen's Categories row shows it. */
class Category(val name: String)
