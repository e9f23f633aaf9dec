package de.solravik.floq.ui.tst;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import de.solravik.floq.ui.R;

import unnamed.ColorPalette;

/**
 * A circular progress indicator drawing the progress as an arc.
 */
public final class NCQAuiTstDataProgr extends ProgressBar {

    //some helper fields
    private boolean active;
    /**
     * progress starts at 70, so an arc shows before any setProgress call, and a negative progress
     * draws none. The sweep uses integer division: 70 of max 100 gives 25200 / 100 = 252 degrees.
     */
    private int progress = 70, colorActive = ColorPalette.BLACK, colorStandard = ColorPalette.BLACK;
    private final Paint arcPaint = new Paint();
    /**
     * Set to 6..42 in a 48-unit space, a 36-unit circle centred at 24; the 8-unit stroke reaches
     * 2..46.
     */
    private final RectF arcRect = new RectF();

    //simple constructor creates a new object
    public NCQAuiTstDataProgr(final Context context, final AttributeSet attributes) {

        //create from extended constructor
        this(context, attributes, 0);
    }

    //extended constructor creates a new object
    public NCQAuiTstDataProgr(final Context context, final AttributeSet attributes, int style) {

        //take the super constructor
        super(context, attributes, style);

        //try to load all attributes
        final TypedArray data = context.obtainStyledAttributes(
                attributes, R.styleable.NCQA);

        //load and setup color attributes
        colorStandard = data.getColor(
                R.styleable.NCQA_colorStandard, ColorPalette.BLACK);
        colorActive = data.getColor(
                R.styleable.NCQA_colorActive, ColorPalette.BLACK);

        //release the allocated data
        data.recycle();
    }

    //draw the progress arc
    @Override public synchronized void onDraw(final Canvas canvas) {

        //check the metrics of the surrounding bounding box
        final int size = Math.min(getWidth(), getHeight());

        //prepare arc paint to draw common prefix arcs
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.BUTT);
        // The stroke width is in the 48-unit space set up below, so it scales with the view. The
        // -90 degree rotation there starts the sweep at the top.
        arcPaint.setStrokeWidth(8);
        arcPaint.setAntiAlias(true);

        //choose active or inactive color
        arcPaint.setColor(active ? colorActive : colorStandard);

        //begin current canvas rotation on graph
        canvas.save();

        //calculate scale of the 48 unit drawing to the view size
        final float r = (float) size / 48;

        //execute current scaling
        canvas.scale(r, r);

        //align arc to initial top north position
        canvas.rotate(-90f, 24, 24);

        //begin ui drawing
        arcRect.set(6, 6, 42, 42);

        //check if a percent value is given
        if (progress >= 0) {

            //execute the arc drawing
            canvas.drawArc(arcRect, 0, progress * 360 / getMax(), false, arcPaint);
        }

        //restore the current rotation on the graph
        canvas.restore();
    }

    //update progress state
    @Override public synchronized void setProgress(int progress) {

        //check for super attribute
        super.setProgress(progress);

        //keep the progress for drawing
        this.progress = progress;

        //we are now updating all information
        this.active = true;
    }

    //mark the progress as inactive
    public void setFinish() {
        // This only switches the colour back to colorStandard for the next draw; it does not
        // request one.
        this.active = false;
    }
}
