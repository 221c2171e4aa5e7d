/*
 * Room queries over recipes, their ingredients and their instructions. Every method except
 * shoppingList returns at once on the calling thread. The two @Update methods write whole rows,
 * matched by primary key.
 */
package app.recipes.core.database

import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.database.entity.Recipe
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import androidx.room.Update

@Dao
interface RecipeDao {
    @Query("SELECT * FROM recipes")
    fun all(): List<Recipe>

    /**
     * Null when no recipe has this id.
     */
    @Query("SELECT * FROM recipes WHERE id = :id")
    fun byId(id: Int): Recipe?

    @Query("SELECT * FROM recipes WHERE category = :type")
    fun byType(type: String): List<Recipe>

    @Query("SELECT DISTINCT category FROM recipes")
    fun types(): List<String>

    @Query("SELECT * FROM recipes WHERE lastViewed > 0 ORDER BY lastViewed DESC")
    fun viewed(): List<Recipe>

    @Query("SELECT * FROM recipes WHERE favorite = 1")
    fun favorites(): List<Recipe>

    /**
     * A recipe with several matching tag rows still appears only once, because IN only tests
     * membership.
     */
    @Query("SELECT * FROM recipes WHERE id IN (SELECT recipeId FROM tags WHERE name = :tagName)")
    fun byTag(tagName: String): List<Recipe>

    /** Highest first by the numeric column that sortedName names. */
    @Query("SELECT * FROM recipes ORDER BY CASE :sortedName WHEN 'lastViewed' THEN lastViewed WHEN 'calories' THEN calories WHEN 'totalServings' THEN totalServings END DESC")
    fun sortedBy(sortedName: String): List<Recipe>

    /**
     * Room re-runs this LiveData query when the recipes or ingredients table changes, so saving an
     * ingredient's isInGroceryList updates observers.
     */
    @Query("SELECT * FROM recipes WHERE id IN (SELECT recipeId FROM ingredients WHERE isInGroceryList = 1)")
    fun shoppingList(): LiveData<List<Recipe>>

    @Query("SELECT * FROM ingredients WHERE recipeId = :recipeId")
    fun ingredients(recipeId: Int): List<IngredientsTable>

    @Query("SELECT text FROM instructions WHERE recipeId = :recipeId ORDER BY id")
    fun instructions(recipeId: Int): List<String>

    /**
     * Writes every column of the row with the same id; a recipe with no stored row changes
     * nothing.
     */
    @Update
    fun update(recipe: Recipe)

    @Update
    fun updateIngredient(ingredient: IngredientsTable)
}
