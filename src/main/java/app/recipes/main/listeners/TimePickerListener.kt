/*
 * Writes a picked hour and minute into the reminder fragment's calendar, leaving its date and
 * seconds unchanged, then redraws that fragment's time and date buttons.
 */
package app.recipes.main.listeners

import android.app.TimePickerDialog
import android.widget.TimePicker
import com.talnolor.lowcholesterolrecipes.fragments.CreateEditReminderFragment
import java.util.Calendar

class TimePickerListener(private val fragment: CreateEditReminderFragment) : TimePickerDialog.OnTimeSetListener {
    override fun onTimeSet(view: TimePicker?, hourOfDay: Int, minute: Int) {
        fragment.calendar.set(Calendar.HOUR_OF_DAY, hourOfDay)
        fragment.calendar.set(Calendar.MINUTE, minute)
        fragment.showCalendar()
    }
}
