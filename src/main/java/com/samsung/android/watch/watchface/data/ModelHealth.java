package com.samsung.android.watch.watchface.data;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import app.resources.data.DataKey;
import app.resources.data.Model;

/**
 * Steps and heart rate from the device's step-counter and heart-rate sensors. The sensors are
 * listened to while started (a missing one is skipped), and a changed reading is told under
 * HEALTH_STEPS_VALUE or HEALTH_HEART_RATE_VALUE.
 */
public class ModelHealth extends Model {
	public float steps = 0;
	public float heartRate = 0;
	public final SensorEventListener sensorListener = new SensorEventListener() {
		@Override
		public void onSensorChanged(SensorEvent event) {
			float value = event.values[0];
			int type = event.sensor.getType();
			if (type == Sensor.TYPE_STEP_COUNTER && value != steps) {
				steps = value;
				notifyChanged(DataKey.HEALTH_STEPS_VALUE, value);
			} else if (type == Sensor.TYPE_HEART_RATE && value != heartRate) {
				heartRate = value;
				notifyChanged(DataKey.HEALTH_HEART_RATE_VALUE, value);
			}
		}

		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}
	};

	public ModelHealth(Context context) {
		super(context);
	}

	public float getSteps() {
		return steps;
	}

	public float getHeartRate() {
		return heartRate;
	}

	/** The spoken step count. The flags are accepted for the callers; the text is always whole. */
	public String getStepsDescription(boolean unused1, boolean unused2) {
		int count = (int) steps;
		return count == 1 ? "1 step" : count + " steps";
	}

	/** The spoken heart rate. The flag is accepted for the callers; the text is always whole. */
	public String getHeartRateDescription(boolean unused) {
		int rate = (int) heartRate;
		return rate > 0 ? rate + " beats per minute" : "No heart rate reading";
	}

	@Override
	protected void onStart() {
		SensorManager manager = context.getSystemService(SensorManager.class);
		register(manager, Sensor.TYPE_STEP_COUNTER);
		register(manager, Sensor.TYPE_HEART_RATE);
	}

	@Override
	protected void onStop() {
		context.getSystemService(SensorManager.class).unregisterListener(sensorListener);
	}

	private void register(SensorManager manager, int type) {
		Sensor sensor = manager.getDefaultSensor(type);
		if (sensor != null) {
			manager.registerListener(sensorListener, sensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}
}
