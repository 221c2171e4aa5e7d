/*
 * One tag name on one recipe; a recipe may have several rows.
 */
package app.recipes.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "tags")
class Tag(@PrimaryKey(autoGenerate = true) val id: Int, val recipeId: Int, val name: String)
