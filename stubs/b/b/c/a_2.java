// Stand-in for appcompat 1.1.0's ActionBar (obfuscated b.b.c.a_2): hands on to the activity's real action bar.
package b.b.c;

import androidx.appcompat.app.ActionBar;

public class a_2 {

    public final ActionBar actionBar;

    public a_2(ActionBar actionBar) {
        this.actionBar = actionBar;
    }

    public void m(boolean showHomeAsUp) {
        actionBar.setDisplayHomeAsUpEnabled(showHomeAsUp);
    }

    public void o(CharSequence title) {
        actionBar.setTitle(title);
    }
}
