/*
 * Adapts the Android sensor callback to ShakeDetector: every onSensorChanged event goes to
 * onSensorEvent, and accuracy changes are ignored.
 */
package unnamed;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;

class ShakeSensorListener implements SensorEventListener
{
    final ShakeDetector detector;

    ShakeSensorListener(ShakeDetector detector) {
        this.detector = detector;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        detector.onSensorEvent(event);
    }
}
