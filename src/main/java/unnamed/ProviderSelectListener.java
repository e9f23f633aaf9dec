/*
 * Watches the provider spinner and switches the form to the free-text provider field when the
 * unknown-operator entry is picked. Picking the detected operator changes nothing here.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

class ProviderSelectListener
    implements android.widget.AdapterView.OnItemSelectedListener
{
	final CellRateFragment fragment;
	
    ProviderSelectListener(CellRateFragment cellratefragment)
    {
    	fragment = cellratefragment;
    }

    @Override
    public void onItemSelected(AdapterView<?> adapterview, View view, int i, long l)
    {
        String s = fragment.providerSpinner.getSelectedItem().toString();
        if(OperatorConstants.UNKNOWN_COUNTRY_OPERATOR.name.equals(s)){
        	fragment.setProviderVisible(false);
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> adapterview)
    {
    }
}
