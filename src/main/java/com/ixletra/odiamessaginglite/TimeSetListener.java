package com.ixletra.odiamessaginglite;

import android.app.TimePickerDialog;
import android.widget.TimePicker;

/**
 * Takes the time picked in [SchedulerActivity]: stores the hour (0 to 23) and minute in the picker
 * fields and shows them on the time button as hh:mm.
 */
final class TimeSetListener implements TimePickerDialog.OnTimeSetListener {
	final SchedulerActivity activity;

	TimeSetListener(SchedulerActivity activity) {
		this.activity = activity;
	}

	@Override
	public final void onTimeSet(TimePicker view, int hourOfDay, int minute) {
		activity.hour = hourOfDay;
		activity.minute = minute;
		activity.timeButton.setText(String.format("%02d:%02d", hourOfDay, minute));
	}
}
