package unnamed;

import app.recipes.core.adapters.RecipeAdapter;
import app.recipes.core.database.entity.Recipe;

import android.view.View;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class DismissClickListener implements View.OnClickListener {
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
                throw null;
        }
    }

    public DismissClickListener(int i2, Object obj, Object obj2) {
        this.mode = i2;
        this.listener = obj;
        this.item = obj2;
    }

    // Selects which action onClick performs.
    public final int mode;

    public final Object listener;

    public final Object item;
}
