package app.recipes.core.model

import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.database.entity.Recipe

/** One row of the details screen: its title, the recipe, and the list that fills it. */
class RecipeSection(
    val title: String,
    val recipe: Recipe,
    val ingredientsList: List<IngredientsTable>,
    val similarRecipeList: List<Recipe>,
    val instructionsList: List<String>,
    val tagsList: List<String>,
    val typesList: List<Recipe>
)
