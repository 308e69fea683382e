package unnamed;

/**
 * Told when a countdown clock reaches its end time.
 */
public interface ClockUpdateListener {

	void onTimeUp();
}
