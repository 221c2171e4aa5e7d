package app.recipes.core.database.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/** favorite is 0 or 1; lastViewed is a DateFormats.timeAndDateFormatWithSecond stamp; reminder is 0 when none is set. */
@Entity(tableName = "recipes")
class Recipe(
    @PrimaryKey val id: Int,
    val name: String,
    val nativeName: String,
    val category: String,
    val readyIn: String,
    val totalServings: Int,
    val servingSize: String,
    val calories: Int,
    val imageUrl: String,
    var favorite: Int,
    var lastViewed: Int,
    var reminder: Long
) {
    val time: String
        get() = readyIn
}
