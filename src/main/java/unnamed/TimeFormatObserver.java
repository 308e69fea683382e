package unnamed;

import android.database.ContentObserver;
import android.os.Handler;

import com.seltaza.android.utils.CustomDigitalClockOther;

/**
 * A change of the system settings (12/24-hour mode) makes the clock choose its format again.
 */
public class TimeFormatObserver extends ContentObserver {

	private final CustomDigitalClockOther clock;

	public TimeFormatObserver(CustomDigitalClockOther clock) {
		super(new Handler());
		this.clock = clock;
	}

	@Override
	public void onChange(boolean selfChange) {
		CustomDigitalClockOther.updateFormat(clock);
	}
}
