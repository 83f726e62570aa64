/*
 * Stand-in for ObjectBox's QueryFilter (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): a test run on each rebuilt object of a query; only those kept are found.
 */
package io.objectbox.query;

public interface QueryFilter<T> {

    boolean keep(T entity);
}
