/*
 * A gauge view with an arc of coloured segments and a needle. Each entry of segments supplies a
 * threshold amount, a colour (count) and a text, and the ticks are spaced at equal angles over an
 * arc that leaves sweepMargin degrees free on both sides of startAngle. onDraw does nothing while
 * segments is empty. Otherwise it sets up the paints and computes the bounding box of a
 * unit-diameter arc, which fixes the radius and centre. It then draws arcs and ticks, segment
 * texts, the centre label and the needle, whose angle interpolates value within the segment it
 * falls in. Disabling greys the colours and resets value to zero.
 */
package fxa.std.ui.data;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import fxa.std.R;

import unnamed.DoublePairList;
import unnamed.BoundingBox;
import unnamed.IoUtils;
import unnamed.ColorPalette;
import unnamed.ResourceUtils;
import unnamed.DataBean;

public class FXAuiViewTacho extends View {

	// ===========================================================================================================
	// CONST

	private static final Bitmap centerBitmap =
			ResourceUtils.getBitmap(R.drawable.fxa_img_gauge_center);

	// ===========================================================================================================
	// MEMBER

	private final Paint tickPaint = new Paint();
	private final Paint arcPaint = new Paint();
	private final Paint textPaint = new Paint();
	private final Paint labelPaint = new Paint();
	private final Paint needlePaint = new Paint();
	private final RectF gaugeBounds = new RectF();
	private final Path needlePath = new Path();
	/**
	 * Bounding box of the arc on a circle of diameter 1, used in onDraw to fit the gauge into the
	 * view.
	 */
	private final BoundingBox curve = new BoundingBox();

	/**
	 * computeNeedleAngle expects amounts to ascend with the index.
	 */
	private DataBean[] segments;
	private String label;
	private float textSize = 12.0f;
	/**
	 * Degrees left free at each end; with startAngle 90 the scale runs from 160 to 380 (i.e. 20)
	 * degrees, a 220 degree arc whose gap is centred at the bottom.
	 */
	private float sweepMargin = 70.0f;
	/**
	 * Canvas angles grow clockwise from the positive x axis with y pointing down, so 90 points
	 * straight down.
	 */
	private float startAngle = 90.0f;
	private float arcStrokeWidth = 4.0f;
	private float tickLength = 5.0f;
	private float value = 0.0f;

	// ===========================================================================================================
	// INSTANCE

	public FXAuiViewTacho(Context context) {
		super(context);
	}

	// ===========================================================================================================
	// INSTANCE

	public FXAuiViewTacho(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// ===========================================================================================================
	// INSTANCE

	public FXAuiViewTacho(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// ===========================================================================================================
	// INTERNALS

	private void initPaints() {
		tickPaint.setStyle(Paint.Style.STROKE);
		tickPaint.setStrokeCap(Paint.Cap.ROUND);
		tickPaint.setStrokeWidth(2);
		tickPaint.setAntiAlias(true);

		arcPaint.setStyle(Paint.Style.STROKE);
		arcPaint.setStrokeWidth(arcStrokeWidth);
		arcPaint.setAntiAlias(true);

		textPaint.setAntiAlias(true);
		textPaint.setTextSize(textSize);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setColor(ColorPalette.GRAY_MEDIUM);

		labelPaint.set(textPaint);
		labelPaint.setColor(ColorPalette.GRAY_MEDIUM);

		needlePaint.setStyle(Paint.Style.FILL);
		needlePaint.setAntiAlias(true);
	}

	// ===========================================================================================================
	// INTERNALS

	private void drawTicks(Canvas canvas, float radius, float cx, float cy) {
		float halfStroke = arcStrokeWidth / 2;

		// E.g. five segments give 220 / 4 = 55 degrees between neighbouring ticks.
		float sectorAngle = (360.0f - sweepMargin - sweepMargin) / (segments.length - 1);

		final boolean enabled = isEnabled();

		gaugeBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

		// ---------------------
		// 1. Draw ticks
		// ---------------------

		for (int i = 0; i < segments.length; i++) {
			// The colour is stored in each segment's count field; disabled gauges use grey for
			// all.
			final int color = enabled ? segments[i].count : ColorPalette.GRAY_MEDIUM;

			tickPaint.setColor(color);
			arcPaint.setColor(color);

			// The arc before tick i uses segment i's colour, so the first segment only gets a
			// tick.
			if (i > 0) {
				float sweepStart = startAngle + sweepMargin + ((i - 1) * sectorAngle);
				canvas.drawArc(gaugeBounds, sweepStart, sectorAngle, false, arcPaint);
			}

			canvas.save();
			canvas.translate(cx, cy);
			canvas.rotate(startAngle + sweepMargin + (i * sectorAngle));
			// The tick runs from 5 px inside the arc's inner edge out to the arc's centreline.
			canvas.translate(radius - halfStroke, 0.0f);
			canvas.drawLine(-tickLength, 0.0f, halfStroke, 0.0f, tickPaint);
			canvas.restore();
		}
	}

	// ===========================================================================================================
	// INTERNALS

	private void buildCurve() {
		// Runs only while curve is not valid; the box does not depend on the view size.
		if (!curve.isValid()) {
			// 1. First pass: Fill the list of points.
			final DoublePairList points = new DoublePairList();

			// One sample per degree of the scale, 221 points with the defaults, on a circle of
			// radius 0.5.
			for (float a = sweepMargin; a <= 360.0f - sweepMargin; a += 1.0f) {
				// degrees to radians
				final double radians = 0.017453292519943295 * (startAngle + a);
				points.add(0.5 * Math.cos(radians), 0.5 * Math.sin(radians));
			}

			// 2. Second pass: Build the bounding box.
			curve.setFromPoints(points);
		}
	}

	// ===========================================================================================================
	// INTERNALS

	private void drawSegmentLabels(Canvas c, float radius, float cx, float cy) {
		float halfStroke = arcStrokeWidth / 2;
		float sectorAngle = (360.0f - sweepMargin - sweepMargin) / (segments.length - 1);

		c.save();
		c.translate(cx, cy);

		for (int i = 0; i < segments.length; i++) {

			// 1. A text label
			c.save();
			float hw = textPaint.measureText(segments[i].text) / 2.0f;
			// Pulls the text centre inward by the tick length, a 3 px gap and half the text width,
			// so wide texts clear the tick.
			float offset = 3.0f + tickLength + hw;
			float angle = startAngle + sweepMargin + (i * sectorAngle);
			c.rotate(angle);
			c.translate((radius - halfStroke) - offset, 0.0f);
			// Rotating back keeps the text upright while its position follows the tick angle.
			c.rotate(-angle);
			c.drawText(segments[i].text, 0.0f, 0.0f, textPaint);
			c.restore();
		}

		c.restore();
	}

	// ===========================================================================================================
	// INTERNALS

	private float computeNeedleAngle() {
		assert (!IoUtils.isEmpty(segments));
		float sectorAngle = (360.0f - sweepMargin - sweepMargin) / (segments.length - 1);

		// 1. Lower than lower limit.
		if (this.value < segments[0].amount) {
			// Below the first amount the needle rests 1 degree before the scale start; above the
			// last amount, 1 degree past its end.
			return sweepMargin - 1.0f + startAngle;
		}

		// 2. Higher than upper limit.
		if (this.value > segments[segments.length - 1].amount) {
			return 360.0f - sweepMargin + 1.0f + startAngle;
		}

		// 3. Interpolate
		for (int i = segments.length - 1; i >= 0; i--) {
			if (segments[i].amount > this.value) {
				continue;
			}

			// 3.1 Special case last. Behind endpoint.
			if (i == segments.length - 1) {
				// Use virtual scale factor to enlarge limit
				double base = sweepMargin + i * sectorAngle + startAngle;
				// Reached only when value equals the last amount, since larger values returned
				// above, so the first factor is zero and the last tick's angle results.
				return (float)((this.value - segments[i].amount) *
						sectorAngle /
						(1.05 * segments[i].amount) +
						base);
			}

			// 3.2 Generic case: interpolate inside the segment.
			double base = sweepMargin + i * sectorAngle + startAngle;
			// Example: amounts 0, 10, 50 give 110 degree sectors; value 30 falls at i 1, so 270 +
			// 20 * 110 / 40 = 325 degrees.
			double range = segments[i + 1].amount - segments[i].amount;
			return (float)((this.value - segments[i].amount) *
					sectorAngle /
					range +
					base);
		}

		// Not reachable.
		assert (false);
		return startAngle;
	}

	// ===========================================================================================================
	// INTERNALS

	private void drawLabel(Canvas canvas, float radius, float cx, float cy) {
		if (!IoUtils.isEmpty(label)) {
			labelPaint.setTextSize(textSize);
			canvas.save();
			// Puts the label a third of the radius above the centre.
			canvas.translate(cx, cy - radius / 3.0f);
			canvas.drawText(label, 0.0f, 0.0f, labelPaint);
			canvas.restore();
		}
	}

	// ===========================================================================================================
	// INTERNALS

	private void drawNeedle(Canvas canvas, float radius, float cx, float cy) {
		final int base = (isEnabled()) ? ColorPalette.GRAY_LIGHT : ColorPalette.GRAY_MEDIUM;

		canvas.save();
		canvas.translate(cx, cy);

		// Alpha 200 of 255 lets the scale show through the needle.
		needlePaint.setColor(ColorPalette.withAlpha(base, 200));

		// Built once along +x at the current radius, 10 px wide at the hub and 2 px at the tip;
		// onSizeChanged empties it so it is rebuilt.
		if (needlePath.isEmpty()) {
			needlePath.moveTo(0.0f, 5.0f);
			needlePath.lineTo(radius, 1.0f);
			needlePath.lineTo(radius, -1.0f);
			needlePath.lineTo(0.0f, -5.0f);
			needlePath.close();
		}

		// Turns the +x needle to the value's angle before drawing.
		canvas.rotate(computeNeedleAngle());
		canvas.drawPath(needlePath, needlePaint);
		canvas.restore();

		// Draw a center image
		canvas.drawBitmap(
				centerBitmap, 
				cx - centerBitmap.getWidth() / 2,
				cy - centerBitmap.getHeight() / 2,
				textPaint);

	}

	// ===========================================================================================================
	// DELEGATE

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		if (!IoUtils.isEmpty(segments)) {
			initPaints();
			buildCurve();

			final float extentX = (float)(curve.max.x - curve.min.x);
			final float extentY = (float)(curve.max.y - curve.min.y);
			final float availW = getWidth();
			final float availH = getHeight();
			// With the defaults the box is 1.0 wide and about 0.671 high; a 300 by 200 view gives
			// min(300, 298) / 2 = 149.
			final float scale = Math.min(availW / extentX, availH / extentY) / 2.0f;
			// Leaves (2 + stroke) * 2 px, 12 with the defaults, for the stroke and margin; the
			// example gives radius 137.
			final float radius = scale - (2.0f + arcStrokeWidth) * 2.0f;
			// The same example gives cx = 0 + 150 + 4 = 154 and cy = 32.9 + 100 + 4 = 136.9.
			final float cx = (availW - availW * extentX) / 2.0f + availW / 2.0f + arcStrokeWidth;
			final float cy = (availH - availH * extentY) / 2.0f + availH / 2.0f + arcStrokeWidth;

			// Needle and centre bitmap are drawn last so they lie on top of the scale.
			drawTicks(canvas, radius, cx, cy);

			drawSegmentLabels(canvas, radius, cx, cy);

			drawLabel(canvas, radius, cx, cy);

			drawNeedle(canvas, radius, cx, cy);
		}
	}

	// ===========================================================================================================
	// DELEGATE

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Empties the needle path so drawNeedle rebuilds it at the new radius.
		needlePath.rewind();
	}

	// ===========================================================================================================
	// DELEGATE

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		// Any change of the enabled state also puts the needle back to zero and repaints.
		setValue(0.0f);
		invalidate();
	}

	// ===========================================================================================================
	// INTERFACE

	public void setValue(double val) {
		setValue((float)val);
	}

	// ===========================================================================================================
	// INTERFACE

	public void setValue(float val) {
		value = val;
	}
}
