/*
 * Turns raw accelerometer samples into shake events for one OnShakeListener. The constructor
 * registers with the sensor service at game rate, and stop() unregisters, so samples arrive only
 * between the two calls. Samples are thinned to at most one per 70 ms, and each kept sample is
 * compared with the previous kept one. The size of that change per millisecond, scaled, is tested
 * against the threshold, and a reported shake also needs a full second since the last one.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Watches the accelerometer from construction until stop(): a change of speed above the
 * threshold, at most one per second, is a shake.
 */
public class ShakeListener implements SensorEventListener {

	/** Told of each shake. */
	public interface OnShakeListener {
		void onShake();
	}

	static final int SPEED_THRESHOLD = 3000;
	static final int SAMPLE_INTERVAL_MS = 70;
	static final int SHAKE_GAP_MS = 1000;

	private final SensorManager sensorManager;
	private OnShakeListener onShakeListener;
	private float lastX, lastY, lastZ;
	private long lastSample, lastShake;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		// With no sensor service or no accelerometer nothing is registered, so no shake is ever
		// reported.
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		onShakeListener = listener;
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = System.currentTimeMillis();
		long interval = now - lastSample;
		if (interval < SAMPLE_INTERVAL_MS) {
			return;
		}
		float x = event.values[0], y = event.values[1], z = event.values[2];
		// The first kept sample only sets the baseline: lastSample is still 0 then, and no speed
		// is computed against the zero starting values.
		boolean first = lastSample == 0;
		float dx = x - lastX, dy = y - lastY, dz = z - lastZ;
		lastSample = now;
		lastX = x;
		lastY = y;
		lastZ = z;
		if (first) {
			return;
		}
		// interval is at least 70 ms here, so it is never zero; a change of length 21 over 70 ms
		// gives 21 / 70 * 10000 = 3000, just reaching the threshold.
		double speed = Math.sqrt(dx * dx + dy * dy + dz * dz) / interval * 10000;
		// lastShake starts at 0, so the first qualifying shake always passes the one-second gap;
		// with no listener set, no shake is recorded.
		if (speed >= SPEED_THRESHOLD && now - lastShake >= SHAKE_GAP_MS && onShakeListener != null) {
			lastShake = now;
			onShakeListener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
