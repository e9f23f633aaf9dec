package unnamed;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

class MapContainerLayout extends FrameLayout {

	final MapHostFragment owner;

	MapContainerLayout(MapHostFragment owner, Context context) {
		super(context);
		this.owner = owner;
	}

	// Keeps the parent from taking over touches while the map is being touched
	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Masking strips the pointer index from multi-touch actions.
		final int action = ev.getAction() & MotionEvent.ACTION_MASK;

		// Interception is disallowed on every action except UP, which hands touches back to the
		// parent.
		getParent().requestDisallowInterceptTouchEvent(action != MotionEvent.ACTION_UP);
		return super.onInterceptTouchEvent(ev);
	}

}
