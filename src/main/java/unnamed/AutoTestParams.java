/*
 * Holds the automatic test settings and bookkeeping values with their defaults, registers each one
 * with a pref, and then loads the stored values. AutoTestController reads and changes these fields
 * directly and saves them through PrefsConfig.saveAll.
 */
package unnamed;

final class AutoTestParams extends PrefsConfig {

  final BooleanParam active = new BooleanParam();
  final EnumParam    place  = EnumParam.of(PlaceType.getAll());
  final EnumParam    count  = EnumParam.ofSelected(TestCount.getAllOptions(), AutoTestController.defaultCount);
  final EnumParam    interval  = EnumParam.ofSelected(TestInterval.getAllOptions(), AutoTestController.defaultInterval);
  /**
   * Lead time in seconds; it is the delay before the first alarm and the wait before each test.
   * The pref limits it to 0 to 360.
   */
  final IntParam     leadTime = new IntParam(10);
  final EnumParam    battery   = EnumParam.ofSelected(BatteryLimit.getConstants(), AutoTestController.defaultBatteryLevel);
  final BooleanParam keepAlive = new BooleanParam(true);
  final BooleanParam signal       = new BooleanParam();
  final LongSetting  started     = new LongSetting();
  final LongSetting  lastRun     = new LongSetting();
  final IntParam     runCount    = new IntParam();

  AutoTestParams() {
    super(AutoTestParam.KEY);
    // The bookkeeping values started, lastRun and runCount use plain string keys and are
    // registered as disabled prefs.
    DoublePref.create(this, started, "STARTED").setEnabled(false);
    DoublePref.create(this, lastRun, "LAST").setEnabled(false);
    DoublePref.create(this, runCount, "NUMBER").setEnabled(false);
    BooleanPref.create(this, active, AutoTestParam.ACTIVE);
    // The place list is set to skip its first entry.
    ListPref.create(this, place, AutoTestParam.PLACE).setSkipFirstEntry(true);
    ListPref.create(this, count, AutoTestParam.COUNT);
    ListPref.create(this, interval, AutoTestParam.INTERV);
    DoublePref.create(this, leadTime, AutoTestParam.TIMEL, 0.0, 360.0);
    ListPref.create(this, battery, AutoTestParam.BATTERY);
    BooleanPref.create(this, signal, AutoTestParam.SIGNAL);
    loadFromPrefs();
  }
}
