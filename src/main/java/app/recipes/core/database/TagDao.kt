/*
 * Reads tag names, either per recipe or across all recipes, and finds recipes by tag.
 */
package app.recipes.core.database

import androidx.room.Dao
import androidx.room.Query

@Dao
interface TagDao {
    @Query("SELECT DISTINCT name FROM tags")
    fun names(): List<String>

    @Query("SELECT name FROM tags WHERE recipeId = :recipeId")
    fun tagsOf(recipeId: Int): List<String>

    /**
     * Room expands the array into the IN list, and DISTINCT keeps one id per recipe.
     */
    @Query("SELECT DISTINCT recipeId FROM tags WHERE name IN (:tags)")
    fun recipeIdsByTags(tags: Array<String>): List<Int>
}
