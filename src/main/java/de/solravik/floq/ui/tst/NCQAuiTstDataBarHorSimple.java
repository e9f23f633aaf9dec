package de.solravik.floq.ui.tst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import de.solravik.floq.ui.R;

import java.util.Locale;

import unnamed.BaseApplication;
import unnamed.ColorPalette;
import unnamed.ResourceUtils;
import unnamed.StringArray;
import unnamed.StringTuple;

/**
 * A horizontal bar showing the current value and its peak against a segmented scale.
 */
public final class NCQAuiTstDataBarHorSimple extends View {

    //some helper fields
    private boolean active;
    /**
     * Multiplies every value given to setValue and setScale; getMaxValue divides it back out, so
     * callers see their own units.
     */
    private double factor;
    private boolean inverted;
    /**
     * Never null after construction, because the constructor replaces a missing unit with an empty
     * string; it is appended to the last scale label.
     */
    private String unit;
    /**
     * segments intervals give segments + 1 ticks and labels. Label n is scale * n / segments with
     * trailing zeros dropped: scale 2 and 5 segments give 0, 0.4, 0.8, 1.2, 1.6 and 2 followed by
     * the unit.
     */
    private int segments;
    /**
     * value, scale and peak hold factor-scaled numbers. The fill covers value/scale of the bar
     * width and is clamped at the right end.
     */
    private double value = 1d, scale = 1d, peak = 1d;
    /**
     * A barHeight of -1 (attribute missing) makes onDraw derive the bar height from the view
     * height; textSize defaults to 10 px.
     */
    private int barHeight, textSize, textColor, colorStandard, colorActive, colorMaximum;
    /**
     * Both paints are reused on every draw; onDraw copies barPaint into textPaint, so text
     * settings must come after that copy.
     */
    private final Paint barPaint = new Paint(), textPaint = new Paint();
    private final RectF rect = new RectF();

    //simple constructor creates a new object
    public NCQAuiTstDataBarHorSimple(final Context context, final AttributeSet attributes) {

        //create from extended constructor
        this(context, attributes, 0);
    }

    //extended constructor creates a new object
    public NCQAuiTstDataBarHorSimple(final Context context, final AttributeSet attributes, int style) {

        //take the super constructor
        super(context, attributes, style);

        //init primary values
        this.inverted = false;

        //try to load all attributes
        final TypedArray data = context.obtainStyledAttributes(
                attributes, R.styleable.NCQA);

        //load and set color attributes
        colorStandard = data.getColor(
                R.styleable.NCQA_colorStandard, ColorPalette.BLACK);
        colorActive = data.getColor(
                R.styleable.NCQA_colorActive, ColorPalette.BLACK);

        //check if the maximum data value has a specific color
        colorMaximum = data.getColor(
                R.styleable.NCQA_colorMaximum, ColorPalette.RED);

        //check if some additional factor exists
        factor = data.getFloat(R.styleable.NCQA_factor, 0.0001f);

        //check if the display has a specific unit name
        unit = data.getString(R.styleable.NCQA_unit);

        //check if the display has a specific section amount
        segments = data.getInteger(R.styleable.NCQA_segments, 5);

        //check if the display has a specific text color
        textColor = data.getColor(R.styleable.NCQA_txtColor, ColorPalette.BLACK);

        //check if the display has a fixed height
        barHeight = data.getDimensionPixelSize(R.styleable.NCQA_barHorHeight, -1);

        //check if the display has a fixed text size
        textSize = data.getDimensionPixelSize(R.styleable.NCQA_txtSize, 10);

        //release the allocated data
        data.recycle();

        //sanitize missing parameters
        if (unit == null) unit = "";
    }

    //build the scale labels, the last one followed by the unit
    private StringTuple buildLabels(final int segments) {

        //create option list with segment count + 1
        final StringArray labels = new StringArray(segments + 1);

        //always add zero as value
        labels.add("0");

        //setup format string for two digits after point
        String format = "%.2f";

        //adjust next section height
        double next;

        //iterate over all required sections
        for (int n = 1; n <= segments; ++n) {

            //create value for n-th node
            next = scale * n / segments;

            //format this value with two digit
            final String text = String.format(Locale.getDefault(), format, next);

            //determine string length
            final int length = text.length();

            //check if the end is zero
            if ('0' == text.charAt(length - (0) - 1)) {

                //check if the digit before is zero too
                if ('0' == text.charAt(length - (1) - 1)) {

                    //omit the point and both digits
                    labels.add(text.substring(0, length - (3)));

                } else {

                    //omit the last digit
                    labels.add(text.substring(0, length - (1)));
                }

            } else {

                //just format with default format
                labels.add(text);
            }
        }

        //append final unit size to last section
        labels.set(segments, labels.last() + unit);

        //build the list
        return labels.toStringTuple();
    }

    //measure the half width reserved at the right edge
    public float getLabelWidth() {

        //take the current density factor
        final float metric = BaseApplication.getDensity();

        //initialize text paint to include scale labels
        textPaint.setTextSize(textSize);
        // This overwrites textPaint's size, stroke width and colour, replacing whatever the caller
        // set before.
        textPaint.setStrokeWidth(metric);
        textPaint.setColor(textColor);

        //check the maximum width of all values needed as section text
        return textPaint.measureText("XXX XXXX ") / 2;
    }

    //draw scale section bars
    private void drawTicks(final Canvas canvas, final float metric,
                           final float y1, final float y2, final float x1, final float x2) {

        //calculate our section length
        final float steps = (x2 - x1) / segments;

        //initialize paint to include to include section lines
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(ResourceUtils.getInteger(R.color.ncqa_color));
        barPaint.setStrokeWidth(metric);

        //more section text parameters
        float value;

        //final placement
        float yh = y2 - 3 * metric;

        //iterate over all sections
        for (int i = 0; i <= segments; ++i) {

            //determine this section position
            value = (float) Math.floor(x1 + i * steps);

            //draw section bars into the graph
            canvas.drawLine(value, y1, value, yh, barPaint);
        }
    }

    //draw scale labels
    private void drawLabels(final Canvas canvas, final float metric,
                            final StringTuple scale, final float y, final float x1, final float x2) {

        //calculate our section length
        final float steps = (x2 - x1) / (scale.size() - 1);

        //on the new version we have a different transparency
        if (Build.VERSION.SDK_INT >= 21) textPaint.setAlpha(138);

        //eventually print all scale text items
        for (int i = 0; i < scale.size(); ++i) {

            //take this section value
            final String value = scale.get(i);

            //determine this section position and text size
            canvas.drawText(value, x1 + i * steps, y, textPaint);
        }
    }

    //draw the actual graphic content
    private void drawBar(final Canvas canvas, final float metric,
                         final float y1, final float y2, final float x1, final float x2) {

        //calculate request fill width
        final int space = (int) (metric * 2);

        //check if we need to print anything
        if (value > 0d) { // draw graph graphic and vertical peak line

            //calculor total line with
            final float total = x2 - x1;

            //calculate the visible bar end
            float xa = Math.min((float) (x1 + (total * value / scale)), x2);

            //render data graph into screen
            barPaint.setColor(currentColor());
            barPaint.setStyle(Paint.Style.FILL);
            // The fill spans x1 to the value position, widened by space (2 x density) at both
            // ends: total 200 px and value/scale 0.5 end it at x1 + 100 + space.
            rect.set(x1 - space, y1, xa + space, y2);
            canvas.drawRect(rect, barPaint);

            //calculate the visible peak position
            xa = Math.min((float) (x1 + (total * peak / scale)), x2);

            //render peak indicator into screen
            barPaint.setColor(colorMaximum);
            // The peak line sits one density unit right of its position and is drawn only while
            // value is positive.
            canvas.drawLine(xa + metric, y1, xa + metric, y2, barPaint);
        }
    }

    //choose active or inactive color tint
    private int currentColor() {

        //check if we are active or should change color
        return active ? colorActive : colorStandard;
    }

    //draw the actual graphic content
    private void drawContent(final Canvas canvas,
                             final int width, final int height, final int top) {

        //check our current display density
        final float metric = BaseApplication.getDensity();

        //initialize text paint to include scale labels
        textPaint.setTextSize(textSize);
        textPaint.setStrokeWidth(metric);
        textPaint.setColor(textColor);

        //build the scale labels
        final StringTuple list = buildLabels(segments);

        //check the half width of the first label
        final float text = textPaint.measureText(list.first()) / 2;

        //determine the left edge of the bar and the right edge of the graph
        final float x1 = text, x2 = width - getLabelWidth();

        //calculate bottom title label y position
        final float y1 = top + 4;
        // The bar fills y from 0 to top, where top is barHeight or min(height / 3 - 2, 20 x
        // density); ticks start 4 px below it. Example: height 90 and density 2 give top 28, y1 32
        // and y2 = 32 + min(30, max(29, 12)) = 61.
        final float y2 = y1 + Math.min(15 * metric, Math.max((height - y1) / 2f, 6 * metric));

        //draw bar, section ticks and labels
        drawBar(canvas, metric, 0, top, x1, x2);
        // Ticks and labels start at half the first label's width, so the centred "0" label begins
        // at the left edge.
        drawTicks(canvas, metric, y1, y2, text, x2);
        // Label baselines sit one text size below the tick ends, and Align.CENTER centres each
        // label on its tick.
        drawLabels(canvas, metric, list, y2 + textSize, text, x2);
    }

    //initiate the actual painting procedure
    @Override
    public void onDraw(final Canvas canvas) {

        //take our total element dimensions
        int width = getWidth(), height = getHeight();

        //try to take the current screen metrics for density
        final float metric = BaseApplication.getDensity();

        //determine needed bar height
        int space = barHeight > 0 ? barHeight : Math.min(height / 3 - 2, Math.round(20 * metric));

        //prepare bar paint to draw graph bars
        barPaint.setStrokeCap(Paint.Cap.ROUND);
        barPaint.setStrokeWidth(metric);
        barPaint.setAntiAlias(false);

        //prepare text paint to draw graph labels
        textPaint.set(barPaint);
        // set() above replaced every textPaint setting with barPaint's, so these overrides must
        // follow it.
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        //draw graph and peak and chart
        drawContent(canvas, width, height, space);
    }

	/*
	 * external control
	 */

    public void setScale(final double scale) {

        //calculate the total limit from current value and factor
        this.scale = factor * scale;

        //finish the view update
        invalidate();
    }

    /**
     * When inverted, setValue keeps the lowest positive value as peak instead of the highest; this
     * takes effect on the next redraw only.
     */
    public void setInverted(final boolean inverted) {
        this.inverted = inverted;
    }

    /**
     * Grows the scale until it covers the current value and never shrinks it. Each doubling that
     * crosses a power of ten snaps to that power: scale 3 with value 9 becomes 6, then 12, which
     * snaps to 10. The result is returned in caller units.
     */
    public double getMaxValue() {

        //adapt backlog scale
        while (scale < value) {

            //retrieve current exponent
            final double exponent = Math.floor(Math.log10(scale));

            //adjust the current scale by factor
            scale *= 2.0f;

            //check if we have reached the next exponent
            if (Math.floor(Math.log10(scale)) > exponent) {

                //we have reached a next exponent, drop digits
                scale = Math.round(Math.pow(10.0, exponent + 1));
            }
        }

        //return the current scale factor
        return scale / factor;
    }

    /**
     * A positive value updates the peak (max, or min when inverted). Zero or negative resets the
     * peak to the opposite extreme, so the next positive value replaces it. It also marks the view
     * active, which switches the fill to colorActive.
     */
    public void setValue(final double value) {

        //calculate the current value from factor
        this.value = factor * value;

        //check if we are in negative numbers
        if (this.value > 0d) {

            //check for the previous peak max
            this.peak = inverted ? Math.min(this.value, peak) : Math.max(this.value, peak);

        } else {

            //check for the previous peak max
            this.peak = inverted ? Double.MAX_VALUE : -Double.MAX_VALUE;
        }

        //we are now updating all information
        this.active = true;

        //force view redraw
        invalidate();
    }

    /**
     * The fill returns to colorStandard on the next redraw; no redraw is requested here.
     */
    public void setFinish() {

        //set us to inactive
        this.active = false;
    }
}
