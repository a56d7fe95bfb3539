/*
 * Draws a two-state switch from the single checked flag each time onDraw runs, so every change
 * goes through setChecked, which stores the flag and asks for a redraw. performClick, reached
 * through the clickable View's tap handling, flips the flag via setChecked before calling the
 * listener, so the listener already sees the new state.
 */
package com.dallerio.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * An on/off switch: a track with a round wiper at its right end when checked and at its left end
 * when not. A tap flips it and tells the listener; setChecked only sets the state.
 */
public class OnOffWiperSwitch extends View {

    public interface OnChangedListener {
        void OnChanged(OnOffWiperSwitch wiperSwitch, boolean checkState);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private boolean checked;
    private OnChangedListener listener;

    public OnOffWiperSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
        invalidate();
    }

    public void setOnChangedListener(OnChangedListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        setChecked(!checked);
        if (listener != null) {
            listener.OnChanged(this, checked);
        }
        // The super call still runs after the state change, so an OnClickListener set on the view
        // is called as well.
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight();
        // The track's corner radius and the wiper's radius are both half the height: on a 40 px
        // high view the wiper centre sits at x=20 when off and at width-20 when on, and r-3 leaves
        // a 3 px ring of track around it.
        float r = h / 2f;
        track.set(0, 0, getWidth(), h);
        paint.setColor(checked ? Color.parseColor("#00a8ff") : Color.parseColor("#b8b8b8"));
        canvas.drawRoundRect(track, r, r, paint);
        paint.setColor(Color.WHITE);
        canvas.drawCircle(checked ? getWidth() - r : r, r, r - 3, paint);
    }
}
