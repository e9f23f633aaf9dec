package unnamed;

import android.telephony.CellLocation;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.SignalStrength;

/**
 * Phone state listener of the TelephonyMonitor: every change updates the monitor's state.
 */
final class TelephonyListener extends PhoneStateListener {

    final TelephonyMonitor owner;

    /* No service: the signal reads -1, which callers take as "no cellular service" */
    private boolean outOfService;

    TelephonyListener(final TelephonyMonitor owner) {
        this.owner = owner;
    }

    @Override
    public void onSignalStrengthsChanged(final SignalStrength signal) {
        if (this.outOfService) {
            return;
        }
        final int dbm;
        if (signal.isGsm()) {
            // GSM reports ASU 0..31 (99 = unknown): dBm = -113 + 2 * ASU, so ASU 15 gives -83.
            final int asu = signal.getGsmSignalStrength();
            dbm = asu == 99 ? 0 : -113 + 2 * asu;
        } else {
            dbm = signal.getCdmaDbm();
        }
        this.owner.updateSignal(dbm);
    }

    @Override
    public void onCallStateChanged(final int callState, final String number) {
        this.owner.updateCall(number);
    }

    @Override
    public void onCellLocationChanged(final CellLocation location) {
        this.owner.update();
    }

    @Override
    public void onDataConnectionStateChanged(final int dataState) {
        this.owner.update();
    }

    @Override
    public void onDataActivity(final int direction) {
        this.owner.update();
    }

    @Override
    public void onServiceStateChanged(final ServiceState serviceState) {
        final boolean wasOutOfService = this.outOfService;
        this.outOfService = serviceState.getState() != ServiceState.STATE_IN_SERVICE;
        this.owner.update();
        if (this.outOfService) {
            this.owner.updateSignal(-1);
        } else if (wasOutOfService) {
            // back in service: unknown (0) until the next signal report
            this.owner.updateSignal(0);
        }
    }
}
