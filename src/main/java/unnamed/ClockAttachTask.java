package unnamed;

import com.seltaza.android.utils.CustomDigitalClockOther;

/**
 * The countdown's first tick when the clock is attached to a window.
 */
public class ClockAttachTask extends ClockTickTask {

	public ClockAttachTask(CustomDigitalClockOther clock) {
		super(clock);
	}
}
