package app.recipe.data.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/** One step of a recipe. */
@Entity(tableName = "instructions")
class Instruction(@PrimaryKey(autoGenerate = true) val id: Int, val recipeId: Int, val title: String, val text: String)
