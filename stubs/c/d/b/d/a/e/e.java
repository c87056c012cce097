// Stand-in for Play Core's in-app review request (obfuscated c.d.b.d.a.e.e): asks the review service for a ReviewInfo and fails its task when the service cannot be reached.
package c.d.b.d.a.e;

import c.d.b.d.a.g.n;

public final class e {
    private final n source;

    public e(g service, n source, n resultSource) {
        this.source = source;
    }

    final void a(Exception failure) {
        source.setException(failure);
    }
}
