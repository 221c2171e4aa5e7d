/*
 * Routes a click on an ingredient entry to a ReminderAdapter listener. Mode 0 asks it to add the
 * stored IngredientsTable entry and mode 1 to remove it. The listener and item are held as Objects
 * and cast on each click.
 */
package unnamed;

import app.recipes.main.adapters.ReminderAdapter;
import app.recipes.core.database.entity.IngredientsTable;

import android.view.View;

public final class SelectionClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                ((ReminderAdapter.ReminderListener) this.listener).onIngredientsAdd((IngredientsTable) this.item);
                return;
            case 1:
                ((ReminderAdapter.ReminderListener) this.listener).onIngredientsRemove((IngredientsTable) this.item);
                return;
            default:
                // Any mode other than 0 or 1 throws a NullPointerException here.
                throw null;
        }
    }

    /**
     * The same class serves both the add and remove buttons; only the mode passed here differs.
     */
    public SelectionClickListener(int mode, Object listener, Object item) {
        this.mode = mode;
        this.listener = listener;
        this.item = item;
    }

    // Selects which action onClick performs.
    public final int mode;

    public final Object listener;

    public final Object item;
}
