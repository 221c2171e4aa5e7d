/*
 * One ingredient of one recipe, with its grocery-list flag.
 */
package app.recipes.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ingredients")
class IngredientsTable(
    @PrimaryKey(autoGenerate = true) val id: Int,
    val recipeId: Int,
    val name: String,
    var isInGroceryList: Boolean
) {
    /**
     * Computed on each read, so it always follows isInGroceryList.
     */
    val checked: Boolean
        get() = isInGroceryList
}
