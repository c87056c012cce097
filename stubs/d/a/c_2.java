// Stand-in for Realm's deleteRealm callback (obfuscated d.a.c_2): run under the file's lock, it deletes the realm file
// of a configuration and records whether it is gone.
package d.a;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class c_2 implements Runnable {

    private final s configuration;
    private final AtomicBoolean realmDeleted;

    public c_2(s configuration, AtomicBoolean realmDeleted) {
        this.configuration = configuration;
        this.realmDeleted = realmDeleted;
    }

    @Override
    public void run() {
        realmDeleted.set(new File(configuration.e).delete());
    }
}
