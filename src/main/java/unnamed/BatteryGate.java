package unnamed;

import android.app.Service;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;

/**
 * Checks the battery level against a threshold.
 */
public abstract class BatteryGate {
    protected BatteryGate() {
    }

    /**
     * Checks if this battery gate is available within the current runtime context.
     *
     * @return {@code true} if the gate is active and usable, {@code false} if not.
     */
    public abstract boolean isAvailable();

    /**
     * Checks whether the battery is charging or its level is at or above the threshold.
     *
     * @param svc       the service through which to check the battery level.
     * @param threshold the threshold at which the battery is considered low.
     * @return {@code true}, if the battery is OK or {@code false}, if it is low.
     */
    protected final boolean checkBatteryLevel(final Service svc, final double threshold) {
        boolean result = true;

        assert isAvailable();
        assert svc != null;
        // The threshold is a fraction of a full charge, from 0 up to but not including 1.
        assert threshold >= 0.0 && threshold < 1.0;

        // A null receiver returns the sticky battery intent without registering anything.
        final Intent batteryStatus = svc.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));

        final int status = batteryStatus.getIntExtra(BatteryManager.EXTRA_STATUS, -1);

        // Charging and full always pass, whatever the level.
        if (status != BatteryManager.BATTERY_STATUS_CHARGING &&
                status != BatteryManager.BATTERY_STATUS_FULL) {
            final int level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            final int scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1);

            // Written as a negated comparison. For example, level 15 on scale 100 gives 0.15,
            // which fails a threshold of 0.2. Missing extras give -1/-1 = 1.0, which passes.
            if (!(threshold <= ((double) level / scale))) {
                Logger2.info("NCQAsrvBaseCtrlA", "Battery limit!");
                result = false;
            }
        }

        return result;
    }
}
