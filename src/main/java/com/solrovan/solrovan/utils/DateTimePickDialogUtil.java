/*
 * Opens an AlertDialog with a date picker stacked above a 24-hour time picker, both preset from
 * the initial string. That string is parsed with the same pattern used for output. Pressing the
 * positive button writes the chosen moment back into the given TextView in that pattern, so the
 * text can be passed in again as the next initial value. Cancel leaves the TextView untouched.
 */
package com.solrovan.solrovan.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 日期时间选择对话框，选好的时间以"yyyy年M月d日 HH:mm"写进TextView
 */
public class DateTimePickDialogUtil {
	/**
	 * One pattern both parses initDateTime and formats the result, so callers must pass strings in
	 * exactly this form.
	 */
	private SimpleDateFormat format = new SimpleDateFormat("yyyy年M月d日 HH:mm");
	private Activity activity;
	private String initDateTime;

	public DateTimePickDialogUtil(Activity activity, String initDateTime) {
		this.activity = activity;
		this.initDateTime = initDateTime;
	}

	public void dateTimePicKDialog(final TextView inputDate) {
		final Calendar calendar = Calendar.getInstance();
		try {
			// If parsing fails, the stack trace is printed and the calendar keeps the current
			// time, so the pickers open on now.
			calendar.setTime(format.parse(initDateTime));
		} catch (ParseException e) {
			e.printStackTrace();
		}
		LinearLayout layout = new LinearLayout(activity);
		layout.setOrientation(LinearLayout.VERTICAL);
		final DatePicker datePicker = new DatePicker(activity);
		// Calendar.MONTH is 0-based like DatePicker's month, so it is passed through without
		// adjusting.
		datePicker.updateDate(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH),
				calendar.get(Calendar.DAY_OF_MONTH));
		final TimePicker timePicker = new TimePicker(activity);
		timePicker.setIs24HourView(true);
		timePicker.setCurrentHour(calendar.get(Calendar.HOUR_OF_DAY));
		timePicker.setCurrentMinute(calendar.get(Calendar.MINUTE));
		layout.addView(datePicker);
		layout.addView(timePicker);
		// The raw initial string becomes the dialog title, even when it failed to parse.
		new AlertDialog.Builder(activity).setTitle(initDateTime).setView(layout)
				.setPositiveButton("设置", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// Seconds and milliseconds are not reset here, but the output pattern
						// stops at minutes, so they never show.
						calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(),
								timePicker.getCurrentHour(), timePicker.getCurrentMinute());
						inputDate.setText(format.format(calendar.getTime()));
					}
				}).setNegativeButton("取消", null).show();
	}
}
