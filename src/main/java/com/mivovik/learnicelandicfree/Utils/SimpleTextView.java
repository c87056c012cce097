/*
 * A text view whose text size, in sp, comes from one static value that all instances share.
 */
package com.mivovik.learnicelandicfree.Utils;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

public class SimpleTextView  extends AppCompatTextView {

    // Text size in sp applied to every SimpleTextView when it is created
    public static float globalTextSize = 12;

    public SimpleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, globalTextSize);
    }

    public static float getGlobalSize() {
        return globalTextSize;
    }

    /**
     * Only views constructed after this call pick up the new size, because the value is applied
     * once in the constructor.
     */
    public static void setGlobalSize(float globalTextSize) {
        SimpleTextView.globalTextSize = globalTextSize;
    }
}
