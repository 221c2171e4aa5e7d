/*
 * Only holds a RecipeRepository, so callers query through it, for example its shoppingList
 * LiveData.
 */
package app.recipes.core.viewmodels

import app.recipes.core.data.repository.RecipeRepository
import android.app.Application
import androidx.lifecycle.AndroidViewModel

class ShoppingViewModel(application: Application) : AndroidViewModel(application) {
    val repository = RecipeRepository(application)
}
