/*
 * Caches the icon, title and description views of a problem row and fills them from a ProblemKind.
 * An unspecified kind hides all three views with GONE and leaves their old content in place. A
 * specified kind shows them with its icon, title and description.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import de.solravik.floq.ui.R;

final class ProblemRowHolder {
	
	final BaseSelectFragment owner;
	private final ImageView icon;
	private final TextView title;
	private final TextView text;

	ProblemRowHolder(final BaseSelectFragment controller, final View view) {
		owner = controller;
		icon = (ImageView)view.findViewById(R.id.prbl_mIcn);
		title = (TextView)view.findViewById(R.id.prbl_mTit);
		text = (TextView)view.findViewById(R.id.prbl_mTxt);
	}

	void bind(final ProblemKind type) {
		final int visibilty = (type.isSpecified()) ? View.VISIBLE : View.GONE;
		icon.setVisibility(visibilty);
		title.setVisibility(visibilty);
		text.setVisibility(visibilty);
		if (type.isSpecified()) {
			icon.setImageDrawable(type.getIcon());
			title.setText(type.getTitle());
			text.setText(type.getDescription());
		}
	}

}
