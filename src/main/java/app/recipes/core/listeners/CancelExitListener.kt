/*
 * Only dismisses the given dialog on click, so the screen stays open.
 */
package app.recipes.core.listeners

import android.app.AlertDialog
import android.view.View

class CancelExitListener(private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
    }
}
