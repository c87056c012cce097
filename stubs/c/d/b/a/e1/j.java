// Stand-in for ExoPlayer 2.11's DataSpec (obfuscated c.d.b.a.e1.j): the Uri a data source opens.
package c.d.b.a.e1;

import android.net.Uri;

public final class j {

    public final Uri uri;

    public j(Uri uri, int flags) {
        this.uri = uri;
    }
}
