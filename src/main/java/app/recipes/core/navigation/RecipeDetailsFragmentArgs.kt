package app.recipes.core.navigation

import android.os.Bundle

/** The details screen's arguments under the keys the screens put them. */
data class RecipeDetailsFragmentArgs(val recipeID: Int, val comeFromNotification: Boolean = false) {
    fun toBundle(): Bundle = Bundle().apply {
        putInt("recipeID", recipeID)
        putBoolean("comeFromNotification", comeFromNotification)
    }

    companion object {
        @JvmStatic
        fun fromBundle(bundle: Bundle) =
            RecipeDetailsFragmentArgs(bundle.getInt("recipeID"), bundle.getBoolean("comeFromNotification"))
    }
}
