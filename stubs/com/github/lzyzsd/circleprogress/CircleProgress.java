// Stand-in for circleprogress's CircleProgress (not served): draws progress of max as a ring and the percentage.
package com.github.lzyzsd.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgress extends View {

    public int max = 100;
    public int progress = 0;
    public final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF ringBounds = new RectF();

    /**
     * Passes attrs only to View; the library's view also reads its own styled attributes, such as
     * progress, max and colours, from them.
     */
    public CircleProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        // Size when the layout leaves it open (wrap_content in a scrolling parent).
        int defaultSize = (int) (100 * getResources().getDisplayMetrics().density);
        setMinimumWidth(defaultSize);
        setMinimumHeight(defaultSize);
    }

    public void setMax(int max) {
        // Stores any value, unlike the library's setMax, which ignores values not above zero.
        this.max = max;
        invalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        float radius = (size - stroke) / 2;
        ringBounds.set(centerX - radius, centerY - radius, centerX + radius, centerY + radius);
        ringPaint.setStrokeWidth(stroke);
        ringPaint.setColor(Color.LTGRAY);
        canvas.drawArc(ringBounds, 0, 360, false, ringPaint);
        ringPaint.setColor(Color.rgb(0x21, 0x96, 0xF3));
        canvas.drawArc(ringBounds, -90, 360f * progress / max, false, ringPaint);
        textPaint.setTextSize(size / 4);
        canvas.drawText(progress * 100 / max + "%", centerX, centerY - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
    }
}
