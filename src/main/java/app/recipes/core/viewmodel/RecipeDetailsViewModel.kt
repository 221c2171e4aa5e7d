/*
 * Backs the details screen with direct DAO calls. Each method queries or writes at once on the
 * calling thread and caches nothing, so repeated calls read the database again.
 */
package app.recipes.core.viewmodel

import app.recipes.core.data.repository.RecipeRepository
import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.database.entity.Recipe
import android.app.Application
import androidx.lifecycle.AndroidViewModel

class RecipeDetailsViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Each ViewModel gets its own repository, but all of them share the single AppDatabase
     * instance.
     */
    private val repository = RecipeRepository(application)

    fun getRecipe(recipeId: Int): Recipe? = repository.recipeDao.byId(recipeId)

    fun saveRecipe(recipe: Recipe?) {
        // A null recipe, which getRecipe returns for an unknown id, is ignored.
        recipe?.let(repository.recipeDao::update)
    }

    fun getIngredients(recipeId: Int): List<IngredientsTable> = repository.recipeDao.ingredients(recipeId)

    fun getTags(recipeId: Int): List<String> = repository.tagDao.tagsOf(recipeId)

    /** Ids of the recipes that have any of these tags. */
    fun getRecipesByTags(tags: Array<String>): List<Int> = repository.tagDao.recipeIdsByTags(tags)

    /** The recipe's step texts in order. */
    fun getInstructions(recipeId: Int): List<String> = repository.recipeDao.instructions(recipeId)

    fun getRecipeByType(type: String): List<Recipe> = repository.recipesByType(type)

    /**
     * Writes the whole ingredient row, so isInGroceryList must already be set on the object before
     * it is saved.
     */
    fun saveIngredient(ingredient: IngredientsTable) = repository.recipeDao.updateIngredient(ingredient)
}
