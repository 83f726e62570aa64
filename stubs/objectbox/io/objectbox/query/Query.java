/*
 * Stand-in for ObjectBox's Query (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). Each find reads the box's rows afresh, keeps those meeting every condition,
 * sorts them (rows equal in the order properties stay in key order), rebuilds them and keeps the
 * objects every filter keeps.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class Query<T> {

    private final Box<T> box;
    private final List<Condition> conditions;
    private final List<Property> orders;
    private final List<QueryFilter<T>> filters;

    Query(Box<T> box, List<Condition> conditions, List<Property> orders, List<QueryFilter<T>> filters) {
        this.box = box;
        this.conditions = new ArrayList<>(conditions);
        this.orders = new ArrayList<>(orders);
        this.filters = new ArrayList<>(filters);
    }

    public List<T> find() {
        List<Map<Integer, Object>> rows = box.internalRows();
        for (Iterator<Map<Integer, Object>> it = rows.iterator(); it.hasNext(); ) {
            Map<Integer, Object> row = it.next();
            for (Condition condition : conditions) {
                if (!condition.matches(row)) {
                    it.remove();
                    break;
                }
            }
        }
        Collections.sort(rows, new Comparator<Map<Integer, Object>>() {
            @Override
            public int compare(Map<Integer, Object> a, Map<Integer, Object> b) {
                for (Property order : orders) {
                    int result = compareValues(a.get(order.id), b.get(order.id));
                    if (result != 0) {
                        return result;
                    }
                }
                return 0;
            }
        });
        List<T> found = new ArrayList<>();
        for (Map<Integer, Object> row : rows) {
            T entity = box.internalRebuild(row);
            if (isKept(entity)) {
                found.add(entity);
            }
        }
        return found;
    }

    public long count() {
        return find().size();
    }

    private boolean isKept(T entity) {
        for (QueryFilter<T> filter : filters) {
            if (!filter.keep(entity)) {
                return false;
            }
        }
        return true;
    }

    /** Values not stored come first; the others are Longs or Strings. */
    @SuppressWarnings("unchecked")
    private static int compareValues(Object a, Object b) {
        if (a == null || b == null) {
            return a == null ? (b == null ? 0 : -1) : 1;
        }
        return ((Comparable<Object>) a).compareTo(b);
    }

    /** equal or notEqual on the stored value of one property. */
    static final class Condition {
        private final Property property;
        private final long value;
        private final boolean equal;

        Condition(Property property, long value, boolean equal) {
            this.property = property;
            this.value = value;
            this.equal = equal;
        }

        boolean matches(Map<Integer, Object> row) {
            Object stored = row.get(property.id);
            if (!(stored instanceof Long)) {
                return false;
            }
            return ((Long) stored == value) == equal;
        }
    }
}
