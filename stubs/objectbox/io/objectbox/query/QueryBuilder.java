/*
 * Stand-in for ObjectBox's QueryBuilder (part of the in-memory ObjectBox replacement in
 * stubs/objectbox). Conditions compare the stored value of a property (booleans as 1/0, the id
 * property as the row's key); a value that was not stored matches neither equal nor notEqual.
 * order sorts ascending, the first order call first; filter runs on the rebuilt objects.
 */
package io.objectbox.query;

import io.objectbox.Box;
import io.objectbox.Property;
import io.objectbox.annotation.apihint.Internal;

import java.util.ArrayList;
import java.util.List;

public class QueryBuilder<T> {

    private final Box<T> box;
    private final List<Query.Condition> conditions = new ArrayList<>();
    private final List<Property> orders = new ArrayList<>();
    private final List<QueryFilter<T>> filters = new ArrayList<>();

    @Internal
    public QueryBuilder(Box<T> box) {
        this.box = box;
    }

    public QueryBuilder<T> equal(Property property, long value) {
        conditions.add(new Query.Condition(property, value, true));
        return this;
    }

    public QueryBuilder<T> equal(Property property, boolean value) {
        return equal(property, value ? 1 : 0);
    }

    public QueryBuilder<T> notEqual(Property property, long value) {
        conditions.add(new Query.Condition(property, value, false));
        return this;
    }

    public QueryBuilder<T> order(Property property) {
        orders.add(property);
        return this;
    }

    public QueryBuilder<T> filter(QueryFilter<T> filter) {
        filters.add(filter);
        return this;
    }

    public Query<T> build() {
        return new Query<>(box, conditions, orders, filters);
    }
}
