package unnamed;

import app.recipes.main.adapters.RecipeAdapter;
import app.recipes.main.data.entities.Recipe;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((RecipeAdapter.RecipeClickListener) this.listener).onRecipeClick((Recipe) this.item);
                return;
            case 1:
                ((RecipeAdapter.RecipeClickListener) this.listener).onRecipeClick((Recipe) this.item);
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
