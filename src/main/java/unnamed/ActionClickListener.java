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
                throw null;
        }
    }

    public ActionClickListener(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.listener = obj;
        this.item = obj2;
    }

    // Selects which action onClick performs.
    public final int mode;

    public final Object listener;

    public final Object item;
}
