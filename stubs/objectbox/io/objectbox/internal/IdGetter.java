/*
 * Stand-in for ObjectBox's IdGetter (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): reads the id of an entity object.
 */
package io.objectbox.internal;

public interface IdGetter<T> {

    long getId(T object);
}
