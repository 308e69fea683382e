package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tells its listener when the device is shaken: listens to the accelerometer from construction
 * until stop(); a shake is a fast enough change of acceleration, at most one per second.
 */
public class ShakeListener implements SensorEventListener {

	/** Told of each shake. */
	public interface OnShakeListener {
		void onShake();
	}

	static final float SPEED_THRESHOLD = 3000f;
	static final long SAMPLE_MS = 70;
	static final long SHAKE_GAP_MS = 1000;

	private final SensorManager sensorManager;
	private OnShakeListener listener;
	private float lastX, lastY, lastZ;
	private long lastSample;
	private long lastShake;

	public ShakeListener(Context context) {
		sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
		Sensor sensor = sensorManager == null ? null : sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		if (sensor != null) {
			sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
		}
	}

	public void setOnShakeListener(OnShakeListener listener) {
		this.listener = listener;
	}

	public void stop() {
		if (sensorManager != null) {
			sensorManager.unregisterListener(this);
		}
	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		long now = event.timestamp / 1000000;
		long interval = now - lastSample;
		if (lastSample != 0 && interval < SAMPLE_MS) {
			return;
		}
		float x = event.values[0], y = event.values[1], z = event.values[2];
		boolean first = lastSample == 0;
		float delta = Math.abs(x - lastX) + Math.abs(y - lastY) + Math.abs(z - lastZ);
		lastSample = now;
		lastX = x;
		lastY = y;
		lastZ = z;
		if (!first && delta / interval * 10000 > SPEED_THRESHOLD && (lastShake == 0 || now - lastShake > SHAKE_GAP_MS)
				&& listener != null) {
			lastShake = now;
			listener.onShake();
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}
}
