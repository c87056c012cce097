// Stand-in for Realm's deleteRealm callback: run under the file's lock, it deletes the realm file of a configuration and
// records whether it is gone.
package io.realm;

import java.io.File;
import java.util.concurrent.atomic.AtomicBoolean;

public class DeleteRealmFileCallback implements Runnable {

    private final RealmConfiguration configuration;
    private final AtomicBoolean realmDeleted;

    public DeleteRealmFileCallback(RealmConfiguration configuration, AtomicBoolean realmDeleted) {
        this.configuration = configuration;
        this.realmDeleted = realmDeleted;
    }

    @Override
    public void run() {
        realmDeleted.set(new File(configuration.getPath()).delete());
    }
}
