/*
 * Stand-in for ObjectBox's CursorFactory (part of the in-memory ObjectBox replacement in
 * stubs/objectbox): makes the generated cursor of an entity, through which Box.put writes.
 */
package io.objectbox.internal;

import io.objectbox.BoxStore;
import io.objectbox.Cursor;
import io.objectbox.Transaction;

public interface CursorFactory<T> {

    Cursor<T> createCursor(Transaction tx, long cursorHandle, BoxStore boxStore);
}
