package com.ixletra.odiamessaginglite;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

/**
 * Takes the date picked in [SchedulerActivity]: stores it in the picker fields and shows it on the
 * date button, in the same day-month-year form onCreate writes.
 */
final class DateSetListener implements DatePickerDialog.OnDateSetListener {
	final SchedulerActivity activity;

	DateSetListener(SchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
		activity.year = year;
		activity.month = month;
		activity.dayOfMonth = dayOfMonth;
		activity.dateButton.setText(new StringBuilder().append(dayOfMonth).append("-")
				.append(month + 1).append("-").append(year));
	}
}
