package app.recipes.core.models

import app.recipes.core.database.entity.Recipe

/** One home row: its title and the list that fills it (the other lists stay empty). */
class CategorySection(
    val title: String,
    val categoryList: List<Category>,
    val recentViews: List<Recipe?>,
    val recommendedRecipeList: List<Recipe?>,
    val tagList: List<String>,
    val recipeList: List<Recipe?>
)
