/*
 * Long-pressing the free-text provider field brings the provider spinner back, unless only one
 * provider choice exists. Returning true consumes the press.
 */
package unnamed;

import android.view.View;

class ProviderLongClickListener
    implements android.view.View.OnLongClickListener
{
	final CellRateFragment fragment;
	
    ProviderLongClickListener(CellRateFragment cellratefragment)
    {
    	fragment = cellratefragment;
    }

    @Override
    public boolean onLongClick(View view)
    {
        if(!fragment.singleProvider)
        	fragment.setProviderVisible(true);
        return true;
    }
}
