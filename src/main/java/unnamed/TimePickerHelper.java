package unnamed;

import android.view.View;
import android.widget.DatePicker;

import com.seltaza.android.R;

import java.util.Locale;

/**
 * The birthday picker in the `timepicker` layout: starts at a given date and reads the picked one
 * back as yyyy-MM-dd.
 */
public class TimePickerHelper {

	/** Set by the owner; the picker's body is at least a third of it high. */
	public int screenHeight;

	private final View view;
	private final DatePicker datePicker;

	public TimePickerHelper(View view) {
		this.view = view;
		this.datePicker = (DatePicker) view.findViewById(R.id.time_picker_date);
	}

	/** month is zero-based, as Calendar.MONTH. */
	public void initDatePicker(int year, int month, int day) {
		if (screenHeight > 0) {
			view.setMinimumHeight(screenHeight / 3);
		}
		datePicker.init(year, month, day, null);
	}

	/** The picked date, e.g. 1988-05-20. */
	public String getDate() {
		return String.format(Locale.ENGLISH, "%04d-%02d-%02d", datePicker.getYear(), datePicker.getMonth() + 1,
				datePicker.getDayOfMonth());
	}
}
