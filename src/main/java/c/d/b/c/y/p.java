package c.d.b.c.y;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.accessibility.AccessibilityManager;
import android.widget.Filterable;
import android.widget.ListAdapter;

import androidx.appcompat.widget.AppCompatAutoCompleteTextView;

import b.b.h.k0;

import com.google.android.material.textfield.TextInputLayout;
import com.mivovik.learnicelandicfree.R;

import java.util.Locale;

/**
 * Text field whose hint and measured width follow the nearest enclosing TextInputLayout.
 */
public class p extends AppCompatAutoCompleteTextView {
    public final Rect g = new Rect();
    public final AccessibilityManager f;
    public final k0 e;

    public p(Context context, AttributeSet set) {
        // a_2.a wraps the context in any materialThemeOverlay, so getContext() returns the themed
        // context the attributes are read from.
        super(c.d.b.c.z.a.a_2.a(context, set, R.attr.autoCompleteTextViewStyle, 0), set,
                R.attr.autoCompleteTextViewStyle);
        Context themedContext = getContext();
        TypedArray attributes = c.d.b.c.q.j.d(themedContext, set, c.d.b.c.b_2.k, R.attr.autoCompleteTextViewStyle,
                R.style.Widget_AppCompat_AutoCompleteTextView);
        // When attribute 0 is set to 0, the key listener is dropped and the text cannot be typed.
        if (attributes.hasValue(0) && attributes.getInt(0, 0) == 0) {
            setKeyListener(null);
        }
        // May be null; showDropDown checks this before use.
        f = (AccessibilityManager) themedContext.getSystemService("accessibility");
        e = new k0(themedContext, null, R.attr.listPopupWindowStyle, 0);
        e.p(true);
        e.t = this;
        // Mode 2 is INPUT_METHOD_NOT_NEEDED.
        e.D.setInputMethodMode(2);
        e.m(getAdapter());
        e.u = new o(this);
        attributes.recycle();
    }

    public static void a(p view, Object selectedItem) {
        // The setText overload with a filter flag exists only from API 17.
        if (Build.VERSION.SDK_INT >= 17) {
            view.setText(view.convertSelectionToString(selectedItem), false);
        } else {
            // Detach the adapter so setting the text does not trigger filtering
            ListAdapter adapter = view.getAdapter();
            view.setAdapter(null);
            view.setText(view.convertSelectionToString(selectedItem));
            view.setAdapter(adapter);
        }
    }

    @Override
    public CharSequence getHint() {
        TextInputLayout layout = b();
        if (layout != null && layout.B) {
            return layout.getHint();
        }
        return super.getHint();
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        TextInputLayout layout = b();
        // Lowercased with Locale.ENGLISH so the match does not depend on the user's locale.
        if (layout != null && layout.B && super.getHint() == null
                && Build.MANUFACTURER.toLowerCase(Locale.ENGLISH).equals("meizu")) {
            setHint("");
        }
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Integer.MIN_VALUE is MeasureSpec.AT_MOST; only then is the width widened to fit the
        // items.
        if (View.MeasureSpec.getMode(widthMeasureSpec) == Integer.MIN_VALUE) {
            int measuredWidth = getMeasuredWidth();
            ListAdapter adapter = getAdapter();
            TextInputLayout layout = b();
            // Holds the last item view type while measuring, then the width wanted for the popup
            int lastTypeOrWidth = 0;
            if (adapter != null && layout != null) {
                // Mode 0 is UNSPECIFIED, so items report their natural size.
                int widthSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredWidth(), 0);
                int heightSpec = View.MeasureSpec.makeMeasureSpec(getMeasuredHeight(), 0);
                k0 popup = this.e;
                // Clamped to 0, which also covers a selected position of -1.
                int start = Math.max(0, !popup.P() ? -1 : popup.g.getSelectedItemPosition());
                // At most 15 items are measured: with 40 items and start 30, items 25 to 39 are
                // measured.
                int end = Math.min(adapter.getCount(), start + 15);
                int position = Math.max(0, end - 15);
                View view = null;
                int maxItemWidth = 0;
                for (; position < end; position++) {
                    int itemViewType = adapter.getItemViewType(position);
                    // A view is reused only while the view type stays the same.
                    if (itemViewType != lastTypeOrWidth) {
                        view = null;
                        lastTypeOrWidth = itemViewType;
                    }
                    view = adapter.getView(position, view, layout);
                    if (view.getLayoutParams() == null) {
                        // -2 is WRAP_CONTENT; measure needs layout params to be set.
                        view.setLayoutParams(new ViewGroup.LayoutParams(-2, -2));
                    }
                    view.measure(widthSpec, heightSpec);
                    maxItemWidth = Math.max(maxItemWidth, view.getMeasuredWidth());
                }
                Drawable background = this.e.d();
                if (background != null) {
                    background.getPadding(this.g);
                    Rect padding = this.g;
                    maxItemWidth += padding.left + padding.right;
                }
                lastTypeOrWidth = layout.getEndIconView().getMeasuredWidth() + maxItemWidth;
            }
            // Own width 200, items 260 and limit 240 give 240. With no adapter or layout, the
            // width stays its own, capped.
            setMeasuredDimension(Math.min(Math.max(measuredWidth, lastTypeOrWidth), View.MeasureSpec.getSize(widthMeasureSpec)),
                    getMeasuredHeight());
        }
    }

    /**
     * Nearest TextInputLayout ancestor, or null when there is none.
     */
    public final TextInputLayout b() {
        for (ViewParent parent = getParent(); parent != null; parent = parent.getParent()) {
            if (parent instanceof TextInputLayout) {
                return (TextInputLayout) parent;
            }
        }
        return null;
    }

    @Override
    public <T extends ListAdapter & Filterable> void setAdapter(T adapter) {
        super.setAdapter(adapter);
        e.m(getAdapter());
    }

    @Override
    public void showDropDown() {
        // Without an input type and with touch exploration on, the popup is shown directly
        if (getInputType() == 0) {
            AccessibilityManager manager = this.f;
            if (manager != null && manager.isTouchExplorationEnabled()) {
                e.O();
                return;
            }
        }
        super.showDropDown();
    }
}
