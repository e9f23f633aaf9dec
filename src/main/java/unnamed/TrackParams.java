/*
 * Holds the tracking settings with their defaults, registers each one with a pref, and then loads
 * the stored values.
 */
package unnamed;

final class TrackParams extends PrefsConfig {

  final BooleanParam active     = new BooleanParam();
  final EnumParam    battery    = EnumParam.ofSelected(BatteryLimit.getConstants(), TrackController.defaultBatteryLevel);
  /**
   * Minutes per block, 1 to 60, default 10.
   */
  final IntParam     blockTime  = new IntParam(10);
  /**
   * Entries per block, 1000 to 100000, default 1000.
   */
  final IntParam     blockSize  = new IntParam(1000);

  TrackParams() {
    super(TrackParam.KEY);
    BooleanPref.create(this, active, TrackParam.ACTIVE);
    ListPref.create(this, battery, TrackParam.BATTERY);
    DoublePref.create(this, blockTime, TrackParam.BLOCK_TIME, 1.0, 60.0);
    DoublePref.create(this, blockSize, TrackParam.BLOCK_SIZE, 1000.0, 100000.0);
    loadFromPrefs();
  }
}
