/*
 * Makes marker info windows practically invisible. getInfoWindow returns null, so the map draws
 * its default frame and asks getInfoContents for the body. That body is a 1-by-1 pixel TextView.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

final class HiddenInfoWindowAdapter
        implements GoogleMap.InfoWindowAdapter
{
    HiddenInfoWindowAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public View getInfoContents(Marker marker)
    {
        TextView text_view = new TextView(this.context);
        text_view.setText("x");
        text_view.setWidth(1);
        text_view.setHeight(1);
        return text_view;
    }

    @Override
    public View getInfoWindow(Marker marker)
    {
        return null;
    }

    final Context context;
}
