// Stand-in for Realm's RealmChangeListener (obfuscated d.a.r): told the results after a commit changed the store.
package d.a;

public interface r {
    void a(Object results);
}
