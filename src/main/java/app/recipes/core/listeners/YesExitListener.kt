/*
 * Dismisses the dialog, then finishes the fragment's activity; requireActivity throws if the
 * fragment is not attached.
 */
package app.recipes.core.listeners

import android.app.AlertDialog
import android.view.View
import androidx.fragment.app.Fragment

class YesExitListener(private val fragment: Fragment, private val dialog: AlertDialog) : View.OnClickListener {
    override fun onClick(view: View) {
        dialog.dismiss()
        fragment.requireActivity().finish()
    }
}
