/*
 * Click listener that holds a mode, a listener and an item as plain objects. For mode 0 or 1, a
 * click calls toggleFavorite with the item as a Recipe and the clicked view as a
 * FloatingActionButton.
 */
package unnamed;

import app.recipes.core.adapters.RecipeAdapter;
import app.recipes.core.database.entity.Recipe;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FavoriteToggleClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((RecipeAdapter.RecipeActionListener) this.listener).toggleFavorite((Recipe) this.item, (FloatingActionButton) view);
                return;
            case 1:
                ((RecipeAdapter.RecipeActionListener) this.listener).toggleFavorite((Recipe) this.item, (FloatingActionButton) view);
                return;
            default:
                // Any other mode throws a NullPointerException, from throw null.
                throw null;
        }
    }

    public FavoriteToggleClickListener(int mode, Object listener, Object item) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
    }

    // Selects which action onClick performs.
    public final int mode;

    /**
     * The listener and the item are cast only when a click arrives, so a value of the wrong type
     * fails at that point with a ClassCastException.
     */
    public final Object listener;

    public final Object item;
}
