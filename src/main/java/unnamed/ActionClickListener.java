/*
 * Turns a view click into a recipe-details request on a RecipeAdapter action listener. The
 * listener and item are stored as plain Objects and cast only when a click arrives. Modes 0 and 1
 * both open the stored recipe's details.
 */
package unnamed;

import app.recipes.core.adapters.RecipeAdapter;
import app.recipes.core.database.entity.Recipe;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((RecipeAdapter.RecipeActionListener) this.listener).openRecipeDetails((Recipe) this.item);
                return;
            case 1:
                ((RecipeAdapter.RecipeActionListener) this.listener).openRecipeDetails((Recipe) this.item);
                return;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException here.
                throw null;
        }
    }

    /**
     * Nothing is type-checked here, so a wrong listener or item type surfaces as a
     * ClassCastException on the first click.
     */
    public ActionClickListener(int mode, Object listener, Object item) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
    }

    // Selects which action onClick performs.
    public final int mode;

    public final Object listener;

    public final Object item;
}
