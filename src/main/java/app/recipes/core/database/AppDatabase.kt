/*
 * Declares the Room database over recipes, ingredients, tags and instructions and hands out one
 * shared instance. getInstance uses double-checked locking on the companion object. The first time
 * the database file is created, it runs seed.sql from assets to fill it.
 */
package app.recipes.core.database

import app.recipe.data.db.Instruction
import app.recipes.core.database.entity.IngredientsTable
import app.recipes.core.database.entity.Recipe
import app.recipes.core.database.entity.Tag
import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [Recipe::class, IngredientsTable::class, Tag::class, Instruction::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun recipeDao(): RecipeDao
    abstract fun tagDao(): TagDao

    companion object {
        @Volatile
        internal var instance: AppDatabase? = null

        /** The screens read on the main thread, so main-thread queries are allowed. */
        fun getInstance(context: Context): AppDatabase = instance ?: synchronized(this) {
            // Checked again inside the lock, so two threads that both passed the first check still
            // build only one database.
            instance ?: Room.databaseBuilder(context.applicationContext, AppDatabase::class.java, "recipes.db")
                .allowMainThreadQueries()
                .addCallback(object : Callback() {
                    override fun onCreate(db: SupportSQLiteDatabase) {
                        val seed = context.assets.open("seed.sql").bufferedReader().use { it.readText() }
                        // onCreate runs only when the file is first created. Statements must end
                        // with a semicolon and a newline: "A;" newline "B;" newline splits into A,
                        // B and an empty piece, and the blank piece is dropped.
                        seed.split(";\n").filter { it.isNotBlank() }.forEach(db::execSQL)
                    }
                })
                .build().also { instance = it }
        }
    }
}
