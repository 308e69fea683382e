package unnamed;

/**
 * Told by the base's location listener when a fix arrives (latitude, longitude, and the same as
 * floats x/y) or when none can be had.
 */
public interface LocationCallback {

	void onLoadSuccess(double latitude, double longitude, float x, float y);

	void onLoadFailed();
}
