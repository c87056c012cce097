// Stand-in for Realm's RealmError: a realm file that cannot be opened.
package io.realm.exceptions;

public class RealmError extends Error {
    public RealmError(String detailMessage) {
        super(detailMessage);
    }
}
