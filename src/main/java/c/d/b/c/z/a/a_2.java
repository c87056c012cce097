package c.d.b.c.z.a;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import b.b.g.c_2;

import com.mivovik.learnicelandicfree.R;

public class a_2 {
    public static final int[] a = {android.R.attr.theme, R.attr.theme};
    public static final int[] b = {R.attr.materialThemeOverlay};

    // Wraps the context in the overlay theme from the attributes, unless it already uses it
    public static Context a(Context context, AttributeSet set, int defStyleAttr, int defStyleRes) {
        // An overlay id of 0 means no overlay, and the context is returned unchanged.
        TypedArray overlayArray = context.obtainStyledAttributes(set, b, defStyleAttr, defStyleRes);
        int overlayId = overlayArray.getResourceId(0, 0);
        overlayArray.recycle();
        // A context that is already a c_2 with this overlay id is not wrapped again, so wrappers
        // do not stack.
        boolean alreadyThemed = context instanceof c_2 && ((c_2) context).a == overlayId;
        if (overlayId != 0 && !alreadyThemed) {
            c_2 themedContext = new c_2(context, overlayId);
            TypedArray themeArray = context.obtainStyledAttributes(set, a);
            int themeId = themeArray.getResourceId(0, 0);
            int appThemeId = themeArray.getResourceId(1, 0);
            themeArray.recycle();
            // android:theme wins over the app theme attribute. With force true, applyStyle puts it
            // over the overlay.
            if (themeId == 0) {
                themeId = appThemeId;
            }
            if (themeId != 0) {
                themedContext.getTheme().applyStyle(themeId, true);
            }
            return themedContext;
        }
        return context;
    }
}
