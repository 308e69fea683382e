/*
 * Turns accelerometer samples into shake events. requestLocation() registers for the samples and
 * clears the pause. A large enough change between two samples fires onShake() and sets paused
 * until resume() or another requestLocation(). stop() unregisters.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer for a shake of the phone and tells the listener; after a shake it
 * waits for resume() before it tells of the next one.
 */
public class Locator implements SensorEventListener {

	private static final float SHAKE_SPEED = 3000f;
	private static final long MIN_INTERVAL_MS = 70;

	private final SensorManager sensorManager;
	private SearchLocationListener listener;
	private boolean paused;
	private long lastTime;
	private float lastX, lastY, lastZ;

	public Locator(Activity activity) {
		sensorManager = (SensorManager) activity.getSystemService(Context.SENSOR_SERVICE);
	}

	public void requestLocation(SearchLocationListener listener) {
		this.listener = listener;
		paused = false;
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	public void resume() {
		paused = false;
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - lastTime;
		// Samples closer than 70 ms are dropped without updating the last values, so the change is
		// measured over a longer span.
		if (interval < MIN_INTERVAL_MS) {
			return;
		}
		float x = event.values[0], y = event.values[1], z = event.values[2];
		float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
		// A lastTime of 0 means there is no earlier sample, so the first sample only seeds the
		// last values.
		boolean first = lastTime == 0;
		lastTime = now;
		lastX = x;
		lastY = y;
		lastZ = z;
		// Size of the change per ms, scaled by 10000. A change of 3 over 100 ms gives 300, below
		// the threshold; 21 over 70 ms gives 3000, which fires.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		if (!first && !paused && speed >= SHAKE_SPEED && listener != null) {
			paused = true;
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
