package app.recipe.util

import android.content.Context
import android.graphics.drawable.Drawable
import android.widget.ImageView

object ImageLoader {
    /** Shows the picture that imageUrl names among the app's assets. */
    fun load(context: Context, imageUrl: String, imageView: ImageView) {
        context.assets.open(imageUrl).use { imageView.setImageDrawable(Drawable.createFromStream(it, imageUrl)) }
    }
}
