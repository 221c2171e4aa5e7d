/*
 * Takes the date picked in a DatePickerDialog and puts it into CreateEditReminderFragment's
 * calendar.
 */
package app.recipes.main.listeners

import android.app.DatePickerDialog
import android.widget.DatePicker
import com.talnolor.lowcholesterolrecipes.fragments.CreateEditReminderFragment

class DatePickerListener(private val fragment: CreateEditReminderFragment) : DatePickerDialog.OnDateSetListener {
    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        // The month is zero-based, as Calendar.set expects. The hour and minute keep their earlier
        // values before showCalendar is called.
        fragment.calendar.set(year, month, dayOfMonth)
        fragment.showCalendar()
    }
}
