package unnamed;

import android.os.SystemClock;

import com.seltaza.android.utils.CustomDigitalClockOther;

/**
 * One tick of the countdown clock: shows the time left until the end time and runs again at the
 * next whole second; at the end it shows zero and tells the clock's listener. Stops once the
 * clock has left the window.
 */
public class ClockTickTask implements Runnable {

	private final CustomDigitalClockOther clock;

	public ClockTickTask(CustomDigitalClockOther clock) {
		this.clock = clock;
	}

	@Override
	public void run() {
		if (CustomDigitalClockOther.isDetached(clock)) {
			return;
		}
		long remaining = CustomDigitalClockOther.getEndTime(clock) - System.currentTimeMillis();
		if (remaining <= 0) {
			clock.setText(CustomDigitalClockOther.formatDuration(0));
			if (CustomDigitalClockOther.getClockListener(clock) != null) {
				CustomDigitalClockOther.getClockListener(clock).onTimeUp();
			}
			return;
		}
		clock.setText(CustomDigitalClockOther.formatDuration(remaining / 1000));
		long now = SystemClock.uptimeMillis();
		CustomDigitalClockOther.getHandler(clock).postAtTime(CustomDigitalClockOther.getTicker(clock), now + (1000 - now % 1000));
	}
}
