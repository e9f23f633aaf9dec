package de.solravik.floq.ui.tst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import de.solravik.floq.ui.R;

import unnamed.BaseApplication;
import unnamed.DialogShowable;
import unnamed.DoubleList;
import unnamed.LoadRateController;
import unnamed.ResultViewModel;
import unnamed.ManagedTask;
import unnamed.TestSettings;

/**
 * NcqaResultBar - display a graphical representation of the rating of a speedtest result
 */
public final class NCQAuiResultBar extends View implements DialogShowable {
    final private Paint paint;
    private final DoubleList gradeThresholds = new DoubleList();
    private final DoubleList valueThresholds = new DoubleList();
    private int orientation;
    private int textScale;

    private double result;
    private ResultViewModel rating;


    /**
     * Constructor for static layout
     *
     * @param context    The Context the view is running in, through which it can
     *                   access the current theme, resources, etc.
     * @param attributes An AttributeSet passed to our parent.
     * @param defStyle   The default style resource for this view.
     */
    public NCQAuiResultBar(final Context context, final AttributeSet attributes, final int defStyle) {
        super(context, attributes, defStyle);
        this.paint = new Paint();
        // Text size is textScale times the display density, so 8 at density 2 gives 16 pixels.
        this.textScale = 8;

        // gradeThresholds and valueThresholds are used to convert the linear input value into a logarithmic representation that is displayed in the bar
        this.gradeThresholds.setValues(0d, 5d, 30d, 70d, 95d, 100d);
        // Index i of both lists belongs together: value 50 sits at 30 percent of the bar, and 500
        // at 95. The lists must be equally long.
        this.valueThresholds.setValues(0d, 5d, 50d, 100d, 500d, 1000d);

        // default result shown until setResult() is called
        this.result = 400d;
        this.rating = ResultViewModel.r4;

        // Without layout attributes the bar is black and horizontal (orientation 0). The
        // TypedArray is recycled once it has been read.
        final TypedArray atts = context.obtainStyledAttributes(attributes, R.styleable.ncqa_style_result_bar);
        this.paint.setColor(atts.getColor(R.styleable.ncqa_style_result_bar_ResBarColor, Color.BLACK));
        this.orientation = atts.getInt(R.styleable.ncqa_style_result_bar_ResBarOrientation, 0);
        atts.recycle();
    }

    /**
     * Constructor for static layout
     *
     * @param context    The Context the view is running in, through which it can
     *                   access the current theme, resources, etc.
     * @param attributes An AttributeSet passed to our parent.
     */
    public NCQAuiResultBar(final Context context, final AttributeSet attributes) {
        this(context, attributes, 0);
    }

    /**
     * Constructor for dynamic layout
     */
    public NCQAuiResultBar(final Context context) {
        this(context, null, 0);
    }

    public void setResultPercent(final float result) {
    }

    /**
     * Sets the evaluated value of the speedtest that the result bar shall display
     *
     * @param mode  the rating scheme to use for the display
     * @param value the measured (ungraded) value
     * @param grade the grade obtained by the test result
     */
    public void setResult(final ManagedTask mode, final double value, final TestSettings grade) {
        // get rates for current rating scheme
        final LoadRateController rate = mode.createRequest(grade);

        // copy into internal arrays. Internally, result bar always works on index 0-100
        this.gradeThresholds.copyFrom(rate.getPageRates());
        // Both tables are replaced together, so positions and values always come from the same
        // rating scheme.
        this.valueThresholds.copyFrom(rate.getVideoRates());

        // set parameter of final result
        this.result = value;
        // The rating, not the value, selects which interval of the tables the bar falls in.
        this.rating = LoadRateController.pickRate(mode, this.result, grade);
    }

    /**
     * convert input result value into a position [ x0 .. x1 ] on the logarithmic scale of the result scale
     */
    private float computeBarLength(final float x0, final float x1) {
        // The rating ordinal is the table index. Rating k spans entries k-1 to k, so the ordinal
        // must lie in 1..size-1.
        final int index = this.rating.ordinal();

        // should never be 0 as this would indicate unsuccessful result (see onDraw() )
        assert (index > 0);

        // starting point of result bar
        final double start = x0 + (x1 - x0) * this.gradeThresholds.getChecked(index - 1) * 0.01d;

        // end point of result bar
        final double end = x0 + (x1 - x0) * this.gradeThresholds.getChecked(index) * 0.01d;

        // With the default tables and ordinal 4, values 100..500 map to 70..95 percent, so 400
        // lands at 70 + 25 * 300 / 400 = 88.75 percent. Adjacent value thresholds must differ, or
        // the interpolation divides by zero.
        final double xNCQA0 = this.valueThresholds.getChecked(index - 1);
        final double xNCQA1 = this.valueThresholds.getChecked(index);
        final double xNCQAs = this.result;

        // compute result in the corresponding logarithmic-scaled rated interval
        final double xNCQAlog = start + (end - start) * (xNCQAs - xNCQA0) / (xNCQA1 - xNCQA0);

        // make sure to stay inside bounds...
        return (float) Math.max(0d, Math.min(x1 - x0, xNCQAlog));
    }

    @Override
    public void onDraw(final Canvas canvas) {
        // scaling factor for this pixel density
        final float density = BaseApplication.getDensity();

        this.paint.setStyle(Paint.Style.FILL);
        // The size only feeds measureText("%") for the margin, since this view draws no text.
        this.paint.setTextSize(this.textScale * density); // text size

        // width and height of bar coordinate system
        final float width = this.getWidth();
        final float height = this.getHeight();
        // An unsuccessful result leaves the view empty.
        if (this.rating != ResultViewModel.unsucc) {
            // The horizontal bar stops half a '%' width short of the right edge, the same margin
            // NCQAuiTstBarSeg leaves.
            if (this.orientation == 0) {
                // bar is drawn from left to right
                final float xRight = width - (this.paint.measureText("%") / 2f);
                canvas.drawRect(0f, 0f, this.computeBarLength(0f, xRight), height, this.paint);
            } else {
                // bar is drawn from bottom to top
                final float xRight = 0f + this.paint.measureText("%");

                // The returned length is subtracted from the height, so the bar grows up from the
                // bottom edge.
                final float yBottom = height - this.computeBarLength(xRight, height);

                // draw rating bar
                canvas.drawRect(0f, yBottom, width, height, this.paint);
            }
        }
    }
}
