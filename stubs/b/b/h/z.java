// Stand-in for appcompat 1.1.0's AppCompatTextView (obfuscated b.b.h.z): the real class, under the name the code uses.
package b.b.h;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class z extends AppCompatTextView {

    public z(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
