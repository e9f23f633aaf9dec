/*
 * Formats speedometer numbers with the shared decimal format of the speedometer class. The unit is
 * appended only when the value equals the maximum. For example, with maximum 100, the value 50
 * gets no unit, while 100 gets a space and the unit.
 */
package unnamed;

import de.solravik.floq.ui.tst.NCQAuiTstDataSpeedo;

public class SpeedFormatterImpl implements SpeedFormatter {

	final NCQAuiTstDataSpeedo speedo;
	
	public SpeedFormatterImpl(final NCQAuiTstDataSpeedo speedo) {
		this.speedo = speedo;
	}

	@Override
	public String format(final double value, final double maxValue, final String unit) {
		String formattedValue;

		// This is exact double equality, so a value only close to the maximum gets no unit.
		if (value == maxValue) {
			formattedValue = NCQAuiTstDataSpeedo.decimalFormat.format(value) + " " + unit;
		} else {
			formattedValue = NCQAuiTstDataSpeedo.decimalFormat.format(value);
		}
		
		return formattedValue;
	}
	
	
}
