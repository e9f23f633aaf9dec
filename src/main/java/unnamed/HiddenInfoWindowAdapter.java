package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

final class HiddenInfoWindowAdapter
        implements MarkerInfoAdapter
{
    HiddenInfoWindowAdapter(Context context)
    {
        this.context = context;
    }

    @Override
    public View getInfoContents(MapMarker marker)
    {
        TextView text_view = new TextView(this.context);
        text_view.setText("x");
        text_view.setWidth(1);
        text_view.setHeight(1);
        return text_view;
    }

    @Override
    public View getInfoWindow(MapMarker marker)
    {
        return null;
    }

    final Context context;
}
