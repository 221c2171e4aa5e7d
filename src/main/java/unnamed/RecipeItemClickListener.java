/*
 * Click listener that, for mode 0 or 1, passes its item as a Recipe to
 * RecipeItemAdapter.Listener.onRecipeItemSelected. The listener and the item are stored as objects
 * and cast only when a click arrives.
 */
package unnamed;

import app.recipes.core.adapters.RecipeItemAdapter;
import app.recipes.core.database.entity.Recipe;

import android.view.View;

public final class RecipeItemClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((RecipeItemAdapter.Listener) this.listener).onRecipeItemSelected((Recipe) this.item);
                return;
            case 1:
                ((RecipeItemAdapter.Listener) this.listener).onRecipeItemSelected((Recipe) this.item);
                return;
            default:
                // Other modes throw a NullPointerException, from throw null.
                throw null;
        }
    }

    public RecipeItemClickListener(int mode, Object listener, Object item) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
    }

    // Selects which action onClick performs.
    public final int mode;

    public final Object listener;

    public final Object item;
}
