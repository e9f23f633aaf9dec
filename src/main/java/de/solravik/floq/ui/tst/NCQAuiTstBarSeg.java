package de.solravik.floq.ui.tst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.FloatMath;
import android.view.View;

import de.solravik.floq.ui.R;

import unnamed.BaseApplication;
import unnamed.DialogShowable;
import unnamed.DoubleList;

/**
 * <p>
 * The bar represents rt rating classes from left to right in an ordered sequence
 * starting with poor and ending in very good and above.
 */
public final class NCQAuiTstBarSeg extends View implements DialogShowable {
    /**
     * paint is the only brush used for drawing. lineStyle and textStyle just hold colors that get
     * copied into it.
     */
    private final Paint paint;
    private final Paint lineStyle, textStyle;
    private final DoubleList thresholds, weights;
    /**
     * 0 draws left to right, and any other value draws bottom to top.
     */
    private int barOrientation;

    private int textScale;
    /**
     * 0 draws threshold labels, and any other value draws grid lines.
     */
    private int showMode;


    /**
     * Constructor for dynamic layout
     */
    public NCQAuiTstBarSeg(final Context context) {
        this(context, null);
    }

    /**
     * Constructor for static layout
     *
     * @param context    The Context the view is running in, through which it can
     *                   access the current theme, resources, etc.
     * @param attributes An AttributeSet passed to our parent.
     */
    public NCQAuiTstBarSeg(final Context context, final AttributeSet attributes) {
        this(context, attributes, 0);
    }


    /**
     * Constructor for static layout
     *
     * @param context    The Context the view is running in, through which it can
     *                   access the current theme, resources, etc.
     * @param attributes An AttributeSet passed to our parent.
     * @param defStyle   The default style resource for this view.
     */
    public NCQAuiTstBarSeg(final Context context, final AttributeSet attributes, final int defStyle) {
        super(context, attributes, defStyle);

        this.paint = new Paint();
        this.lineStyle = new Paint();
        this.textStyle = new Paint();
        this.textScale = 8;
        this.barOrientation = 0;
        this.showMode = 0;

        // there are 6 vertical lines defined at pos 0,5,30,70, 95, 100
        this.thresholds = new DoubleList();
        this.thresholds.setValues(0d, 5d, 30d, 70d, 95d, 100d);

        // there are 5 areas we generate by defining visual weights of the areas ( 2 + 2 + 1 + 1 + 1 = 7)
        this.weights = new DoubleList();
        // In the vertical layout, weights[i] also shifts label i right by weights[i] half '0'
        // widths. The trailing 0 belongs to the 100 label.
        this.weights.setValues(2d, 2d, 1d, 1d, 1d, 0d);

        final TypedArray atts = context.obtainStyledAttributes(attributes, R.styleable.ncqa_style_test_bar_seg);
        this.lineStyle.setColor(atts.getColor(R.styleable.ncqa_style_test_bar_seg_TestBarSegmentLineColor, Color.BLACK));
        this.textStyle.setColor(atts.getColor(R.styleable.ncqa_style_test_bar_seg_TestBarSegmentTextColor, Color.BLACK));
        this.barOrientation = atts.getInt(R.styleable.ncqa_style_test_bar_seg_TestBarSegmentBarOrientation, 0);
        this.showMode = atts.getInt(R.styleable.ncqa_style_test_bar_seg_TestBarSegmentShow, 0);
        atts.recycle();
    }

    /**
     * draw labels for the thresholds [0,5,30,70,95,100] and the unit symbol "%"
     */
    private void drawLabels( final Canvas canvas, final float density, final float yTop, final float yBot, final float xLeft, final float xRight ) {
        this.paint.setStrokeWidth(0);
        this.paint.setAntiAlias(true);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTextSize(this.textScale * density); // text size
        this.paint.setColor(this.textStyle.getColor());

        if ( this.barOrientation == 0 ) {
            // bar is drawn from left to right
            for( int i=1; i<this.thresholds.size()-1; ++i ) {
                // Only 5, 30, 70 and 95 get labels here. 0 gets none, and '%' stands at the 100
                // position. With xLeft 0 and xRight 300, label 30 lands at x = 90.
                final float xPos = FloatMath.floor(xLeft + (xRight - xLeft) * (float) this.thresholds.getChecked(i) * 0.01f);
                // Thresholds are whole numbers, so %.0f prints 30.0 as 30.
                final String tstVal = String.format("%.0f", this.thresholds.getChecked(i));
                canvas.drawText(tstVal, xPos, yTop, this.paint);
            }

            // draw the unit symbol at the end of the bar
            canvas.drawText("%", xRight, yTop, this.paint);
        } else {
            // bar is drawn from bottom to top
            for( int i=1; i<this.thresholds.size(); ++i ) {
                // yTop is the bottom edge here (see onDraw), so larger thresholds sit higher.
                // Adding half a '%' width lowers the baseline so the text sits roughly centred on
                // the line.
                final float yPos = (float) FloatMath.floor(yTop + (yBot - yTop) * (float) this.thresholds.getChecked(i) * 0.01f) + (this.paint.measureText("%") / 2);
                // Vertical labels run up to 100 and carry their own '%'.
                final String tstVal = String.format("%.0f", thresholds.getChecked(i)) + "%";
                canvas.drawText(tstVal, (float) (xLeft + weights.getChecked(i) * this.paint.measureText("0") / 2), yPos, this.paint);
            }
        }
    }


    /**
     * draw grid lines for at thresholds [0,5,30,70,95,100]
     */
    private void drawGridLines( final Canvas canvas, final float density, final float yTop, final float yBot, final float xLeft, final float xRight) {
        this.paint.setStyle(Paint.Style.STROKE);
        this.paint.setStrokeWidth(0);

        this.paint.setColor(this.lineStyle.getColor());

        if ( this.barOrientation == 0 ) {
            // bar is drawn from left to right
            for( int i=1; i<this.thresholds.size(); ++i ) {
                // Lines start at index 1, so none is drawn at threshold 0.
                final float xPos = FloatMath.floor(xLeft + (xRight - xLeft) * (float) this.thresholds.getChecked(i) * 0.01f);
                canvas.drawLine(xPos, yTop, xPos, yBot, this.paint);
            }
        } else {
            // bar is drawn from bottom to top
            for( int i=1; i<this.thresholds.size(); ++i ) {
                final float yPos = FloatMath.floor(yTop + (yBot - yTop) * (float) this.thresholds.getChecked(i) * 0.01f);
                canvas.drawLine(xLeft, yPos, xRight, yPos, this.paint);
            }
        }
    }

    @Override
    public void onDraw(final Canvas canvas) {
        final float density = BaseApplication.getDensity();
        // Every draw resets the shared paint, because drawLabels and drawGridLines leave their own
        // style, color and anti-aliasing on it.
        this.paint.setStrokeCap(Paint.Cap.ROUND);
        this.paint.setStrokeWidth(0); // pixel thin line
        this.paint.setAntiAlias(false);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setTypeface(Typeface.DEFAULT);
        // Centre alignment puts the middle of each label on its threshold position.
        this.paint.setTextAlign(Paint.Align.CENTER);
        this.paint.setTextSize(this.textScale * density); // text size

        // width and height of bar coordinate system
        final float canvasWidth = this.getWidth();
        final float canvasHeight = this.getHeight();

        // canvas coordinate definition with (x,y) = (0,0) on top left corner
        if ( this.barOrientation == 0 ) {
            // bar is drawn from left to right
            final float xLeft = 0f;
            // Stopping half a '%' width early lets the centred '%' drawn at xRight fit inside the
            // view.
            final float xRight = canvasWidth - (this.paint.measureText("%") / 2f);
            final float yTop = 0f;
            final float yBottom = canvasHeight;
            // Labels use a baseline one text height above the bottom, for example 16 pixels at
            // textScale 8 and density 2.
            if ( this.showMode==0 ) {
                // draw labels for thresholds
                this.drawLabels(canvas, density, yBottom - this.textScale*density, yBottom, xLeft, xRight);
            } else {
                // draw gridlines for thresholds
                this.drawGridLines(canvas, density, yTop, yBottom, xLeft, xRight);
            }
        } else {
            // bar is drawn from bottom to top, so the scale starts at the bottom edge
            final float yTop = 0f + this.paint.measureText("%");
            final float yBot = canvasHeight;
            // The left margin is two text heights, for example 32 pixels at textScale 8 and
            // density 2. Grid lines ignore it and start at 0.
            final float xLeft = 0f + this.textScale*density*2;
            final float xRight = canvasWidth;
            // yBot and yTop are passed swapped, so threshold 0 maps to the bottom edge and 100 to
            // the top.
            if ( this.showMode==0 ) {
                // draw labels for thresholds
                this.drawLabels(canvas, density, yBot, yTop, xLeft, xRight);
            } else {
                // draw gridlines for thresholds
                this.drawGridLines(canvas, density, yBot, yTop, 0f, xRight);
            }
        }
    }
}
