/*
 * Abstract tab fragment base whose subclasses also implement ReportCallback and Uploadable.
 */
package unnamed;

abstract class BaseSelectFragment extends TabFragment implements ReportCallback, Uploadable {

	protected BaseSelectFragment() {
		// only base class
	}

}
