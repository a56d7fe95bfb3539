/*
 * Draws 27 index labels in equal bands of the view's height and maps a touch's y onto the same
 * bands, so drawing and hit testing share one layout. touchIndex is the one highlighted label: a
 * touch entering a new band sets it, redraws and reports that label, while setTouchIndex sets it
 * from a label string without reporting.
 */
package com.dallerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * The A-Z (and "#") side index of a list: touching or sliding over a letter highlights it and
 * reports it; setTouchIndex only moves the highlight (for a list that scrolled by itself).
 */
public class WordsNavigation extends View {

    public interface onWordsChangeListener {
        void wordsChange(String words);
    }

    private static final String[] WORDS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M",
            "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means nothing is highlighted; the highlight stays after the finger lifts.
     */
    private int touchIndex = -1;
    private onWordsChangeListener listener;

    public WordsNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnWordsChangeListener(onWordsChangeListener listener) {
        this.listener = listener;
    }

    /**
     * A string that is none of the labels leaves the highlight as it was.
     */
    public void setTouchIndex(String word) {
        for (int i = 0; i < WORDS.length; i++) {
            if (WORDS[i].equals(word)) {
                touchIndex = i;
                invalidate();
                return;
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        if (action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE) {
            // Band from y: on a 540 px view each band is 20 px, so y=45 gives 2.25, band 2, "C". A
            // y just above the top still truncates to 0; farther above, or below the bottom, the
            // index falls outside 0..26 and is ignored.
            int i = (int) (event.getY() / getHeight() * WORDS.length);
            // Reporting only on a band change keeps a slow drag within one label from firing the
            // listener on every move.
            if (i >= 0 && i < WORDS.length && i != touchIndex) {
                touchIndex = i;
                invalidate();
                if (listener != null) {
                    listener.wordsChange(WORDS[i]);
                }
            }
        }
        // Returning true for every event keeps the rest of the gesture's moves coming to this
        // view.
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getHeight() / (float) WORDS.length;
        paint.setTextSize(cell * 0.8f);
        for (int i = 0; i < WORDS.length; i++) {
            paint.setColor(i == touchIndex ? Color.parseColor("#00a8ff") : Color.parseColor("#888888"));
            // With text 0.8 of a band tall and the baseline at 0.8 of the band, each label stays
            // inside its band.
            canvas.drawText(WORDS[i], getWidth() / 2f, cell * (i + 0.8f), paint);
        }
    }
}
