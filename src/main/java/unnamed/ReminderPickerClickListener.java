/*
 * Opens a time or date picker for a reminder being created or edited, and seeds it from the owning
 * fragment's calendar. The target is cast to a ReminderHolder, and that holder's owner fragment
 * supplies the context, the starting values and the object each picker callback is built around.
 * Mode 0 shows the time picker and mode 1 the date picker. Any other mode throws a
 * NullPointerException. The fragment's calendar must be assigned before a click.
 */
package unnamed;

import app.recipes.main.listeners.DatePickerListener;
import app.recipes.main.listeners.TimePickerListener;

import android.app.DatePickerDialog;
import android.app.TimePickerDialog;
import android.text.format.DateFormat;
import android.view.View;

import com.talnolor.lowcholesterolrecipes.fragments.CreateEditReminderFragment;

import java.util.Calendar;

import kotlin.jvm.internal.Intrinsics;

public final class ReminderPickerClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                // Shows a time picker initialised from the reminder's calendar.
                CreateEditReminderFragment createEditReminderFragment = ((CreateEditReminderFragment.ReminderHolder) this.target).owner;
                // The callback wraps the same fragment that provides the starting values.
                TimePickerListener timePickerListener = new TimePickerListener(createEditReminderFragment);
                Calendar calendar = createEditReminderFragment.calendar;
                // The calendar field is read again and null-checked before each value is taken. If
                // it is null, Kotlin's UninitializedPropertyAccessException is raised, naming
                // "calendar", and no dialog appears.
                if (calendar != null) {
                    int hour = calendar.get(Calendar.HOUR_OF_DAY);
                    Calendar calendar2 = createEditReminderFragment.calendar;
                    if (calendar2 != null) {
                        // The 24-hour flag follows the device setting for this context, so 14:05
                        // is shown as 2:05 PM on a 12-hour device.
                        new TimePickerDialog(createEditReminderFragment.requireContext(), timePickerListener, hour, calendar2.get(Calendar.MINUTE), DateFormat.is24HourFormat(createEditReminderFragment.requireContext())).show();
                        return;
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendar");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendar");
                    throw null;
                }
            case 1:
                // Shows a date picker initialised from the reminder's calendar.
                CreateEditReminderFragment createEditReminderFragment2 = ((CreateEditReminderFragment.ReminderHolder) this.target).owner;
                // The date callback is built around the owning fragment, like the time callback.
                DatePickerListener datePickerListener = new DatePickerListener(createEditReminderFragment2);
                Calendar calendar3 = createEditReminderFragment2.calendar;
                if (calendar3 != null) {
                    int year = calendar3.get(Calendar.YEAR);
                    Calendar calendar4 = createEditReminderFragment2.calendar;
                    if (calendar4 != null) {
                        // Calendar.MONTH is zero-based, as DatePickerDialog expects, so it passes
                        // through unchanged; March is 2.
                        int month = calendar4.get(Calendar.MONTH);
                        Calendar calendar5 = createEditReminderFragment2.calendar;
                        if (calendar5 != null) {
                            new DatePickerDialog(createEditReminderFragment2.requireContext(), datePickerListener, year, month, calendar5.get(Calendar.DAY_OF_MONTH)).show();
                            return;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("calendar");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("calendar");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("calendar");
                    throw null;
                }
            default:
                // Any mode other than 0 or 1 throws a NullPointerException here.
                throw null;
        }
    }

    /**
     * For both modes the target must be a CreateEditReminderFragment.ReminderHolder. The cast
     * happens only when the view is clicked.
     */
    public ReminderPickerClickListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    // Selects which picker onClick shows.
    public final int mode;

    public final Object target;
}
