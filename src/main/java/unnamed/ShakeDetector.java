/*
 * Counts accelerometer shakes and calls ShakeListener.onShake once enough strong jolts arrive
 * close together. ShakeSensorListener forwards each sensor event to onSensorEvent. That method
 * measures acceleration beyond gravity, drops jolts that come too soon, resets the count after a
 * pause and plays a short tone for each counted shake. The constructor registers at once.
 * unregister releases the tone, and a later register creates it again.
 */
package unnamed;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.AudioManager;
import android.media.ToneGenerator;
import android.util.FloatMath;

public final class ShakeDetector {
    private final SensorManager sensorManager;
    private final SensorEventListener sensorListener;
    private final ShakeListener listener;
    private final boolean available;
    private ToneGenerator tone;
    /**
     * Defaults: three shakes, each above 1.7 g beyond gravity and at least 500 ms apart. The count
     * resets when more than 3000 ms pass between shakes.
     */
    private int shakesRequired = 3;
    private float threshold = 1.7f;
    private long resetWindow = 3_000;
    private long minInterval = 500;
    private long lastShakeTime;
    private int shakeCount;

    public ShakeDetector(Context context, ShakeListener listener) {
        assert context != null;
        assert listener != null;
        this.listener = listener;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorListener = new ShakeSensorListener(this);
        tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 50);
        // Available only when a sensor manager exists and lists at least one accelerometer.
        // register and unregister skip the sensor calls otherwise.
        available = sensorManager == null ? false : !sensorManager.getSensorList(Sensor.TYPE_ACCELEROMETER).isEmpty();
        register();
    }

    void onSensorEvent(SensorEvent event) {
        float x = event.values[0];
        float y = event.values[1];
        float z = event.values[2];
        x /= SensorManager.GRAVITY_EARTH;
        y /= SensorManager.GRAVITY_EARTH;
        z /= SensorManager.GRAVITY_EARTH;
        // Dividing by standard gravity gives g units, and subtracting 1 removes the 1 g of a
        // device at rest. For example, (0, 0, 26.5) m/s² gives about 2.70 - 1 = 1.70, which just
        // reaches the threshold.
        float acc = FloatMath.sqrt(x * x + y * y + z * z) - 1;
        if (acc < threshold) {
            return;
        }
        long now = System.currentTimeMillis();
        // Jolts within 500 ms of the last counted one are ignored, so the burst of events from one
        // physical shake counts once.
        if (now - lastShakeTime < minInterval) {
            return;
        }
        // A gap over 3000 ms starts a new sequence. The first event also resets, because
        // lastShakeTime starts at 0.
        if (now - lastShakeTime > resetWindow) {
            shakeCount = 0;
        }
        lastShakeTime = now;
        ++shakeCount;
        // audible feedback for each counted shake
        if (tone != null) {
            // The tone rises with the count: DTMF 1 for the first shake, 2 for the second, and so
            // on.
            tone.startTone(ToneGenerator.TONE_DTMF_0 + shakeCount, 50);
        }
        if (shakeCount >= shakesRequired) {
            listener.onShake();
            // The count resets after firing, so the next callback needs another full set of
            // shakes.
            shakeCount = 0;
        }
    }

    public boolean isAvailable() {
        return available;
    }

    public boolean register() {
        if (!isAvailable()) {
            return false;
        }
        if (tone == null) {
            tone = new ToneGenerator(AudioManager.STREAM_NOTIFICATION, 50);
        }
        Sensor accelSensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        return sensorManager.registerListener(sensorListener, accelSensor, SensorManager.SENSOR_DELAY_UI);
    }

    public void unregister() {
        if (isAvailable()) {
            sensorManager.unregisterListener(sensorListener);
        }
        if (tone != null) {
            tone.release();
            tone = null;
        }
    }
}
