package unnamed;

/** 
 * Could be defined, at which position the tab-panel should appear ... 
 */
public enum TabPosition {
	/**
	 * Passed unchanged to the tab strip in bindTabStrip; bottom is the default.
	 */
	left,
	top,
	right,
	bottom,
	none;
}
