/*
 * Draws five stars in equal cells across the padded width and fills the first starMark of them. A
 * touch picks the mark under the finger, and the listener is told only when the mark changes.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** A row of five stars showing a whole-number mark; touching a star sets the mark to it. */
public class StarBar extends View {
    private static final int COUNT = 5;

    /** Told the new mark after a touch changed it. */
    public interface OnStarChangeListener {
        void onStarChange(int mark);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private int starMark;
    private OnStarChangeListener onStarChangeListener;

    public StarBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setStarMark(int mark) {
        // Clamped to 0..5, so 7 becomes 5 and -2 becomes 0; a touch never sets 0.
        starMark = Math.max(0, Math.min(COUNT, mark));
        invalidate();
    }

    public int getStarMark() {
        return starMark;
    }

    public void setOnStarChangeListener(OnStarChangeListener listener) {
        onStarChangeListener = listener;
    }

    private int starSize() {
        return (int) (20 * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = starSize();
        setMeasuredDimension(resolveSize(size * COUNT + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(size + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled, touches are not consumed and the mark stays.
        if (!isEnabled()) {
            return false;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            // Each cell is at least 1 px, so a zero content width cannot divide by zero.
            float cell = Math.max(1f, (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT);
            // The cell index plus one, clamped to 1..5. With 200 px and no padding each cell is 40
            // px, so x = 95 gives 2 + 1 = 3.
            int mark = Math.max(1, Math.min(COUNT, (int) ((event.getX() - getPaddingLeft()) / cell) + 1));
            if (mark != starMark) {
                setStarMark(mark);
                if (onStarChangeListener != null) {
                    onStarChangeListener.onStarChange(mark);
                }
            }
            // Lifting the finger counts as a click for click listeners and accessibility.
            if (action == MotionEvent.ACTION_UP) {
                performClick();
            }
        }
        // Returning true keeps the gesture, so MOVE and UP events keep arriving.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (getWidth() - getPaddingLeft() - getPaddingRight()) / (float) COUNT;
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        // The radius is 90% of half the smaller of cell width and height, leaving a gap between
        // stars.
        float r = Math.min(cell, h) / 2f * 0.9f;
        float cy = getPaddingTop() + h / 2f;
        for (int i = 0; i < COUNT; i++) {
            float cx = getPaddingLeft() + cell * i + cell / 2f;
            star.reset();
            // Ten points at 36 degree steps, starting straight up and alternating between the
            // outer radius and 0.4 of it for the inner corners.
            for (int k = 0; k < 10; k++) {
                double a = Math.PI / 5 * k - Math.PI / 2;
                float rr = k % 2 == 0 ? r : r * 0.4f;
                float x = cx + (float) (rr * Math.cos(a));
                float y = cy + (float) (rr * Math.sin(a));
                if (k == 0) {
                    star.moveTo(x, y);
                } else {
                    star.lineTo(x, y);
                }
            }
            star.close();
            // Stars before index starMark are orange and the rest grey, so a mark of 3 fills the
            // first three.
            paint.setColor(i < starMark ? Color.rgb(0xFF, 0xA7, 0x26) : Color.rgb(0xDD, 0xDD, 0xDD));
            canvas.drawPath(star, paint);
        }
    }
}
