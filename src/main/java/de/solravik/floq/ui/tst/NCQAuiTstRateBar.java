/*
 * A custom view that draws a horizontal rate bar with three layers: a drawable background with a
 * black fill up to the current value, red tick marks below it, and percent labels below those. The
 * fill end comes from mapValueToX, which uses rateLevel's ordinal to pick two neighbouring stops
 * and maps currentValue linearly from the value stops onto the percent stops. percentStops and
 * valueStops are parallel lists. The constructor seeds defaults, and setResult replaces both
 * lists, the value and the level together. One Paint is shared, so onDraw and each helper that
 * uses it set the style and colour they need before drawing.
 */
package de.solravik.floq.ui.tst;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import de.solravik.floq.ui.R;

import unnamed.TestSettings;
import unnamed.ManagedTask;
import unnamed.Uploadable;
import unnamed.ResultViewModel;
import unnamed.LoadRateController;
import unnamed.BaseApplication;
import unnamed.DoubleList;
import unnamed.ColorPalette;
import unnamed.ResourceUtils;

public final class NCQAuiTstRateBar extends View implements Uploadable {
	
	// ================================================================================================================
	// MEMBER

	private final Paint paint = new Paint();
	/**
	 * Positions of the stops along the bar in percent of its width (0 to 100); entry i belongs to
	 * entry i of valueStops.
	 */
	private final DoubleList percentStops = new DoubleList();
	/**
	 * Measured values at each stop, read by mapValueToX in pairs with the matching percent stops.
	 */
	private final DoubleList valueStops = new DoubleList();
	private int textSizeFactor = 8;
	private double currentValue;
	/**
	 * Its ordinal selects the segment between stops ordinal-1 and ordinal; unsucc suppresses the
	 * fill entirely.
	 */
	private ResultViewModel rateLevel;

	// ================================================================================================================
	// INSTANCE

	public NCQAuiTstRateBar(Context context) {
		this(context, null, 0);
		
	}
	
	// ================================================================================================================
	// INSTANCE

	public NCQAuiTstRateBar(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
		
	}

	// ================================================================================================================
	// INSTANCE

	public NCQAuiTstRateBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs ,defStyle);
		
		// Defaults used until setResult supplies stops; both lists have six entries so their
		// indices line up.
		percentStops.setValues(0.0, 5.0, 30.0, 70.0, 95.0, 100.0);
		valueStops.setValues(0.0, 5.0, 50.0, 100.0, 500.0, 1000.0);
		currentValue = 400.0;
		rateLevel = ResultViewModel.r4;

	}

	// ================================================================================================================
	// INTERNALS

	private void drawBarImage(Canvas canvas, float density, float top, float bottom, float left, float right) {
		// Widens the drawable beyond both bar ends by two density-scaled pixels, e.g. 6 px on each
		// side at density 3.0.
		final int side = (int)(2.0f * density);
		
		// A failure to load or draw the background is swallowed so the fill, ticks and labels
		// still draw.
		try {
			final Drawable drawable = ResourceUtils.getDrawable(R.drawable.ncqa_tst_rate_bar);
			drawable.setBounds((int)left - side, (int)top, (int)right + side, (int)bottom);
			drawable.draw(canvas);
		} catch (Throwable t) {
			// unexpected.
		}
	}

	// ================================================================================================================
	// INTERNALS

	private void drawLowTicks(Canvas canvas, float density, float top, float bottom, float left, float right) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ColorPalette.WHITE);
		paint.setStrokeWidth(density);

		// Skips the first and last stops, so with the defaults only 5, 30, 70 and 95 percent get
		// white lines inside the bar.
		for (int index = 1; index < percentStops.size() - 1; index++) {
			// x = left + width * percent / 100, floored to a whole pixel; e.g. left 4, right 204,
			// 30 percent gives 64.
			float x = (float)FloatMath.floor((right - left) * (float)percentStops.getChecked(index) * 0.01f + left);

			//
			// Draw the vertical line
			//
			canvas.drawLine(x, top + 1, x, bottom - 1, paint);
		}
	}
	
	// ================================================================================================================
	// INTERNALS

	private void drawFill(Canvas canvas, float density, float top, float bottom, float left, float right) {
		// A failed result leaves the bar empty, with only background and ticks.
		if (rateLevel == ResultViewModel.unsucc) {
			return;
		}
		
		try {
			paint.setStyle(Paint.Style.FILL);    
			paint.setColor(ColorPalette.BLACK);

			// Insets the fill 2 px at top and bottom so the background's outline stays visible
			// around it.
			top += 2.0f;
			bottom -= 2.0f;
			
			final float xCurrent = mapValueToX(left, right);
			canvas.drawRoundRect(new RectF(left, top, xCurrent, bottom), 4.0f, 4.0f, paint);
			
			// Not too far at the right outline.
			if (xCurrent > 4.0f && xCurrent < right - 4.0f) {
				// Squares off the right end by overdrawing its last 5 px, so only the left end
				// stays rounded; skipped when xCurrent lies within 4 px of the canvas's left edge
				// or of the right end.
				canvas.drawRect(xCurrent - 5.0f, top, xCurrent, bottom, paint);
			}
		} catch (Throwable t) {
			// Just don't draw this one.
		}
	}

	// ================================================================================================================
	// INTERNALS

	private void drawTicks(Canvas canvas, float density, float top, float bottom, float left, float right) {
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(ColorPalette.RED);
		paint.setStrokeWidth(density);

		// All stops including both ends, drawn in red in the band below the bar.
		for (int index = 0; index < percentStops.size(); index++) {
			float x = (float)FloatMath.floor((right - left) * (float)percentStops.getChecked(index) * 0.01f + left);

			//
			// Draw the vertical line
			//
			canvas.drawLine(x, top + 1, x, bottom - 1, paint);
		}
	}

	// ================================================================================================================
	// INTERNALS

	private void drawLabels(Canvas canvas, float density, float top, float bottom, float left, float right) {
		paint.setStrokeWidth(density);
		paint.setAntiAlias(true);
		paint.setStyle(Paint.Style.FILL);    
		paint.setColor(ColorPalette.BLACK);
		paint.setTextSize((float)textSizeFactor * density);

		// Every stop but the last gets a rounded number ("%.0f" turns 5.0 into "5"), centred on x
		// by the alignment set in onDraw; the right end gets "%" instead.
		for (int index = 0; index < percentStops.size() - 1; index++) {
			float x = (float)FloatMath.floor((right - left) * (float)percentStops.getChecked(index) * 0.01f + left);

			//
			// Draw the labels
			//
			canvas.drawText(String.format("%.0f", percentStops.getChecked(index)), x, top, paint);
		}
		
		canvas.drawText("%", right, top, paint);
	}

	// ================================================================================================================
	// INTERNALS

	float mapValueToX(float left, float right) {
		// The ordinal must be at least 1 and below the stop count, since indices ordinal-1 and
		// ordinal are read.
		int stopIndex = rateLevel.ordinal();
		
		assert (stopIndex > 0);
		
		// Compute x of the surrounding percent stops
		double percentLow = left + (right - left) * percentStops.getChecked(stopIndex - 1) * 0.01;
		double percentHigh = left + (right - left) * percentStops.getChecked(stopIndex) * 0.01;
		
		// Compute value range
		double valueLow = valueStops.getChecked(stopIndex - 1);
		// Example: stopIndex 4 with the defaults (70 to 95 percent, 100 to 500), left 0, right 200
		// and value 400 gives 140 + 50 * 300 / 400 = 177.5; values outside the segment are clamped
		// to the bar ends.
		double valueHigh = valueStops.getChecked(stopIndex);
		
		// Compute coordinate.
		double value = (percentHigh - percentLow) * (currentValue - valueLow) / (valueHigh - valueLow) + percentLow;
		
		// And crop into [left, right].
		return (float)Math.max(left, Math.min(right, value));
	}

	// ================================================================================================================
	// INTERNALS

	@Override
	public void onDraw(Canvas canvas) {
		// Density scales stroke widths and text size so the bar looks alike on different screens.
		float density = BaseApplication.getDensity();
		int width = getWidth();
		int height = getHeight();

		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(2.0f);
		paint.setAntiAlias(false);
		paint.setStyle(Paint.Style.FILL);    
		paint.setTypeface(Typeface.DEFAULT);
		paint.setTextAlign(Paint.Align.CENTER);
		paint.setTextSize((float)textSizeFactor * density);

		// ---------------------
		// 0. Compute layout
		// ---------------------

		final float x1 = paint.measureText("0") / 2.0f;
		// Insets the bar by half a "0" at the left and half a "%" at the right so the centred end
		// labels stay inside the view.
		final float x2 = (float)width - (paint.measureText("%") / 2.0f);
		final float top = 0.0f;
		// The bar takes the upper half of the view less 2 px; e.g. height 100 gives bottom 48.
		final float bottom = (float)((height / 2) - 2);

		// ---------------------
		// 1. Draw the bar.
		// ---------------------

		drawBarImage(canvas, density, top, bottom, x1, x2);
		// Order matters: the fill covers the background and the white ticks sit on top of the
		// fill.
		drawFill(canvas, density, top, bottom, x1, x2);
		drawLowTicks(canvas, density, top, bottom, x1, x2);

		// ---------------------
		// 2. Draw the ticks.
		// ---------------------

		float y1 = bottom + 2;
		// The tick band starts 2 px under the bar and is a quarter of the height tall less 2;
		// height 100 gives 50 to 73.
		float y2 = y1 + (float)(height / 4) - 2.0f;
		drawTicks(canvas, density, y1, y2, x1, x2);

		// ---------------------
		// 3. Draw the labels.
		// ---------------------

		y1 = y2 + ((float)textSizeFactor * density);
		// drawLabels uses only its top argument, as the text baseline, here one text height below
		// the ticks.
		drawLabels(canvas, density, y1, y2, x1, x2);
	}

	// ================================================================================================================
	// INTERFACE

	public void setResult(ManagedTask activeTest, double value, TestSettings settings) {
		// Both stop lists come from the task's request, so they replace the defaults together with
		// the value and level.
		LoadRateController request = activeTest.createRequest(settings);
		percentStops.copyFrom(request.getPageRates());
		valueStops.copyFrom(request.getVideoRates());
		currentValue = value;
		rateLevel = LoadRateController.pickRate(activeTest, currentValue, settings);
	}
}
