// Stand-in for Realm's Case: whether a string condition of a query tells upper and lower case apart.
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
