/*
 * Draws a square circular progress ring: a faint full circle as the track, with an arc of the
 * chosen color over it running clockwise from the top. XML attributes set the stroke width,
 * progress, tint, min and max at construction. The setters update the fields and paints and
 * redraw, and those that change the stroke also request layout so that onMeasure recomputes the
 * arc bounds. The progress can also be animated through the progress property.
 */
package com.talneto.whitecrow.util;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.talneto.whitecrow.R;

public class CircleProgressBar extends View {
    private Paint backPaint;

    private RectF arcBounds;

    private Paint progressPaint;

    /**
     * Stroke width in pixels; the XML dimension attribute replaces this default.
     */
    private float strokeWidth = 4;
    private float progress = 0;

    private int min = 0;
    private int max = 100;

    /**
     * Angle 0 on an Android canvas points right, so -90 starts the arc at the top.
     */
    private int startAngle = -90;

    private int color = Color.DKGRAY;

    public CircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);

        init(context, attrs);
    }

    private void init(Context context, AttributeSet attrs) {
        arcBounds = new RectF();

        // recycle runs even if a read throws.
        TypedArray ta = context.getTheme().obtainStyledAttributes(attrs, R.styleable.CircleProgressBar, 0, 0);

        try {
            strokeWidth = ta.getDimension(R.styleable.CircleProgressBar_cpbStrokeWidth, strokeWidth);
            progress = ta.getFloat(R.styleable.CircleProgressBar_cpbProgress, progress);
            color = ta.getInt(R.styleable.CircleProgressBar_cpbTint, color);
            min = ta.getInt(R.styleable.CircleProgressBar_cpbMin, min);
            max = ta.getInt(R.styleable.CircleProgressBar_cpbMax, max);
        } finally {
            ta.recycle();
        }

        backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The track uses the same color at 30% of its alpha.
        backPaint.setColor(withAlpha(color, 0.3f));
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        progressPaint.setColor(color);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);
    }

    /**
     * Scales only the alpha channel and keeps RGB. With alpha 255 and factor 0.3, 76.5 rounds to
     * 77, and a fully transparent color stays transparent.
     */
    public int withAlpha(int color, float alpha) {
        int baseAlpha = Color.alpha(color);
        int a = Math.round(baseAlpha * alpha);

        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);

        return Color.argb(a, r, g, b);
    }

    public int getColor() {
        return color;
    }

    public int getMax() {
        return max;
    }

    public int getMin() {
        return min;
    }

    public float getProgress() {
        return progress;
    }

    public float getStrokeWidth() {
        return strokeWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        canvas.drawOval(arcBounds, backPaint);

        // The sweep is progress as a share of max: progress 25 with max 100 gives 90 degrees. A
        // positive sweep runs clockwise, and useCenter false draws only the rim.
        float sweepAngle = (360 * progress) / max;
        canvas.drawArc(arcBounds, startAngle, sweepAngle, false, progressPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultHeight = getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec);
        int defaultWidth = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);

        // The smaller dimension is used for both sides, so the circle stays round.
        int size = Math.min(defaultHeight, defaultWidth);

        setMeasuredDimension(size, size);

        // The bounds are inset by half the stroke because a stroke is centred on its path. A size
        // of 100 with stroke 4 gives 2 to 98, which keeps the ring inside the view.
        arcBounds.set(0 + strokeWidth / 2, 0 + strokeWidth / 2, size - strokeWidth / 2, size - strokeWidth / 2);
    }

    public void setColor(int color) {
        this.color = color;

        backPaint.setColor(withAlpha(color, 0.3f));

        progressPaint.setColor(color);

        invalidate();
        requestLayout();
    }

    public void setMax(int max) {
        this.max = max;

        invalidate();
    }

    public void setMin(int min) {
        this.min = min;

        invalidate();
    }

    public void setProgress(float progress) {
        this.progress = progress;

        invalidate();
    }

    public void setProgressWithAnimation(float progress) {
        // ObjectAnimator finds setProgress and getProgress by the name progress and starts from
        // the current value. It then calls setProgress on each frame for 1.5 seconds, slowing
        // toward the end, so renaming either method breaks the animation.
        ObjectAnimator animator = ObjectAnimator.ofFloat(this, "progress", progress);
        animator.setDuration(1500);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.start();
    }

    public void setStrokeWidth(float strokeWidth) {
        this.strokeWidth = strokeWidth;

        backPaint.setStrokeWidth(strokeWidth);
        progressPaint.setStrokeWidth(strokeWidth);

        invalidate();
        // Layout is requested so that onMeasure recomputes the inset arc bounds for the new width.
        requestLayout();
    }
}
