/*
 * Gives view models the shared Room database through its two DAOs, plus a few wrappers. Calls made
 * here run on the calling thread. The two AsyncTask classes run viewed() and names() on a
 * background thread once executed, and since neither overrides onPostExecute, the result is read
 * with get().
 */
package app.recipes.core.data.repository

import app.recipes.core.database.AppDatabase
import app.recipes.core.database.RecipeDao
import app.recipes.core.database.TagDao
import app.recipes.core.database.entity.Recipe
import android.app.Application
import android.os.AsyncTask
import androidx.lifecycle.LiveData

class RecipeRepository(application: Application) {
    /**
     * getInstance returns the same database for every repository, so several repositories share
     * one connection pool.
     */
    private val database = AppDatabase.getInstance(application)
    val recipeDao: RecipeDao = database.recipeDao()
    val tagDao: TagDao = database.tagDao()

    fun recipesByType(type: String): List<Recipe> = recipeDao.byType(type)

    /** Recipes with at least one ingredient in the grocery list. */
    fun shoppingList(): LiveData<List<Recipe>> = recipeDao.shoppingList()

    /** Recipes that were viewed, latest first. */
    class FetchRecipesTask(private val recipeDao: RecipeDao) : AsyncTask<Void, Void, List<Recipe>>() {
        // Runs off the main thread, and only when the task is executed.
        override fun doInBackground(vararg params: Void?): List<Recipe> = recipeDao.viewed()
    }

    /** Every tag name once. */
    class FetchTagsTask(private val tagDao: TagDao) : AsyncTask<Void, Void, List<String>>() {
        override fun doInBackground(vararg params: Void?): List<String> = tagDao.names()
    }
}
