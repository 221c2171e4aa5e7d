package app.recipes.core.adapters

/** Holds the listener for the details header's Home and My recipes buttons. */
class MenuAdapter {
    interface MenuActionListener {
        fun openFirstFragment()
        fun openSecondFragment()
    }
}
