package app.recipes.core.viewmodels

import app.recipes.core.data.repository.RecipeRepository
import app.recipes.core.database.entity.Recipe
import android.app.Application
import androidx.lifecycle.AndroidViewModel

/** tags are the recipe types. Both lists are read afresh on each use, so they show changes saved elsewhere. */
class RecipeViewModel(application: Application) : AndroidViewModel(application) {
    val repository = RecipeRepository(application)

    val tags: List<String>
        get() = repository.recipeDao.types()

    val recipes: List<Recipe>
        get() = repository.recipeDao.all()
}
