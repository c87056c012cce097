// Stand-in for Play Core's connection to the store's review service (obfuscated; the type of c.d.b.d.a.e.g.b): there is no store app to bind to here.
package c.d.b.d.a.e;

import android.os.RemoteException;

public final class h {

    /** Sends the request to the service; binding fails, so the request fails. */
    public final void a(e request) {
        request.a(new RemoteException("Failed to bind to the service."));
    }
}
