/*
 * Keeps one rating in 0..5, sets it from taps or setStar, and redraws five star paths from it in
 * onDraw. onTouchEvent consumes every event while the bar is clickable but acts only on ACTION_UP:
 * it turns the x position into a whole-star score, which passes through setStar's clamp before it
 * is reported. onMeasure asks for five squares of 20dp.
 */
package com.dallerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Five stars; a tap on a clickable bar sets the score to the star under the finger and reports it. */
public class RatingBar extends View {

    public interface OnRatingChangeListener {
        void onRatingChange(float RatingCount);
    }

    private static final int STARS = 5;

    private final Paint full = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingChangeListener listener;

    public RatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        full.setColor(0xFFFFB300);
        empty.setColor(0xFFDDDDDD);
        setClickable(true);
    }

    public void setStar(float count) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0, and the listener never sees an
        // out-of-range value.
        rating = Math.max(0, Math.min(STARS, count));
        invalidate();
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A bar that is not clickable returns false, so it only displays and its touches go to the
        // parent.
        if (!isClickable()) {
            return false;
        }
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The x position maps to 0..5 across the width and is rounded up to the star it falls
            // in, with at least 1: on a 200 px bar x=90 gives 2.25, so 3; x=0 gives 1; a release
            // past the right edge gives more than 5, which setStar clamps to 5.
            setStar((float) Math.ceil(Math.max(1, event.getX() * STARS / getWidth())));
            if (listener != null) {
                listener.onRatingChange(rating);
            }
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (20 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size * STARS, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = (float) getWidth() / STARS;
        // Each star's outer radius is 45% of the smaller of the cell width and the height, so the
        // star fits its cell with a margin.
        float r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < STARS; i++) {
            star.reset();
            for (int k = 0; k < 10; k++) {
                // Ten points alternate between outer and inner radius, stepping 36 degrees from
                // straight up; y is subtracted because canvas y grows downward.
                double a = Math.PI / 2 + k * Math.PI / 5;
                float rr = k % 2 == 0 ? r : r * 0.45f;
                float x = cell * i + cell / 2 + (float) (rr * Math.cos(a));
                float y = getHeight() / 2f - (float) (rr * Math.sin(a));
                if (k == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            // Stars before the rounded rating are filled: a rating of 2.5 rounds to 3 and fills
            // three stars, while 2.4 fills two.
            canvas.drawPath(star, i < Math.round(rating) ? full : empty);
        }
    }
}
