/*
 * Renders each question row of the master list as plain text at 14sp, and when the host activity
 * shows the details pane side by side, tints the checked row with the value from getColumn() and
 * clears the others.
 */
package unnamed;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

/**
 * Internal class to render rows inside the list...
 */
class ChoiceListAdapter extends ArrayAdapter {
    final MasterListFragment fragment;

    /** Constructor */
    ChoiceListAdapter(MasterListFragment fragment, Context context, int textViewResourceId, String[] objects) {
        super(context, textViewResourceId, objects);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView itemView = (TextView) super.getView(position, convertView, parent);
        itemView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14); // set text size
        if (fragment.activity.isDetailsVisible()) {
            // highlight the selected row
            if (fragment.getListView().getCheckedItemPosition() == position) {
                itemView.setBackgroundColor(fragment.activity.getColumn());
            } else {
                // Fully transparent; this reset matters because convertView may be a recycled row
                // that was tinted for an earlier checked position.
                itemView.setBackgroundColor(0x00000000);
            }
        }
        return itemView;
    }
}
