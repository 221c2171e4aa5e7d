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
                CreateEditReminderFragment.ReminderHolder reminderHolder = (CreateEditReminderFragment.ReminderHolder) this.target;
                CreateEditReminderFragment createEditReminderFragment = reminderHolder.owner;
                TimePickerListener timePickerListener = new TimePickerListener(createEditReminderFragment);
                Calendar calendar = createEditReminderFragment.calendar;
                if (calendar != null) {
                    int i3 = calendar.get(11);
                    Calendar calendar2 = createEditReminderFragment.calendar;
                    if (calendar2 != null) {
                        new TimePickerDialog(createEditReminderFragment.requireContext(), timePickerListener, i3, calendar2.get(12), DateFormat.is24HourFormat(createEditReminderFragment.requireContext())).show();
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
                CreateEditReminderFragment.ReminderHolder reminderHolder2 = (CreateEditReminderFragment.ReminderHolder) this.target;
                CreateEditReminderFragment createEditReminderFragment2 = reminderHolder2.owner;
                DatePickerListener datePickerListener = new DatePickerListener(createEditReminderFragment2);
                Calendar calendar3 = createEditReminderFragment2.calendar;
                if (calendar3 != null) {
                    int i5 = calendar3.get(1);
                    Calendar calendar4 = createEditReminderFragment2.calendar;
                    if (calendar4 != null) {
                        int i6 = calendar4.get(2);
                        Calendar calendar5 = createEditReminderFragment2.calendar;
                        if (calendar5 != null) {
                            new DatePickerDialog(createEditReminderFragment2.requireContext(), datePickerListener, i5, i6, calendar5.get(5)).show();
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
                throw null;
        }
    }

    public ReminderPickerClickListener(int i2, Object obj) {
        this.mode = i2;
        this.target = obj;
    }

    // Selects which picker onClick shows.
    public final int mode;

    public final Object target;
}
