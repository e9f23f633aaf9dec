/*
 * Lays the gauge out along a horizontal rounded track instead of an arc, keeping the base class's
 * state, paints and onDraw order. drawBackground must run before drawScale and drawNeedle because
 * it rebuilds trackRect and fillRect, which the other two read; the base onDraw keeps that order.
 * The scale runs from 40 pixels right of the track's left edge over the fill width less 100
 * pixels, with majorTickStep used as the number of intervals.
 */
package de.solravik.floq.ui.tst;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;

import java.util.Locale;

import unnamed.ColorPalette;

public class NCQAuiTstDataBarSpeedo extends NCQAuiTstDataSpeedo {
    private RectF trackRect;
    private RectF fillRect;

    public NCQAuiTstDataBarSpeedo(final Context context, final AttributeSet attrs) {
        super(context, attrs, 0);
    }

    @Override protected void drawBackground(final Canvas canvas, final float metrics) {
        trackRect = new RectF(
                getPaddingLeft(), getPaddingTop() + 5 * metrics, getWidth() - getPaddingRight(), getHeight() - getPaddingBottom());

        outlinePaint.setStyle(Paint.Style.FILL);
        // The base setupPaints leaves outlinePaint as a stroke on every draw, so it is switched to
        // fill here to give a solid rounded track.
        canvas.drawRoundRect(trackRect, 10 * metrics, 10 * metrics, outlinePaint);

        fillRect = new RectF(
                trackRect.left, trackRect.top + 8 * metrics, trackRect.right, trackRect.bottom - 8 * metrics);

        gradientPaint.setShader(new LinearGradient(trackRect.left, trackRect.centerY(), fillRect.right, trackRect.centerY(),
                defaultBgColor, bgColor, Shader.TileMode.MIRROR));
        canvas.drawRect(fillRect, gradientPaint);
    }

    @Override protected void drawScale(final Canvas canvas, final float metrics) {
        final float SCALE_WIDTH = fillRect.width() - 100;
        final float SCALE_START = trackRect.left + 40;
        final float majorTickSize = (float) (SCALE_WIDTH / majorTickStep);
        // Example: a 600 pixel fill with majorTickStep 5 and minorTicks 10 gives a 500 pixel
        // scale, 100 pixels per interval and about 9.1 pixels between minor ticks.
        final float minorTickStep = majorTickSize / (minorTicks + 1);
        float pos = 0;
        int tick = 0;
        double tickValue = 0;

        tickPaint.setColor(ColorPalette.GRAY_LIGHT);

        while (tick <= majorTickStep) {

            final float x = SCALE_START + pos;

            /*
             * Draw major ticks.
             */
            canvas.drawLine(x, fillRect.top + 10 * metrics, x, fillRect.bottom, tickPaint);

            /*
             * Draw minor ticks.
             */
            for (int i = 0; i <= minorTicks && tick < majorTickStep; i++) {

                // Index 0 falls on the major tick itself, and the loop is skipped on the last
                // major tick, so no minor ticks are drawn past the scale end.
                final float tx = x + (i * minorTickStep);
                canvas.drawLine(tx, fillRect.bottom - 10, tx, fillRect.bottom, tickPaint);
            }

            /*
             * Draw the tick label.
             */
            if (labelConverter != null) {
                canvas.drawText(labelConverter.format(tickValue, limit, unit), x, trackRect.top - 5, tickTextPaint);
            }

            tick++;
            pos = (float) (SCALE_WIDTH * tick / majorTickStep);
            tickValue += limit / majorTickStep;
        }

        canvas.save();
        fitTextSize(labelPaint, fillRect.height() - 10 * metrics, label);
        final float cx = trackRect.right - (5 * metrics);
        final float cy = fillRect.centerY();
        // Rotating by -90 degrees around (cx, cy) runs the label bottom to top along the right
        // edge; fitTextSize makes its length the fill height less a margin.
        canvas.rotate(-90, cx, cy);
        canvas.drawText(label.toUpperCase(Locale.getDefault()), cx, cy, labelPaint);
        canvas.restore();
    }

    @Override protected void drawNeedle(final Canvas canvas, final float metrics) {
        final float SCALE_WIDTH = fillRect.width() - 100;
        final float SCALE_START = trackRect.left + 40;

        // Non-positive values pin the needle to the scale start; for example, a value of half the
        // limit puts it halfway along SCALE_WIDTH.
        final float needlePos = SCALE_START + (float) (value > 0 ? (value / limit) * SCALE_WIDTH : 0);

        canvas.drawLine(needlePos, fillRect.top + 15, needlePos,  trackRect.bottom - 10, needlePaint);

        final float peakPos = SCALE_START + (float) ((peak / limit) * SCALE_WIDTH);

        canvas.drawCircle(peakPos, trackRect.top + 10, 8, pivotPaint);
    }
}
