/*
 * Abstract base pairing the menu fragment base with the results-page interface.
 */
package unnamed;

abstract class AbstractResultsPage extends BaseMenuFragment
		implements ResultsPage {
}
