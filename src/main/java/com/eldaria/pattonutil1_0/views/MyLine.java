/*
 * Builds a horizontal row of a title read from android:text and a right-aligned value set through
 * setText2_text, then draws a divider along the bottom edge.
 */
package com.eldaria.pattonutil1_0.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/** A clickable list line: a title (android:text) on the left, a value on the right, a divider below. */
public class MyLine extends LinearLayout {
    private final TextView text1;
    private final TextView text2;
    private final Paint paint = new Paint();

    public MyLine(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        // ViewGroups skip onDraw by default; turning it on lets the divider be drawn.
        setWillNotDraw(false);
        setClickable(true);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{android.R.attr.text});
        CharSequence title = a.getText(0);
        a.recycle();
        text1 = new TextView(context);
        text1.setText(title);
        text2 = new TextView(context);
        text2.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        addView(text1, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // A zero width with weight 1 lets the value take all the width left after the title.
        addView(text2, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        paint.setColor(Color.rgb(0xE5, 0xE5, 0xE5));
        // The stroke is one dp but at least one pixel, so density 3 gives a 3 px line.
        paint.setStrokeWidth(Math.max(1f, getResources().getDisplayMetrics().density));
    }

    /** Sets the right-hand value text. */
    public void setText2_text(String text) {
        text2.setText(text);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Placing the stroke's centre half its width above the bottom keeps the whole line inside
        // the view.
        float y = getHeight() - paint.getStrokeWidth() / 2f;
        canvas.drawLine(0, y, getWidth(), y, paint);
    }
}
