/*
 * Holds the ping test settings: server text, count, timeout and wait. Each is registered as a
 * preference with its allowed range, and the class also keeps one rate controller for cell
 * networks and one for WLAN.
 */
package unnamed;

final class PingParams extends PrefsConfig {
   final PingTest owner;
   final IntParam timeout;
   final LoadRateController cellProbe;
   final IntParam count;
   final IntParam wait;
   final StringSetting server;
   final LoadRateController wlanProbe;

   PingParams(PingTest owner) {
      super(PingParam.KEY);
      this.server = new StringSetting("ping.server.example");
      this.count = new IntParam(5);
      this.timeout = new IntParam(5);
      this.wait = new IntParam(0);
      this.cellProbe = new LoadRateController("cell", 1.0D, true);
      this.wlanProbe = new LoadRateController("wlan", 1.0D, true);
      this.owner = owner;
      StringPref serverPref = StringPref.create(this, this.server, PingParam.SERVER);
      // An empty server entry is not accepted.
      serverPref.setAllowEmpty(false);
      DoublePref.create(this, this.count, PingParam.COUNT, 1.0D, 10.0D);
      DoublePref.create(this, this.timeout, PingParam.TIMEOUT, 1.0D, 20.0D);
      DoublePref.create(this, this.wait, PingParam.WAIT, 0.0D, 30.0D);
      this.cellProbe.attach(this);
      this.wlanProbe.attach(this);
      // Loading comes after every setting and both controllers are attached, so stored values
      // reach all of them. Scaling runs only once those values are in.
      this.loadFromPrefs();
      this.cellProbe.applyScale();
      this.wlanProbe.applyScale();
   }
}
