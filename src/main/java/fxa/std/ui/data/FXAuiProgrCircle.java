/*
 * A progress bar that draws its own circular indicator. It draws a grey ring, or indicatorDrawable
 * when that is set, and then a black arc from twelve o'clock clockwise, proportional to progress
 * over max. setProgress mirrors each value into a field that onDraw reads.
 */
package fxa.std.ui.data;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import unnamed.ColorPalette;

public class FXAuiProgrCircle extends ProgressBar {

	// ====================================================================================================
	// MEMBERS

	private final Paint paint = new Paint();
	private final RectF arcBounds = new RectF();
	private Drawable indicatorDrawable;
	/**
	 * Stroke width in pixels; the radius is shrunk by half of it so the stroke fits inside the
	 * view.
	 */
	private int strokeWidth = 16;
	private int progress;

	// ====================================================================================================
	// INSTANCE

	public FXAuiProgrCircle(Context context) {
		this(context, null, 0);
	}

	// ====================================================================================================
	// INSTANCE

	public FXAuiProgrCircle(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	// ====================================================================================================
	// INSTANCE

	public FXAuiProgrCircle(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	// ====================================================================================================
	// DELEGATE

	@Override
	public synchronized void onDraw(Canvas canvas)
	{
		int w = getWidth();
		int h = getHeight();
		int max = super.getMax();

		int strokeWidth2 = this.strokeWidth;
		// E.g. a 200 by 150 view gives 75 - 8 = 67.
		int radius = Math.min(w, h) / 2 - strokeWidth2 / 2;

		paint.setStyle(Paint.Style.STROKE);
		paint.setStrokeCap(Paint.Cap.ROUND);
		paint.setStrokeWidth(strokeWidth2);
		paint.setAntiAlias(true);
		paint.setColor(ColorPalette.GRAY_LIGHT);

		canvas.save();
		// Turned a quarter back, so arcs start at twelve o'clock.
		canvas.rotate(
				-90.0f,
				w / 2,
				h / 2);

		// circle
		arcBounds.set(
				w / 2 - radius, 
				h / 2 - radius, 
				w / 2 + radius, 
				h / 2 + radius);

		// A set drawable replaces the grey ring and fills the ring's square bounds.
		if (this.indicatorDrawable == null) {
			canvas.drawArc(
					arcBounds, 
					0.0f, 360.0f, 
					false, 
					paint);			
		} else {
			this.indicatorDrawable.setBounds(
					w / 2 - radius, 
					h / 2 - radius, 
					w / 2 + radius,
					h / 2 + radius);
			this.indicatorDrawable.draw(canvas);
		}

		// Overlay indicator
		if (progress >= 0) {
			paint.setColor(ColorPalette.BLACK);		
			// The sweep uses integer math and truncates: progress 33 of max 100 gives 11880 / 100
			// = 118 degrees.
			canvas.drawArc(
					arcBounds, 
					0.0f, 360 * progress/max, 
					false, 
					paint);
		}

		// Undoes the rotation.
		canvas.restore();
	}

	// ====================================================================================================
	// DELEGATE

	@Override
	public synchronized void setProgress(int progress) {
		super.setProgress(progress);
		// Stores the argument as given; onDraw reads this field, not the base class's progress.
		this.progress = progress;
	}   
}
