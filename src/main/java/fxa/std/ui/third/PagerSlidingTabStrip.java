package fxa.std.ui.third;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import unnamed.TabFragment;
import unnamed.TabPosition;
import unnamed.TypedArrayList;

/**
 * Tab strip bound to a {@link ViewPager}: one cell per tab with its title and icon, a line under
 * the selected cell. It takes over the pager's page listener and forwards every event to the
 * listener given by {@link #setOnPageChangeListener}. Hidden for {@link TabPosition#none}.
 */
public class PagerSlidingTabStrip extends LinearLayout {

	private final Paint indicatorPaint = new Paint();
	private final int indicatorHeight;
	private ViewPager.OnPageChangeListener delegatePageListener;
	private int currentPosition;

	public PagerSlidingTabStrip(Context context) {
		this(context, null);
	}

	public PagerSlidingTabStrip(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(HORIZONTAL);
		indicatorHeight = Math.round(3 * getResources().getDisplayMetrics().density);
		indicatorPaint.setColor(new TextView(context).getCurrentTextColor());
	}

	/** Builds one cell per tab (marginPx is the padding inside each cell) and binds the pager */
	public void setViewPager(final ViewPager pager, TypedArrayList<TabFragment> tabs, TabPosition position, int marginPx) {
		pager.setOnPageChangeListener(new PageListener());
		setVisibility(position == TabPosition.none ? GONE : VISIBLE);
		removeAllViews();
		for (int i = 0; i < tabs.length(); i++) {
			final TabFragment tab = tabs.get(i);
			final TextView cell = new TextView(getContext());
			cell.setText(tab.getTitle());
			cell.setCompoundDrawablesWithIntrinsicBounds(null, tab.getTabIcon(), null, null);
			cell.setGravity(Gravity.CENTER);
			cell.setPadding(marginPx, 0, marginPx, 0);
			final int index = i;
			cell.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					pager.setCurrentItem(index);
				}
			});
			addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
		}
		currentPosition = pager.getCurrentItem();
		invalidate();
	}

	/** The listener that gets the pager's events after this strip */
	public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
		this.delegatePageListener = listener;
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		final View cell = getChildAt(currentPosition);
		if (cell != null) {
			canvas.drawRect(cell.getLeft(), getHeight() - indicatorHeight, cell.getRight(), getHeight(), indicatorPaint);
		}
	}

	/** Moves the indicator, then forwards to the delegate listener */
	private final class PageListener implements ViewPager.OnPageChangeListener {
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
			if (delegatePageListener != null) delegatePageListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
		}

		@Override
		public void onPageSelected(int position) {
			currentPosition = position;
			invalidate();
			if (delegatePageListener != null) delegatePageListener.onPageSelected(position);
		}

		@Override
		public void onPageScrollStateChanged(int state) {
			if (delegatePageListener != null) delegatePageListener.onPageScrollStateChanged(state);
		}
	}
}
