// Stand-in for appcompat 1.1.0's AppCompatActivity (obfuscated b.b.c.h): the real class, under the name the code uses.
package b.b.c;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

public class h extends AppCompatActivity {

    public void s(Toolbar toolbar) {
        setSupportActionBar(toolbar);
    }

    public a_2 o() {
        return new a_2(getSupportActionBar());
    }
}
