// Stand-in for dnswitch's DayNightSwitch (not served): a tap flips night/day and tells its DayNightSwitchListener.
package com.mahfa.dnswitch;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Draws a rounded track with a round knob, on the left by day and on the right by night; each
 * click flips the state, redraws the view and tells the listener.
 */
public class DayNightSwitch extends View {

    public boolean isNight;
    public int duration;
    public DayNightSwitchListener listener;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF track = new RectF();

    public DayNightSwitch(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClickable(true);
        // Size when the layout leaves it open (wrap_content in a scrolling parent).
        float density = getResources().getDisplayMetrics().density;
        setMinimumWidth((int) (64 * density));
        setMinimumHeight((int) (32 * density));
    }

    public void setIsNight(boolean isNight) {
        this.isNight = isNight;
        invalidate();
    }

    /** Length of the flip animation in ms; this stand-in flips at once. */
    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setListener(DayNightSwitchListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean performClick() {
        super.performClick();
        setIsNight(!isNight);
        if (listener != null) {
            listener.onSwitch(isNight);
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float height = getHeight();
        track.set(0, 0, getWidth(), height);
        paint.setColor(isNight ? Color.rgb(0x1A, 0x23, 0x7E) : Color.rgb(0x81, 0xD4, 0xFA));
        canvas.drawRoundRect(track, height / 2, height / 2, paint);
        paint.setColor(isNight ? Color.rgb(0xE0, 0xE0, 0xE0) : Color.rgb(0xFF, 0xC1, 0x07));
        float knobX = isNight ? getWidth() - height / 2 : height / 2;
        canvas.drawCircle(knobX, height / 2, height * 0.4f, paint);
    }
}
