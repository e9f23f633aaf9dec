/*
 * Draws a semicircular gauge: a gradient wedge, a tick scale with formatted labels, a needle for
 * the current value and a dot for the peak. Each onDraw rebuilds every paint in setupPaints, then
 * calls drawBackground, drawScale and drawNeedle in that order, so later layers cover earlier
 * ones; subclasses override these three hooks. Value, peak and limit are all held multiplied by
 * factor, and the needle maps 0..limit onto 25..155 degrees. getArcBounds places a square whose
 * centre sits on the bottom edge of the content, and onMeasure keeps the view twice as wide as it
 * is high.
 */
package de.solravik.floq.ui.tst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import de.solravik.floq.ui.R;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import unnamed.BaseApplication;
import unnamed.ColorPalette;
import unnamed.SpeedFormatter;
import unnamed.SpeedFormatterImpl;

public class NCQAuiTstDataSpeedo extends View {

    protected final static String TAG = NCQAuiTstDataSpeedo.class.getSimpleName();

    protected static final int defaultNeedleColor = Color.rgb(226, 0, 116);
    /**
     * Fallback for the speedoBg attribute, and also the fixed color of the outline and band paints
     * and the start color of the gradient.
     */
    protected static final int defaultBgColor = ColorPalette.WHITE;
    protected static final int defaultTextColor = ColorPalette.BLACK;

    /**
     * decimalFormat - Number formatter for pretty displaying the values.
     */
    public static final DecimalFormat decimalFormat = new DecimalFormat("#.##");

    /*
     * Obligatory paints.
     */
    protected final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint outlinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint gradientPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint needlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint tickPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint pivotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    protected final Paint bandPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Serves as the template that setupPaints copies into labelPaint and tickTextPaint before
     * setting their own colors and sizes.
     */
    protected final Paint textPaint = new Paint();
    protected final Paint labelPaint = new Paint();
    protected final Paint tickTextPaint = new Paint();

    protected List labels = new ArrayList<>();

    protected int minorTicks;
    /**
     * Acts as the number of scale intervals rather than a value step: the 130 degree arc is split
     * into steps of 130/majorTickStep degrees, and each label adds limit/majorTickStep. Example: 5
     * gives ticks at 25, 51, 77, 103, 129 and 155 degrees, labelled 0 to limit in fifths, while
     * the default 0.2 gives a 650 degree step, so only the zero tick is drawn.
     */
    protected double majorTickStep;
    /**
     * Top of the scale in factored units; setLimit multiplies its input by factor, and getMaxValue
     * divides it back out.
     */
    protected double limit = 1d;
    protected double value = 1d;
    protected double peak = 1d;
    /**
     * Multiplier that setValue and setLimit apply to raw input; with the default 0.001,
     * setValue(5000) stores 5.
     */
    protected double factor;
    protected boolean inverted = false;
    protected String label;
    protected String unit;

    protected int labelTextSize;
    protected int tickTextSize;

    protected int bgColor;
    protected int needleColor;
    protected int labelTextColor;
    protected int tickTextColor;

    /**
     * labelConverter - Converter which formats the tick labels.
     */
    protected SpeedFormatter labelConverter;

    public NCQAuiTstDataSpeedo(final Context context) {
        this(context, null, 0);
    }

    public NCQAuiTstDataSpeedo(final Context context, final AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NCQAuiTstDataSpeedo(final Context context, final AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        /*
         * Get the custom parameters.
         */
        final TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.NCQAuiTstDataSpeedo);

        limit = a.getFloat(R.styleable.NCQAuiTstDataSpeedo_speedoLimit, 1);
        factor = a.getFloat(R.styleable.NCQAuiTstDataSpeedo_speedoFactor, 0.001f);
        unit = a.getString(R.styleable.NCQAuiTstDataSpeedo_speedoUnit);
        majorTickStep = a.getFloat(R.styleable.NCQAuiTstDataSpeedo_majorTickStep, 0.2f);
        minorTicks = a.getInt(R.styleable.NCQAuiTstDataSpeedo_minorTicks, 10);
        needleColor = a.getColor(R.styleable.NCQAuiTstDataSpeedo_needleColor, defaultNeedleColor);
        bgColor = a.getColor(R.styleable.NCQAuiTstDataSpeedo_speedoBg, defaultBgColor);
        final float density = context.getResources().getDisplayMetrics().density;
        // Default sizes are 12 and 16 density units in pixels; at density 2 that is 24 and 32
        // pixels.
        tickTextSize = a.getDimensionPixelSize(R.styleable.NCQAuiTstDataSpeedo_tickTextSize, Math.round(12 * density));
        labelTextSize = a.getDimensionPixelSize(R.styleable.NCQAuiTstDataSpeedo_labelTextSize, Math.round(16 * density));
        tickTextColor = a.getColor(R.styleable.NCQAuiTstDataSpeedo_tickTextColor, defaultTextColor);
        labelTextColor = a.getColor(R.styleable.NCQAuiTstDataSpeedo_labelTextColor, defaultTextColor);
        label = a.getString(R.styleable.NCQAuiTstDataSpeedo_labelText);

        // Default tick label formatter; setLabelConverter can replace it, and null turns tick
        // labels off in drawScale.
        labelConverter = new SpeedFormatterImpl(this);

        /*
         * Recycle
         */
        a.recycle();

        /*
         * Sanitize.
         */
        if (unit == null) {
            unit = "";
        }
        if (label == null) {
            label = "";
        }
    }

    /**
     * Measures the text once at 48 pixels and scales that size linearly so the text spans
     * maxWidth. Example: text 200 pixels wide at size 48 with maxWidth 100 gets size 24.
     */
    protected static void fitTextSize(final Paint paint, final float maxWidth, String text) {

        final float mTestTextSize = 48f;

        // Get the bounds of the text, using our testTextSize.
        paint.setTextSize(mTestTextSize);
        final Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);

        // Calculate the desired size as a proportion of our testTextSize.
        final float desiredTextSize = mTestTextSize * maxWidth / bounds.width();

        // Set the paint for that size.
        paint.setTextSize(desiredTextSize);
    }


    /**
     * Prepare all the paints.
     */
    private void setupPaints(final float metrics) {

		/*
		 * Paint used for outline of the entire view.
		 */
        outlinePaint.setStyle(Paint.Style.STROKE);
        outlinePaint.setColor(defaultBgColor);

		/*
         * Paint used for background fill.
		 */
        backgroundPaint.setStyle(Paint.Style.FILL);
        backgroundPaint.setColor(Color.rgb(241, 241, 241));

		/*
		 * Paint used for gradient.
		 */
        gradientPaint.setStyle(Paint.Style.FILL_AND_STROKE);

		/*
		 * Tick paint.
		 */
        tickPaint.setStrokeWidth(1f * metrics);
        tickPaint.setStyle(Paint.Style.STROKE);

		/*
		 * Paint used for needle.
		 */
        needlePaint.setStrokeWidth(2f * metrics);
        needlePaint.setStyle(Paint.Style.STROKE);
        needlePaint.setColor(needleColor);

		/*
		 * Pivot paint.
		 */
        pivotPaint.setStyle(Paint.Style.FILL);
        pivotPaint.setColor(needleColor);

		/*
		 * Paint used for the band along the scale.
		 */
        bandPaint.setStyle(Paint.Style.STROKE);
        bandPaint.setStrokeWidth(20f);
        bandPaint.setColor(defaultBgColor);

        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeWidth(1f * metrics);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        // Centre alignment makes each drawText position the middle of its text, which the tick
        // labels and the rotated gauge label depend on.
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        // fitTextSize in drawScale overwrites this text size again, so labelTextSize lasts only
        // until then.
        labelPaint.set(this.textPaint);
        labelPaint.setColor(labelTextColor);
        labelPaint.setTextSize(labelTextSize);
        tickTextPaint.set(this.textPaint);
        tickTextPaint.setColor(tickTextColor);
        tickTextPaint.setTextSize(tickTextSize);
    }

    /**
     * Doubles limit until it covers value, snapping to the next power of ten whenever a doubling
     * crosses into a new decade, then returns it in raw units. Example: limit 1 and value 7 step
     * through 2, 4 and 8; limit 6 and value 9 double to 12, cross from exponent 0 to 1 and snap to
     * 10. limit itself changes, so the drawn scale follows, and it is expected to be positive.
     */
    public double getMaxValue() {

        //adapt backlog scale
        while (limit < value) {

            //retrieve current exponent
            final double exponent = Math.floor(Math.log10(limit));

            //adjust the current scale by factor
            limit *= 2.0f;

            //check if we have reached the next exponent
            if (Math.floor(Math.log10(limit)) > exponent) {

                //we have reached a next exponent, drop digits
                limit = Math.round(Math.pow(10.0, exponent + 1));
            }
        }

        //return the current scale factor
        return limit / factor;
    }


    /**
     * getArcBounds - Method determining the bounds of the arc which depend on view bounds.
     *
     * @param fraction fraction of the available size
     * @return The rectangle containing our arc.
     */
    protected RectF getArcBounds(final float fraction) {
        final RectF rect;

        final int width = getWidth() - getPaddingLeft() - getPaddingRight();
        final int height = getHeight() - getPaddingTop() - getPaddingBottom();

		/*
         * We have to scale the arc accordingly.
		 */
        if (height * 2 >= width) {
            rect = new RectF(0, 0, width * fraction, width * fraction);
        } else {
            rect = new RectF(0, 0, (height * 2) * fraction, (height * 2) * fraction);
        }

		/*
         * Center the arc.
		 */
        rect.offset((width - rect.width()) / 2f + getPaddingLeft(), ((height * 2) - rect.height()) / 2f + getPaddingTop());

        // The diameter is limited by the width or by twice the height, whichever is smaller,
        // because only the upper half circle is shown. The offset centres the square horizontally
        // and within a box twice the content height, which puts its centre on the content's bottom
        // edge. Example: content 400 by 200 with fraction 0.95 gives a 380 square offset by 10
        // each way.
        return rect;
    }

    protected void drawBackground(final Canvas canvas, final float metrics) {
		/*
		 * Draw the background arc.
		 */
        RectF arcRect = getArcBounds(0.95f);

        gradientPaint.setShader(new LinearGradient(0, 0, arcRect.width() * 1.7f, 0,
                defaultBgColor, bgColor, Shader.TileMode.MIRROR));
        // Filled wedge from 192.5 degrees sweeping 155, covering the top of the circle and leaving
        // 12.5 degrees open above each horizontal.
        canvas.drawArc(arcRect, 192.5f, 155, true, gradientPaint);

	        /*
         * Mask the background arc.
	         */
        arcRect = getArcBounds(0.2f);
        // A filled 180 degree arc without its centre is a half disc, which covers the wedge's
        // point around the centre.
        canvas.drawArc(arcRect, 180.0f, 180.0f, false, backgroundPaint);

		/*
		 * Draw the outline.
		 */
        outlinePaint.setStrokeWidth(20f);
        // Uses the same angles as the wedge but the small 0.2 bounds, so it rings the masked
        // centre rather than the outer edge.
        canvas.drawArc(arcRect, 192.5f, 155, false, outlinePaint);
    }

    public void setInverted(final boolean inverted) {
        this.inverted = inverted;
    }

    protected void drawScale(final Canvas canvas, final float metrics) {
        // The scale spans pos 25 to 155 degrees; a pos maps to the point at cos(180 - pos) and
        // -sin(pos), so 25 is the upper left and 155 the upper right.
        final float SCALE_WIDTH = 130f;
        final float majorTickSize = (float) (SCALE_WIDTH / majorTickStep);
        final float minorTickStep = majorTickSize / (minorTicks + 1);
        double tickValue = 0;

        float pos = 25f;

        RectF arcRect;

		/*arc bounds at 95% of the available size*/
        arcRect = getArcBounds(0.95f);

        final float radius = arcRect.width() * 0.5f;

        while (pos <= 155f) {

            /*
             * Draw major ticks.
			 */
            tickPaint.setColor(pos == 155f ? ColorPalette.GRAY_MEDIUM : ColorPalette.GRAY_LIGHT);
            canvas.drawLine((float) (arcRect.centerX() + Math.cos((180 - pos) / 180 * Math.PI) * (0.3f * radius)),
                    (float) (arcRect.centerY() - Math.sin(pos / 180 * Math.PI) * (0.3f * radius)),
                    (float) (arcRect.centerX() + Math.cos((180 - pos) / 180 * Math.PI) * (0.95f * radius)),
                    (float) (arcRect.centerY() - Math.sin(pos / 180 * Math.PI) * (0.95f * radius)), tickPaint);

            /*
             * Draw minor ticks.
			 */
            for (int i = 1; i <= minorTicks; i++) {
                float minorPos = pos + (i * minorTickStep);

				/*
				 * We left the scale.
				 */
                if (minorPos >= 155f + minorTickStep / 2f) break;

                canvas.drawLine((float) (arcRect.centerX() + Math.cos((180 - minorPos) / 180 * Math.PI) * (0.9f * radius)),
                        (float) (arcRect.centerY() - Math.sin(minorPos / 180 * Math.PI) * (0.9f * radius)),
                        (float) (arcRect.centerX() + Math.cos((180 - minorPos) / 180 * Math.PI) * (0.92f * radius)),
                        (float) (arcRect.centerY() - Math.sin(minorPos / 180 * Math.PI) * (0.92f * radius)), tickPaint);
            }

            /*
             * Draw the tick label.
			 */
            if (labelConverter != null) {

				/*
				 * Rotate the label.
				 */
                canvas.save();
                // Rotating by 180 + pos moves the point right of the centre onto this tick's
                // angle, at 1.06 of the radius just outside the arc; the extra 90 degrees then
                // lays the text along the arc.
                canvas.rotate(180.0f + pos, arcRect.centerX(), arcRect.centerY());

                final float x = arcRect.centerX() + radius * 1.06f;
                final float y = arcRect.centerY();
                canvas.rotate(90, x, y);
                canvas.drawText(labelConverter.format(tickValue, limit, unit), x, y, tickTextPaint);

                canvas.restore();
            }

            pos += majorTickSize;
            tickValue += limit / majorTickStep;
        }

		/*
		 * Draw the speedometer label.
		 */
        canvas.save();
        fitTextSize(labelPaint, 0.48f * radius, label);
        final float cx = arcRect.centerX() + (0.51f * radius);
        final float cy = arcRect.centerY() - (0.33f * radius);
        canvas.rotate(-37f, cx, cy);
        canvas.drawText(label.toUpperCase(), cx, cy, labelPaint);
        canvas.restore();

        // Drawn after the ticks, so its 20 pixel stroke on the outer edge lies over any tick ends
        // beneath it.
        canvas.drawArc(getArcBounds(0.95f), 192.5f, 155f, false, bandPaint);
    }

    protected void drawNeedle(final Canvas canvas, final float metrics) {
        final RectF arcRect = getArcBounds(0.95f);
        final float radius = arcRect.width() * 0.5f;

        /*
         * Draw the needle.
		 */
        final float theta = (float) ((value <= 0 ? 0 : value) / limit * 130.0) + 25f;

        // theta maps 0..limit onto 25..155 degrees and non-positive values onto 25; half the limit
        // gives 90, straight up. The needle runs from 0.15 to 0.9 of the radius.
        canvas.drawLine((float) (arcRect.centerX() + Math.cos((180 - theta) / 180 * Math.PI) * (0.15f * radius)),
                (float) (arcRect.centerY() - Math.sin(theta / 180 * Math.PI) * (0.15f * radius)),
                (float) (arcRect.centerX() + Math.cos((180 - theta) / 180 * Math.PI) * (0.9f * radius)),
                (float) (arcRect.centerY() - Math.sin(theta / 180 * Math.PI) * (0.9f * radius)), needlePaint);

        // The peak dot uses peak as it is, without the zero floor, and sits on the full radius.
        final float theta2 = 25f + (float) ((peak / limit) * 130.0f);

        canvas.drawCircle((float) (arcRect.centerX() + Math.cos((180 - theta2) / 180 * Math.PI) * radius),
                (float) (arcRect.centerY() - Math.sin(theta2 / 180 * Math.PI) * radius), 8, pivotPaint);
    }

    /**
     * In edit mode the density comes from the view's own resources, otherwise from
     * BaseApplication; the paints are reset on every frame before the hooks run.
     */
    @Override protected void onDraw(final Canvas canvas) {

		/*
		 * Take the display density.
		 */
        float metrics = isInEditMode() ? getResources().getDisplayMetrics().density : BaseApplication.getDensity();

		/*
		 * Setup all paints.
		 */
        setupPaints(metrics);

        canvas.drawColor(0);

		/*
		 * Draw the enclosing background and band.
		 */
        drawBackground(canvas, metrics);

		/*
		 * Draw the speedometer scale.
		 */
        drawScale(canvas, metrics);

		/*
         * Draw the speedometer needle and value.
		 */
        drawNeedle(canvas, metrics);
    }

    /**
     * EXACTLY and AT_MOST sizes are taken as given and UNSPECIFIED becomes -1; the result is twice
     * as wide as high, within integer division. Example: 400 by 300 gives 300 by 150, width 401
     * alone gives 401 by 200, and neither gives 0 by 0.
     */
    @Override
    protected void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int width;
        int height;

        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

		/*
		 * Measure width.
		 */
        if (widthMode == MeasureSpec.EXACTLY || widthMode == MeasureSpec.AT_MOST) {
            width = widthSize;
        } else {
            width = -1;
        }

		/*
		 * Measure height.
		 */
        if (heightMode == MeasureSpec.EXACTLY || heightMode == MeasureSpec.AT_MOST) {
            height = heightSize;
        } else {
            height = -1;
        }

        if (height >= 0 && width >= 0) {
            width = Math.min(height, width);
            height = width / 2;
        } else if (width >= 0) {
            height = width / 2;
        } else if (height >= 0) {
            width = height * 2;
        } else {
            width = 0;
            height = 0;
        }

		/*
		 * Finally, set dimensions.
		 */
        setMeasuredDimension(width, height);
    }

	/*
	 * External control
	 */

    public void setLimit(final double limit) {

        //calculate the total limit from current value and factor
        this.limit = factor * limit;

        //finish the view update
        invalidate();
    }

    public void setLabel(final String label) {
        this.label = label;
    }

    public void setMajorTickStep(final double tickStep) {
        // Rejecting zero and negatives protects the divisions by majorTickStep in drawScale.
        if (tickStep <= 0) throw new IllegalArgumentException("Non-positive value specified as a major tick step.");

        this.majorTickStep = tickStep;

        invalidate();
    }

    public void setMinorTicks(final int ticks) {
        this.minorTicks = ticks;

        invalidate();
    }

    public void setLabelConverter(final SpeedFormatter labelConverter) {
        this.labelConverter = labelConverter;

        invalidate();
    }

    /**
     * A positive value moves peak to the larger of the two, or the smaller when inverted. Zero or
     * below resets peak to -Double.MAX_VALUE, or +Double.MAX_VALUE when inverted, so the next
     * positive value becomes the peak. Example: with factor 0.001 and peak 1, setValue(5000)
     * stores 5 with peak 5, then setValue(500) stores 0.5 and peak stays 5.
     */
    public void setValue(final double value) {

        //calculate the current value from factor
        this.value = factor * value;

        //check if we are in negative numbers
        if (this.value > 0d) {

            //check for the previous peak max
            this.peak = inverted ? ((this.value >= peak) ? peak : this.value) : ((this.value <= peak) ? peak : this.value);

        } else {

            //check for the previous peak max
            this.peak = inverted ? Double.MAX_VALUE : -Double.MAX_VALUE;
        }

        invalidate();
    }
}
