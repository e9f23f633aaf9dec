/*
 * Preference-backed zoom setting: a float defaulting to 13, stored as "ZF" within 5 to 18 and
 * loaded on construction.
 */
package unnamed;

final class ZoomLayer extends PrefsConfig { ZoomLayer() {
        super(ResultMapFragment.TAG);
        this.zoomLevel = new FloatParam(13.0F);
        DoublePref.create(this, this.zoomLevel, "ZF", 5.0D, 18.0D);
        loadFromPrefs();
    } final FloatParam zoomLevel;
}
