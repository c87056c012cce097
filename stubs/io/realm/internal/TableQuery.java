// Stand-in for Realm's TableQuery: equalTo conditions on column keys, ANDed; nativeOr joins the next condition to the
// previous one by OR.
package io.realm.internal;

import java.util.ArrayList;
import java.util.List;

public class TableQuery {

    // Realm's native pointer of the query; here the query is this object, so nativeOr acts on the instance
    public final long nativePtr = 0;
    public boolean queryValidated = true;

    // each term holds conditions joined by OR; a row must match every term
    private final List<List<Condition>> terms = new ArrayList<>();
    private boolean orNext;

    public void nativeOr(long nativePtr) {
        orNext = true;
    }

    public void equalTo(long columnKey, Object value, boolean caseSensitive) {
        Condition condition = new Condition(columnKey, value, caseSensitive);
        if (orNext && !terms.isEmpty()) {
            terms.get(terms.size() - 1).add(condition);
        } else {
            List<Condition> term = new ArrayList<>();
            term.add(condition);
            terms.add(term);
        }
        orNext = false;
        queryValidated = false;
    }

    // the matching rows, in the table's order
    public List<Row> find(List<Row> rows) {
        List<Row> found = new ArrayList<>();
        for (Row row : rows) {
            if (matches(row)) {
                found.add(row);
            }
        }
        queryValidated = true;
        return found;
    }

    private boolean matches(Row row) {
        for (List<Condition> term : terms) {
            boolean any = false;
            for (Condition condition : term) {
                any |= condition.matches(row);
            }
            if (!any) {
                return false;
            }
        }
        return true;
    }

    private static final class Condition {
        final long columnKey;
        final Object value;
        final boolean caseSensitive;

        Condition(long columnKey, Object value, boolean caseSensitive) {
            this.columnKey = columnKey;
            this.value = value;
            this.caseSensitive = caseSensitive;
        }

        boolean matches(Row row) {
            Object actual = row.getValue(columnKey);
            if (!caseSensitive && actual instanceof String && value instanceof String) {
                return ((String) actual).equalsIgnoreCase((String) value);
            }
            return actual == null ? value == null : actual.equals(value);
        }
    }
}
